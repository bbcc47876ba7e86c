/*
 * Fields a search can target; SearchItem.getFieldValue maps each to a value.
 */
package app.search.item

enum class SearchType {
	ALIAS,
	DRIVER_NAME,
	LICENSE_PLATE,
	DEPARTMENT,
	SERIAL_NUMBER,
	MAKE_MODEL,
}
