/*
 * Supplies the application Context. get() pulls the Application from its provider, and
 * provideContext returns that same object typed as Context after passing it to
 * AppModule.bindContext. GeocoderProvider and AnalyticsProvider take a Provider of this Context
 * type.
 */
package no.lorlanor.admin.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProvider implements Factory<Context> {
    private final AppModule module;
    private final Provider<Application> application;

    public ContextProvider(AppModule appModule, Provider<Application> applicationProvider) {
        this.module = appModule;
        this.application = applicationProvider;
    }

    @Override
    public Context get() {
        return provideContext(module, application.get());
    }

    public static ContextProvider create(AppModule appModule, Provider<Application> applicationProvider) {
        return new ContextProvider(appModule, applicationProvider);
    }

    /**
     * The returned object is the application argument itself, so both the null check and the
     * result depend only on what the Application provider supplied.
     */
    public static Context provideContext(AppModule appModule, Application application) {
        // the module binding hands back its argument, so the application is returned
        appModule.bindContext(application);
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
