/*
 * Pairs a text string with a boolean result as one value.
 */
package no.lorlanor.admin.utils

data class RootItemResult (
    val text: String,
    val result: Boolean
)
