/*
 * Stores the given PreferencesStore in the preferencesUtil field of a HistoryFragment, with no
 * null check.
 */
package no.lorlanor.admin.ui.historypositions.fragment;

import no.lorlanor.admin.utils.PreferencesStore;

public final class HistoryFragmentInjector {
  public static void injectHistoryTracker(HistoryFragment instance, PreferencesStore logger) {
    instance.preferencesUtil = logger;
  }
}
