/*
 * Injects dependencies into a LoginFragment; the nested factory builds an injector for one
 * fragment instance.
 */
package no.lorlanor.admin.di.login;

import dagger.android.AndroidInjector;

import no.lorlanor.admin.ui.login.fragment.LoginFragment;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
  public interface LoginFragmentSubcomponentBuilder extends AndroidInjector.Factory<LoginFragment> {}
}
