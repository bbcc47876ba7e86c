/*
 * Fetches historical locations for one piece of equipment over gRPC, and resolves, stores and
 * reports street addresses for history positions. resolveAddresses gives each position its own
 * pipeline. The pipeline checks the DAO for a stored address, reverse-geocodes only when none is
 * stored, and inserts the result. Once every pipeline has ended, whether it succeeded or failed,
 * the stored addresses for all ids are read and handed to the listener on the main thread. Every
 * Rx subscription goes into one CompositeDisposable, which dispose() clears.
 */
package no.lorlanor.admin.repository

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub
import Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest
import Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.protobuf.Timestamp
import app.asset.HistoryPosition
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.dao.VehicleInfoDao
import no.lorlanor.admin.data.room.entity2.HistoryPositionAddressTuple
import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity
import no.lorlanor.admin.extensions.getAddressLine2
import no.lorlanor.admin.extensions.getAddressLine1
import no.lorlanor.admin.tools.errors.ExistingAddressException
import no.lorlanor.admin.tools.errors.NoAddressForLocationException
import no.lorlanor.admin.ui.historypositions.PositionsListener
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class HistoricalPositionRepository(
    private val grpcEquipmentRepository: EquipmentServiceCoroutineStub,
    private val historicalPositionsDao: VehicleInfoDao,
    private val geocoder: Geocoder
) {
    /**
     * After dispose(), any subscription added here is disposed at once.
     */
    private val disposables = CompositeDisposable()

    private fun reverseGeocode(latLng: LatLng): Single<Pair<String, String>> {
        // The lookup runs on the subscribing thread, which is an io thread when called from
        // resolveAddresses. At most one match is requested, and no match fails with
        // NoAddressForLocationException.
        return Single.create<Pair<String, String>> { emitter ->
            val address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1).firstOrNull()
            if (address == null) {
                emitter.onError(NoAddressForLocationException())
                return@create
            }
            emitter.onSuccess(address.getAddressLine1() to address.getAddressLine2())
        }
    }

    // Fails with ExistingAddressException when an address is already stored for the item
    private fun buildSavedAddress(historyPosition: HistoryPosition): Single<HistoryPositionEntity> {
        // An empty DAO result becomes an empty tuple, so an item with no stored row goes on to
        // geocoding instead of ending the chain.
        return historicalPositionsDao
            .getVehicleSettings(historyPosition.itemId)!!
            .defaultIfEmpty(HistoryPositionAddressTuple())
            .map {
                if (!(it.addressLine1.isNullOrEmpty() && it.addressLine2.isNullOrEmpty())) {
                    throw ExistingAddressException()
                }
            }
            .flatMapSingle {
                reverseGeocode(historyPosition.latLng).map { address ->
                    HistoryPositionEntity(
                        historyPosition.itemId,
                        address.first,
                        address.second
                    )
                }
            }
    }

    suspend fun fetchHistoricalLocations(
        equipmentId: String,
        from: DateTime,
        to: DateTime
    ): ListHistoricalLocationsResponse {
        // TimeUnit.convert truncates to whole seconds, so 1500 ms becomes 1 s, and the Timestamp
        // nanos field is left unset.
        val fromTsSeconds = TimeUnit.SECONDS.convert(from.millis, TimeUnit.MILLISECONDS)
        val toTsSeconds = TimeUnit.SECONDS.convert(to.millis, TimeUnit.MILLISECONDS)
        val req = ListHistoricalLocationsRequest
            .newBuilder()
            .setEquipmentId(equipmentId)
            .setFrom(Timestamp.newBuilder().setSeconds(fromTsSeconds).build())
            .setTo(Timestamp.newBuilder().setSeconds(toTsSeconds).build())
            .build()
        // Suspends until the server answers; a failed call surfaces as an exception to the caller.
        return grpcEquipmentRepository.listHistoricalLocations(req)
    }

    private fun loadAddresses(ids: List<String>, listener: PositionsListener) {
        // Load errors are swallowed, so on failure the listener receives nothing.
        val subscription = historicalPositionsDao.observeVehicleInfos(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    listener.onPositionsLoaded(it)
                },
                {
                    // Ignore
                }
            )
        disposables.add(subscription)
    }

    fun resolveAddresses(
        historyPositions: List<HistoryPosition>,
        callback: PositionsListener
    ) {
        val ids = historyPositions.map { it.itemId }

        // Each Single is lazy; no lookup or geocoding happens until the merge below is subscribed.
        val savedAddresses = historyPositions.map { buildSavedAddress(it) }

        // mergeDelayError runs all sources together and holds back errors until every source ends.
        // Positions that already have an address, or have none to find, therefore do not stop the
        // others from being inserted.
        val subscription = Single
            .mergeDelayError(savedAddresses)
            .flatMapSingle { historicalPositionsDao.insertVehicleInfo(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribeBy(
                onError = {
                    loadAddresses(ids, callback)
                },
                onNext = {

                },
                onComplete = {
                    loadAddresses(ids, callback)
                }
            )
        disposables.add(subscription)
    }

    fun dispose() {
        disposables.dispose()
    }
}
