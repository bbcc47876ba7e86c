package no.lorlanor.admin.ui.splash;

import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.jobs.RefreshSessionUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.DateUtils2;
import no.lorlanor.admin.utils.PreferencesStore;

/**
 * Builds a new SplashViewModel on every get(). Nothing is cached, so each call reads all seven
 * providers again.
 */
public final class SplashPresenterFactory implements e.a.c_2<SplashViewModel> {
    private final g.a.a<PreferencesStore> sessionProvider;

    private final g.a.a<TokenProvider> apiProvider;

    private final g.a.a<RefreshSessionUseCase> repositoryProvider;

    private final g.a.a<AdminAppDatabase> databaseProvider;

    private final g.a.a<DateUtils2> settingsProvider;

    private final g.a.a<RootDetectionUseCase> preferencesProvider;

    private final g.a.a<LogoutUseCase> trackerProvider;

    public SplashPresenterFactory(
            g.a.a<PreferencesStore> sessionProvider,
            g.a.a<TokenProvider> apiProvider,
            g.a.a<RefreshSessionUseCase> repositoryProvider,
            g.a.a<AdminAppDatabase> databaseProvider,
            g.a.a<DateUtils2> settingsProvider,
            g.a.a<RootDetectionUseCase> preferencesProvider,
            g.a.a<LogoutUseCase> trackerProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
    }

    public static SplashPresenterFactory create(
            g.a.a<PreferencesStore> sessionProvider,
            g.a.a<TokenProvider> apiProvider,
            g.a.a<RefreshSessionUseCase> repositoryProvider,
            g.a.a<AdminAppDatabase> databaseProvider,
            g.a.a<DateUtils2> settingsProvider,
            g.a.a<RootDetectionUseCase> preferencesProvider,
            g.a.a<LogoutUseCase> trackerProvider) {
        return new SplashPresenterFactory(
                sessionProvider,
                apiProvider,
                repositoryProvider,
                databaseProvider,
                settingsProvider,
                preferencesProvider,
                trackerProvider);
    }

    /**
     * Passes only the five constructor dependencies. The root-detection and logout use cases are
     * left out here and must be set afterwards, as get() does.
     */
    public static SplashViewModel newInstance(
            PreferencesStore session,
            TokenProvider api,
            RefreshSessionUseCase repository,
            AdminAppDatabase database,
            DateUtils2 settings) {
        return new SplashViewModel(session, api, repository, database, settings);
    }

    @Override
    public SplashViewModel get() {
        // Providers are read in constructor-argument order. A provider that creates objects on
        // demand gives each view model its own instance.
        SplashViewModel instance =
                newInstance(
                        sessionProvider.get(),
                        apiProvider.get(),
                        repositoryProvider.get(),
                        databaseProvider.get(),
                        settingsProvider.get());
        // These setters run after construction, so neither dependency is available inside the
        // SplashViewModel constructor. The RootDetectionUseCase comes from preferencesProvider,
        // and the LogoutUseCase comes from trackerProvider.
        PresenterInjector.setRepository(instance, preferencesProvider.get());
        PresenterInjector.setPresenter(instance, trackerProvider.get());
        return instance;
    }
}
