/*
 * Declares one Retrofit call that posts a batch of detected peripherals wrapped in ItemsDto,
 * returning only the raw response.
 */
package no.lorlanor.admin.c.a.api

import io.reactivex.Single
import no.lorlanor.admin.dto.PeripheralDto
import no.lorlanor.admin.dto.list.ItemsDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PeripheralApi {

    @POST("v1/peripherals/detected")
    fun postDetectedPeripherals(@Body peripherals: ItemsDto<PeripheralDto?>?): Single<Response<Void?>>
}
