/*
 * Holds one asset's id, name, update time and distance, and lets it travel in a Parcel and be
 * diffed by RecyclerView's DiffUtil. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them.
 */
package no.lorlanor.minirelay.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import java.util.Date

data class MiniAsset(val id: String?, val name: String?, val updatedOn: Date?, val distance: Float?) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) parcel.readFloat() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeSerializable(updatedOn)
        // Distance is written as a flag, 1 then the float, or 0 alone, and the constructor reads
        // that flag to decide whether a float follows.
        distance?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: let {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Null parts become "null", so a null id with name "A" gives "nullA" followed by the date
     * text.
     */
    fun getCompositeKey(): String = id.plus(name).plus(updatedOn)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MiniAsset>() {
            // Distance is left out of this key, so a change in distance alone counts as the same
            // content.
            override fun areContentsTheSame(oldItem: MiniAsset, newItem: MiniAsset): Boolean {
                return oldItem.getCompositeKey() == newItem.getCompositeKey()
            }

            override fun areItemsTheSame(oldItem: MiniAsset, newItem: MiniAsset): Boolean {
                return oldItem.id == newItem.id
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MiniAsset> {
            override fun createFromParcel(parcel: Parcel) = MiniAsset(parcel)

            override fun newArray(size: Int): Array<MiniAsset?> = arrayOfNulls(size)
        }
    }
}
