/*
 * Helpers for equipment screens: showing or hiding the no-location overlay and the search list
 * with animation and keyboard, sorting fleet lists into full-size equipment, minis and vehicles,
 * and reducing serial or id strings to their digits.
 */
package no.lorlanor.admin.extensions

import android.view.View
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.VehicleAsset
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.map.ui.search.SearchListView

fun View.applyNoLocationState() {
    // The !! throws if the layout lacks this view; the visibility check keeps repeated calls from
    // starting the animation again.
    val noLocationView = findViewById<View>(ViewIds.NO_LOCATION_VIEW)!!

    if (!noLocationView.isVisible()) {
        noLocationView.visibility(true)
        noLocationView.createAlphaAnimator(0.0f, 0.5f).start()
    }
}

fun View.applyRestoreLocationState() {
    val noLocationView = findViewById<View>(ViewIds.NO_LOCATION_VIEW)!!

    if (noLocationView.isVisible()) {
        noLocationView.createAlphaAnimator(0.5f, 0.0f) {
            noLocationView.visibility(false)
        }.start()
    }
}

/**
 * Equipment assets split on isMini, so the full-size and mini checks never match the same item,
 * while containsAnyEquipmentType matches either.
 */
fun List<FleetItem>.containAnyEquipment() = any { it is EquipmentAsset && !it.isMini }
fun List<FleetItem>.containAnyMini() = any { it is EquipmentAsset && it.isMini }
fun List<FleetItem>.containAnyVehicle() = any { it is VehicleAsset }
fun List<FleetItem>.containNoEquipment() = none { it is EquipmentAsset && !it.isMini }
fun List<FleetItem>.containNoMinis() = none { it is EquipmentAsset && it.isMini }
fun List<FleetItem>.containNoVehicles() = none { it is VehicleAsset }
fun List<FleetItem>.containsAnyEquipmentType() = any { it is EquipmentAsset }

fun List<FleetItem>.filterByMini() = filter { it is EquipmentAsset && it.isMini }

fun getEquipmentNumber(equipmentAsset: EquipmentAsset): Int? {
    val serialNumber = equipmentAsset.unit.serialNumber
    // Non-digits are removed before parsing, so "EQ-0457" gives 457; a null serial gives null.
    return serialNumber?.replace("[^0-9]".toRegex(), "")?.toInt()
}

/**
 * Unlike getEquipmentNumber, this keeps the digits as a string, so leading zeros survive:
 * "EQ-0457" gives "0457".
 */
internal fun getEquipmentNumberString(equipmentData: EquipmentData): String? = equipmentData.unit.id?.replace("[^0-9]".toRegex(),
    "")

fun View.handleSearchViewListWithKeyboard(hasFocus: Boolean) {
    if (hasFocus) {
        this.showKeyboard()
        findViewById<SearchListView>(ViewIds.SEARCH_LIST_VIEW).animateShow()
    } else {
        this.hideKeyboard()
        findViewById<SearchListView>(ViewIds.SEARCH_LIST_VIEW).animateHide()
    }
}
