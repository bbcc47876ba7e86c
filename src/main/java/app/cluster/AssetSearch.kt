package app.cluster

import app.search.item.SearchItem
import app.search.item.SearchType
import app.search.item.SearchType.ALIAS
import app.ui.ext.containsIgnoreCase
import app.ui.ext.startsWithIgnoreCase

internal class AssetSearch {

    /**
     * Keeps items whose field value starts with the query, ignoring case, in input order.
     */
    private fun filterBySubstring(list: List<SearchItem>, query: String, type: SearchType): List<SearchItem> {
        val result = ArrayList<SearchItem>()
        for (item in list) {
            if (item.getFieldValue(type) startsWithIgnoreCase query) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Keeps items whose field value contains the query anywhere, ignoring case, so every
     * filterBySubstring match is also kept here.
     */
    private fun filterByPrefix(list: List<SearchItem>, query: String, type: SearchType): List<SearchItem> {
        val result = ArrayList<SearchItem>()
        for (item in list) {
            if (item.getFieldValue(type) containsIgnoreCase query) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Searches for assets using a search query, the algorithm hierarchy is:
     *
     *      1. Alias starting with the query, sorted by alias
     *      2. Alias containing the query, sorted by alias
     *      3. Any other field containing the query, sorted by alias with items without an alias last
     *
     * Once all items have been collected, any duplicates found are removed.
     */
    fun search(searchAssets: List<SearchItem>, query: String): List<SearchItem> {
        val aliasQuery = filterBySubstring(searchAssets, query, ALIAS).sortedBy { it.alias }
        val aliasPrefixQuery = filterByPrefix(searchAssets, query, ALIAS).sortedBy { it.alias }

        val otherPrefixQuery = ArrayList<SearchItem>()
        // Every type except ALIAS, which the first two tiers already cover.
        val searchTypes = SearchType.values().toMutableList()
        searchTypes.remove(ALIAS)
        for (type in searchTypes) {
            otherPrefixQuery.addAll(filterByPrefix(searchAssets, query, type))
        }
        // false sorts before true, so items with a null alias go last; e.g. aliases null, "b", "a"
        // come out as "a", "b", null.
        val sortedOtherPrefixQuery = otherPrefixQuery.sortedWith(compareBy({ it.alias == null }, { it.alias }))

        // distinctBy keeps the first occurrence, so each item stays in its highest tier.
        return (aliasQuery + aliasPrefixQuery + sortedOtherPrefixQuery).distinctBy(SearchItem::id)
    }

}
