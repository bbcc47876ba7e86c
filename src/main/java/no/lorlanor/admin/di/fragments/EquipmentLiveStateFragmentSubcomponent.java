/*
 * Injects dependencies into an EquipmentLiveStateFragment; the nested factory creates such an
 * injector bound to one given fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.dashboard.fragment.EquipmentLiveStateFragment;

public interface EquipmentLiveStateFragmentSubcomponent extends AndroidInjector<EquipmentLiveStateFragment> {
  public interface EquipmentLiveStateFragmentSubcomponentBuilder extends AndroidInjector.Factory<EquipmentLiveStateFragment> {}
}
