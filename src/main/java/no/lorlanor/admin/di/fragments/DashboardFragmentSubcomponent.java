/*
 * Injects dependencies into a DashboardFragment; the nested factory builds such an injector for
 * one fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.dashboard.fragment.DashboardFragment;

public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
  public interface DashboardFragmentSubcomponentBuilder extends AndroidInjector.Factory<DashboardFragment> {}
}
