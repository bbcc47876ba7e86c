package no.lorlanor.admin.data.room.dao

import f.b.y
import no.lorlanor.admin.data.room.entity2.HistoryPositionAddressTuple
import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity

abstract class VehicleInfoDao {
    abstract fun observeVehicleInfos(vehicleIds: List<String>): y<List<HistoryPositionEntity>>

    abstract fun insertVehicleInfo(vehicleInfoEntity: HistoryPositionEntity): y<Long>

    /**
     * The nullable return means callers must check for null before using the y result.
     */
    abstract fun getVehicleSettings(vehicleId: String): y<HistoryPositionAddressTuple>?
}
