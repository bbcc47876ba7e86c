package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.DetailsRowView

/**
 * A row of details per DetailField. The base class builds each row from createItemFor, and this
 * class supplies the view cache.
 */
class DetailsSectionView(
    context: Context,
    attrs: AttributeSet? = null
) : DetailsRowView<DetailsSectionView.DetailField>(context, attrs) {

    /**
     * Each constant must have a branch in createItemFor, because that when is exhaustive.
     */
    enum class DetailField {
        OPERATING_HOURS,
        DEPARTMENT,
        SERIAL_NUMBER,
        CAR_TYPE,
        REGISTRATION_DATE,
        CO_EMISSION,
        VEHICLE_COLOR,
        UNIT_TYPE,
        ADDITIONAL_COMMENT,
        PIN
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Because the when has no else branch, a new DetailField will not compile until it has a row
     * here.
     */
    override fun createItemFor(type: DetailField): DetailsRowProperties {
        return with(type) {
            when (this) {
                DetailField.OPERATING_HOURS -> DetailsRowProperties(stringResId = R.string.asset_equipment_details_operating_hours, iconResId = R.drawable.ic_operatinghours)
                DetailField.DEPARTMENT -> DetailsRowProperties(stringResId = R.string.asset_details_department, iconResId = R.drawable.ic_department)
                DetailField.SERIAL_NUMBER -> DetailsRowProperties(stringResId = R.string.asset_details_abax_serial_number, iconResId = R.drawable.ic_sn)
                // The unit type row reuses the serial number icon.
                DetailField.UNIT_TYPE -> DetailsRowProperties(stringResId = R.string.vehicle_details_unit_type, iconResId = R.drawable.ic_sn)
                DetailField.CAR_TYPE -> DetailsRowProperties(stringResId = R.string.vehicle_details_car_type, iconResId = R.drawable.ic_truck)
                DetailField.REGISTRATION_DATE -> DetailsRowProperties(stringResId = R.string.vehicle_details_registration_date, iconResId = R.drawable.ic_calendar)
                DetailField.CO_EMISSION -> DetailsRowProperties(stringResId = R.string.vehicle_details_co2_emissions, iconResId = R.drawable.ic_co_emission)
                DetailField.VEHICLE_COLOR -> DetailsRowProperties(stringResId = R.string.vehicle_details_color, iconResId = R.drawable.ic_vehicle_color)
                DetailField.ADDITIONAL_COMMENT -> DetailsRowProperties(stringResId = R.string.vehicle_details_additional_comment, iconResId = R.drawable.ic_comment)
                DetailField.PIN -> DetailsRowProperties(stringResId = R.string.asset_details_pin, iconResId = R.drawable.ic_bar_code_pin)
            }
        }
    }

    /**
     * Views are cached by id, and an id that is not found is searched again on each call.
     */
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
