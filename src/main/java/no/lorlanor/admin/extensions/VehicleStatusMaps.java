/*
 * Fills two lookup tables in one static initialiser. The first, over DriveState ordinals, gives
 * MOVING 1 and IDLING 2. The second, over AssetIssue ordinals, numbers seven location and
 * deactivation issues 1 to 7. Constants that are not listed read 0.
 */
package no.lorlanor.admin.extensions;

public final class VehicleStatusMaps {
    public static final int[] $SwitchMap$sdk$client$api$models$status$MovementState = new int[app.asset.state.DriveState.values().length];
    /**
     * Has no initialiser here; the static block assigns it before writing any of its slots.
     */
    public static final int[] $SwitchMap$sdk$client$api$models$status$WarningType;

    static {
        $SwitchMap$sdk$client$api$models$status$MovementState[app.asset.state.DriveState.MOVING.ordinal()] = 1;
        $SwitchMap$sdk$client$api$models$status$MovementState[app.asset.state.DriveState.IDLING.ordinal()] = 2;
        // Created only after the drive-state entries, and sized by AssetIssue.values().length so
        // each issue's ordinal is in range.
        $SwitchMap$sdk$client$api$models$status$WarningType = new int[app.asset.state.AssetIssue.values().length];
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.MINI_NO_LOCATION.ordinal()] = 1;
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.MINI_INACCURATE.ordinal()] = 2;
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.EQUIPMENT_ONLY_GSM.ordinal()] = 3;
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.EQUIPMENT_DEACTIVATED.ordinal()] = 4;
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.VEHICLE_DEACTIVATED.ordinal()] = 5;
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.EQUIPMENT_NO_LOCATION.ordinal()] = 6;
        $SwitchMap$sdk$client$api$models$status$WarningType[app.asset.state.AssetIssue.VEHICLE_NO_LOCATION.ordinal()] = 7;
    }
}
