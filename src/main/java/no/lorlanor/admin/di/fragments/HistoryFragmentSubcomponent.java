/*
 * Injects dependencies into a HistoryFragment; the nested factory builds such an injector for one
 * fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.historypositions.fragment.HistoryFragment;

public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
  public interface HistoryFragmentSubcomponentBuilder extends AndroidInjector.Factory<HistoryFragment> {}
}
