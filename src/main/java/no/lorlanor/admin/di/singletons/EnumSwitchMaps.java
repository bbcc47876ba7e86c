/*
 * Holds three int tables indexed by enum ordinal. Switches over InputType and OperatingState use
 * them to turn a constant into a case number, and all three are filled once in the static
 * initializer.
 */
package no.lorlanor.admin.di.singletons;

import Mobile.Api.Contracts.Equipment.V1.InputType;
import Mobile.Api.Contracts.Equipment.V1.OperatingState;

/**
 * Ordinal lookup tables used by switches over the equipment contract enums.
 */
public final class EnumSwitchMaps {
    /**
     * Sized by values().length so every ordinal is a valid index. Its initializer runs before the
     * static block below, in textual order, so the array exists before the block writes into it.
     */
    public static final int[] $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType = new int[InputType.values().length];
    /**
     * Second InputType table. Unlike the first, it numbers all five listed constants: UNSPECIFIED
     * 1, YELLOW 2, WHITE 3, BLUE 4, UNRECOGNIZED 5.
     */
    public static final int[] $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$;
    public static final int[] $SwitchMap$Mobile$Api$Contracts$Equipment$V1$OperatingState;

    static {
        // Only YELLOW, WHITE and BLUE get entries in the first table, as 1, 2 and 3. Every other
        // ordinal keeps the array's default 0, which matches no case number. For example,
        // UNSPECIFIED looks up 0 and goes to the switch's default branch.
        InputType yellow = InputType.YELLOW;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType[yellow.ordinal()] = 1;
        InputType white = InputType.WHITE;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType[white.ordinal()] = 2;
        InputType blue = InputType.BLUE;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType[blue.ordinal()] = 3;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$ = new int[InputType.values().length];
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$[InputType.UNSPECIFIED.ordinal()] = 1;
        // The same constant maps to different numbers in the two tables. BLUE gives 3 in the first
        // table and 4 here, so a switch must read the table its case labels were numbered against.
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$[yellow.ordinal()] = 2;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$[white.ordinal()] = 3;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$[blue.ordinal()] = 4;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$InputType$[InputType.UNRECOGNIZED.ordinal()] = 5;
        // All four OperatingState constants listed here map to 1 through 4. Any other ordinal
        // stays 0 and falls to a switch's default branch.
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$OperatingState = new int[OperatingState.values().length];
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$OperatingState[OperatingState.OPERATING_STATE_UNSPECIFIED.ordinal()] = 1;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$OperatingState[OperatingState.OPERATING_STATE_OPERATING.ordinal()] = 2;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$OperatingState[OperatingState.OPERATING_STATE_STOPPED.ordinal()] = 3;
        $SwitchMap$Mobile$Api$Contracts$Equipment$V1$OperatingState[OperatingState.UNRECOGNIZED.ordinal()] = 4;
    }
}
