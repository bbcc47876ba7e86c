/*
 * Builds HomeViewModel for Dagger from seven providers. Five of them, the asset interactor,
 * tracing-log repository, preferences store, AdminAppDatabase and user-info use case, go to the
 * constructor in that order; the root-detection and logout use cases are written afterwards via
 * PresenterInjector into BaseViewModel fields. Providers stay unresolved until get, so the
 * database is obtained only when a view model is actually built, and each call builds a new one.
 */
package no.lorlanor.admin.ui.home;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.repository.TracingLogRepository;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.jobs.UserInfoUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.PreferencesStore;

public final class DatabaseScreenFactory implements Factory<HomeViewModel> {
    private final Provider<AssetInteractor> assetInteractor;

    private final Provider<TracingLogRepository> tracingLogRepository;

    private final Provider<PreferencesStore> preferencesStore;

    /**
     * A provider rather than the database itself, so obtaining it is deferred to each get call.
     */
    private final Provider<AdminAppDatabase> adminAppDatabase;

    private final Provider<UserInfoUseCase> userInfoUseCase;

    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    /**
     * Keeps the seven providers as given; no provider is called or null-checked here.
     */
    public DatabaseScreenFactory(Provider<AssetInteractor> assetInteractor,
            Provider<TracingLogRepository> tracingLogRepository,
            Provider<PreferencesStore> preferencesStore, Provider<AdminAppDatabase> adminAppDatabase,
            Provider<UserInfoUseCase> userInfoUseCase, Provider<RootDetectionUseCase> rootDetectionUseCase,
            Provider<LogoutUseCase> logoutUseCase) {
        this.assetInteractor = assetInteractor;
        this.tracingLogRepository = tracingLogRepository;
        this.preferencesStore = preferencesStore;
        this.adminAppDatabase = adminAppDatabase;
        this.userInfoUseCase = userInfoUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    public static DatabaseScreenFactory create(Provider<AssetInteractor> assetInteractor,
            Provider<TracingLogRepository> tracingLogRepository,
            Provider<PreferencesStore> preferencesStore, Provider<AdminAppDatabase> adminAppDatabase,
            Provider<UserInfoUseCase> userInfoUseCase, Provider<RootDetectionUseCase> rootDetectionUseCase,
            Provider<LogoutUseCase> logoutUseCase) {
        return new DatabaseScreenFactory(assetInteractor, tracingLogRepository, preferencesStore,
                adminAppDatabase, userInfoUseCase, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Constructor step only; the two use-case fields from BaseViewModel are not set here, so get
     * is the way to a fully injected object.
     */
    public static HomeViewModel newInstance(AssetInteractor assetInteractor,
            TracingLogRepository tracingLogRepository, PreferencesStore preferencesStore,
            AdminAppDatabase adminAppDatabase, UserInfoUseCase userInfoUseCase) {
        return new HomeViewModel(assetInteractor, tracingLogRepository, preferencesStore, adminAppDatabase, userInfoUseCase);
    }

    @Override
    public HomeViewModel get() {
        // Providers are queried left to right, from assetInteractor to userInfoUseCase, before the
        // constructor runs.
        HomeViewModel instance = newInstance(assetInteractor.get(), tracingLogRepository.get(), preferencesStore.get(), adminAppDatabase.get(), userInfoUseCase.get());
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
