/*
 * Shows the full details of one vehicle passed in the fragment arguments. onCreateView inflates
 * the layout. onViewCreated then logs the screen, sets the shared-element transitions, hands the
 * argument to showVehicle, installs the window-insets listener and reports the visit to the review
 * helper. showVehicle appends detail rows to three sections, binds the vehicle summary section,
 * animates the info section and wires the name label and back button. Every lookup in showVehicle
 * goes through requireView(), so it may run only once the view exists, as it does from
 * onViewCreated.
 */
package no.lorlanor.admin.ui.dashboard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionInflater
import app.asset.VehicleAsset
import app.asset.state.OwnershipType
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.applyTopInsetsToMargin
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.review.ReviewPromptCondition as AppReviewHelper
import no.lorlanor.admin.review.FullDetailsViewedEvent
import no.lorlanor.admin.tools.customview.VehicleDetailsSectionView
import no.lorlanor.admin.tools.customview.section.DetailsSectionView
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.utils.DateUtils2 as DateUtils
import no.lorlanor.map.ui.customview.section.SectionView

class VehicleDetailsFragment : BaseFragment() {

    /**
     * Formats the registration date. It is lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var dateUtil: DateUtils

    /**
     * Receives FullDetailsViewedEvent once per onViewCreated, after the vehicle has been shown.
     */
    @Inject
    lateinit var appReviewHelper: AppReviewHelper

    private fun applyWindowInsetsMargin(view: View) {
        // The label's margin is read once, before any insets arrive. Every later insets dispatch
        // then passes this same base margin with the current top inset, instead of building on a
        // margin already changed.
        val topMargin =
            (view.findViewById<TextView>(ViewIds.vehicleNameLabel).layoutParams as ViewGroup.MarginLayoutParams).topMargin

        view.setOnApplyWindowInsetsListener { _, insets ->
            val identifier = ViewIds.vehicleNameLabel
            val textView = view.findViewById<TextView>(identifier)
            textView.applyTopInsetsToMargin(topMargin, insets.systemWindowInsetTop)
            // Returning consumed insets stops them from being dispatched further to child views.
            insets.consumeSystemWindowInsets()
        }
    }


    private fun getVehicleClassLabel(type: OwnershipType): String {
        // The when is an expression with no else branch, so a new OwnershipType constant will not
        // compile until it gets a label here.
        return when (type) {
            OwnershipType.UNKNOWN -> getString(R.string.vehicle_details_class_unknown)
            OwnershipType.PRIVATE -> getString(R.string.vehicle_details_class_private)
            OwnershipType.COMPANY -> getString(R.string.vehicle_details_class_company)
            OwnershipType.COMMERCIAL -> getString(R.string.vehicle_details_class_commercial)
            OwnershipType.COMMERCIAL_WITH_PRIVATE_USE -> getString(R.string.vehicle_details_class_commercial_with_private_use)
        }
    }

    private fun showVehicle(asset: VehicleAsset) {
        val serialNumber = asset.unit?.serialNumber

        val organization = asset.organization?.name
        val type = getVehicleClassLabel(asset.commercialClass)
        val model = asset.notes

        // A null registeredAt leaves this null, and the registration date row below is then
        // skipped.
        val registrationDate =
            asset.registeredAt?.let { dateUtil.formatWith(it, "dd.MM.yy") }

        // Blank or missing values become "" rather than null, so the CO2 and colour rows are
        // always added, even if empty. For example, "118" becomes "118 g/km".
        val coEmission = asset.co2Emissions?.takeIf(String::isNotEmpty)?.let { "$it g/km" } ?: ""
        val vehicleColor = asset.vehicleColor?.takeIf(String::isNotEmpty) ?: ""

        requireView().findViewById<SectionView>(ViewIds.vehicleInfoSection).apply {

            // Only the department row depends on data being present. The car type and comment rows
            // are appended unconditionally.
            organization?.let {
                addDetailsRow(
                    DetailsSectionView(context).bindValue(
                        DetailsSectionView.DetailField.DEPARTMENT,
                        it
                    )
                )
            }

            addDetailsRow(
                DetailsSectionView(context).bindValue(
                    DetailsSectionView.DetailField.CAR_TYPE,
                    type
                )
            )
            addDetailsRow(
                DetailsSectionView(context).bindValue(
                    DetailsSectionView.DetailField.ADDITIONAL_COMMENT,
                    model
                )
            )
        }

        requireView().findViewById<SectionView>(ViewIds.unitSection).apply {
            // Rows here are added only when both the unit and the value exist, so a vehicle
            // without a unit leaves this section with no rows.
            asset.unit?.serialNumber?.let {
                addDetailsRow(
                    DetailsSectionView(context).bindValue(
                        DetailsSectionView.DetailField.SERIAL_NUMBER,
                        it
                    )
                )
            }

            asset.unit?.type?.let {
                addDetailsRow(
                        DetailsSectionView(context).bindValue(
                        DetailsSectionView.DetailField.UNIT_TYPE,
                        it.name
                    )
                )
            }
        }

        // Padding and background are cleared and the section is made visible before its rows are
        // added.
        requireView().findViewById<SectionView>(ViewIds.technicalSection).run {
            clearPadding()
            clearBackground()
            setVisibility(true)
            registrationDate?.let {
                addDetailsRow(
                    DetailsSectionView(context).bindValue(
                        DetailsSectionView.DetailField.REGISTRATION_DATE,it
                    )
                )
            }
            addDetailsRow(
                DetailsSectionView(context).bindValue(
                    DetailsSectionView.DetailField.CO_EMISSION,
                    coEmission
                )
            )
            addDetailsRow(
                DetailsSectionView(context).bindValue(
                    DetailsSectionView.DetailField.VEHICLE_COLOR,
                    vehicleColor
                )
            )
        }

        requireView().findViewById<VehicleDetailsSectionView>(ViewIds.vehicleDetailsSection).bindVehicle(asset, true)

        requireView().findViewById<VehicleDetailsSectionView>(ViewIds.vehicleDetailsSection)
            .apply { setBackgroundColor(getColor(R.color.background)) }

        val topSlideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        // Only the info section gets the slide-in animation, loaded from the slide_in_bottom
        // resource.
        requireView().findViewById<SectionView>(ViewIds.vehicleInfoSection).startAnimation(topSlideInAnimation)

        // The title is taken from the owner name, then the serial number, with "…" as the last
        // fallback of the firstNonEmpty chain.
        requireView().findViewById<TextView>(ViewIds.vehicleNameLabel).text = asset.ownerName.firstNonEmpty(serialNumber).firstNonEmpty("…")
        // The back button navigates up through the navigation controller.
        requireView().findViewById<ConstraintLayout>(ViewIds.backButton).setOnClickListener {
           findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventLogger.logEvent("screen_vehicle_full_details")
        // The shared element moves into place on entry. Setting the return transition to null
        // leaves it without a shared-element animation on the way back.
        sharedElementEnterTransition = TransitionInflater.from(view.context).inflateTransition(
            android.R.transition.move
        )
        sharedElementReturnTransition = null

        (arguments?.get("vehicle") as? VehicleAsset)?.let {
            // A missing "vehicle" argument, or one that is not a VehicleAsset, skips this call and
            // leaves the sections empty. The insets listener and the review event still run.
            showVehicle(it)
        }

        applyWindowInsetsMargin(view)

        appReviewHelper.onEvent(FullDetailsViewedEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vehicle_details, container, false)
    }
}
