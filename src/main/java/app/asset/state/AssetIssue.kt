/*
 * Asset problem flags, grouped by mini, equipment and vehicle, plus rooted device.
 */
package app.asset.state

enum class AssetIssue {
	MINI_NO_LOCATION,
	MINI_INACCURATE,

	EQUIPMENT_NO_LOCATION,
	EQUIPMENT_ONLY_GSM,
	EQUIPMENT_DEACTIVATED,

	VEHICLE_NO_LOCATION,
	VEHICLE_DEACTIVATED,

	ROOTED_DEVICE,
}
