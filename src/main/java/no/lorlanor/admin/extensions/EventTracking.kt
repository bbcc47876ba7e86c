/*
 * Translates asset selections, direction requests and warning displays into named analytics events
 * on an AnalyticsTracker. logAssetScreen first notifies the review prompt condition, then logs the
 * map click or list selection through logAssetClick, then logs the details screen event.
 * VehicleAsset items are reported as vehicles and Vehicle items as equipment; other FleetItem
 * types get no type-specific events.
 */
package no.lorlanor.admin.extensions

import app.asset.FleetItem
import app.asset.Vehicle
import app.asset.VehicleAsset
import app.asset.state.AssetIssue
import app.asset.state.DriveState
import no.lorlanor.admin.review.AssetSelectedEvent
import no.lorlanor.admin.review.ReviewPromptCondition
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.EventParam

fun logAssetScreen(asset: FleetItem, clicked: Boolean, eventLogger: AnalyticsTracker, appReviewHelper: ReviewPromptCondition) {
    appReviewHelper.onEvent(AssetSelectedEvent)
    logAssetClick(asset, clicked, eventLogger)

    if (asset is VehicleAsset) {
        // Any drive state other than MOVING or IDLING is reported as "parked".
        val state =
            when(asset.driveState) {
                DriveState.MOVING -> "moving"
                DriveState.IDLING -> "idling"
                else -> "parked"
            }

        eventLogger.logEvent(
            "screen_vehicle_details",
            EventParam("vehicle_status", state)
        )


    } else if (asset is Vehicle) {
        eventLogger.logEvent(
            "screen_equipment_details",
            EventParam("equipment_type", asset.unit.type.name)
        )
    }
}

fun logDirectionsClick(selectedAsset: FleetItem, eventLogger: AnalyticsTracker) {
    // Every item that is not a VehicleAsset counts as equipment, and the screen parameter follows
    // that choice.
    val assetType = if (selectedAsset is VehicleAsset) "vehicle" else "equipment"
    var screenName = if (assetType == "vehicle")
        eventLogger.vehicleDetailsScreen else
        eventLogger.equipmentDetailsScreen

    eventLogger.logEvent(
        "clicked_get_directions",
        EventParam("type", assetType),
        screenName
    )

}

/**
 * clicked separates taps on the map, which also log the generic clicked_map_any_item event and use
 * the map screen, from selections in a list, which use the assets screen.
 */
private fun logAssetClick(asset: FleetItem, clicked: Boolean, eventLogger: AnalyticsTracker) {
    if (clicked) {
        eventLogger.logEvent("clicked_map_any_item", eventLogger.mapScreen)

        when (asset) {
            is VehicleAsset -> eventLogger.logEvent("clicked_map_vehicle_item", eventLogger.mapScreen)
            is Vehicle -> {

                // Mini units get a distinct event name depending on isSelected; other Vehicle
                // items log the plain equipment event.
                if (asset.isMini) {
                    eventLogger.logEvent(
                        if (asset.isSelected) "clicked_map_mini_relay_item" else "clicked_map_mini_item",
                        eventLogger.mapScreen
                    )
                } else {
                    eventLogger.logEvent("clicked_map_eq_item", eventLogger.mapScreen)
                }
            }
        }

    } else {
        when (asset) {
            is VehicleAsset -> eventLogger.logEvent("selected_vehicle_in_vehicleslist", eventLogger.assetsScreen)
            is Vehicle -> {
                if (asset.isMini) {
                    eventLogger.logEvent(
                        if (asset.isSelected) "selected_relayed_mini_in_asset_list" else "selected_mini_in_equipmentlist",
                        eventLogger.assetsScreen
                    )
                } else {
                    eventLogger.logEvent("selected_equipment_in_equipmentlist", eventLogger.assetsScreen)
                }
            }
        }
    }

}

fun logWarning(warningType: AssetIssue, eventLogger: AnalyticsTracker) {
    // screen_warning is logged for every issue type; only the seven listed types add a specific
    // event on the warning screen.
    eventLogger.logEvent("screen_warning")
    when (warningType) {
        AssetIssue.MINI_NO_LOCATION -> eventLogger.logEvent("warning_mini_no_position", eventLogger.warningScreen)
        AssetIssue.MINI_INACCURATE -> eventLogger.logEvent("warning_mini_inaccurate", eventLogger.warningScreen)
        AssetIssue.EQUIPMENT_ONLY_GSM -> eventLogger.logEvent("warning_equipment_only_gps", eventLogger.warningScreen)
        AssetIssue.EQUIPMENT_DEACTIVATED -> eventLogger.logEvent("warning_equipment_deactivated", eventLogger.warningScreen)
        AssetIssue.VEHICLE_DEACTIVATED -> eventLogger.logEvent("warning_vehicle_deactivated", eventLogger.warningScreen)
        AssetIssue.EQUIPMENT_NO_LOCATION -> eventLogger.logEvent("warning_equipment_no_location", eventLogger.warningScreen)
        AssetIssue.VEHICLE_NO_LOCATION -> eventLogger.logEvent("warning_vehicle_no_location", eventLogger.warningScreen)
        else -> {}
    }
}
