/*
 * Declares the injector for DashboardActivity, with a nested factory type that creates an injector
 * for a given activity instance.
 */
package no.lorlanor.admin.di.module;

import dagger.android.AndroidInjector;
import no.lorlanor.admin.ui.dashboard.DashboardActivity;

public interface DashboardSubcomponent extends AndroidInjector<DashboardActivity> {

    interface Factory extends AndroidInjector.Factory<DashboardActivity> {
    }

}
