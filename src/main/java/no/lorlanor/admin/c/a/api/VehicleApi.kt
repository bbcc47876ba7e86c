/*
 * Declares the Retrofit calls for vehicles and equipment: lookups that post id sets to get
 * locations, sensor data or drive states, plus paged lists and a location history. Every call
 * returns a Single, so each request either emits once or fails.
 */
package no.lorlanor.admin.c.a.api

import io.reactivex.Single
import no.lorlanor.admin.dto.IdsDto
import no.lorlanor.admin.dto.PeripheralIdsDto
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import no.lorlanor.admin.data.network.api.dto.unit.SensorPayload
import no.lorlanor.admin.data.network.api.dto.unit.Unit
import no.lorlanor.admin.data.network.api.dto.location.LocationEntry
import no.lorlanor.admin.data.network.api.dto.location.LocationList
import no.lorlanor.admin.vehicle.model.Vehicle
import no.lorlanor.admin.vehicle.model.VehicleDriveStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleApi {

    /**
     * Posts a PeripheralIdsDto; postVehicleLocations takes the same body type and returns the same
     * result type on a different path.
     */
    @POST("v1/equipment/locations")
    fun postLocations(@Body peripheralIds: PeripheralIdsDto?): Single<ItemList<LocationEntry>>

    /**
     * Unlike the location calls, this one takes an IdsDto body.
     */
    @POST("v1/equipment/sensor-data")
    fun postSensorData(@Body peripheralIds: IdsDto?): Single<ItemList<SensorPayload>>

    @GET("v1/vehicles")
    fun getVehicles(@Query("page") page: Int?, @Query("pageSize") pageSize: Int?): Single<ItemList<Vehicle>>

    @POST("v1/vehicles/locations")
    fun postVehicleLocations(@Body peripheralIds: PeripheralIdsDto?): Single<ItemList<LocationEntry>>

    /**
     * Retrofit repeats unitTypes once per list element and drops null values, so the default call
     * sends no query parameters.
     */
    @GET("v2/equipment")
    fun getEquipmentList(
        @Query("unitTypes") params: List<String?>? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("is_active") isActive: Boolean? = null,
    ): Single<ItemList<Unit>>

    /**
     * The fromDate argument fills the {id} path segment.
     */
    @GET("v1/vehicles/{id}/location-history")
    fun getLocationHistory(@Path("id") fromDate: String): Single<LocationList>

    /**
     * The body here is non-null, unlike in the other POST calls.
     */
    @POST("v1/vehicles/drive-states")
    fun postDriveStates(@Body peripheralIds: PeripheralIdsDto): Single<ItemList<VehicleDriveStatus>>
}
