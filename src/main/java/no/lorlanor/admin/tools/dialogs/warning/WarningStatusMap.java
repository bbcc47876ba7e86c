package no.lorlanor.admin.tools.dialogs.warning;

import sdk.client.api.models.status.WarningType;

public final class WarningStatusMap {
    /**
     * The first table numbers eight WarningTypes from 1 to 8, including ROOTED_DEVICE. Its order
     * differs from VehicleStatusMaps, so numbers do not carry between the two.
     */
    public static final int[] $SwitchMap$sdk$client$api$models$status$WarningType = new int[WarningType.values().length];
    public static final int[] $SwitchMap$sdk$client$api$models$status$WarningType$;

    static {
        $SwitchMap$sdk$client$api$models$status$WarningType[WarningType.MINI_NO_LOCATION.ordinal()] = 1;
        $SwitchMap$sdk$client$api$models$status$WarningType[WarningType.MINI_INACCURATE.ordinal()] = 2;
        $SwitchMap$sdk$client$api$models$status$WarningType[WarningType.EQUIPMENT_NO_LOCATION.ordinal()] = 3;
        $SwitchMap$sdk$client$api$models$status$WarningType[WarningType.VEHICLE_NO_LOCATION.ordinal()] = 4;
        $SwitchMap$sdk$client$api$models$status$WarningType[WarningType.EQUIPMENT_ONLY_GSM.ordinal()] = 5;
        WarningType equipmentDeactivated = WarningType.EQUIPMENT_DEACTIVATED;
        $SwitchMap$sdk$client$api$models$status$WarningType[equipmentDeactivated.ordinal()] = 6;
        WarningType vehicleDeactivated = WarningType.VEHICLE_DEACTIVATED;
        $SwitchMap$sdk$client$api$models$status$WarningType[vehicleDeactivated.ordinal()] = 7;
        $SwitchMap$sdk$client$api$models$status$WarningType[WarningType.ROOTED_DEVICE.ordinal()] = 8;
        // The second table recognises only the two deactivated types and reuses the locals above.
        // Every other WarningType reads 0 here.
        $SwitchMap$sdk$client$api$models$status$WarningType$ = new int[WarningType.values().length];
        $SwitchMap$sdk$client$api$models$status$WarningType$[equipmentDeactivated.ordinal()] = 1;
        $SwitchMap$sdk$client$api$models$status$WarningType$[vehicleDeactivated.ordinal()] = 2;
    }
}
