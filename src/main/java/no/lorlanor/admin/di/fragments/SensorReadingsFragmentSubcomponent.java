/*
 * Injects dependencies into a SensorReadingsFragment; the nested factory creates such an injector
 * for one given fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.sensorReadings.SensorReadingsFragment;

public interface SensorReadingsFragmentSubcomponent extends AndroidInjector<SensorReadingsFragment> {
  public interface SensorReadingsFragmentSubcomponentBuilder extends AndroidInjector.Factory<SensorReadingsFragment> {}
}
