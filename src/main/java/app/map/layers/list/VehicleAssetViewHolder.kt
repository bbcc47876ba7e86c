/*
 * Binds a vehicle list row with its title, driver name, plate, movement state, current address and
 * driver icon, using colours from the app's theme. The address depends first on unit status, then
 * on whether a location exists, then on whether that location's address is empty. The holder
 * writes every non-empty address it builds into a mutable map keyed by item id. When a later bind
 * finds an empty address, it reads that map back instead. Any holder given the same map therefore
 * shows the last known address.
 */
package app.map.layers.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.ui.ext.visibility as applyVisibility
import app.ui.ext.getColor
import app.ui.ext.orDefaultIfEmpty
import app.ui.ext.setDrawableColor
import app.ui.ext.setDrawableWithColor
import app.asset.VehicleAsset
import app.asset.state.DriveState
import app.asset.state.OwnershipType
import app.asset.state.UnitStatus
import app.style.ThemeResources
import app.style.ThemeResources.ColorType

class VehicleAssetViewHolder(view: View, private val vehicleCurrentAddressMap: MutableMap<String, String>) : RecyclerView.ViewHolder(view) {
    /**
     * Theme resources are fetched once per holder and reused for every bind.
     */
    private val colorTheme = ThemeResources.access.getThemeResources()

    fun bind(vehicleAsset: VehicleAsset) {
        val context = itemView.context

        itemView.findViewById<ImageView>(R.id.vehicleIconView).setDrawableColor(R.color.vehicle_icon)

        // Name/equipment ID
        itemView.findViewById<TextView>(R.id.vehicleLabel).text = vehicleAsset.ownerName
            .orDefaultIfEmpty(vehicleAsset.unit?.serialNumber)
            .orDefaultIfEmpty('\u2026'.toString())

        bindName(vehicleAsset)

        // Registration Number
        itemView.findViewById<ConstraintLayout>(R.id.registration_number_layout).also { container ->
            val hasPlate = !vehicleAsset.licensePlate.isNullOrEmpty()
            // Plate text is set only when a plate exists. Otherwise the whole container is hidden,
            // so stale text from a recycled row stays invisible.
            if (hasPlate) {
                itemView.findViewById<TextView>(R.id.registrationNumberLabel).text = vehicleAsset.licensePlate
            }
            container.applyVisibility(hasPlate)
        }

        // Movement state & address
        val movementState = itemView.findViewById<TextView>(R.id.movementStateLabel)
        val addressLine1 = itemView.findViewById<TextView>(R.id.addressLabelLine1)
        val driverIcon = itemView.findViewById<ImageView>(R.id.driverIcon)
        val unit = vehicleAsset.unit
        val location = vehicleAsset.location

        // Order matters here: a deactivated unit wins even when it has a location. For example, a
        // deactivated unit with a location shows the deactivated text and no movement label. The
        // movement label is shown and filled only when the unit is not deactivated and has a
        // location.
        val address = when {
            unit?.status == UnitStatus.DEACTIVATED -> {
                movementState.applyVisibility(false)
                context.getString(R.string.equipment_address_deactive)
            }
            location == null -> {
                movementState.applyVisibility(false)
                // Without a location, private assets get the private-asset text and all others get
                // the generic placeholder.
                if (vehicleAsset.commercialClass != OwnershipType.PRIVATE) context.getString(R.string.content_placeholder)
                else context.getString(R.string.privet_asset_address)
            }
            else -> {
                movementState.applyVisibility(true)
                bindMovementState(vehicleAsset)
                if (!location.isAddressEmpty()) {
                    val addressString = "${location.addressLine1}, ${location.addressLine2}"
                    // The combined address is cached per item, so a later bind with an empty
                    // address can fall back to it. For example, lines A and B become "A, B".
                    vehicleCurrentAddressMap[vehicleAsset.itemId] = addressString
                    addressString
                } else {
                    // With an empty address, the row shows the last cached string for this item.
                    // If nothing was ever cached, it shows the missing-address text.
                    vehicleCurrentAddressMap[vehicleAsset.itemId] ?: context.getString(R.string.assets_missing_address)
                }
            }
        }
        addressLine1.text = address

        // Driver icon
        val drawableResource = when {
            // This mirrors the first two address cases: a deactivated unit or a missing location
            // gives the inactive icon, and everything else the active one. Both icons are tinted
            // with the theme's blue.
            vehicleAsset.unit?.status == UnitStatus.DEACTIVATED || vehicleAsset.location == null -> R.drawable.ic_driver_inactive
            else -> R.drawable.ic_driver
        }
        driverIcon.setDrawableWithColor(drawableResource, colorTheme.getColor(ColorType.BLUE))
    }

    /**
     * An empty driver name shows a placeholder. The placeholder uses the theme's alert colour only
     * while the vehicle is moving. The text colour is set in every branch, so a recycled row never
     * keeps an alert colour it no longer needs.
     */
    private fun bindName(vehicleAsset: VehicleAsset) {
        itemView.findViewById<TextView>(R.id.driverName).apply {
            if (vehicleAsset.driverName.isEmpty()) {
                text = context.getString(R.string.driver_name_placeholder)
                if (vehicleAsset.driveState == DriveState.MOVING)
                    setTextColor(getColor(colorTheme.getColor(ColorType.ALERT)))
                else
                    setTextColor(getColor(R.color.text_primary))
            } else {
                text = vehicleAsset.driverName
                setTextColor(getColor(R.color.text_primary))
            }
        }
    }

    /**
     * Called only when a location exists. MOVING maps to the driving text in the theme accent,
     * IDLING to stopped, and any other state to parked. The second value of each pair is a colour
     * id that getColor resolves.
     */
    private fun bindMovementState(vehicleAsset: VehicleAsset) {
        itemView.findViewById<TextView>(R.id.movementStateLabel).apply {
            val (text, color) = when (vehicleAsset.driveState) {
                DriveState.MOVING -> context.getString(R.string.driving) to colorTheme.getColor(ColorType.ACCENT)
                DriveState.IDLING -> context.getString(R.string.stopped) to R.color.idling
                else -> context.getString(R.string.parked) to R.color.text_primary
            }
            this.text = text
            setTextColor(getColor(color))
        }
    }
}
