/*
 * Injects dependencies into a VehicleDetailsFragment; the nested factory creates such an injector
 * for one given fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.dashboard.fragment.VehicleDetailsFragment;

public interface VehicleDetailsFragmentSubcomponent extends AndroidInjector<VehicleDetailsFragment> {
  public interface VehicleDetailsFragmentSubcomponentBuilder extends AndroidInjector.Factory<VehicleDetailsFragment> {}
}
