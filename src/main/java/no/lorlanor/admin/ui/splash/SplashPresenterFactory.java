/*
 * Builds SplashViewModel instances from seven providers stored at construction. On each get call,
 * five dependencies go through the SplashViewModel constructor via newInstance, and then two more
 * are fetched and set on the finished object through PresenterInjector. Every get call asks each
 * provider again, so whether instances are shared depends on those providers, not on this class.
 * Several field names do not match their types, and the wiring follows the types and the
 * constructor position rather than the names.
 */
package no.lorlanor.admin.ui.splash;

import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.jobs.RefreshSessionUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.DateUtils2;
import no.lorlanor.admin.utils.PreferencesStore;

public final class SplashPresenterFactory implements dagger.internal.Factory<SplashViewModel> {
    private final javax.inject.Provider<PreferencesStore> sessionProvider;

    private final javax.inject.Provider<TokenProvider> apiProvider;

    private final javax.inject.Provider<RefreshSessionUseCase> repositoryProvider;

    private final javax.inject.Provider<AdminAppDatabase> databaseProvider;

    private final javax.inject.Provider<DateUtils2> settingsProvider;

    /**
     * Despite its name, this supplies the RootDetectionUseCase, which goes to
     * PresenterInjector.setRepository rather than into the constructor.
     */
    private final javax.inject.Provider<RootDetectionUseCase> preferencesProvider;

    /**
     * Supplies the LogoutUseCase, which is passed to PresenterInjector.setPresenter after
     * construction.
     */
    private final javax.inject.Provider<LogoutUseCase> trackerProvider;

    public SplashPresenterFactory(
            javax.inject.Provider<PreferencesStore> sessionProvider,
            javax.inject.Provider<TokenProvider> apiProvider,
            javax.inject.Provider<RefreshSessionUseCase> repositoryProvider,
            javax.inject.Provider<AdminAppDatabase> databaseProvider,
            javax.inject.Provider<DateUtils2> settingsProvider,
            javax.inject.Provider<RootDetectionUseCase> preferencesProvider,
            javax.inject.Provider<LogoutUseCase> trackerProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Equivalent to the constructor, and nothing is fetched from the providers until get runs.
     */
    public static SplashPresenterFactory create(
            javax.inject.Provider<PreferencesStore> sessionProvider,
            javax.inject.Provider<TokenProvider> apiProvider,
            javax.inject.Provider<RefreshSessionUseCase> repositoryProvider,
            javax.inject.Provider<AdminAppDatabase> databaseProvider,
            javax.inject.Provider<DateUtils2> settingsProvider,
            javax.inject.Provider<RootDetectionUseCase> preferencesProvider,
            javax.inject.Provider<LogoutUseCase> trackerProvider) {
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
     * Builds the view model from values that are already resolved, and it does not make the two
     * PresenterInjector calls that get performs afterwards.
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
        SplashViewModel instance =
                newInstance(
                        sessionProvider.get(),
                        apiProvider.get(),
                        repositoryProvider.get(),
                        databaseProvider.get(),
                        settingsProvider.get());
        // These calls run only after the constructor returns, so code in the SplashViewModel
        // constructor sees neither value.
        PresenterInjector.setRepository(instance, preferencesProvider.get());
        PresenterInjector.setPresenter(instance, trackerProvider.get());
        return instance;
    }
}
