/*
 * Fills the equipment details bottom sheet with data. It names the layouts for the details,
 * history, live state and sensor sections, and it binds each section from the inherited
 * selectedAsset and equipmentLiveState. The details section is rebuilt on every bind. The live
 * state section follows the single active state. The sensor card is shown only for a non-empty
 * event list, and tapping it passes the selected asset to the sheet's callback.
 */
package no.lorlanor.admin.ui.dashboard.bottomsheet.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.asset.Vehicle
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData
import equipment.status.InputType as InputType2
import no.lorlanor.admin.extensions.visibility as applyVisibility
import app.map.layers.EquipmentDetailsBottomSheet2
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.setInputName as bindInputName
import no.lorlanor.admin.extensions.setDate as bindLastUpdated
import no.lorlanor.admin.extensions.setOperatingStateViews as bindOperatingState
import no.lorlanor.admin.extensions.setOperatingTime as bindOperatingTime
import no.lorlanor.admin.extensions.setTotalTime as bindTotalTime
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.tools.customview.section.DetailsSectionView
import no.lorlanor.admin.tools.customview.section.EquipmentSensorDataSectionView
import no.lorlanor.map.ui.customview.ClickableLinearLayout
import no.lorlanor.map.ui.customview.section.SectionView

class EquipmentDetailsBottomSheet(context: Context, attributeSet: AttributeSet?) :
    EquipmentDetailsBottomSheet2(context, attributeSet) {

    override fun getDetailsSectionLayoutResource(): Int = R.layout.equipment_details_section

    /**
     * The return type allows null, but this override always supplies a history layout.
     */
    override fun getHistorySectionLayoutResource(): Int? = R.layout.history_section

    override fun getEquipmentLiveStateSectionLayoutResource(): Int = R.layout.equipment_live_state_section

    override fun getEquipmentSensorDataLayoutResource(): Int = R.layout.equipment_sensor_data_section

    override fun bindDetailsSection(detailsSection: SectionView) {
        selectedAsset.apply {
            // Clearing first stops a repeated bind from stacking duplicate rows under the old
            // ones.
            detailsSection.removeAllViews()
            // With no assignment there is no operating hours row; a null hours value shows as 0.
            // Integer division truncates, so 7199 gives 1 and 3599 gives 0.
            assignment?.let { assignment ->
                val hours = assignment.hours ?: 0
                // seconds to whole hours
                val totalHours = hours / 3600

                detailsSection.addDetailsRow(
                    DetailsSectionView(detailsSection.context).bindValue(
                        DetailsSectionView.DetailField.OPERATING_HOURS,
                        detailsSection.resources.getString(R.string.equipment_live_input_total_time)
                            .format(totalHours)
                    )
                )
            }
            // The department row is added only when the organization name is non-null.
            this.organization.name?.let { department ->
                detailsSection.addDetailsRow(
                    DetailsSectionView(detailsSection.context).bindValue(
                        DetailsSectionView.DetailField.DEPARTMENT,
                        department
                    )
                )
            }
            // OEM units show their serial number as a PIN
            if (unit.type.name == "Oem") {
                // The type name must equal "Oem" exactly; every other type takes the serial number
                // branch.
                unit.serialNumber?.let { pin ->
                    detailsSection.addDetailsRow(
                        DetailsSectionView(detailsSection.context).bindValue(
                            DetailsSectionView.DetailField.PIN,
                            pin
                        )
                    )
                }
            } else {
                // In both branches, a null serial number adds no row at all.
                unit.serialNumber?.let { serialNumber ->
                    detailsSection.addDetailsRow(
                        DetailsSectionView(detailsSection.context).bindValue(
                            DetailsSectionView.DetailField.SERIAL_NUMBER,
                            serialNumber
                        )
                    )
                }
            }
        }
    }

    override fun bindLiveStateSection(equipmentLiveStateSectionView: ClickableLinearLayout) {
        // With no live state or no active state, nothing is rebound and the views keep whatever
        // they showed before.
        equipmentLiveState?.let { liveStates ->
            liveStates.getActiveState()?.let { state ->
                equipmentLiveStateSectionView.bindOperatingState(state.operatingState)
                equipmentLiveStateSectionView.bindLastUpdated(state.timestamp)
                // The extra inputs wrapper and the shadowed card appear only when there is more
                // than one state.
                equipmentLiveStateSectionView.applyExpandedState(liveStates.hasMultipleStates())

                equipmentLiveStateSectionView.bindOperatingTime(state)
                // The state's type picks which auxiliary input supplies the name and total time.
                equipmentLiveStateSectionView.applyStatusStyle(state.type)
            }
        }
    }

    override fun bindSensorDataSection(equipmentSensorDataSectionView: CardView) {
        // A null event list leaves the card's visibility as it was; only a non-null list toggles
        // it.
        with(selectedAsset as Vehicle) {
            events?.let { sensorEvents ->
                if (sensorEvents.isNotEmpty()) {
                    // The subtitle is pluralised by the event count, so for 3 events the plural
                    // form gets 3 as both quantity and format argument.
                    equipmentSensorDataSectionView.applyVisibility(true)
                    (equipmentSensorDataSectionView as EquipmentSensorDataSectionView).apply {
                        (findCachedView(ViewIds.tv_subtitle) as TextView)
                            .text = resources.getQuantityString(
                            R.plurals.asset_details_sensor_readings_description,
                            sensorEvents.size,
                            sensorEvents.size
                        )
                        // Each bind sets a new listener, replacing the one from the previous bind.
                        setOnClickListener(SensorClickListener(
                            sensorEvents, this@EquipmentDetailsBottomSheet, equipmentSensorDataSectionView
                        ))
                    }
                } else {
                    equipmentSensorDataSectionView.applyVisibility(false)
                }
            }
        }
    }

    /**
     * YELLOW, BLUE and WHITE map to auxiliaryA, B and C; any other type passes null to both
     * binders.
     */
    private fun ClickableLinearLayout.applyStatusStyle(status: InputType2) {
        val input = when (status) {
            InputType2.YELLOW -> selectedAsset.auxiliaryA
            InputType2.BLUE -> selectedAsset.auxiliaryB
            InputType2.WHITE -> selectedAsset.auxiliaryC
            else -> null
        }

        bindInputName(input)
        bindTotalTime(input)
    }

    /**
     * Toggles the wrapper visibility and the background together so the card style matches whether
     * more inputs exist.
     */
    private fun ClickableLinearLayout.applyExpandedState(multipleStates: Boolean) {
        findViewById<ConstraintLayout>(ViewIds.moreInputsWrapperLayout).applyVisibility(multipleStates)
        findViewById<LinearLayout>(ViewIds.liveStateLayout).let {
            if (multipleStates) {
                it.background = getDrawable(R.drawable.background_card_rounded_shadowed)
            } else {
                it.background = getDrawable(R.drawable.background_card_rounded)
            }
        }
    }

    /**
     * Click listener for the sensor card that holds a reference to the sheet.
     */
    private class SensorClickListener(
        private val list: List<EquipmentSensorData>,
        private val sheet: EquipmentDetailsBottomSheet,
        view: CardView
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            // selectedAsset is read when the click happens, so it reflects the sheet's current
            // asset rather than the one present at bind time.
            sheet.callback.onEquipmentSelected(sheet.selectedAsset)
        }
    }

}
