/*
 * Sealed Parcelable parent holding the id, serial number, type and status shared by EquipmentUnit
 * and VehicleUnit.
 */
package no.lorlanor.admin.model.unit

import android.os.Parcelable
import app.asset.state.UnitType
import no.lorlanor.admin.model.status.UnitStatus

sealed class BaseUnit(
    open val id: String?,
    open val serialNumber: String?,
    open val type: UnitType,
    open val status: UnitStatus?
): Parcelable
