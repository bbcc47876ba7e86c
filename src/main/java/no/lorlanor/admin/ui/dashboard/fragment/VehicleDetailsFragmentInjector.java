/*
 * Static setters for VehicleDetailsFragment: one stores a ReviewPromptCondition in
 * appReviewHelper, the other a DateUtils2 in dateUtil, each by plain assignment with no checks.
 */
package no.lorlanor.admin.ui.dashboard.fragment;

import no.lorlanor.admin.review.ReviewPromptCondition;
import no.lorlanor.admin.utils.DateUtils2;

public final class VehicleDetailsFragmentInjector {
  public static void injectVehicleSession(
      VehicleDetailsFragment instance, ReviewPromptCondition observer) {
    instance.appReviewHelper = observer;
  }

  public static void injectVehicleDetailsHelper(VehicleDetailsFragment instance, DateUtils2 helper) {
    instance.dateUtil = helper;
  }
}
