/*
 * Assigns the date helper field of VehiclePathViewModel, which DetailsPresenterFactory does after
 * constructing the view model.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import no.lorlanor.admin.utils.DateUtils2;

public final class ActivityInjector {
    public static void setClock(VehiclePathViewModel vehiclePathViewModel,
                                DateUtils2 aDateUtil) {
        vehiclePathViewModel.dateUtil = aDateUtil;
    }
}
