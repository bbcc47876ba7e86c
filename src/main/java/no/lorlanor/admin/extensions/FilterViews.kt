/*
 * Builds the pieces of a LinearLayout filter bar: localized labels for each FilterType, thin
 * vertical dividers, and centered text items whose color and weight mark the selected filter.
 */
package no.lorlanor.admin.extensions

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import no.lorlanor.admin.R
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.filter.FilterType.*

fun View.getTextForFilterType(filterType: FilterType): String =
    when(filterType) {
        // The when is an expression and so must cover every FilterType; adding a constant fails to
        // compile until a label is mapped here.
        VEHICLES_ALL -> resources.getString(R.string.filter_type_all_vehicles)
        VEHICLES_MOVING -> resources.getString(R.string.filter_type_moving)
        VEHICLES_IDLING -> resources.getString(R.string.filter_type_idling)
        VEHICLES_PARKED -> resources.getString(R.string.filter_type_parked)
        EQUIPMENT_ALL -> resources.getString(R.string.filter_type_equipment)
        EQUIPMENT_OFF -> resources.getString(R.string.filter_type_equipment_off)
        EQUIPMENT_OPERATING -> resources.getString(R.string.filter_type_equipment_operating)
        DEPARTMENT -> resources.getString(R.string.asset_details_department)
        DEPARTMENTS_ALL -> resources.getString(R.string.filter_type_departments_all)
        ASSETS_HIDE_DEACTIVATED -> resources.getString(R.string.filter_type_assets_hide_deactivated)
    }

/**
 * The divider is padding_1 wide and matches the parent's height, less padding_8 margins above and
 * below, inside a LinearLayout parent.
 */
fun View.makeDividerListItem() =
    View(context).apply {
        val dividerWidth = resources.getDimensionPixelOffset(R.dimen.padding_1)
        val dividerMargin = resources.getDimensionPixelOffset(R.dimen.padding_8)
        layoutParams = LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            topMargin = dividerMargin
            bottomMargin = dividerMargin
        }
        setBackgroundColor(getColor(R.color.outline))
    }

/**
 * Items wrap their content and carry only horizontal padding, so their height follows the text.
 */
fun View.makeFilterListItem(): TextView =
    TextView(context).apply {
        gravity = Gravity.CENTER
        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_8)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
    }

fun TextView.setStyleForItem(selected: Boolean) {
    if (selected) {
        setTextColor(getColor(R.color.accent))
        setTypeface(typeface, Typeface.BOLD)
    } else {
        setTextColor(getColor(R.color.steel_grey))
        // Creating a NORMAL typeface from the current one drops the bold set on selection, so
        // items can toggle back and forth.
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
    }
}
