/*
 * Defines the sealed base for fleet entries that appear on a map and in RecyclerView lists. It
 * supplies the map position and an empty title and snippet. Its shared DiffUtil callback treats
 * two entries as the same item by itemId and as unchanged by the contentKey each subclass builds.
 */
package app.asset

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import app.asset.equipment.Organization
import app.asset.equipment.UnitBase
import app.asset.equipment.VehicleLocationBase
import app.asset.equipment.VehicleModelBase
import app.cluster.MapItem
import com.google.android.gms.maps.model.LatLng
import java.util.Date

sealed class FleetItem(
  private val itemKey: String,
  open val ownerName: String?,
  open val organization: Organization?,
  open val location: VehicleLocationBase?,
  open val unit: UnitBase?,
  open val device: VehicleModelBase?,
  open val updatedOn: Date
) : MapItem, Classifiable, Parcelable {

  /**
   * The map id is the constructor key unchanged.
   */
  override val itemId: String
    get() = itemKey

  override fun getTitle(): String = ""

  override fun getSnippet(): String = ""

  abstract val isDeactivated: Boolean

  // Changes whenever one of the displayed fields changes
  abstract val contentKey: String

  /**
   * Entries without a location are placed at 0,0 rather than dropped from the map.
   */
  override fun getPosition(): LatLng = location?.latLng ?: LatLng(0.0, 0.0)

  companion object {
    val diffCallback = object : DiffUtil.ItemCallback<FleetItem>() {

      // Same displayed content
      override fun areContentsTheSame(oldItem: FleetItem, newItem: FleetItem): Boolean {
        return oldItem.contentKey == newItem.contentKey
      }

      // Same underlying item
      override fun areItemsTheSame(oldItem: FleetItem, newItem: FleetItem): Boolean {
        return oldItem.itemId == newItem.itemId
      }
    }
  }

}
