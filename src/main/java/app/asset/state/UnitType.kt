package app.asset.state

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UnitType(val name: String): Parcelable
