package no.lorlanor.admin.tools.customview.section;

public final class LabelSectionMap {
    /**
     * SettingsSection.Label ordinals map to 1 to 3 for MAP_LABELS, DEACTIVATED_STATUS and
     * BIOMETRY. Any other Label reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label = new int[SettingsSection.Label.values().length];

    static {
        $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label[SettingsSection.Label.MAP_LABELS.ordinal()] = 1;
        $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label[SettingsSection.Label.DEACTIVATED_STATUS.ordinal()] = 2;
        $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label[SettingsSection.Label.BIOMETRY.ordinal()] = 3;
    }
}
