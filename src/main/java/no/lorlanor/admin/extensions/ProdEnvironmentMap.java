/*
 * Lookup table over Environment ordinals in which only PROD is marked, with case 1. Every other
 * constant reads 0, so only production gets its own branch.
 */
package no.lorlanor.admin.extensions;

public final class ProdEnvironmentMap {
    public static final int[] $SwitchMap$no$abax$admin$config$environment$Environment = new int[no.lorlanor.admin.common.environment.Environment.values().length];

    static {
        $SwitchMap$no$abax$admin$config$environment$Environment[no.lorlanor.admin.common.environment.Environment.PROD.ordinal()] = 1;
    }
}
