/*
 * Chooses the icon, anchor and rotation for vehicle and equipment markers. Icons are decoded into
 * BitmapDescriptors once, when the renderer is built. getItemIcon picks a vehicle icon from its
 * drive state, and an equipment icon from its mini and selection flags and its resolved live
 * state. onBeforeClusterItemRendered applies that choice before a marker is drawn, and
 * AssetMarkerManager reuses equipmentIconFor for later updates.
 */
package app.map.cluster

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.MarkerOptions
import no.lorlanor.admin.R
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.VehicleAsset
import app.asset.state.DriveState
import app.cluster.ClusterRenderer
import app.cluster.MapItem
import app.style.ThemeResources.DrawableType
import app.style.ThemeResources
import app.ui.ext.getBitmapFromDrawable
import app.ui.mapmarker.PositionResolver
import equipment.status.EquipmentLiveState

/**
 * The anchor is the centre of the icon, given as fractions of its width and height, so a rotated
 * vehicle marker turns about its middle.
 */
private val MOVING_ROTATION_ANCHOR_POINT
    get() = Pair(0.5f, 0.5f)

/**
 * This anchor sits about 31% across the icon width and halfway down, and is used for equipment
 * markers, which are not rotated here.
 */
private val STATIONARY_ROTATION_ANCHOR_POINT
    get() = Pair(0.306f, 0.5f)

/**
 * Renderer that abstracts icon selection and anchor points for individual markers.
 */
internal class AssetClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: AssetMarkerManager<FleetItem>,
    callback: ClusterRenderer.RendererCallback,
    private val equipmentLiveStateCallback: PositionResolver
) : ClusterRenderer(context, map, clusterManager, callback) {

    private val defaultIcon =
        fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_icon_vehicle_default))

    private val idlingIcon =
        fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_icon_vehicle_idling))

    private val movingIcon =
        fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_icon_vehicle_moving))

    private val equipmentIcon =
        fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_icon_equipment_inactive))

    private val activeEquipmentIcon =
        fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_icon_equipment_active))

    private val alertIcon =
        fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_icon_vehicle_alert))

    // The themed drawable is used when possible; a null theme instance, a null resource id or a
    // missing resource falls back to the default scanned pin.
    private val miniScannedIcon =
        try {
            val drawableResource =
                ThemeResources.getInstance()?.getDrawableResource(DrawableType.MINI_SCANNED)
            fromBitmap(context.getBitmapFromDrawable(drawableResource ?: R.drawable.pin_person_scanned_sm))
        } catch (e: Resources.NotFoundException) {
            fromBitmap(context.getBitmapFromDrawable(R.drawable.pin_person_scanned_sm))
        }

    override fun getItemIcon(clusterItem: MapItem): BitmapDescriptor {
        if (clusterItem is VehicleAsset) {
            return when (clusterItem.driveState) {
                DriveState.MOVING -> movingIcon
                DriveState.IDLING -> idlingIcon
                else -> defaultIcon
            }
        } else {
            // When no live state is found, equipmentIconFor gives the inactive equipment icon.
            val equipmentLiveState = equipmentLiveStateCallback.resolve(clusterItem.itemId)
            return (clusterItem as EquipmentAsset).run {
                when {
                    // A mini item shows the scanned pin when selected and the alert icon
                    // otherwise, whatever its live state.
                    isMini && isSelected -> miniScannedIcon
                    isMini && !isSelected -> alertIcon
                    else -> equipmentIconFor(equipmentLiveState)
                }
            }
        }
    }

    override fun onBeforeClusterItemRendered(item: MapItem, markerOptions: MarkerOptions) {
        val isMoving = item is VehicleAsset

        markerOptions.apply {
            position(item.position)
            // Vehicle markers lie flat, so they turn with the map bearing; equipment markers stay
            // upright facing the camera.
            flat(isMoving)
            icon(getItemIcon(item))
            val (rotationX, rotationY) = when (item) {
                is EquipmentAsset -> STATIONARY_ROTATION_ANCHOR_POINT
                else -> {
                    (item as VehicleAsset).course?.let { rotation(it) }
                    MOVING_ROTATION_ANCHOR_POINT
                }
            }
            anchor(rotationX, rotationY)
        }
    }

    // The active icon is returned only for a non-null state that reports operating; null or not
    // operating gives the inactive icon.
    fun equipmentIconFor(equipmentLiveState: EquipmentLiveState?) =
            equipmentLiveState?.run {
                if (isOperating())
                    activeEquipmentIcon
                else equipmentIcon
            } ?: equipmentIcon
}
