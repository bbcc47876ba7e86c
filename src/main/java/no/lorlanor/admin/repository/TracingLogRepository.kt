/*
 * Sends audit log entries to a remote API and keeps entries whose upload failed in a local DAO so
 * they can be sent later. sendLog posts one entry stamped with the current time and stores it on
 * failure. syncAllLogs reads every stored entry, turns each back into an upload with
 * tracingLogMapper, which must be set first, and posts them together. All results and errors end
 * in empty handlers.
 */
package no.lorlanor.admin.repository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.dao.ConfigDao
import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity
import no.lorlanor.admin.data.room.factory.UserMapper
import no.lorlanor.admin.c.a.api.AuditLogApi
import no.lorlanor.admin.dto.TracingLogDto
import no.lorlanor.admin.utils.DateUtils2
import java.util.Date

class TracingLogRepository(
        private val tracingLogDao: ConfigDao,
        private val tracingLogService: AuditLogApi
) {
    lateinit var tracingLogMapper: UserMapper

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun dispose() = disposables.dispose()

    fun sendLog(accountId: Long, logType: Int, logText: String) {
        // doOnError runs on the IO thread set by subscribeOn below, so the local insert stays off
        // the main thread; the error still reaches the empty onError afterwards.
        tracingLogService.postAuditLog(TracingLogDto(accountId, logType, logText, DateUtils2().format2(Date(), "")))
                // keep the log locally when the upload fails
                .doOnError { tracingLogDao.insertConfig(TracingLogEntity(logType, logText, Date())) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {}
                )
                .also {
                    disposables.add(it)
                }
    }

    fun syncAllLogs() {

        // All stored logs are posted at once through Single.merge. After each post,
        // countConfigs(log.logId) deletes that row (TracingLogDaoImpl runs DELETE ... WHERE id= ?).
        tracingLogDao.getConfigs()
                .flatMapPublisher { Single.merge(uploadLogs(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {}
                )
                .also { disposables.add(it) }
    }

    private fun uploadLogs(usersToUpload: List<TracingLogEntity>): MutableList<Single<Int>> {
        // Only builds the Singles; nothing is posted until merge subscribes to them, and an empty
        // list gives a merge that completes at once.
        val observables: MutableList<Single<Int>> = mutableListOf()
        usersToUpload.forEach { log ->
            observables.add(
                    tracingLogService.postAuditLog(tracingLogMapper.map(log))
                            .flatMap { tracingLogDao.countConfigs(log.logId) })
        }
        return observables

    }


}
