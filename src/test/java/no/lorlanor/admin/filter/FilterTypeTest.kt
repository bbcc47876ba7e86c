/*
 * Checks that stored filter names parse into FilterType and that FilterSelection marks an option
 * selected against the applied types.
 */
package no.lorlanor.admin.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterTypeTest {
    @Test
    fun storedFilterNamesParseIgnoringCaseAndUnknownOnesThrow() {
        assertEquals(FilterType.VEHICLES_MOVING, FilterType.parse("vehicles_moving"))
        assertEquals(FilterType.DEPARTMENTS_ALL, FilterType.parse("DEPARTMENTS_ALL"))
        // An empty name matches no constant, so parse throws IllegalArgumentException rather than
        // returning a default.
        assertTrue(runCatching { FilterType.parse("") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun anOptionIsSelectedOnlyWhenItsTypeIsApplied() {
        val applied = listOf(FilterType.VEHICLES_PARKED, FilterType.ASSETS_HIDE_DEACTIVATED)
        assertTrue(FilterSelection.createOption(FilterType.VEHICLES_PARKED, applied).isSelected)
        // VEHICLES_MOVING is not in applied, so its option stays unselected.
        assertFalse(FilterSelection.createOption(FilterType.VEHICLES_MOVING, applied).isSelected)
    }
}
