/*
 * Lookup table over Environment ordinals, filled once when the class initialises: PROD gets case
 * 1, STAGING 2 and FEATURE 3.
 */
package no.lorlanor.admin.devoptions;

public final class EnvironmentSwitchMap {
    /**
     * Sized by values().length, so every Environment ordinal is a valid index. Any constant not
     * assigned below reads 0.
     */
    public static final int[] $SwitchMap$no$abax$admin$config$environment$Environment = new int[no.lorlanor.admin.common.environment.Environment.values().length];

    static {
        $SwitchMap$no$abax$admin$config$environment$Environment[no.lorlanor.admin.common.environment.Environment.PROD.ordinal()] = 1;
        $SwitchMap$no$abax$admin$config$environment$Environment[no.lorlanor.admin.common.environment.Environment.STAGING.ordinal()] = 2;
        $SwitchMap$no$abax$admin$config$environment$Environment[no.lorlanor.admin.common.environment.Environment.FEATURE.ordinal()] = 3;
    }
}
