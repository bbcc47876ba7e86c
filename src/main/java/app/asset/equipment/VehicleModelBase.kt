/*
 * Empty parcelable parent type that VehicleModel extends, adding no members.
 */
package app.asset.equipment

import android.os.Parcelable

abstract class VehicleModelBase : Parcelable
