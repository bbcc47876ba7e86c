/*
 * Holds a single search text as an immutable string property.
 */
package no.lorlanor.admin.trips.search

class TripSearchQuery(val query: String)
