/*
 * Card that shows a vehicle's make, model and odometer reading. bindVehicle fills the inflated
 * layout and chooses placeholder text and text styles when make or model is missing. It then
 * either flattens the card for compact use or makes the whole card call the callback's primary
 * action on click.
 */
package no.lorlanor.admin.tools.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import app.asset.VehicleAsset
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.VehicleDetailsBottomSheet
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.extensions.perform as performAction
import no.lorlanor.admin.extensions.setDistanceUnits as setDistanceUnitsLabel

class VehicleDetailsSectionView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * Must be assigned before a non-compact card is clicked, because the click listener reads it
     * only when the click happens.
     */
    lateinit var callback: VehicleDetailsBottomSheet.Callback

    private fun bindClick(vehicleAsset: VehicleAsset) {
        setOnClickListener {
            callback.onPrimaryAction(vehicleAsset)
        }
    }

    private fun applyFlatStyle() {
        // Hides the action icon and label by passing them to the perform extension with
        // HideSectionViewAction. It then removes elevation and rounded corners from both this card
        // and the inner root card.
        listOf<View>(findViewById<ImageView>(ViewIds.sectionActionIcon), findViewById<TextView>(ViewIds.sectionActionLabel)).performAction(HideSectionViewAction)
        cardElevation = 0.0f
        radius = 0.0f
        with(findViewById<CardView>(ViewIds.vehicleDetailsSectionRoot)) {
            cardElevation = 0.0f
            radius = 0.0f
            background = this@VehicleDetailsSectionView.getDrawable(R.drawable.background_details_content)
        }
    }

    private fun inflateLayout() {
        removeAllViews()
        addView(View.inflate(context, R.layout.layout_vehicle_details_section, null))
    }

    fun bindVehicle(vehicleAsset: VehicleAsset, compact: Boolean) {
        val manufacturerNameLabel = findViewById<TextView>(ViewIds.makeLabel)
        val manufacturerName = vehicleAsset.manufacturer?.name
        // Placeholder text is used only for a null name; an empty name stays empty but still gets
        // the secondary style below.
        manufacturerNameLabel.text = manufacturerName ?: resources.getString(R.string.asset_vehicle_details_missing_make)

        val modelNameLabel = findViewById<TextView>(ViewIds.modelLabel)
        val modelName = vehicleAsset.model?.name
        modelNameLabel.text = modelName ?: resources.getString(R.string.asset_vehicle_details_missing_model)

        if (manufacturerName.isNullOrEmpty()) {
            TextViewCompat.setTextAppearance(manufacturerNameLabel, R.style.Secondary16TextView1Line)
        } else {
            TextViewCompat.setTextAppearance(manufacturerNameLabel, R.style.MediumHeaderMax1LineTextView)
        }

        when {
            modelName.isNullOrEmpty() -> {
                TextViewCompat.setTextAppearance(modelNameLabel, R.style.Secondary16TextView1Line)
                // The color is set after the text appearance because applying a style can replace
                // the text color.
                modelNameLabel.setTextColor(getColor(R.color.dark_grey))
            }
            else -> {
                TextViewCompat.setTextAppearance(modelNameLabel, R.style.CustomSecondaryMax1LineTextView)
                modelNameLabel.setTextColor(getColor(R.color.steel_grey))
            }
        }

        with(findViewById<OdometerView>(ViewIds.odometerView)) {
            // A missing odometer is passed as 0; in metric units, OdometerView then draws only
            // missing-data digits.
            val odometerValue = vehicleAsset.odometer?.value ?: 0
            setReading(odometerValue)
        }

        findViewById<TextView>(ViewIds.odometerUnits).setDistanceUnitsLabel()

        when {
            // Compact cards get no click listener from this bind, while others route clicks to the
            // callback.
            compact -> applyFlatStyle()
            else -> bindClick(vehicleAsset)
        }
    }

    init {
        inflateLayout()
    }
}
