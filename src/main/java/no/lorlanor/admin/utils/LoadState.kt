/*
 * Lists the four states a data load can report.
 */
package no.lorlanor.admin.utils

enum class LoadState { SUCCESS, ERROR, LOADING, EMPTY }
