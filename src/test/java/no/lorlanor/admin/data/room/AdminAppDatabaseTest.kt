/*
 * Exercises the DAOs of AdminAppDatabase under Robolectric, running each blocking call on an io
 * thread. It covers vehicles with and without a location, trips replaced per vehicle, route
 * locations per trip, recent searches, tracing logs and user info, plus opening the database over
 * a file that already holds a table. recentSearchDao takes RouteLocationEntity rows, filterDao
 * takes RecentSearchEntity rows and sensorDataDao takes TracingLogEntity rows.
 */
package no.lorlanor.admin.data.room

import android.database.sqlite.SQLiteDatabase
import app.asset.state.SignalSource
import app.asset.state.UnitType
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import no.lorlanor.admin.c.a.mapper.VehicleWithLocation
import no.lorlanor.admin.data.room.driver.DriverEntity
import no.lorlanor.admin.data.room.entity2.ModelEntity
import no.lorlanor.admin.data.room.entity2.UnitEntity
import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.data.room.location.LocationTripEntity
import no.lorlanor.admin.data.room.recentsearch.RecentSearchEntity
import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity
import no.lorlanor.admin.data.room.trip.RouteLocationEntity
import no.lorlanor.admin.data.room.trip.StartFinishEntity
import no.lorlanor.admin.data.room.trip.TripEntity
import no.lorlanor.admin.data.room.trip.VehicleTripEntity
import no.lorlanor.admin.data.room.userinfo.UserInfoEntity
import no.lorlanor.admin.model.status.TripType
import no.lorlanor.admin.model.status.UnitHealth
import no.lorlanor.admin.repository.ItemChanges
import no.lorlanor.admin.vehicle.model2.DriveState
import no.lorlanor.admin.vehicle.model2.OwnerType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
class AdminAppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so that a test can create the database file before the database is opened.
     */
    private val db by lazy { AdminAppDatabase.getDatabase(context) }

    // Room refuses blocking queries on the main thread, which is the test's thread here.
    private fun <T> io(block: () -> T): T = Single.fromCallable { Optional.ofNullable(block()) }.subscribeOn(Schedulers.io()).blockingGet().orElse(null)

    @After
    fun closeDatabase() {
        db.close()
        // Sets the static instance field to null by reflection, so the closed database does not
        // stay in it for the next test.
        AdminAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Vehicles differ by id, VIN, alias and unit; the model and driver are the same for all.
     */
    private fun vehicle(id: String, alias: String) = VehicleEntity(
        id, "VIN$id", alias, null, ModelEntity("m1", "Model", 2020), null, OwnerType.COMPANY, null, null,
        UnitEntity("u$id", "S$id", UnitType("Mini"), UnitHealth.HEALTHY, null),
        DriverEntity("d1", "Driver", null, "d@example.org"), null, null, null, null, null, null, null
    )

    private fun location(vehicleId: String, latLng: LatLng) = VehicleLocationEntity(
        "loc$vehicleId", vehicleId, latLng, 12.5, DriveState.MOVING, Date(1000), 90f, Date(2000), SignalSource.GPS, 5.0
    )

    @Test
    fun aFileThatIsNotEmptyPassesTheSchemaCheckOnCreate() {
        // Room validates every table of a database it creates over a schema that is not empty.
        val file = context.getDatabasePath("admin_room_db").apply { parentFile?.mkdirs() }
        // Seeds one unrelated table in the file at the path for admin_room_db before Room opens
        // it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE seed (x INTEGER)") }
        // The first use of db opens the database over that file; an empty user list is expected,
        // not an exception.
        assertEquals(emptyList<Any>(), io { db.userInfoDao.getAll().blockingFirst() })
    }

    @Test
    fun vehiclesAreStoredWithTheirLocations() {
        val first = vehicle("1", "Van")
        val second = vehicle("2", "Truck")
        io {
            // Adds the van with a location and the truck without one, and removes nothing.
            db.vehicleDao.updateVehicles(ItemChanges(listOf(
                VehicleWithLocation(first, location("1", LatLng(59.9, 10.7))),
                VehicleWithLocation(second, null)), emptyList()))
        }
        // Sorted by id, so the order the DAO returns does not matter.
        assertEquals(listOf(first, second), io { db.vehicleDao.observeVehicles().blockingGet() }.sortedBy { it.id })
        assertEquals(LatLng(59.9, 10.7), io { db.vehicleDao.getVehicleLatLng("1")!! })
        // With arguments 10 and 1, only the second id is expected.
        assertEquals(listOf("2"), io { db.vehicleDao.getVehicleIds(10, 1).blockingGet() })

        // Adds the van again as Bus with no location and removes the truck; afterwards, the van's
        // earlier location is gone too.
        io { db.vehicleDao.updateVehicles(ItemChanges(listOf(VehicleWithLocation(first.copy(alias = "Bus"), null)), listOf(second))) }
        assertEquals(listOf("Bus"), io { db.vehicleDao.observeVehicleList().blockingFirst() }.map { it.alias })
        assertNull(io { db.vehicleDao.getVehicleLatLng("1") })
    }

    @Test
    fun tripsAreReplacedPerVehicleAndKeepTheirRouteLocations() {
        val start = StartFinishEntity(LocationTripEntity(LatLng(1.0, 2.0), Date(5000), signalSource = SignalSource.GPS), "Start", null)
        // The start and end share a position and time; only the end's address differs.
        val trip = TripEntity("t1", VehicleTripEntity("v1", null, "Van", OwnerType.COMPANY), null, start, start.copy(address = "End"),
            1200, null, TripType.BUSINESS, null, 60, no.lorlanor.admin.trips.model.TripType.MANUAL)
        io { db.tracingLogDao.replaceTrips(listOf(trip, trip.copy(id = "t2")), "v1") }
        // Replacing v1's trips with t1 alone must drop t2.
        io { db.tracingLogDao.replaceTrips(listOf(trip), "v1") }
        assertEquals(listOf(trip), io { db.tracingLogDao.observeTrips("v1").blockingFirst() })

        val point = RouteLocationEntity("r1", "t1", LatLng(1.5, 2.5), 30.0, null, Date(6000))
        io { db.recentSearchDao.insertCounters(listOf(point, point.copy(id = "r2"))) }
        assertEquals(listOf(point, point.copy(id = "r2")), io { db.recentSearchDao.observeCounters("t1").blockingFirst() })
        // Both route locations belong to trip t1, so the count is 2.
        assertEquals(2, io { db.recentSearchDao.countCounters("t1").blockingGet() })
    }

    @Test
    fun recentSearchesComeNewestFirstAndCanBeRemoved() {
        io {
            db.filterDao.insertEvent(RecentSearchEntity("van", Date(1000)))
            db.filterDao.insertEvent(RecentSearchEntity("truck", Date(2000)))
            db.filterDao.insertEvent(RecentSearchEntity("van", Date(3000)))
        }
        // van, inserted twice, is expected once and first, since its newest time, 3000, is the
        // latest.
        assertEquals(listOf("van", "truck"), io { db.filterDao.observeEvents(10).blockingFirst() }.map { it.query })
        // Deletion goes by the query text.
        io { db.filterDao.deleteEventsByVehicle("van") }
        assertEquals(listOf("truck"), io { db.filterDao.observeEvents(10).blockingFirst() }.map { it.query })
    }

    @Test
    fun tracingLogsAreKeptUntilRemovedById() {
        io {
            db.sensorDataDao.insertConfig(TracingLogEntity(3, "opened", Date(1000)))
            db.sensorDataDao.insertConfig(TracingLogEntity(4, "closed", Date(2000)))
        }
        val logs = io { db.sensorDataDao.getConfigs().blockingGet() }
        assertEquals(listOf("opened", "closed"), logs.map { it.logText })
        // Called with the first log's id, this gives 1, and afterwards only the log with type 4 is
        // left.
        assertEquals(1, io { db.sensorDataDao.countConfigs(logs[0].logId).blockingGet() })
        assertEquals(listOf(4), io { db.sensorDataDao.getConfigs().blockingGet() }.map { it.activityTypeId })
    }

    @Test
    fun userInfoIsStoredOnceAndCleared() {
        val user = UserInfoEntity(1, "admin", "Ada", "nb", "NO", null, null, "42")
        io { db.userInfoDao.insert(user).blockingGet() }
        // A second insert with the same id, 1, replaces the row rather than adding another.
        io { db.userInfoDao.insert(user.copy(name = "Ada L")).blockingGet() }
        assertEquals(listOf(user.copy(name = "Ada L")), io { db.userInfoDao.getAll().blockingFirst() })
        io { db.userInfoDao.deleteAll() }
        assertTrue(io { db.userInfoDao.getAll().blockingFirst() }.isEmpty())
    }
}
