package no.lorlanor.admin.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.a.c_2;
import e.a.e_2;
import g.a.a;

public final class AnalyticsProvider implements c_2<FirebaseAnalytics> {
    private final AppModule module;
    private final a<Context> context;

    public AnalyticsProvider(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.context = contextProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        // The Context is read from its provider per call; whether one FirebaseAnalytics is reused
        // is decided by the module.
        return provideFirebaseAnalytics(module, context.get());
    }

    public static AnalyticsProvider create(AppModule appModule, a<Context> contextProvider) {
        return new AnalyticsProvider(appModule, contextProvider);
    }

    /**
     * Static entry for callers already holding both inputs; the module's result is checked and
     * returned as is.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(AppModule appModule, Context context) {
        FirebaseAnalytics provideFirebaseAnalytics = appModule.provideFirebaseAnalytics(context);
        e_2.c(provideFirebaseAnalytics, "Cannot return null from a non-@Nullable @Provides method");
        return provideFirebaseAnalytics;
    }
}
