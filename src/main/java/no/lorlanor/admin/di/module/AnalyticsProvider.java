/*
 * Yields the FirebaseAnalytics object that AppModule builds from a Context. Each get() pulls the
 * Context from its provider, then delegates to the static provideFirebaseAnalytics, which rejects
 * a null result.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsProvider implements Factory<FirebaseAnalytics> {
    private final AppModule module;
    private final Provider<Context> context;

    public AnalyticsProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.context = contextProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(module, context.get());
    }

    public static AnalyticsProvider create(AppModule appModule, Provider<Context> contextProvider) {
        return new AnalyticsProvider(appModule, contextProvider);
    }

    /**
     * The null check covers the module's return value, not the incoming Context; a null result
     * throws NullPointerException before it can reach whatever receives the injection.
     */
    public static FirebaseAnalytics provideFirebaseAnalytics(AppModule appModule, Context context) {
        FirebaseAnalytics provideFirebaseAnalytics = appModule.provideFirebaseAnalytics(context);
        Preconditions.checkNotNull(provideFirebaseAnalytics, "Cannot return null from a non-@Nullable @Provides method");
        return provideFirebaseAnalytics;
    }
}
