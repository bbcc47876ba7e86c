/*
 * Static setters that put a ReviewPromptCondition and a DateUtils2 into a
 * VehicleTripsListFragment's fields, each overwriting its own field independently of the other.
 */
package no.lorlanor.admin.ui.trip.fragment;

import no.lorlanor.admin.review.ReviewPromptCondition;
import no.lorlanor.admin.utils.DateUtils2;

public final class VehicleTripsListFragmentInjector {

    public static void injectAppReviewHelper(
            VehicleTripsListFragment instance, ReviewPromptCondition appReviewHelper) {
        instance.appReviewHelper = appReviewHelper;
    }

    public static void injectDateUtil(VehicleTripsListFragment instance, DateUtils2 dateUtil) {
        instance.dateUtil = dateUtil;
    }
}
