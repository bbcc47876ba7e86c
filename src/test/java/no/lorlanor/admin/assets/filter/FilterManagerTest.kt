/*
 * Runs FilterManager against the app's Room database and reads the stored filters as sorted
 * type:value strings. Applying a filter that is already stored removes it. An ALL filter replaces
 * the state filters of its own kind, and a state filter replaces ALL. DEPARTMENTS_ALL drops every
 * department filter. Temporary filters are written only by persistTempFilters.
 */
package no.lorlanor.admin.assets.filter

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.AdminAppDatabase
import no.lorlanor.admin.filter.FilterType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilterManagerTest {
    private val db = AdminAppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private val manager = FilterManager(db.vehicleDriveDao)

    @After
    fun closeDatabase() {
        db.close()
        // Sets the class's static instance field to null by reflection, so the closed database
        // does not stay in it for the next test.
        AdminAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    // Room refuses blocking queries on the main thread, which is the test's thread here.
    private fun Completable.run() = subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * Sorting makes the result independent of row order; an empty value shows as "type:".
     */
    private fun stored() = db.vehicleDriveDao.observeFilters().subscribeOn(Schedulers.io()).blockingFirst()
        .map { "${it.filterType}:${it.filterValue}" }.sorted()

    /**
     * false marks the filter as not temporary; the temporary test passes true.
     */
    private fun apply(type: FilterType, value: String = "") = manager.applyFilter(type, value, false).run()

    @Test
    fun pickingAnAppliedFilterAgainRemovesIt() {
        apply(FilterType.DEPARTMENT, "North")
        apply(FilterType.ASSETS_HIDE_DEACTIVATED)
        apply(FilterType.DEPARTMENT, "North")
        assertEquals(listOf("ASSETS_HIDE_DEACTIVATED:"), stored())
    }

    @Test
    fun allReplacesTheStateFiltersAndAStateReplacesAll() {
        apply(FilterType.VEHICLES_MOVING)
        apply(FilterType.VEHICLES_PARKED)
        apply(FilterType.EQUIPMENT_OFF)
        apply(FilterType.VEHICLES_ALL)
        // EQUIPMENT_OFF stays, because vehicle and equipment filters replace only filters of their
        // own kind.
        assertEquals(listOf("EQUIPMENT_OFF:", "VEHICLES_ALL:"), stored())
        apply(FilterType.EQUIPMENT_ALL)
        apply(FilterType.VEHICLES_IDLING)
        assertEquals(listOf("EQUIPMENT_ALL:", "VEHICLES_IDLING:"), stored())
    }

    @Test
    fun allDepartmentsClearsTheDepartmentFilters() {
        apply(FilterType.DEPARTMENT, "North")
        apply(FilterType.DEPARTMENT, "South")
        apply(FilterType.VEHICLES_MOVING)
        apply(FilterType.DEPARTMENTS_ALL)
        assertEquals(listOf("VEHICLES_MOVING:"), stored())
    }

    @Test
    fun temporaryFiltersReachTheDatabaseOnlyWhenPersisted() {
        manager.applyFilter(FilterType.VEHICLES_MOVING, "", true).run()
        manager.applyFilter(FilterType.VEHICLES_ALL, "", true).run()
        assertEquals(emptyList<String>(), stored())
        manager.persistTempFilters().run()
        // Only VEHICLES_ALL is stored, so the replacement rule was already applied among the
        // temporary filters.
        assertEquals(listOf("VEHICLES_ALL:"), stored())
    }
}
