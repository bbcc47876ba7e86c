/*
 * Models one recorded point of a vehicle track for map clustering and list diffing. The itemId
 * identifies a point by its coordinates and time. The fingerprint concatenates every field, so the
 * DiffUtil callback can tell whether a point with the same id changed in content. equals and
 * hashCode compare the same fields that fingerprint includes.
 */
package app.asset

import androidx.recyclerview.widget.DiffUtil
import app.asset.state.SignalSource
import app.cluster.MapItem
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class HistoryPosition(
  var latLng: LatLng,
  val timestamp: Date,
  val signalSource: SignalSource,
  val speed: Double,
  val inMovement: Boolean,
  val course: Float?
) : MapItem {

  override fun getPosition(): LatLng = latLng

  val fingerprint: String
    get() = itemId + latLng.latitude + latLng.longitude + timestamp.time + signalSource.name + speed + inMovement + course

  override fun getTitle(): String = ""

  override fun getSnippet(): String = ""

  /**
   * The id joins latitude, longitude and the epoch milliseconds with "_". Two positions at the same
   * point and time share an id even when their speeds differ.
   */
  override val itemId: String
    get() {
      var id = latLng.latitude.toString() + "_"
      id += latLng.longitude.toString() + "_"
      id += timestamp.time.toString()
      return id
    }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistoryPosition) return false

    if (latLng != other.latLng) return false
    if (timestamp != other.timestamp) return false
    if (signalSource != other.signalSource) return false
    // compareTo treats NaN as equal to NaN and keeps 0.0 apart from -0.0, which is consistent with
    // the doubleToLongBits hash below.
    if (speed.compareTo(other.speed) != 0) return false
    if (inMovement != other.inMovement) return false
    if (course != other.course) return false

    return true
  }

  override fun hashCode(): Int {
    var result = latLng.hashCode()
    result = 31 * result + timestamp.hashCode()
    result = 31 * result + signalSource.hashCode()
    val temp = java.lang.Double.doubleToLongBits(speed)
    // Folds the 64-bit pattern into 32 bits the same way Double.hashCode does.
    result = 31 * result + (temp xor temp.ushr(32)).toInt()
    result = 31 * result + (if (inMovement) 1 else 0)
    result = 31 * result + (course?.hashCode() ?: 0)
    return result
  }

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<HistoryPosition>() {

      // Same displayed content
      override fun areContentsTheSame(oldItem: HistoryPosition, newItem: HistoryPosition): Boolean {
        return oldItem.fingerprint == newItem.fingerprint
      }

      // Same underlying item
      override fun areItemsTheSame(oldItem: HistoryPosition, newItem: HistoryPosition): Boolean {
        return oldItem.itemId == newItem.itemId
      }
    }
  }

}
