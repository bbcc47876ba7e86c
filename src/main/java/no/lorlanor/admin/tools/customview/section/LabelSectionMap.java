/*
 * Lookup table over ToggleSectionView.ToggleItem ordinals, filled once at class initialisation:
 * MAP_LABELS gets 1, DEACTIVATED_STATUS 2 and BIOMETRY 3. Any other item reads 0 and matches none
 * of those cases.
 */
package no.lorlanor.admin.tools.customview.section;

public final class LabelSectionMap {
    public static final int[] $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label = new int[ToggleSectionView.ToggleItem.values().length];

    static {
        $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label[ToggleSectionView.ToggleItem.MAP_LABELS.ordinal()] = 1;
        $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label[ToggleSectionView.ToggleItem.DEACTIVATED_STATUS.ordinal()] = 2;
        $SwitchMap$no$abax$admin$tools$customview$section$SettingsSection$Label[ToggleSectionView.ToggleItem.BIOMETRY.ordinal()] = 3;
    }
}
