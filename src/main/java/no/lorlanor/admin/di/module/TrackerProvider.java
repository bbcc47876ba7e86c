/*
 * Wraps a FirebaseAnalytics instance into an AnalyticsTracker through
 * AppModule.provideFirebaseEventLogger. It takes the type AnalyticsProvider yields and produces
 * the type LocationProvider needs, so it sits between those two in the chain.
 */
package no.lorlanor.admin.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.utils.AnalyticsTracker;

public final class TrackerProvider implements Factory<AnalyticsTracker> {
    private final AppModule module;
    private final Provider<FirebaseAnalytics> analytics;

    public TrackerProvider(AppModule appModule, Provider<FirebaseAnalytics> analyticsProvider) {
        this.module = appModule;
        this.analytics = analyticsProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // The FirebaseAnalytics provider is asked on every call; this class keeps no tracker
        // between calls.
        return provideTracker(module, analytics.get());
    }

    public static TrackerProvider create(AppModule appModule, Provider<FirebaseAnalytics> analyticsProvider) {
        return new TrackerProvider(appModule, analyticsProvider);
    }

    /**
     * A null AnalyticsTracker from the module throws NullPointerException; the incoming
     * FirebaseAnalytics is not checked here.
     */
    public static AnalyticsTracker provideTracker(AppModule appModule, FirebaseAnalytics firebaseAnalytics) {
        AnalyticsTracker provideFirebaseEventLogger = appModule.provideFirebaseEventLogger(firebaseAnalytics);
        Preconditions.checkNotNull(provideFirebaseEventLogger, "Cannot return null from a non-@Nullable @Provides method");
        return provideFirebaseEventLogger;
    }
}
