/*
 * Maps FilterType constants to fixed case numbers so a switch over filter options can branch on a
 * plain int. Vehicle states take 1–4, equipment states 5–7, the two department choices 8–9 and
 * hiding deactivated assets 10. The table is filled once in the static initialiser.
 */
package no.lorlanor.admin.extensions;

public final class EquipmentFilterMap {
    /**
     * One slot per FilterType ordinal. A constant not assigned below keeps the default 0, which
     * matches none of the cases 1 to 10.
     */
    public static final int[] $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption = new int[no.lorlanor.admin.filter.FilterType.values().length];

    static {
        // Example: a lookup for VEHICLES_ALL reads the slot at its ordinal and gets 1. Because the
        // table is rebuilt from ordinals at class load, reordering FilterType does not change the
        // case number.
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.VEHICLES_ALL.ordinal()] = 1;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.VEHICLES_MOVING.ordinal()] = 2;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.VEHICLES_IDLING.ordinal()] = 3;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.VEHICLES_PARKED.ordinal()] = 4;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.EQUIPMENT_ALL.ordinal()] = 5;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.EQUIPMENT_OFF.ordinal()] = 6;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.EQUIPMENT_OPERATING.ordinal()] = 7;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.DEPARTMENT.ordinal()] = 8;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.DEPARTMENTS_ALL.ordinal()] = 9;
        $SwitchMap$no$abax$admin$domain$data$remote$model$filter$FilterOption[no.lorlanor.admin.filter.FilterType.ASSETS_HIDE_DEACTIVATED.ordinal()] = 10;
    }
}
