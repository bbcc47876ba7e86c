/*
 * Describes the detail rows an asset section can show. Each DetailField constant maps to a title
 * string and an icon, and the DetailsRowView base class turns those properties into rows. Adding a
 * field means adding a new constant and its branch in createRowProperties.
 */
package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.DetailsRowView

/**
 * A row of details per DetailField. The base class builds each row from createRowProperties and
 * supplies the view cache.
 */
class DetailsSectionView(
    context: Context,
    attrs: AttributeSet? = null
) : DetailsRowView<DetailsSectionView.DetailField>(context, attrs) {

    /**
     * Each constant must have a branch in createRowProperties, because that when is exhaustive.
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

    /**
     * Called by the base class with a field; it returns only the title string and icon for that
     * row, and no row value is set here. The branch order differs from the enum order, which does
     * not matter because when matches each constant by value.
     */
    override fun createRowProperties(type: DetailField): DetailsRowProperties {
        return with(type) {
            when (this) {
                DetailField.OPERATING_HOURS -> DetailsRowProperties(titleRes = R.string.asset_equipment_details_operating_hours, iconRes = R.drawable.ic_operatinghours)
                DetailField.DEPARTMENT -> DetailsRowProperties(titleRes = R.string.asset_details_department, iconRes = R.drawable.ic_department)
                DetailField.SERIAL_NUMBER -> DetailsRowProperties(titleRes = R.string.asset_details_abax_serial_number, iconRes = R.drawable.ic_sn)
                // UNIT_TYPE reuses the ic_sn icon of SERIAL_NUMBER, so these two rows differ only
                // by their titles.
                DetailField.UNIT_TYPE -> DetailsRowProperties(titleRes = R.string.vehicle_details_unit_type, iconRes = R.drawable.ic_sn)
                DetailField.CAR_TYPE -> DetailsRowProperties(titleRes = R.string.vehicle_details_car_type, iconRes = R.drawable.ic_truck)
                DetailField.REGISTRATION_DATE -> DetailsRowProperties(titleRes = R.string.vehicle_details_registration_date, iconRes = R.drawable.ic_calendar)
                DetailField.CO_EMISSION -> DetailsRowProperties(titleRes = R.string.vehicle_details_co2_emissions, iconRes = R.drawable.ic_co_emission)
                DetailField.VEHICLE_COLOR -> DetailsRowProperties(titleRes = R.string.vehicle_details_color, iconRes = R.drawable.ic_vehicle_color)
                DetailField.ADDITIONAL_COMMENT -> DetailsRowProperties(titleRes = R.string.vehicle_details_additional_comment, iconRes = R.drawable.ic_comment)
                DetailField.PIN -> DetailsRowProperties(titleRes = R.string.asset_details_pin, iconRes = R.drawable.ic_bar_code_pin)
            }
        }
    }
}
