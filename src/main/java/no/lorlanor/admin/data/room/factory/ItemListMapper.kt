/*
 * Converts stored route points to RouteLocation values one to one, keeping list order and copying
 * position, speed, course and timestamp unchanged.
 */
package no.lorlanor.admin.data.room.factory

import no.lorlanor.admin.data.room.trip.RouteLocationEntity
import no.lorlanor.admin.session.location.RouteLocation

class ItemListMapper {

    fun map(mapperValue: List<RouteLocationEntity>): List<RouteLocation> =
        mapperValue.map { RouteLocation(it.latLng, it.speed, it.course, it.timestamp) }
}
