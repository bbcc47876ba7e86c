package no.lorlanor.admin.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.utils.AnalyticsTracker;

public final class TrackerProvider implements c_2<AnalyticsTracker> {
    private final AppModule module;
    private final a<FirebaseAnalytics> analytics;

    public TrackerProvider(AppModule appModule, a<FirebaseAnalytics> analyticsProvider) {
        this.module = appModule;
        this.analytics = analyticsProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The FirebaseAnalytics is read from its provider per call and handed to the module.
        return provideTracker(module, analytics.get());
    }

    public static TrackerProvider create(AppModule appModule, a<FirebaseAnalytics> analyticsProvider) {
        return new TrackerProvider(appModule, analyticsProvider);
    }

    /**
     * Static entry for callers already holding both inputs; the module's AnalyticsTracker goes
     * through the check and is returned unchanged.
     */
    public static AnalyticsTracker provideTracker(AppModule appModule, FirebaseAnalytics firebaseAnalytics) {
        AnalyticsTracker provideFirebaseEventLogger = appModule.provideFirebaseEventLogger(firebaseAnalytics);
        e_2.c(provideFirebaseEventLogger, "Cannot return null from a non-@Nullable @Provides method");
        return provideFirebaseEventLogger;
    }
}
