/*
 * Lookup table over DetailsSectionView.DetailField ordinals that numbers ten detail fields 1 to
 * 10, from OPERATING_HOURS to PIN. A switch can then branch on each field with a plain int. It is
 * filled once when the class initialises.
 */
package no.lorlanor.admin.tools.customview.section;

public final class SectionFieldMap {
    /**
     * Sized from values().length, so every DetailField ordinal is a valid index. A field added to
     * the enum without a line below keeps 0 and falls outside cases 1–10.
     */
    public static final int[] $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field = new int[DetailsSectionView.DetailField.values().length];

    static {
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.OPERATING_HOURS.ordinal()] = 1;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.DEPARTMENT.ordinal()] = 2;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.SERIAL_NUMBER.ordinal()] = 3;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.UNIT_TYPE.ordinal()] = 4;
        // Example: a lookup for CAR_TYPE gets 5. The number comes from the order of assignment
        // here, not from where CAR_TYPE sits in the enum.
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.CAR_TYPE.ordinal()] = 5;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.REGISTRATION_DATE.ordinal()] = 6;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.CO_EMISSION.ordinal()] = 7;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.VEHICLE_COLOR.ordinal()] = 8;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.ADDITIONAL_COMMENT.ordinal()] = 9;
        $SwitchMap$no$abax$admin$tools$customview$section$AssetInfoSection$Field[DetailsSectionView.DetailField.PIN.ordinal()] = 10;
    }
}
