/*
 * Injects dependencies into a DepartmentsFragment; the nested factory builds such an injector for
 * one fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.dashboard.filter.DepartmentsFragment;

public interface DepartmentsFragmentSubcomponent extends AndroidInjector<DepartmentsFragment> {
  public interface DepartmentsFragmentSubcomponentBuilder extends AndroidInjector.Factory<DepartmentsFragment> {}
}
