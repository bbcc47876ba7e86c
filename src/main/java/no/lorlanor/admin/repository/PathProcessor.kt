/*
 * Builds map paths for a vehicle from stored locations and keeps local location data in step with
 * the remote VehicleApi. getVehiclePath reads locations since a query time and picks a builder by
 * their count and age. The in-memory last-location cache links one call's result to the next.
 * saveVehicleLastLocations and the two sync methods fetch from the API, tag each location with a
 * drive state only when that state is not newer than the location, and write through the DAOs. The
 * sync methods page through ids by calling themselves again after each full page, and their
 * subscriptions share one container that dispose() clears.
 */
package no.lorlanor.admin.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import no.lorlanor.admin.c.a.api.VehicleApi
import no.lorlanor.admin.c.a.mapper.LocationMapper
import no.lorlanor.admin.c.a.mapper.StopMapper
import no.lorlanor.admin.dto.PeripheralIdsDto
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import no.lorlanor.admin.data.network.api.dto.location.LocationEntry as AssetLocation
import no.lorlanor.admin.data.network.api.dto.location.LocationList
import no.lorlanor.admin.vehicle.model.DriveState
import no.lorlanor.admin.vehicle.model.VehicleDriveStatus
import no.lorlanor.admin.vehicle.model.VehicleLocation as VehicleLastLocation
import no.lorlanor.admin.data.room.dao.EquipmentDao
import no.lorlanor.admin.data.room.dao.LocationDao
import no.lorlanor.admin.data.room.dao.VehicleDao
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.model.path.Path as Path2
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocation
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.DateUtils2
import no.lorlanor.admin.utils.EventParam
import timber.log.Timber

class PathProcessor(private val assetsService: VehicleApi,
                    private val lastKnownLocationHolder: VehicleLocationCache,
                    private val vehicleLocationDao: LocationDao,
                    private val vehicleDao: VehicleDao,
                    private val vehicleLocationEntityMapper: LocationMapper,
                    private val equipmentDao: EquipmentDao,
                    private val equipmentLocationEntityMapper: StopMapper) {
  /**
   * Both lateinit properties must be assigned before getVehiclePath or any sync call, since those
   * paths format times and log events through them; reading one unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var dateUtil: DateUtils2
  lateinit var eventLogger: AnalyticsTracker

  /**
   * Result of the three-way zip in saveVehicleLastLocations: the fetched locations, the first
   * returned drive state, and whether that state's time is after the locally stored timestamp.
   */
  private class LastLocationsResult(val vehicleLastLocations: List<VehicleLastLocation>,
                                    val driveState: DriveState?, val driveStateAfter: Boolean)

  /**
   * Thrown with no message when a path cannot be built: no locations since the query date, or a
   * single new location with the same timestamp as the cached one.
   */
  class PathException : Throwable()

  /**
   * Holds the subscriptions started by the two sync methods, including each page's recursive
   * follow-up, so dispose() can cancel them together.
   */
  private val disposables = CompositeDisposable()

  /**
   * Returns driveState only if it carries a timestamp and the location is not earlier than it;
   * otherwise null, which later flags the location as unmatched. E.g. a state at 12:00:00 with a
   * location at 11:59:59 gives null, while a location at exactly 12:00:00 gets the state.
   */
  private fun matchDriveState(vehicleLocation: VehicleLastLocation, driveState: DriveState?): DriveState? {
    var matched: DriveState? = null
    if (driveState != null) {
      val timestamp: Date? = driveState.timestamp
      if (timestamp != null) {
        matched = if (vehicleLocation.timestamp!!.time < timestamp.time) null else driveState
      }
    }
    return matched
  }

  /**
   * True only when the fetched drive-state time exists and is strictly later than date1, the local
   * timestamp; equal times give false. Both times are logged only when the fetched one is present.
   */
  private fun isDriveStateAfter(date: Date?, date1: Date): Boolean {
    if (date != null) {
      Timber.e("LOCATIONS DRIVE STATE: latest: " + dateUtil.format2(date1, "HH:mm:ss") + ", fetched: " + dateUtil.format2(date, "HH:mm:ss") + " ")
    }

    return (date != null && date.after(date1))
  }

  /**
   * Used for two or more locations with a recent query date. The list's first entry becomes the
   * cached last-known location that buildSinglePath later starts from, and every entry becomes a
   * path point.
   */
  private fun buildManyLocationsPath(locations: List<VehicleLocationEntity>, vehicleId: String): Path2 {
    lastKnownLocationHolder.putVehicleLocation(vehicleId,
                                               VehicleLocation(locations.first().timestamp,
                                                               locations.first().latLng,
                                                               locations.first().speed,
                                                               locations.first().course))

    val correctionLocations = locations.map { VehicleLocation(it.timestamp, it.latLng, it.speed, it.course) }.toList()

    eventLogger.logEvent("path_processor_many_locations_correct_trace", EventParam("path_size", locations.size))

    val path = Path2(vehicleId)
    path.withSortedUniqueLocations(correctionLocations)
    return path;
  }

  /**
   * Used when the query date is over a minute old. The cache is updated as in
   * buildManyLocationsPath before the first entry's own age is checked against the clock.
   */
  private fun buildManyLocationsExceededPath(locations: List<VehicleLocationEntity>,
                                             vehicleId: String): Path2 {
    lastKnownLocationHolder.putVehicleLocation(vehicleId,
                                               VehicleLocation(locations.first().timestamp,
                                                               locations.first().latLng,
                                                               locations.first().speed,
                                                               locations.first().course))

    eventLogger.logEvent("path_processor_many_locations_exceeded_trace", EventParam("path_size", locations.size))

    val path = Path2(vehicleId)

    // If the first entry is itself at least 60,000 ms old, the path collapses to two points: the
    // first entry's position stamped 250 ms before a newer entry, then that newer entry. E.g.
    // first at 12:00:00, newer at 12:00:20, now 12:01:30 (90,000 ms) gives points at 12:00:19.750
    // and 12:00:20.
    return if (Date().time - locations[0].timestamp.time >= 60_000L) {
      // findLast takes the last entry in list order whose timestamp is after the first's; the list
      // must contain one, since the result is asserted non-null.
      val moreThanOneMinuteLastLocation = locations.findLast { it.timestamp > locations[0].timestamp }!!
      path.withSortedUniqueLocations(listOf(
          VehicleLocation(Date(moreThanOneMinuteLastLocation.timestamp.time - 250L),
                          locations[0].latLng,
                          locations[0].speed,
                          locations[0].course),
          VehicleLocation(moreThanOneMinuteLastLocation.timestamp, moreThanOneMinuteLastLocation.latLng, moreThanOneMinuteLastLocation.speed, moreThanOneMinuteLastLocation.course)))
      path
    } else {
      // A first entry younger than a minute keeps every location, as in the recent-query case.
      val correctionLocations = locations.map { VehicleLocation(it.timestamp, it.latLng, it.speed, it.course) }
      path.withSortedUniqueLocations(correctionLocations)

      return path
    }
  }

  /**
   * clear() cancels running sync subscriptions but leaves the container usable, so later sync
   * calls can still register theirs.
   */
  fun dispose() {
    disposables.clear()
  }

  /**
   * Chooses between the full path and the collapsing one for lists of two or more, using the age
   * flag fixed in getVehiclePath; either builder also updates the cache.
   */
  private fun buildPath(vehicleId: String,
                        locations: List<VehicleLocationEntity>,
                        olderThanOneMinute: Boolean): Path2 {
    Timber.e("items: ${locations.map { dateUtil.format2(it.timestamp, "HH:mm:ss") }}")
    return if (olderThanOneMinute) {
      buildManyLocationsExceededPath(locations, vehicleId)
    } else {
      buildManyLocationsPath(locations, vehicleId);
    }
  }

  /**
   * Builds a one-point path when no earlier location is cached for the vehicle.
   */
  private fun buildLonelyLocationPath(location: VehicleLocationEntity, vehicleId: String): Path2 {
    eventLogger.logEvent("path_processor_single_location_trace");
    return Path2(vehicleId, listOf(VehicleLocation(location.timestamp, location.latLng, location.speed, location.course)))
  }

  /**
   * Both points are rebuilt field by field from the given values, with the fourth argument taken
   * from accuracy.
   */
  private fun buildTwoLocationsPath(vehicleLocation1: VehicleLocation,
                                    vehicleLocation2: VehicleLocation, vehicleId: String): Path2 {
    eventLogger.logEvent("path_processor_two_locations_trace");
    val path = Path2(vehicleId)
    path.withSortedUniqueLocations(listOf(
        VehicleLocation(vehicleLocation1.timestamp, vehicleLocation1.location, vehicleLocation1.speed, vehicleLocation1.accuracy),
        VehicleLocation(vehicleLocation2.timestamp, vehicleLocation2.location, vehicleLocation2.speed, vehicleLocation2.accuracy)))
    return path
  }

  /**
   * Handles exactly one new location. The cached value is read before it is overwritten, so the
   * segment starts at the previous location and the next call starts from this one.
   */
  private fun buildSinglePath(vehicleId: String,
                              date:Date,
                              location: VehicleLocationEntity,
                              olderThanOneMinute: Boolean): Path2 {
    Timber.e("items: ${dateUtil.format2(location.timestamp, "HH:mm:ss")}")
    val lastLocation = lastKnownLocationHolder.getVehicleLocation(vehicleId)

    lastKnownLocationHolder.putVehicleLocation(vehicleId,
                                               VehicleLocation(location.timestamp,
                                                               location.latLng,
                                                               location.speed,
                                                               location.course))

    return if (lastLocation == null) {
      buildLonelyLocationPath(location, vehicleId)
    } else {
      // A new location with the same time as the cached one cannot form a two-point segment, so
      // the call fails instead.
      if (lastLocation.timestamp.time - location.timestamp.time == 0L) throw PathException()
      // the cached location only starts the segment when it is not older than the query
      val safePathTimestamp = if (olderThanOneMinute || date > lastLocation.timestamp)  Date(location.timestamp.time - 250L) else lastLocation.timestamp
      // E.g. cached at 12:00:00, new location at 12:00:10. With a query date of 12:00:05 the query
      // is later, so the cached position is stamped 12:00:09.750 and the segment spans 250 ms.
      // With a recent query date of 11:59:55, the segment starts at 12:00:00.
      buildTwoLocationsPath(VehicleLocation(safePathTimestamp,
                                            lastLocation.location,
                                            lastLocation.speed,
                                            lastLocation.accuracy),
                            VehicleLocation(location.timestamp,
                                            location.latLng,
                                            location.speed,
                                            location.course),
                            vehicleId)
    }
  }

  /**
   * Reads stored locations from queryDate onward and dispatches by count: none fails with
   * PathException, one goes to buildSinglePath, and more go to buildPath.
   */
  fun getVehiclePath(vehicleId: String, queryDate: Date): Single<Path2> {
    // The age check is taken once, when the call is made, and is passed to whichever builder runs.
    val olderThanOneMinute = dateUtil.isOlderThanOneMinute(queryDate)
    Timber.e("query for date: ${dateUtil.format2(queryDate, "HH:mm:ss")}")

    return vehicleLocationDao.observeLocationsSince(queryDate, vehicleId)
        .map {
          when {
            it.isNotEmpty() -> when {
              it.size == 1 -> buildSinglePath(vehicleId, queryDate, it.first(), olderThanOneMinute)
              else -> buildPath(vehicleId, it, olderThanOneMinute)
            }
            else -> throw PathException()
          }
        }
  }

  /**
   * Fetches the vehicle's location history and drive state, compares the state with the stored
   * timestamp, and hands all locations to replaceLocations, split by whether a drive state
   * matched. No scheduler is set, so the caller picks the threads.
   */
  fun saveVehicleLastLocations(vehicleId: String): Completable {
    // Each source falls back to an empty or epoch value, so one failed request does not fail the
    // zip. With Date(0), any fetched drive-state time after the epoch counts as after.
    return Single.zip(assetsService.getLocationHistory(vehicleId)
                          .onErrorReturnItem(LocationList(vehicleId, listOf())),
                      assetsService.postDriveStates(PeripheralIdsDto(listOf(vehicleId)))
                          .onErrorReturnItem(ItemList(listOf())),
                      vehicleLocationDao.getVehicleTimestamp(vehicleId)
                          .onErrorReturnItem(Date(0)),
                      Function3 { lastLocationsResponse: LocationList,
                                  driveStateResponse: ItemList<VehicleDriveStatus>,
                                  latestDriveStateTime: Date ->

                        val driveState = driveStateResponse.items.firstOrNull()?.driveState
                        // Only the first drive-status item is used; a missing item or timestamp
                        // yields driveStateAfter false.
                        val driveStateAfter = isDriveStateAfter(driveState?.timestamp, latestDriveStateTime)
                        LastLocationsResult(lastLocationsResponse.locations, driveState, driveStateAfter)
                      })
        .flatMapCompletable {
          // Every location is tested against the same single drive state, so only locations at or
          // after that state's time are marked matched.
          val flaggedLocations = it
              .vehicleLastLocations
              .map { vehicleLocation ->
                val driveState = matchDriveState(vehicleLocation, it.driveState)
                FlaggedLocation(matched = driveState != null,
                                                   location = vehicleLocationEntityMapper.toLocationEntity(LocationMapper.VehicleLocationInput(vehicleId, vehicleLocation, driveState)))
              }

          // Matched and unmatched entities go to the DAO as separate lists, together with the
          // after flag.
          val forceInsertedLocations = flaggedLocations.filter { it.matched }.map { it.location }
          val ignoredInsertedLocations = flaggedLocations.filter { !it.matched }.map { it.location }

          Timber.e("FORCE INSERTED LOCATIONS: ${forceInsertedLocations.map { 
            "${dateUtil.format2(it.timestamp, "HH:mm:ss")} <${it.driveState.name}>"
          }}")
          Timber.e("IGNORE INSERTED LOCATIONS: ${ignoredInsertedLocations.map {
            "${dateUtil.format2(it.timestamp, "HH:mm:ss")} <${it.driveState.name}>"
          }}")

          // fromCallable defers the database write until the Completable is subscribed, and any
          // exception it throws becomes an onError.
          Completable.fromCallable {
            vehicleLocationDao.replaceLocations(forceInsertedLocations, ignoredInsertedLocations, vehicleId, it.driveStateAfter)
          }
        }
  }

  /**
   * Pairs location and drive-status lists for the zip in syncVehicleStates, built there by
   * LocationStatesZipper.
   */
  class LocationsAndStates(val vehicleLocations: List<AssetLocation>, val vehicleStates: List<VehicleDriveStatus>)

  /**
   * Syncs one page of equipment locations, then calls itself for the next page whenever the page
   * was full; work runs on the io scheduler and results arrive on the main thread. E.g. with limit
   * 50 and 120 ids, calls run at offsets 0, 50 and 100, and the page of 20 ends the chain. With
   * exactly 100 ids, a third call gets an empty page and stops.
   */
  fun syncEquipmentLocations(limit: Int, offset: Int) {
    /**
     * count is written inside the chain and read in onComplete, and that comparison is what ends
     * the paging.
     */
    var count = 0
    val disposable = equipmentDao.observeEquipmentIds()
        // The ids are read whole, so this call's page of them is taken here.
        .map { it.drop(offset).take(limit) }
        .flatMap {
          // Recording the page size here lets onComplete tell a full page from the last one.
          count = it.size
          assetsService.postLocations(PeripheralIdsDto(it)).map(LocationListExtractor)
        }
        .flatMapCompletable { vehicleLocations ->
          val mapStops = vehicleLocations.filter { it.location != null }

          // Only entries whose location is present are mapped by StopMapper and written.
          Completable.fromCallable {
            equipmentDao.updateEquipmentDetails(equipmentLocationEntityMapper.mapStops(mapStops))
          }
        }
        .retry(3L)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { reportError(it) },
            onComplete = {
              // a full page came back, so request the next one
              if (count == limit) syncEquipmentLocations(limit, offset + limit)
            })
    /**
     * Each page's subscription, recursive ones included, is added so dispose() can cancel it.
     */
    disposables.add(disposable)
  }

  /**
   * Uses the same paging scheme as syncEquipmentLocations, but the DAO applies limit and offset
   * itself. Locations are fetched together with drive states so each can be paired by vehicle id.
   */
  fun syncVehicleStates(limit: Int, offset: Int) {
    var count = 0

    // On failure, retry(3) resubscribes from the DAO query up to three more times before
    // reportError runs.
    val disposable = vehicleDao.getVehicleIds(limit, offset)
        .flatMap {
          count = it.size
          // An empty page skips both requests and writes an empty change list; count stays 0, so
          // paging stops.
          if (it.isEmpty()) {
            Single.just(LocationsAndStates(listOf(), listOf()))
          } else {
            Single.zip(assetsService.postVehicleLocations(PeripheralIdsDto(it)).onErrorReturnItem(ItemList(listOf())),
                       assetsService.postDriveStates(PeripheralIdsDto(it)).onErrorReturnItem(ItemList(listOf())),
                       LocationStatesZipper)
          }
        }.flatMapCompletable { vehicleLocations ->
          val mapVehicles = vehicleLocations.vehicleLocations.filter { it.location != null }
              .map {
                val vehicleLocation = it.location!!
                // A vehicle's drive state is the first status whose id equals the location entry's
                // id. If none is found, the state is null and the location is unmatched. A found
                // state is kept only when the location is not earlier than it.
                val driveState = vehicleLocations.vehicleStates.firstOrNull { s -> s.id == it.id }?.driveState
                val matched = matchDriveState(vehicleLocation, driveState)
                FlaggedLocation(matched = matched != null,
                                                   location = vehicleLocationEntityMapper.toLocationEntity(LocationMapper.VehicleLocationInput(it.id!!, vehicleLocation, matched)))
              }

          // The mapped entities, each flagged matched or not, are written in one DAO call.
          Completable.fromCallable {
            vehicleLocationDao.applyLocationChanges(mapVehicles)
          }
        }
        .retry(3L)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { reportError(it) },
            onComplete = {
              // a full page came back, so request the next one
              if (count == limit) syncVehicleStates(limit, offset + limit)
            })

    disposables.add(disposable)
  }

  /**
   * Logs the throwable and records an analytics event with the current time and the error message,
   * or a fixed text when the message is null; both sync methods report through here.
   */
  private fun reportError(e: Throwable) {
    Timber.e(e)

    eventLogger.logEvent("get_eq_map_details_error",
                              EventParam("get_map_details_error_time", dateUtil.formatNow()),
                              EventParam("get_map_details_error_message", e.localizedMessage ?: "no error message"))
  }
}
