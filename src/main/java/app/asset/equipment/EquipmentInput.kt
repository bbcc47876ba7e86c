/*
 * Holds the usage and service counters for one equipment input of a given InputType; only the type
 * is required, and a null counter means the value is absent. writeToParcel and CREATOR round-trip
 * it through an Android Parcel in one fixed field order. equals and hashCode give it value
 * semantics over all eight fields.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import equipment.status.InputType

/**
 * accumulatedUsageTimeSeconds is the only Long field, and the other counters are Int. That is why
 * the parcel code uses writeLong and readLong for that one field and writeInt and readInt for the
 * rest.
 */
class EquipmentInput constructor(
    val type: InputType,
    val name: String?,
    val accumulatedUsageTimeSeconds: Long?,
    val accumulatedUsageTimeLastServiceHours: Int?,
    val serviceIntervalHours: Int?,
    val initialUsageTimeHours: Int?,
    val serviceAlertLimitHours: Int?,
    val usageTimeSinceLastServiceHours: Int?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Compares all eight fields, so two inputs that differ only in one counter being null versus 0
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EquipmentInput) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (accumulatedUsageTimeSeconds != other.accumulatedUsageTimeSeconds) return false
        if (accumulatedUsageTimeLastServiceHours != other.accumulatedUsageTimeLastServiceHours) return false
        if (serviceIntervalHours != other.serviceIntervalHours) return false
        if (initialUsageTimeHours != other.initialUsageTimeHours) return false
        if (serviceAlertLimitHours != other.serviceAlertLimitHours) return false
        if (usageTimeSinceLastServiceHours != other.usageTimeSinceLastServiceHours) return false

        return true
    }

    /**
     * A null counter hashes as 0, the same as a counter holding 0. Null and 0 therefore collide in
     * the hash, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (accumulatedUsageTimeSeconds?.hashCode() ?: 0)
        result = 31 * result + (accumulatedUsageTimeLastServiceHours?.hashCode() ?: 0)
        result = 31 * result + (serviceIntervalHours?.hashCode() ?: 0)
        result = 31 * result + (initialUsageTimeHours?.hashCode() ?: 0)
        result = 31 * result + (serviceAlertLimitHours?.hashCode() ?: 0)
        result = 31 * result + (usageTimeSinceLastServiceHours?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EquipmentInput(type=$type, name=$name, accumulatedUsageTimeSeconds=$accumulatedUsageTimeSeconds, " +
                "accumulatedUsageTimeLastServiceHours=$accumulatedUsageTimeLastServiceHours, " +
                "serviceIntervalHours=$serviceIntervalHours, initialUsageTimeHours=$initialUsageTimeHours, " +
                "serviceAlertLimitHours=$serviceAlertLimitHours, usageTimeSinceLastServiceHours=$usageTimeSinceLastServiceHours)"
    }

    /**
     * type goes first as its enum name, then name. Each of the six optional counters follows as a
     * flag (1 for present, 0 for null) plus the value, which is written only when present. For
     * example, if only serviceIntervalHours = 250 is set, the ints written after the two strings
     * are 0, 0, 1, 250, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(type.name)
        writeString(name)
        if (accumulatedUsageTimeSeconds != null) {
            writeInt(1)
            writeLong(accumulatedUsageTimeSeconds)
        } else {
            writeInt(0)
        }
        if (accumulatedUsageTimeLastServiceHours != null) {
            writeInt(1)
            writeInt(accumulatedUsageTimeLastServiceHours)
        } else {
            writeInt(0)
        }
        if (serviceIntervalHours != null) {
            writeInt(1)
            writeInt(serviceIntervalHours)
        } else {
            writeInt(0)
        }
        if (initialUsageTimeHours != null) {
            writeInt(1)
            writeInt(initialUsageTimeHours)
        } else {
            writeInt(0)
        }
        if (serviceAlertLimitHours != null) {
            writeInt(1)
            writeInt(serviceAlertLimitHours)
        } else {
            writeInt(0)
        }
        if (usageTimeSinceLastServiceHours != null) {
            writeInt(1)
            writeInt(usageTimeSinceLastServiceHours)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EquipmentInput> {

            // Arguments are evaluated left to right, so each flag is read before its value, in the
            // same order as writeToParcel. InputType.valueOf throws if the stored name is not a
            // current constant.
            override fun createFromParcel(parcel: Parcel) = EquipmentInput(
                InputType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int) = arrayOfNulls<EquipmentInput>(size)
        }
    }
}
