/*
 * Builds two tables over AssetIssue ordinals in one static block. The first numbers eight issue
 * types 1 to 8: missing or inaccurate location, GSM-only equipment, the two deactivated kinds and
 * ROOTED_DEVICE. A narrower second table follows.
 */
package no.lorlanor.admin.tools.dialogs.warning;

import app.asset.state.AssetIssue;

public final class WarningStatusMap {
    /**
     * Sized by AssetIssue.values().length, so each ordinal is in range. Unlisted issues read 0.
     */
    public static final int[] $SwitchMap$sdk$client$api$models$status$WarningType = new int[AssetIssue.values().length];
    public static final int[] $SwitchMap$sdk$client$api$models$status$WarningType$;

    static {
        $SwitchMap$sdk$client$api$models$status$WarningType[AssetIssue.MINI_NO_LOCATION.ordinal()] = 1;
        $SwitchMap$sdk$client$api$models$status$WarningType[AssetIssue.MINI_INACCURATE.ordinal()] = 2;
        $SwitchMap$sdk$client$api$models$status$WarningType[AssetIssue.EQUIPMENT_NO_LOCATION.ordinal()] = 3;
        $SwitchMap$sdk$client$api$models$status$WarningType[AssetIssue.VEHICLE_NO_LOCATION.ordinal()] = 4;
        $SwitchMap$sdk$client$api$models$status$WarningType[AssetIssue.EQUIPMENT_ONLY_GSM.ordinal()] = 5;
        // Kept in a local because the second table indexes with it again.
        AssetIssue equipmentDeactivated = AssetIssue.EQUIPMENT_DEACTIVATED;
        $SwitchMap$sdk$client$api$models$status$WarningType[equipmentDeactivated.ordinal()] = 6;
        AssetIssue vehicleDeactivated = AssetIssue.VEHICLE_DEACTIVATED;
        $SwitchMap$sdk$client$api$models$status$WarningType[vehicleDeactivated.ordinal()] = 7;
        $SwitchMap$sdk$client$api$models$status$WarningType[AssetIssue.ROOTED_DEVICE.ordinal()] = 8;
        // The second table recognises only the two deactivated types and reuses the locals above.
        // Every other AssetIssue reads 0 here.
        $SwitchMap$sdk$client$api$models$status$WarningType$ = new int[AssetIssue.values().length];
        // Example: EQUIPMENT_DEACTIVATED reads 6 from the first table but 1 from this one, and
        // VEHICLE_DEACTIVATED reads 7 there and 2 here.
        $SwitchMap$sdk$client$api$models$status$WarningType$[equipmentDeactivated.ordinal()] = 1;
        $SwitchMap$sdk$client$api$models$status$WarningType$[vehicleDeactivated.ordinal()] = 2;
    }
}
