/*
 * Static helpers that assign a BaseFragment's eventLogger and viewModelFactory fields from outside
 * the fragment, reaching them because they share its package.
 */
package no.lorlanor.admin.ui.base;

import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.ViewModelFactory;

public final class ClientInjector {
    public static void setLocator(BaseFragment baseFragment, AnalyticsTracker analytics) {
        baseFragment.eventLogger = analytics;
    }

    public static void setSettings(BaseFragment baseFragment, ViewModelFactory aViewModelFactory) {
        baseFragment.viewModelFactory = aViewModelFactory;
    }
}
