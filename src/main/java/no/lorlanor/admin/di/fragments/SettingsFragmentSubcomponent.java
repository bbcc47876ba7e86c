/*
 * Injects dependencies into a SettingsFragment; the nested factory builds such an injector for one
 * fragment instance.
 */
package no.lorlanor.admin.di.fragments;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.settings.fragment.SettingsFragment;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
  public interface SettingsFragmentSubcomponentBuilder extends AndroidInjector.Factory<SettingsFragment> {}
}
