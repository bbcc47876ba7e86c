/*
 * Concrete fleet entry for a tracked unit. It adds an assignment, a note, selection state, three
 * auxiliary inputs and sensor events. Its deactivation flag and typeCode come from the unit's
 * status and type name and from whether a location exists. contentKey feeds the FleetItem diff
 * callback. writeToParcel and createFromParcel must keep exactly the same field order, because the
 * parcel carries no field names.
 */
package app.asset

import android.os.Parcel
import android.os.Parcelable
import app.asset.equipment.EquipmentInput
import app.asset.equipment.EquipmentLocation
import app.asset.equipment.EquipmentModel
import app.asset.equipment.EquipmentUnit
import app.asset.equipment.Organization
import app.asset.state.UnitStatus
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData
import equipment.status.OperatingHours
import java.util.Date

class Vehicle(
  private val itemKey: String,
  override val ownerName: String?,
  override val organization: Organization,
  override val location: EquipmentLocation?,
  override val unit: EquipmentUnit,
  override val device: EquipmentModel?,
  override val updatedOn: Date,
  val assignment: OperatingHours?,
  val note: String?,
  var isSelected: Boolean,
  val auxiliaryA: EquipmentInput?,
  val auxiliaryB: EquipmentInput?,
  val auxiliaryC: EquipmentInput?,
  var events: List<EquipmentSensorData>?
) : FleetItem(itemKey, ownerName, organization, location, unit, device, updatedOn) {

  override val itemId: String
    get() = itemKey

  val isMini: Boolean
    get() = unit.type.name == "Mini" || unit.type.name == "MINI2"

  override val isDeactivated: Boolean
    get() = unit.status == UnitStatus.DEACTIVATED

  override val typeCode: Int
    get() {
      // Deactivation is checked first, so a deactivated unit with no location still gets an
      // inactive code; for example, a deactivated Mini yields 0, not 3. Only codes 0, 1, 3, 4, 7
      // and 8 are produced here.
      return when {
        unit.status == UnitStatus.DEACTIVATED -> when {
          isMini -> VehicleStatus.INACTIVE_MINI.code
          else -> VehicleStatus.INACTIVE_EQUIPMENT.code
        }
        location == null -> when {
          isMini -> VehicleStatus.MINI_NO_LOCATION.code
          else -> VehicleStatus.EQUIPMENT_NO_LOCATION.code
        }
        else -> when {
          isMini -> VehicleStatus.MINI.code
          else -> VehicleStatus.EQUIPMENT.code
        }
      }
    }

  override val contentKey: String
    get() {
      // Relies on the toString of unit, device, organization and assignment, and null values
      // render as "null". Events and the auxiliary inputs are left out, so changes to them alone
      // do not count as content changes.
      val contentKey = "$ownerName${location?.addressLine1}${location?.addressLine2}"
      return "$contentKey$unit$device$organization$assignment$note"
    }

  override fun describeContents(): Int {
    return 0
  }

  // Nullable values are preceded by a flag: 1 when present, 0 when absent
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(itemKey)
    parcel.writeString(ownerName)
    // Organization and unit are non-null and are written without a presence flag, so the reader
    // calls their creators directly.
    organization.writeToParcel(parcel, 0)
    if (location != null) {
      parcel.writeInt(1)
      location.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    unit.writeToParcel(parcel, 0)
    if (device != null) {
      parcel.writeInt(1)
      device.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    parcel.writeSerializable(updatedOn)
    if (assignment != null) {
      parcel.writeInt(1)
      assignment.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    parcel.writeString(note)
    parcel.writeInt(if (isSelected) 1 else 0)
    if (auxiliaryA != null) {
      parcel.writeInt(1)
      auxiliaryA.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    if (auxiliaryB != null) {
      parcel.writeInt(1)
      auxiliaryB.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    if (auxiliaryC != null) {
      parcel.writeInt(1)
      auxiliaryC.writeToParcel(parcel, 0)
    } else parcel.writeInt(0)
    if (events != null) {
      parcel.writeInt(1)
      // Writes the presence flag, then the count, then each event; createFromParcel reads them
      // back into an ArrayList of that size.
      parcel.writeInt(events!!.size)
      events!!.forEach { event -> event.writeToParcel(parcel, 0) }
    } else parcel.writeInt(0)
  }

  companion object CREATOR : Parcelable.Creator<Vehicle> {
    override fun createFromParcel(parcel: Parcel): Vehicle {
      return Vehicle(
        parcel.readString()!!,
        parcel.readString(),
        Organization.CREATOR.createFromParcel(parcel) as Organization,
        if (parcel.readInt() != 0)
          EquipmentLocation.CREATOR.createFromParcel(parcel) as EquipmentLocation
        else null,
        EquipmentUnit.CREATOR.createFromParcel(parcel) as EquipmentUnit,
        if (parcel.readInt() != 0)
          EquipmentModel.CREATOR.createFromParcel(parcel) as EquipmentModel
        else null,
        parcel.readSerializable() as Date,
        if (parcel.readInt() != 0)
          OperatingHours.CREATOR.createFromParcel(parcel) as OperatingHours
        else null,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0)
          EquipmentInput.CREATOR.createFromParcel(parcel) as EquipmentInput
        else null,
        if (parcel.readInt() != 0)
          EquipmentInput.CREATOR.createFromParcel(parcel) as EquipmentInput
        else null,
        if (parcel.readInt() != 0)
          EquipmentInput.CREATOR.createFromParcel(parcel) as EquipmentInput
        else null,
        if (parcel.readInt() != 0) {
          val count = parcel.readInt()
          arrayListOf<EquipmentSensorData>().apply {
            repeat(count) {
              add(
                EquipmentSensorData.CREATOR.createFromParcel(parcel) as EquipmentSensorData
              )
            }
          }
        } else null
      )
    }

    /**
     * Required by Parcelable.Creator to build typed arrays; every element starts as null.
     */
    override fun newArray(size: Int): Array<Vehicle?> {
      return arrayOfNulls(size)
    }
  }
}
