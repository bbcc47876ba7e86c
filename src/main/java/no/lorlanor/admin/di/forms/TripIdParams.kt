/*
 * Carries the trip id that the trip route use cases take as their only input.
 */
package no.lorlanor.admin.di.forms

class TripIdParams(
    val tripId: String
)
