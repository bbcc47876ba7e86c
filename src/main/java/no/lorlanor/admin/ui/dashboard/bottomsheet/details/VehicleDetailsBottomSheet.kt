/*
 * Shows a vehicle in a bottom sheet built on DetailsSheetView. The bottom sheet behaviour is
 * attached to the details root layout. updateContent refreshes the header, vehicle details, trips
 * and address from selectedAsset. Trips, speed and the action callback arrive through separate
 * setters that write straight into the matching child sections.
 */
package no.lorlanor.admin.ui.dashboard.bottomsheet.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.asset.FleetItem
import app.asset.VehicleAsset
import equipment.status.EquipmentLiveState
import app.asset.state.DriveState
import app.map.layers.DetailsSheetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.isActiveEquipment
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.tools.customview.VehicleDetailsSectionView
import no.lorlanor.admin.tools.customview.section.TripsSectionView
import no.lorlanor.map.ui.customview.AddressSectionView

/**
 * The layout passed to the base class must contain every view id this class looks up.
 */
class VehicleDetailsBottomSheet(context: Context, attributeSet: AttributeSet?) : DetailsSheetView<VehicleAsset>(context, attributeSet, R.layout.bottomsheet_vehicle_details) {

    /**
     * Collapsing the sheet needs no extra handling here.
     */
    override fun onCollapsed() {
    }

    override fun createDetailsBehavior(): BottomSheetBehavior<ConstraintLayout> {
        // The behaviour drives the bottomSheetDetailsRoot layout, so that view must be the child
        // of a CoordinatorLayout.
        return BottomSheetBehavior.from<ConstraintLayout>(findCachedView(ViewIds.bottomSheetDetailsRoot) as ConstraintLayout)
    }

    override fun bind(asset: FleetItem, liveState: EquipmentLiveState?, showAbout: Boolean) {
        // The base bind runs first; afterwards, an asset that counts as active equipment is
        // reported back as deselected.
        super.bind(asset, liveState, showAbout)

        if (isActiveEquipment(asset)) {
            callback.onAssetDeselected(asset)
        }
    }

    /**
     * Sections are refreshed in a fixed order: header, details, trips, address.
     */
    override fun updateContent() {
        bindHeader()
        bindVehicleDetails()
        bindTrips()
        bindAddress()
    }

    private fun bindHeader() {
        selectedAsset.apply {
            (findCachedView(ViewIds.vehicleNameLabel) as TextView)
                .text = ownerName.firstNonEmpty(unit?.serialNumber).firstNonEmpty(
                   '\u2026'.toString()
                )

            // A null or empty plate hides the plate view; the label is only rewritten when a plate
            // exists.
            val noPlate = licensePlate.isNullOrEmpty()

            (findCachedView(ViewIds.licensePlateView) as ConstraintLayout).setVisibility(!noPlate)
            if (!noPlate) {
                (findCachedView(ViewIds.registrationNumberLabel) as TextView).text = licensePlate
            }

            (findCachedView(ViewIds.driverNameLabel) as TextView).apply {
                // With no driver, the placeholder turns alert-coloured while the vehicle is MOVING
                // and dark grey otherwise.
                if (driverName.isEmpty()) {
                    text = context.getString(R.string.assets_vehicle_no_driver)
                    if (driveState == DriveState.MOVING) {
                        setTextColor(getColor(R.color.alert))
                    } else {
                        setTextColor(getColor(R.color.dark_grey))
                    }
                } else {
                    text = driverName
                    setTextColor(getColor(R.color.steel_grey))
                }
            }
        }
    }

    private fun bindAddress() {
        (findCachedView(ViewIds.addressSection) as AddressSectionView).apply {
            // The address section gets the sheet's inherited callback, not the Callback given to
            // setCallback.
            bind(this@VehicleDetailsBottomSheet.callback, selectedAsset)
        }
    }

    private fun bindVehicleDetails() {
        (findCachedView(ViewIds.vehicleDetailsSection) as VehicleDetailsSectionView).apply {
            bindVehicle(selectedAsset, false)
        }
    }

    private fun bindTrips() {
        (findCachedView(ViewIds.tripsSection) as TripsSectionView).apply {
            bindVehicle(selectedAsset)
        }
    }

    /**
     * Trips are delivered separately from updateContent, which only binds the vehicle to the trips
     * section.
     */
    fun setTrips(trips: List<Trip>) {
        (findCachedView(ViewIds.tripsSection) as TripsSectionView).apply {
            bindTrips(trips)
        }
    }

    /**
     * Only the details and trips sections get this callback.
     */
    fun setCallback(callback: Callback) {
        (findCachedView(ViewIds.vehicleDetailsSection) as VehicleDetailsSectionView).apply {
            this.callback = callback
        }
        (findCachedView(ViewIds.tripsSection) as TripsSectionView).apply {
            this.callback = callback
        }
    }

    fun setSpeed(speed: Double) {
        (findCachedView(ViewIds.addressSection) as AddressSectionView).apply {
            // Speed updates go straight to the address section without rebinding anything else.
            setSpeed(speed)
        }
    }

    override fun setViewStyle(view: View) {}

    /**
     * Runs findViewById on every call; nothing is stored.
     */
    private fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Primary and secondary actions for a vehicle, given to the details and trips sections.
     */
    interface Callback {
        fun onPrimaryAction(asset: VehicleAsset)
        fun onSecondaryAction(asset: VehicleAsset)
    }
}
