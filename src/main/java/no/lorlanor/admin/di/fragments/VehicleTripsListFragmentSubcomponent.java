/*
 * Injects dependencies into a VehicleTripsListFragment; the nested factory creates such an
 * injector for one given fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.trip.fragment.VehicleTripsListFragment;

public interface VehicleTripsListFragmentSubcomponent extends AndroidInjector<VehicleTripsListFragment> {
  public interface VehicleTripsListFragmentSubcomponentBuilder extends AndroidInjector.Factory<VehicleTripsListFragment> {}
}
