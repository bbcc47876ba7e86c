/*
 * Field-injection helpers for DashboardActivity: each static method copies one dependency into one
 * field of the activity, covering its view-model factory, review prompt condition, analytics,
 * location permission manager, preferences, theme resources, review manager and split-install
 * manager. The methods share no state and each writes a distinct field, so they can run in any
 * order, but a field stays unassigned by these helpers until its own method has run.
 */
package no.lorlanor.admin.ui.dashboard;

import no.lorlanor.admin.review.ReviewPromptCondition;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;
import no.lorlanor.admin.utils.ViewModelFactory;
import no.lorlanor.minirelay.location.LocationPermissionManager;

public final class DashboardInjector {
    public static void setHelper(DashboardActivity dashboardActivity, ViewModelFactory aViewModelFactory) {
        dashboardActivity.adminAppViewModelFactory = aViewModelFactory;
    }

    public static void setNavigator(DashboardActivity dashboardActivity, ReviewPromptCondition aAppReviewHelper) {
        dashboardActivity.appReviewHelper = aAppReviewHelper;
    }

    public static void setLocator(DashboardActivity dashboardActivity, AnalyticsTracker analytics) {
        dashboardActivity.eventLogger = analytics;
    }

    public static void setBus(DashboardActivity dashboardActivity, LocationPermissionManager locationPermissionManager) {
        dashboardActivity.permissionManager = locationPermissionManager;
    }

    public static void setSettings(DashboardActivity dashboardActivity, PreferencesStore preferencesStore) {
        dashboardActivity.preferencesUtil = preferencesStore;
    }

    public static void setViewModel(DashboardActivity dashboardActivity, app.style.ThemeResources resources) {
        dashboardActivity.resourceProvider = resources;
    }

    /**
     * The Play Core ReviewManager and SplitInstallManager are passed in from outside; these
     * helpers only store them and never create them.
     */
    public static void setTracker(DashboardActivity dashboardActivity, com.google.android.play.core.review.ReviewManager reviewManager) {
        dashboardActivity.reviewManager = reviewManager;
    }

    public static void setSplitInstaller(DashboardActivity dashboardActivity, com.google.android.play.core.splitinstall.SplitInstallManager splitInstallManager) {
        dashboardActivity.splitInstallManager = splitInstallManager;
    }
}
