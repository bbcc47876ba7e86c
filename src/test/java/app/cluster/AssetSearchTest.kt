/*
 * Checks AssetSearch's ranking: case-insensitive alias prefix matches come first, then matches
 * elsewhere in the alias, then driver or plate matches, with each item listed once.
 */
package app.cluster

import app.search.item.SearchItem
import app.search.item.SearchItem.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test

class AssetSearchTest {
    private fun item(id: String, alias: String?, driver: String? = null, plate: String? = null) =
        SearchItem(id, ItemType.VEHICLE, alias, driver, plate, null, null, null, "")

    @Test
    fun aliasPrefixThenAliasContainsThenOtherFieldsWithoutDuplicates() {
        val items = listOf(
            item("1", "Truck Bravo"),
            item("2", "Alpha truck"),
            item("3", "Trailer", driver = "Tru Driver"),
            item("4", "truck alpha", plate = "TRU 123"),
            item("5", null, plate = "TRU 999"),
            item("6", "Van")
        )

        // Item 4 matches by alias prefix and by plate but is listed once, after item 1 in list
        // order; item 6 matches nothing.
        val result = AssetSearch().search(items, "tru").map { it.id }

        assertEquals(listOf("1", "4", "2", "3", "5"), result)
    }

    @Test
    fun noMatchGivesEmptyList() {
        // A query that matches nothing gives an empty list, not null.
        assertEquals(emptyList<SearchItem>(), AssetSearch().search(listOf(item("1", "Van")), "truck"))
    }
}
