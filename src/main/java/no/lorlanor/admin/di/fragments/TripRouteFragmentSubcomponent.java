/*
 * Injects dependencies into a TripRouteFragment; the nested factory builds such an injector for
 * one fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.trip.fragment.TripRouteFragment;

public interface TripRouteFragmentSubcomponent extends AndroidInjector<TripRouteFragment> {
  public interface TripRouteFragmentSubcomponentBuilder extends AndroidInjector.Factory<TripRouteFragment> {}
}
