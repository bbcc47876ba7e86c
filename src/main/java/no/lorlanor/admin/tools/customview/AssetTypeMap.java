/*
 * Builds two tables over TripType ordinals in one static block. Each gives BUSINESS, COMMUTE,
 * PRIVATE and UNKNOWN a case number from 1 to 4, but in a different order, so two separate
 * switches over trip type can each keep their own case layout.
 */
package no.lorlanor.admin.tools.customview;

public final class AssetTypeMap {
    public static final int[] $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType = new int[no.lorlanor.admin.model.status.TripType.values().length];
    /**
     * Has no initialiser; it is assigned in the static block only after the first table is filled.
     */
    public static final int[] $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType$;

    static {
        no.lorlanor.admin.model.status.TripType business = no.lorlanor.admin.model.status.TripType.BUSINESS;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType[business.ordinal()] = 1;
        no.lorlanor.admin.model.status.TripType commute = no.lorlanor.admin.model.status.TripType.COMMUTE;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType[commute.ordinal()] = 2;
        no.lorlanor.admin.model.status.TripType privateTrip = no.lorlanor.admin.model.status.TripType.PRIVATE;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType[privateTrip.ordinal()] = 3;
        no.lorlanor.admin.model.status.TripType unknown = no.lorlanor.admin.model.status.TripType.UNKNOWN;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType[unknown.ordinal()] = 4;
        // Reuses the four locals from above. Here UNKNOWN is 1, PRIVATE 2, BUSINESS 3 and COMMUTE
        // 4, so a COMMUTE trip reads 2 from the first table but 4 from this one.
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType$ = new int[no.lorlanor.admin.model.status.TripType.values().length];
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType$[unknown.ordinal()] = 1;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType$[privateTrip.ordinal()] = 2;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType$[business.ordinal()] = 3;
        $SwitchMap$no$abax$admin$domain$data$remote$model$trip$TripType$[commute.ordinal()] = 4;
    }
}
