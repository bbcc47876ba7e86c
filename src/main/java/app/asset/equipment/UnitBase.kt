/*
 * Common parent that gives parcelable unit classes a serial number and a type.
 */
package app.asset.equipment

import android.os.Parcelable
import app.asset.state.UnitType

abstract class UnitBase : Parcelable {
    abstract val serialNumber: String?
    abstract val type: UnitType
}
