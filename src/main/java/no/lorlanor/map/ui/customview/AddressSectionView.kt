/*
 * Renders a card with a fleet item's movement state, speed, address, last-position time and a
 * directions button, and reports state changes to a MapListener. bind stores the listener and
 * wires the warning and directions clicks. It then calls bindAsset, which sends a VehicleAsset
 * through status and address updates, or a Vehicle through icon, address and warning updates, and
 * refreshes the last-updated labels for any asset. The state helpers share the same child views
 * and each ends by calling the listener, so bind must run before any of them. setSpeed writes the
 * speed text directly and also feeds a debounced stream that clears the label once speed stays at
 * zero. warningType holds the last issue set and is read when the warning icon is tapped.
 */
package no.lorlanor.map.ui.customview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import no.lorlanor.admin.R.drawable as BackgroundRes
import no.lorlanor.admin.R.color as ColorRes
import no.lorlanor.admin.R.dimen as Dimens
import no.lorlanor.admin.R.id as Ids
import no.lorlanor.admin.R.layout as LayoutRes
import no.lorlanor.admin.R.string as StringRes
import app.asset.FleetItem
import app.asset.Vehicle
import app.asset.VehicleAsset
import app.asset.state.AssetIssue
import app.asset.state.DriveState
import app.asset.state.OwnershipType
import app.asset.state.SignalSource
import app.asset.state.UnitStatus
import app.style.ThemeResources
import app.ui.callbacks.MapListener
import app.ui.ext.isValidForAddressRequest
import app.ui.ext.visibility as applyVisibility
import app.ui.ext.clear as clearText
import app.ui.ext.formatDateTime
import app.ui.ext.formatTime
import app.ui.ext.getColor
import no.lorlanor.admin.extensions.isDarkModeEnabled
import app.ui.ext.isEnglishLocale
import app.ui.ext.isToday
import app.ui.ext.kilometersToMiles
import app.ui.ext.perform as performForEach
import app.ui.ext.setDrawableWithColor
import app.ui.ext.setTextStyle
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AddressSectionView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    /**
     * Set by bind. The state helpers call it, so reaching them before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: MapListener
    /**
     * Last issue assigned by updateVehicleStatus or setWarningVisibility. Nothing here resets it
     * to null, so the warning click reports the most recently assigned issue.
     */
    private var warningType: AssetIssue? = null
    /**
     * Theme resources fetched once at construction and used for label styles and colors.
     */
    private val colorScheme = ThemeResources.access.getThemeResources()

    private fun openDirections(itemToNavigate: FleetItem) {
        var latitude: Double? = itemToNavigate.location?.latLng?.latitude
        var longitude: Double? = itemToNavigate.location?.latLng?.longitude
        // Builds a daddr query with the two coordinates joined by a comma. For example, 59.91 and
        // 10.75 give daddr=59.91,10.75.
        var gmmIntentUri = Uri.parse(
                "http://maps.google.com/maps?daddr=" + latitude + "," + longitude)
        var mapIntent: Intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Pins the intent to a single maps app package, so only that app can receive it.
        mapIntent.`package` = "com.google.android.apps.maps"
        // If no activity can handle the pinned intent, startActivity throws
        // ActivityNotFoundException. It is caught, so the tap then does nothing.
        try {
            context.startActivity(mapIntent)
        } catch (ignored: ActivityNotFoundException) {

        }
    }

    /**
     * Switches the card to the idling look. It clears and hides the speed text, hides the
     * animation, shows the static idling icon and a neutral-colored label, then calls onMapTapped.
     */
    private fun showIdleState(asset: VehicleAsset) {
        var label = findViewById<TextView>(Ids.speedLabel)
        label.clearText()
        var label2 = findViewById<TextView>(Ids.speedLabel)
        label2.applyVisibility(false)
        var speedIcon = findViewById<LottieAnimationView>(Ids.movementStateAnimationView)
        speedIcon.applyVisibility(false)
        var movementIcon = findViewById<ImageView>(Ids.movementStateImageView)
        movementIcon.applyVisibility(true)
        movementIcon.setDrawableWithColor(BackgroundRes.ic_movement_state_idling, ColorRes.movement_state_neutral)
        var movementStateLabel = findViewById<TextView>(Ids.movementStateLabel)
        movementStateLabel.applyVisibility(true)
        movementStateLabel.setTextColor(movementStateLabel.getColor(ColorRes.movement_state_neutral))
        // updateVehicleStatus reaches this only after its null-location case, so on that path the
        // label text is always set.
        if (asset.location != null) {
            movementStateLabel.text = movementStateLabel.resources.getString(StringRes.movement_state_idling)
        }
        // Marks the label for a new layout pass so the changed text and color are measured again.
        movementStateLabel.forceLayout()
        callback.onMapTapped()
    }


    /**
     * Returns the nullable style resource registered for key in colorScheme. setTextStyle receives
     * it as is.
     */
    private fun getLabelColor(key: ThemeResources.StyleType): Int? {
        return colorScheme.getStyleResource(key)
    }

    /**
     * Styles the freshly inflated tree before it is attached. Views are looked up on rootView
     * because the card has no children yet at this point.
     */
    private fun applyLabelStyles(rootView: View) {
        val movementStateLabel = rootView.findViewById<TextView>(Ids.movementStateLabel)
        val movementStateLabelParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_MOVEMENT_STATE_LABEL)
        movementStateLabel.setTextStyle(movementStateLabelParams)
        movementStateLabel.setTextColor(movementStateLabel.getColor(colorScheme.getColor(ThemeResources.ColorType.BLUE)))

        val speedLabel = rootView.findViewById<TextView>(Ids.speedLabel)
        val speedLabelParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_SPEED_LABEL)
        speedLabel.setTextStyle(speedLabelParams)
        speedLabel.setTextColor(speedLabel.getColor(colorScheme.getColor(ThemeResources.ColorType.ACCENT)))

        val mainAddressLabel = rootView.findViewById<TextView>(Ids.addressLabelLine1)
        val mainAddressLabelParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_ADDRESS_LABEL_1)
        mainAddressLabel.setTextStyle(mainAddressLabelParams)

        val subAddressLabel = rootView.findViewById<TextView>(Ids.addressLabelLine2)
        val subAddressLabelParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_ADDRESS_LABEL_2)
        subAddressLabel.setTextStyle(subAddressLabelParams)

        val lastUpdatedPositionTime = rootView.findViewById<TextView>(Ids.lastUpdatedPosition)
        val lastUpdatedTimeParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_LAST_UPDATED_POSITION)
        lastUpdatedPositionTime.setTextStyle(lastUpdatedTimeParams)

        val lastUpdatedPositionLabel = rootView.findViewById<TextView>(Ids.lastUpdatedPositionLabel)
        val lastUpdatedLabelParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_LAST_UPDATED_POSITION_LABEL)
        lastUpdatedPositionLabel.setTextStyle(lastUpdatedLabelParams)

        val getDirectionsLabel = rootView.findViewById<TextView>(Ids.getDirectionsButtonLabel)
        val getDirectionsLabelParams = getLabelColor(ThemeResources.StyleType.ADDRESS_SECTION_GET_DIRECTIONS_BUTTON_LABEL)
        getDirectionsLabel.setTextStyle(getDirectionsLabelParams)

        val getDirectionsButton = rootView.findViewById<LinearLayout>(Ids.getDirectionsButton)
        val background = getDirectionsButton.background as GradientDrawable
        // mutate() gives this button its own drawable state, so setColor does not tint other views
        // that share the same background resource.
        background.mutate()
        background.setColor(rootView.getColor(colorScheme.getColor(ThemeResources.ColorType.ACCENT)))
    }

    /**
     * Carries every speed passed to setSpeed. The debounced subscriber in init acts only on a
     * value that is not replaced within a second.
     */
    private val speedSubject: PublishSubject<Double> = PublishSubject.create()

    /**
     * Runs after speedSubject is initialized because Kotlin runs property initializers and init
     * blocks in textual order, and the subject is declared above this block.
     */
    init {
        inflateLayout()

        // Clears the speed label once the speed has stayed at zero for a second
        speedSubject.debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: setSpeed(42.0) followed by setSpeed(0.0), with no further call for
                    // 1000 ms, emits 0.0 and clears the label. A nonzero value arriving inside
                    // that window cancels the clear.
                    if (it == 0.0) {
                        val speedLabel = findViewById<TextView>(Ids.speedLabel)
                        speedLabel.clearText()
                    }
                }
    }

    private fun inflateLayout() {
        // Removing existing children first keeps a repeated inflation from stacking copies of the
        // layout.
        removeAllViews()
        val rootView = View.inflate(context, LayoutRes.view_address_section, null)
        applyLabelStyles(rootView)
        addView(rootView)
    }

    /**
     * Dispatches by runtime type, testing the VehicleAsset branch first. A FleetItem matching
     * neither type gets only the last-updated refresh.
     */
    private fun bindAsset(asset: FleetItem) {
        when (asset) {
            is VehicleAsset -> {
                updateVehicleStatus(asset)
                updateVehicleAddress(asset)
            }
            is Vehicle -> {
                updateLocationIcon(asset)
                updateEquipmentAddress(asset)
                setWarningVisibility(asset)
            }
        }
        updateLastUpdated(asset)
    }

    /**
     * Only shows the location icon and applies the top margin. When the asset is not valid for an
     * address request, nothing is hidden or reset.
     */
    private fun updateLocationIcon(asset: Vehicle) {
        if (isValidForAddressRequest(asset)) {
            findViewById<ImageView>(Ids.locationIconImageView).applyVisibility(true)
            (findViewById<TextView>(Ids.addressLabelLine1).layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getDimensionPixelOffset(Dimens.address_label_top_margin)
        }
    }

    /**
     * Hides the warning first, then the first matching case wins: deactivated, missing location,
     * moving, idling, and stopped for anything else. A private asset without a location gets the
     * status text but no warning icon.
     */
    private fun updateVehicleStatus(asset: VehicleAsset) {
        findViewById<ImageView>(Ids.warning).applyVisibility(false)
        when {
            asset.unit?.status == UnitStatus.DEACTIVATED -> {
                showStatusText(StringRes.status_deactivated, asset)
                warningType = AssetIssue.VEHICLE_DEACTIVATED
                findViewById<ImageView>(Ids.warning).applyVisibility(true)
            }
            asset.location == null -> {
                showStatusText(StringRes.status_no_location, asset)
                if (asset.commercialClass != OwnershipType.PRIVATE) {
                    warningType = AssetIssue.VEHICLE_NO_LOCATION
                    findViewById<ImageView>(Ids.warning).applyVisibility(true)
                }
            }
            asset.driveState == DriveState.MOVING -> {
                // Skips the reset while the animation is already running, so repeated binds of a
                // moving asset do not restart it.
                if (!findViewById<LottieAnimationView>(Ids.movementStateAnimationView).isAnimating) {
                    showMovingState(asset)
                }
            }
            asset.driveState == DriveState.IDLING -> {
                showIdleState(asset)
            }
            else -> {
                showStoppedState(asset)
            }
        }
    }

    /**
     * Mirrors showIdleState but uses the stopped icon, color and text, then calls onMapTapped.
     */
    private fun showStoppedState(asset: VehicleAsset) {
        var label = findViewById<TextView>(Ids.speedLabel)
        label.clearText()
        label = findViewById<TextView>(Ids.speedLabel)
        label.applyVisibility(false)
        var lottie = findViewById<LottieAnimationView>(Ids.movementStateAnimationView)
        lottie.applyVisibility(false)
        var temp = findViewById<ImageView>(Ids.movementStateImageView)
        temp.applyVisibility(true)
        temp.setDrawableWithColor(BackgroundRes.ic_movement_state_stopped, ColorRes.movement_state_stopped)
        var temp2 = findViewById<TextView>(Ids.movementStateLabel)
        temp2.applyVisibility(true)
        temp2.setTextColor(temp2.getColor(ColorRes.movement_state_stopped))
        if (asset.location != null) {
            temp2.text = temp2.resources.getString(StringRes.movement_state_stopped)
        }
        temp2.forceLayout()
        callback.onMapTapped()
    }

    /**
     * Shows the speed label and the animated indicator in place of the static icon. It picks the
     * dark or light animation file by dark mode and colors the label with the theme accent.
     */
    private fun showMovingState(asset: VehicleAsset) {
        var speedLabel = findViewById<TextView>(Ids.speedLabel)
        speedLabel.applyVisibility(true)
        var temp = findViewById<ImageView>(Ids.movementStateImageView)
        temp.applyVisibility(false)
        var lottie = findViewById<LottieAnimationView>(Ids.movementStateAnimationView)
        lottie.cancelAnimation()
        lottie.applyVisibility(true)
        if (!lottie.isAnimating) {
            // -1 loops the animation indefinitely
            lottie.repeatCount = -1
            val lottieFile = if (lottie.isDarkModeEnabled()) {
                "active_asset_indicator_dark.json"
            } else {
                "active_asset_indicator.json"
            }
            lottie.setAnimation(lottieFile)
            lottie.playAnimation()
        }
        var temp2 = findViewById<TextView>(Ids.movementStateLabel)
        temp2.applyVisibility(true)
        temp2.setTextColor(temp2.getColor(ThemeResources.access.getThemeResources().getColor(ThemeResources.ColorType.ACCENT)))
        if (asset.location != null) {
            temp2.text = temp2.resources.getString(StringRes.movement_state_moving)
        }
        temp2.forceLayout()
        callback.onMapTapped()
    }

    /**
     * Equipment path: a deactivated unit beats a missing location, which beats an empty address.
     * The empty-address case leaves the second address label untouched. The movement label and
     * icon are hidden only when a real address is shown.
     */
    private fun updateEquipmentAddress(asset: Vehicle) {
        val location = asset.location
        when {
            asset.unit.status == UnitStatus.DEACTIVATED -> {
                showStatusText(StringRes.status_deactivated, asset)
                findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_deactivated)
                findViewById<TextView>(Ids.addressLabelLine2).text = ""
            }
            location == null -> {
                showStatusText(StringRes.status_no_location, asset)
                findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_no_location)
                findViewById<TextView>(Ids.addressLabelLine2).text = ""
            }
            location.isAddressEmpty() -> {
                findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_empty)
            }
            else -> {
                findViewById<TextView>(Ids.movementStateLabel).applyVisibility(false)
                findViewById<ImageView>(Ids.movementStateImageView).applyVisibility(false)
                findViewById<TextView>(Ids.addressLabelLine1).text = location.addressLine1
                findViewById<TextView>(Ids.addressLabelLine2).text = location.addressLine2
            }
        }
    }

    /**
     * The timestamp labels, the directions button and the second address label are visible only
     * when the asset is valid for an address request.
     */
    private fun updateLastUpdated(asset: FleetItem) {
        listOf(
                findViewById<TextView>(Ids.lastUpdatedPosition),
                findViewById<TextView>(Ids.lastUpdatedPositionLabel),
                findViewById<LinearLayout>(Ids.getDirectionsButton),
                findViewById<TextView>(Ids.addressLabelLine2)
        ).performForEach { it.applyVisibility(isValidForAddressRequest(asset)) }
        val location = asset.location
        if (location != null) {
            // Example: a position from today renders as the today string followed by the
            // formatTime output, and an older one uses the formatDateTime output alone.
            val isLocatedToday = location.locatedAt.isToday()
            val positionUpdatedText: String = if (isLocatedToday) {
                "${resources.getString(StringRes.last_updated_today)} ${location.locatedAt.formatTime()}"
            } else {
                location.locatedAt.formatDateTime()
            }
            findViewById<TextView>(Ids.lastUpdatedPositionLabel).text = positionUpdatedText
        }
        // With no location the label keeps whatever it showed before. Only an empty label falls
        // back to N/A.
        if (findViewById<TextView>(Ids.lastUpdatedPositionLabel).text.isNullOrEmpty()) {
            findViewById<TextView>(Ids.lastUpdatedPositionLabel).text = "N/A"
        }
    }

    /**
     * Order matters here. The empty-address case comes before the null case and checks for a
     * non-null location itself. A null location is then split by ownership into private or
     * no-location text.
     */
    private fun updateVehicleAddress(asset: VehicleAsset) {
        val location = asset.location
        when {
            asset.unit?.status == UnitStatus.DEACTIVATED -> {
                findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_deactivated)
                findViewById<TextView>(Ids.addressLabelLine2).text = ""
            }
            location != null && location.isAddressEmpty() -> {
                // Only overwrite the label when it is blank or already shows the empty-address text
                if ((findViewById<TextView>(Ids.addressLabelLine1).text.isEmpty() || findViewById<TextView>(Ids.addressLabelLine1).text == resources.getString(StringRes.address_empty))) {
                    findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_empty)
                    findViewById<TextView>(Ids.addressLabelLine2).text = ""
                }
            }
            location == null -> {
                if (asset.commercialClass == OwnershipType.PRIVATE) {
                    findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_private)
                    findViewById<TextView>(Ids.addressLabelLine2).text = ""
                } else {
                    findViewById<TextView>(Ids.addressLabelLine1).text = resources.getString(StringRes.address_no_location)
                    findViewById<TextView>(Ids.addressLabelLine2).text = ""
                }
            }
            else -> {
                findViewById<TextView>(Ids.addressLabelLine1).text = location.addressLine1
                findViewById<TextView>(Ids.addressLabelLine2).text = location.addressLine2
            }
        }
    }

    /**
     * Shared unavailable-state look for deactivated and no-location assets. message is a string
     * resource id. Unlike the movement states, it ends with onMapIdle rather than onMapTapped.
     */
    private fun showStatusText(message: Int, asset: FleetItem) {
        if (asset is VehicleAsset) {
            var speedLabel = findViewById<TextView>(Ids.speedLabel)
            speedLabel.clearText()
        } else if (asset is Vehicle) {
            findViewById<ImageView>(Ids.locationIconImageView).applyVisibility(null)
        }
        var speedIcon = findViewById<LottieAnimationView>(Ids.movementStateAnimationView)
        speedIcon.applyVisibility(false)
        var movementIcon = findViewById<ImageView>(Ids.movementStateImageView)
        movementIcon.applyVisibility(true)
        movementIcon.setDrawableWithColor(BackgroundRes.ic_movement_state_unavailable, ColorRes.movement_state_neutral)
        var movementStateLabel = findViewById<TextView>(Ids.movementStateLabel)
        movementStateLabel.applyVisibility(true)
        movementStateLabel.setTextColor(movementStateLabel.getColor(ColorRes.movement_state_neutral))
        movementStateLabel.text = movementStateLabel.resources.getString(message)
        movementStateLabel.forceLayout()
        callback.onMapIdle()
    }

    /**
     * Entry point. The listener is stored before bindAsset because the state helpers call it.
     * setOnClickListener replaces earlier listeners, so a rebind points both buttons at the new
     * asset.
     */
    fun bind(detailsBottomSheetCallback: MapListener, selectedAsset: FleetItem) {
        callback = detailsBottomSheetCallback
        findViewById<ImageView>(Ids.warning).setOnClickListener {
            // Copied to a local so that the null check and the call see the same value.
            val issue = warningType
            if (issue != null) {
                callback.onConnectionStatusChanged(issue)
            }
        }
        findViewById<LinearLayout>(Ids.getDirectionsButton).setOnClickListener {
            // The listener is notified before the maps intent is launched.
            callback.onAssetLongPressed(selectedAsset)
            openDirections(selectedAsset)
        }
        bindAsset(selectedAsset)
    }

    /**
     * Mini devices warn on a missing location or an accuracy strictly above 50.0: for example,
     * 72.0 warns, while 50.0 and null do not. Other devices warn on deactivation, then on a
     * missing location, then on a GSM-only signal source.
     */
    private fun setWarningVisibility(asset: Vehicle) {
        findViewById<ImageView>(Ids.warning).applyVisibility(false)
        if (asset.isMini) {
            val location = asset.location
            if (location != null) {
                val accuracy = location.accuracy
                val canShowWarningIcon = accuracy != null && accuracy > 50.0
                if (canShowWarningIcon) {
                    warningType = AssetIssue.MINI_INACCURATE
                    findViewById<ImageView>(Ids.warning).applyVisibility(true)
                }
            } else {
                warningType = AssetIssue.MINI_NO_LOCATION
                findViewById<ImageView>(Ids.warning).applyVisibility(true)
            }
        } else {
            val location = asset.location
            when {
                asset.unit.status == UnitStatus.DEACTIVATED -> {
                    warningType = AssetIssue.EQUIPMENT_DEACTIVATED
                    findViewById<ImageView>(Ids.warning).applyVisibility(true)
                }
                location == null -> {
                    warningType = AssetIssue.EQUIPMENT_NO_LOCATION
                    findViewById<ImageView>(Ids.warning).applyVisibility(true)
                }
                location.signalSource == SignalSource.GSM -> {
                    warningType = AssetIssue.EQUIPMENT_ONLY_GSM
                    findViewById<ImageView>(Ids.warning).applyVisibility(true)
                }
            }
        }
    }

    /**
     * Every value goes to speedSubject, but only a nonzero speed changes the text. A zero is
     * cleared later by the debounced subscriber.
     */
    fun setSpeed(speed: Double) {
        speedSubject.onNext(speed)
        if (speed != 0.0) {
            // %.0f rounds to whole units, so 54.6 on a non-English locale shows 55km/h. English
            // locales convert to miles first and show mph.
            val speedText = if (isEnglishLocale()) {
                "${"%.0f".format(speed.kilometersToMiles())}mph"
            } else {
                "${"%.0f".format(speed)}km/h"
            }
            // Drops any pending input-method composing span before the text is replaced.
            findViewById<TextView>(Ids.speedLabel).clearComposingText()
            findViewById<TextView>(Ids.speedLabel).text = speedText
        }
    }
}
