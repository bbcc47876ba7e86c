/*
 * Keeps EquipmentEntity rows in sync through abstract queries and three concrete routines built
 * only on those queries. applyEquipmentChanges deletes removed items, then merges each added item
 * with its stored address and passes it to upsertEquipment, which tries an update and falls back
 * to an insert. updateEquipmentDetails writes new positions onto rows that already exist.
 */
package no.lorlanor.admin.data.room.dao

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Flowable
import io.reactivex.Single
import no.lorlanor.admin.repository.ItemChanges
import no.lorlanor.admin.data.room.entity.EquipmentEntity
import no.lorlanor.admin.data.room.entity.EquipmentLocationEntity
import no.lorlanor.admin.data.room.entity2.EquipmentAddressTuple

abstract class EquipmentDao {

    abstract fun getAllEquipments(): Single<List<EquipmentEntity>>

    abstract fun observeAllEquipments(): Flowable<List<EquipmentEntity>>

    abstract fun findEquipmentInfo(equipmentId: String): EquipmentAddressTuple?

    abstract fun observeEquipmentInfo(equipmentId: String): Single<EquipmentAddressTuple>?

    abstract fun insertEquipment(equipment: EquipmentEntity)

    abstract fun getEquipment(equipmentId: String): EquipmentEntity?

    abstract fun getEquipmentLocation(equipmentId: String): LatLng?

    abstract fun updateEquipment(equipment: EquipmentEntity): Int

    abstract fun deleteEquipment(equipment: EquipmentEntity)

    abstract fun observeEquipments(): Single<List<EquipmentEntity>>

    abstract fun observeEquipmentIds(): Single<List<String>>

    /**
     * Removals run before additions. For an added item whose id already has address info, the
     * stored address lines are copied onto it only when its position equals the stored one. For
     * example, an item arriving at the same LatLng as the stored row keeps the old lines, while a
     * moved item keeps the lines it arrived with.
     */
    open fun applyEquipmentChanges(addRemoveWrapper: ItemChanges<EquipmentEntity, EquipmentEntity>) {
        addRemoveWrapper.itemsToRemove.forEach { deleteEquipment(it) }
        addRemoveWrapper.itemsToAdd.forEach {
            val equipmentId = it.id
            val addressInfo = findEquipmentInfo(equipmentId)
            if(addressInfo != null) {
                val latLng = getEquipmentLocation(it.id)
                // keep the stored address only while the position is unchanged
                if (it.location?.latLng == latLng) {
                    it.location?.addressLine1 = addressInfo.addressLine1
                    it.location?.addressLine2 = addressInfo.addressLine2
                }
            }
            upsertEquipment(it)
        }
    }

    open fun upsertEquipment(equipment: EquipmentEntity) {
        // updateEquipment returns the number of rows changed. A result of 0 means no row with this
        // entity's key exists, so the entity is inserted instead.
        if (updateEquipment(equipment) == 0) insertEquipment(equipment)
    }

    open fun updateEquipmentDetails(equipments: List<EquipmentLocationEntity>) {
        equipments.forEach {
            val equipment = getEquipment(it.equipmentId)
            // Ids with no stored equipment are skipped. A stored row whose location is null is
            // still passed to updateEquipment unchanged, since the ?. assignment does nothing.
            if (equipment != null) {
                equipment.location?.latLng = it.latLng
                updateEquipment(equipment)
            }
        }
    }

    abstract fun countEquipments(request: String, whereInClauses: String, unsentChangeSetClause: String): Single<Int>
}
