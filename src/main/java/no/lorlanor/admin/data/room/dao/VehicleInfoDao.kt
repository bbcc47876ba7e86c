package no.lorlanor.admin.data.room.dao

import io.reactivex.Maybe
import io.reactivex.Single
import no.lorlanor.admin.data.room.entity2.HistoryPositionAddressTuple
import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity

abstract class VehicleInfoDao {
    abstract fun observeVehicleInfos(vehicleIds: List<String>): Single<List<HistoryPositionEntity>>

    abstract fun insertVehicleInfo(vehicleInfoEntity: HistoryPositionEntity): Single<Long>

    /**
     * The nullable return means callers must check for null before using the Maybe result.
     */
    abstract fun getVehicleSettings(vehicleId: String): Maybe<HistoryPositionAddressTuple>?
}
