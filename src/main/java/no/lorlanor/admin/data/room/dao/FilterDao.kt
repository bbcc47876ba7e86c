package no.lorlanor.admin.data.room.dao

import f.b.b_2
import f.b.f_2
import no.lorlanor.admin.data.room.entity.SensorDataEntity

/**
 * Tag rows are read and observed per vehicle id, while deleteAllFilterTags clears them for every
 * vehicle.
 */
abstract class FilterDao {

    abstract fun deleteAllFilterTags(): b_2

    abstract fun getTagsForVehicle(vehicleId: String): List<SensorDataEntity>

    abstract fun observeTags(vehicleId: String): f_2<List<SensorDataEntity>>

    abstract fun insertTags(tags: List<SensorDataEntity>)
}
