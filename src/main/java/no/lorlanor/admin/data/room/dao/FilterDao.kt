/*
 * Declares abstract access to SensorDataEntity tags per vehicle id, read as a plain list or a
 * Flowable, plus batch insert and a Completable that deletes all tags.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Completable
import io.reactivex.Flowable
import no.lorlanor.admin.data.room.entity.SensorDataEntity

abstract class FilterDao {

    abstract fun deleteAllFilterTags(): Completable

    abstract fun getTagsForVehicle(vehicleId: String): List<SensorDataEntity>

    abstract fun observeTags(vehicleId: String): Flowable<List<SensorDataEntity>>

    abstract fun insertTags(tags: List<SensorDataEntity>)
}
