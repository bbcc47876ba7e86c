/*
 * Lookup table over SettingsSectionView.SettingsItem ordinals, filled at class initialisation: the
 * contact item gets 1, LIBRARIES 2 and DEVELOPMENT_FEATURE 3. An item that is not listed reads 0
 * and matches none of these cases.
 */
package no.lorlanor.admin.tools.customview.section;

public final class SectionKindMap {
    public static final int[] $SwitchMap$no$abax$admin$tools$customview$section$AboutSection$Kind = new int[SettingsSectionView.SettingsItem.values().length];

    static {
        $SwitchMap$no$abax$admin$tools$customview$section$AboutSection$Kind[SettingsSectionView.SettingsItem.CONTACT_ABAX.ordinal()] = 1;
        $SwitchMap$no$abax$admin$tools$customview$section$AboutSection$Kind[SettingsSectionView.SettingsItem.LIBRARIES.ordinal()] = 2;
        $SwitchMap$no$abax$admin$tools$customview$section$AboutSection$Kind[SettingsSectionView.SettingsItem.DEVELOPMENT_FEATURE.ordinal()] = 3;
    }
}
