/*
 * Injects dependencies into a FiltersFragment; the nested factory builds an injector for one
 * fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.dashboard.filter.FiltersFragment;

public interface FiltersFragmentSubcomponent extends AndroidInjector<FiltersFragment> {
  public interface FiltersFragmentSubcomponentBuilder extends AndroidInjector.Factory<FiltersFragment> {}
}
