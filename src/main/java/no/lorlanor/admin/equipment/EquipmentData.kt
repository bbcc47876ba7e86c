package no.lorlanor.admin.equipment

import android.os.Parcel
import android.os.Parcelable
import app.asset.equipment.EquipmentInput
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData
import no.lorlanor.admin.model.hours.OperatingHours
import no.lorlanor.admin.location.EquipmentLocation
import no.lorlanor.admin.model.EquipmentModel
import no.lorlanor.admin.model.organization.Organization
import no.lorlanor.admin.model.unit.EquipmentUnit
import java.util.Date

/**
 * Representation of a truthful snapshot of equipment object
 *
 * @property id the id of object
 * @property alias the alias of the object
 * @property organization the organization related to object
 * @property location the location related to object
 * @property unit the unit related to object
 * @property model the model related to object
 * @property updatedOn the data about when the object has been updated lastly
 * @property operatingHours the operating hours related to object
 * @property notes the notes related to object
 * @property yellowInput the yellow input info of the object
 * @property blueInput the blue input info of the object
 * @property whiteInput the white input info of the object
 * @property sensorDataModelList the component list with all available extra info as a sensor in the object
 */
data class EquipmentData(
  val id: String,
  val alias: String?,
  val organization: Organization?,
  val location: EquipmentLocation?,
  val unit: EquipmentUnit,
  val model: EquipmentModel?,
  val updatedOn: Date,
  val operatingHours: OperatingHours?,
  val notes: String?,
  val yellowInput: EquipmentInput?,
  val blueInput: EquipmentInput?,
  val whiteInput: EquipmentInput?,
  var sensorDataModelList: List<EquipmentSensorData> = emptyList()
) : BaseEquipmentData(id, alias, organization, location, unit, model, updatedOn) {

  override fun describeContents() = 0

  // Writes the object to a Parcel; nullable parcelable fields are preceded by a presence flag.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order below must match the read order in createFromParcel exactly. A Parcel has no
    // field names, so one mismatch misreads every later field.
    parcel.writeString(id)
    parcel.writeString(alias)
    // The 1/0 flag tells the reader whether an Organization follows; the reader treats any nonzero
    // value as present.
    if (organization != null) {
      parcel.writeInt(1)
      organization.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    if (location != null) {
      parcel.writeInt(1)
      location.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // unit is non-null, so it is written without a flag and read back unconditionally.
    unit.writeToParcel(parcel, 0)
    if (model != null) {
      parcel.writeInt(1)
      model.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // The Date goes through Java serialization, matching readSerializable on read.
    parcel.writeSerializable(updatedOn)
    if (operatingHours != null) {
      parcel.writeInt(1)
      operatingHours.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(notes)
    // writeParcelable records the class name and handles null itself, so these inputs need no
    // presence flag.
    parcel.writeParcelable(yellowInput, flags)
    parcel.writeParcelable(blueInput, flags)
    parcel.writeParcelable(whiteInput, flags)

    // The count goes first so the reader knows how many items follow. An empty list writes just 0.
    parcel.writeInt(sensorDataModelList.size)
    sensorDataModelList.forEach { sensor ->
      parcel.writeParcelable(sensor, flags)
    }
  }

  companion object {
    // This is the Parcelable.Creator for the EquipmentData class. The CREATOR is used to instantiate
    // the EquipmentData class from a Parcel.
    @JvmField
    val CREATOR: Parcelable.Creator<EquipmentData> =
      object : Parcelable.Creator<EquipmentData> {
        // The class loader of EquipmentData is passed so the concrete Parcelable classes can be
        // resolved. The !! on id holds for parcels written by writeToParcel, since id is non-null.
        override fun createFromParcel(parcel: Parcel) =
          EquipmentData(
            id = parcel.readString()!!,
            alias = parcel.readString(),
            organization = if (parcel.readInt() != 0) Organization.CREATOR.createFromParcel(parcel) else null,
            location = if (parcel.readInt() != 0) EquipmentLocation.CREATOR.createFromParcel(parcel) else null,
            unit = EquipmentUnit.CREATOR.createFromParcel(parcel),
            model = if (parcel.readInt() != 0) EquipmentModel.CREATOR.createFromParcel(parcel) else null,
            updatedOn = parcel.readSerializable() as Date,
            operatingHours = if (parcel.readInt() != 0) OperatingHours.CREATOR.createFromParcel(parcel) else null,
            notes = parcel.readString(),
            yellowInput = parcel.readParcelable(EquipmentData::class.java.classLoader),
            blueInput = parcel.readParcelable(EquipmentData::class.java.classLoader),
            whiteInput = parcel.readParcelable(EquipmentData::class.java.classLoader),
            sensorDataModelList = parcel.readInt().let { count ->
              ArrayList<EquipmentSensorData>(count).apply {
                repeat(count) {
                  // A null entry is skipped, so the restored list can be shorter than count.
                  parcel.readParcelable<EquipmentSensorData>(EquipmentData::class.java.classLoader)?.let {
                    add(it)
                  }
                }
              }
            }
          )

        @Suppress("ReturnNullFromCollection")
        override fun newArray(size: Int): Array<EquipmentData?> {
          // The array starts filled with nulls, which is what Parcelable.Creator.newArray returns.
          return arrayOfNulls(size)
        }
      }
  }
}
