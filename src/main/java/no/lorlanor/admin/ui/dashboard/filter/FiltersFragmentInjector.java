/*
 * Sets the appReviewHelper field of a FiltersFragment to the given ReviewPromptCondition, with no
 * checks.
 */
package no.lorlanor.admin.ui.dashboard.filter;

import no.lorlanor.admin.review.ReviewPromptCondition;

public final class FiltersFragmentInjector {
  public static void injectFilterModel(FiltersFragment instance, ReviewPromptCondition observer) {
    instance.appReviewHelper = observer;
  }
}
