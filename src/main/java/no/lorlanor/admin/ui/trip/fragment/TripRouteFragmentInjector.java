/*
 * One static setter that places a PreferencesStore into a TripRouteFragment's preferencesUtil
 * field.
 */
package no.lorlanor.admin.ui.trip.fragment;

import no.lorlanor.admin.utils.PreferencesStore;

public final class TripRouteFragmentInjector {

    public static void injectPreferencesUtil(TripRouteFragment instance, PreferencesStore preferencesUtil) {
        instance.preferencesUtil = preferencesUtil;
    }
}
