/*
 * Declares one Retrofit GET that fetches the capability list wrapped in an ItemList.
 */
package no.lorlanor.admin.c.a.api

import io.reactivex.Single
import no.lorlanor.admin.data.network.api.dto.capability.Capability
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import retrofit2.http.GET

interface CapabilitiesApi {

    @GET("v1/api-capabilities")
    fun getCapabilities(): Single<ItemList<Capability>>
}
