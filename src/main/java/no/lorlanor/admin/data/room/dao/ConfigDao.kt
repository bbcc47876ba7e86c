/*
 * Declares abstract insert, list and count operations on TracingLogEntity rows, with reads
 * returned as RxJava Single values.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Single
import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity

abstract class ConfigDao {

    abstract fun insertConfig(tracingLog: TracingLogEntity)

    abstract fun getConfigs(): Single<List<TracingLogEntity>>

    abstract fun countConfigs(timeStamp: Long): Single<Int>
}
