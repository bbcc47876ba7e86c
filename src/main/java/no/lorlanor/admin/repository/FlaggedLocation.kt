/*
 * A stored vehicle location paired with a boolean matched flag.
 */
package no.lorlanor.admin.repository

import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity

class FlaggedLocation(val matched: Boolean, val location: VehicleLocationEntity)
