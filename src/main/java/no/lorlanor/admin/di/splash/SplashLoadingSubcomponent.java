/*
 * Declares a Dagger subcomponent that injects a SplashLoadingFragment. Its nested factory lets
 * dagger.android create an injector for each fragment instance.
 */
package no.lorlanor.admin.di.splash;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import no.lorlanor.admin.ui.splash.fragment.SplashLoadingFragment;

@Subcomponent
public interface SplashLoadingSubcomponent extends AndroidInjector<SplashLoadingFragment> {

  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<SplashLoadingFragment> {
  }
}
