/*
 * Declares Retrofit calls for one trip's route, with the trip id in the path, and for a trip list
 * filtered by query parameters.
 */
package no.lorlanor.admin.c.a.api

import io.reactivex.Single
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import no.lorlanor.admin.data.network.api.dto.trip.Trip
import no.lorlanor.admin.data.network.api.dto.trip.TripRouteResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TripApi {

    @GET("v1/trips/{id}/route")
    fun getTripRoute(@Path("id") tripId: String?): Single<TripRouteResponse>

    /**
     * Each filter defaults to null and Retrofit omits null query parameters, so a call with no
     * arguments sends no filters.
     */
    @GET("v1/trips")
    fun getTripList(
        @Query("vehicleId") vehicleId: String? = null,
        @Query("dateFrom") dateFrom: String? = null,
        @Query("dateTo") dateTo: String? = null,
    ): Single<ItemList<Trip>>
}
