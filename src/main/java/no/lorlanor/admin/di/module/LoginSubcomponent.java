/*
 * Declares the injector for LoginActivity, plus the nested factory type that builds an injector
 * for an activity instance.
 */
package no.lorlanor.admin.di.module;

import dagger.android.AndroidInjector;
import no.lorlanor.admin.ui.login.LoginActivity;

public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {

    interface Factory extends AndroidInjector.Factory<LoginActivity> {
    }

}
