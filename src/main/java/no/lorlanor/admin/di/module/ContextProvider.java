package no.lorlanor.admin.di.module;

import android.app.Application;
import android.content.Context;

import e.a.c_2;
import e.a.e_2;
import g.a.a;

public final class ContextProvider implements c_2<Context> {
    private final AppModule module;
    private final a<Application> application;

    public ContextProvider(AppModule appModule, a<Application> applicationProvider) {
        this.module = appModule;
        this.application = applicationProvider;
    }

    @Override
    public Context get() {
        // The Application is read from its provider on each call.
        return provideContext(module, application.get());
    }

    public static ContextProvider create(AppModule appModule, a<Application> applicationProvider) {
        return new ContextProvider(appModule, applicationProvider);
    }

    /**
     * Every request for Context receives the Application, so it lives as long as the app, not an
     * activity; bindContext's return value is never read.
     */
    public static Context provideContext(AppModule appModule, Application application) {
        // the module binding hands back its argument, so the application is returned
        appModule.bindContext(application);
        e_2.c(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
