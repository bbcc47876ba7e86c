/*
 * Declares the injector for SplashActivity, along with its nested factory type that creates an
 * injector for an activity instance.
 */
package no.lorlanor.admin.di.module;

import dagger.android.AndroidInjector;
import no.lorlanor.admin.ui.splash.SplashActivity;

public interface SplashSubcomponent extends AndroidInjector<SplashActivity> {

    interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }

}
