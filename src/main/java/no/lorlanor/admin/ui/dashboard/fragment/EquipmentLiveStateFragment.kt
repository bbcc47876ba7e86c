/*
 * Shows the operating details of one piece of equipment, taken from two optional fragment
 * arguments. A live state, when present, fills the yellow, blue and white input panels with
 * operating state, operating time and last update, and makes each panel that has data visible. A
 * vehicle, when present, sets the back button's title and fills the same three panels with input
 * names and total times from its auxiliary inputs A, B and C. The live state is bound first, then
 * the vehicle, and all binding starts in onViewCreated, once the views exist.
 */
package no.lorlanor.admin.ui.dashboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.asset.Vehicle
import com.google.android.material.button.MaterialButton
import equipment.status.EquipmentLiveState
import equipment.status.InputOperatingState
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.setInputName as bindInputName
import no.lorlanor.admin.extensions.setDate as bindLastUpdated
import no.lorlanor.admin.extensions.setOperatingStateViews as bindOperatingState
import no.lorlanor.admin.extensions.setOperatingTime as bindOperatingTime
import no.lorlanor.admin.extensions.setTotalTime as bindTotalTime
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.ui.base.BaseFragment

class EquipmentLiveStateFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventLogger.logEvent("screen_operating_state_details")

        // Each argument is read with a safe cast, so a missing key or a value of another type
        // skips that binding without failing.
        arguments?.apply {
            (get("live_state") as? EquipmentLiveState)?.let {
                bindLiveState(it)
            }

            (get("asset") as? Vehicle)?.let {
                this@EquipmentLiveStateFragment.bindBackButton(it)
                this@EquipmentLiveStateFragment.bindStatusIndicators(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_equipment_live_state, container, false)
    }

    private fun bindBackButton(vehicle: Vehicle) {
        // The title tries the owner name first, then the serial number, then an ellipsis
        // character, through chained firstNonEmpty calls.
        requireView().findViewById<MaterialButton>(ViewIds.btn_back).text =
            "${vehicle.ownerName.firstNonEmpty(vehicle.unit.serialNumber)
                .firstNonEmpty("\u2026")}"
        requireView().findViewById<MaterialButton>(ViewIds.btn_back).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun bindStatusIndicators(vehicle: Vehicle) {
        // Panels pair with inputs as yellow to A, blue to B and white to C. This must match the
        // pairing in bindLiveState so that names and states land in the same panel.
        requireView().findViewById<View>(ViewIds.yellowInput).run {
            bindInputName(vehicle.auxiliaryA)
            bindTotalTime(vehicle.auxiliaryA)
        }
        requireView().findViewById<View>(ViewIds.blueInput).run {
            bindInputName(vehicle.auxiliaryB)
            bindTotalTime(vehicle.auxiliaryB)
        }
        requireView().findViewById<View>(ViewIds.whiteInput).run {
            bindInputName(vehicle.auxiliaryC)
            bindTotalTime(vehicle.auxiliaryC)
        }
    }

    private fun bindLiveState(liveState: EquipmentLiveState) {
        // A null input leaves its panel untouched, so the panel keeps the visibility set in the
        // layout.
        liveState.yellow?.also {
            bindInput(
                requireView().findViewById(ViewIds.yellowInput), it,
                R.string.equipment_live_input_yellow_input
            )
        }
        liveState.blue?.also {
            bindInput(
                requireView().findViewById(ViewIds.blueInput), it,
                R.string.equipment_live_input_blue_input
            )
        }
        liveState.white?.also {
            bindInput(
                requireView().findViewById(ViewIds.whiteInput), it,
                R.string.equipment_live_input_white_input
            )
        }
    }

    /**
     * label is a string resource id. Both the panel and its label are made visible before the
     * values are filled in.
     */
    private fun bindInput(view: View, input: InputOperatingState, label: Int) {
        view.setVisibility(true)
        view.findViewById<View>(ViewIds.inputLabel).setVisibility(true)
        view.findViewById<TextView>(ViewIds.inputLabel).setText(label)
        view.bindOperatingState(input.operatingState)
        view.bindOperatingTime(input)
        view.bindLastUpdated(input.timestamp)
    }
}
