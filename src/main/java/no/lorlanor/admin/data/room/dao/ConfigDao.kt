package no.lorlanor.admin.data.room.dao

import f.b.y
import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity

abstract class ConfigDao {

    abstract fun insertConfig(tracingLog: TracingLogEntity)

    abstract fun getConfigs(): y<List<TracingLogEntity>>

    /**
     * This count takes a Long timestamp, while getConfigs reads every row.
     */
    abstract fun countConfigs(timeStamp: Long): y<Int>
}
