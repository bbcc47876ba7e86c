package no.lorlanor.admin.ui.home;

import e.a.c_2;
import g.a.a;

import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.repository.TracingLogRepository;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.jobs.UserInfoUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.PreferencesStore;

/**
 * Makes a new HomeViewModel per get(). Five values go to the constructor; rootDetectionUseCase and
 * logoutUseCase are assigned afterwards, so they are unset while the HomeViewModel constructor
 * runs.
 */
public final class DatabaseScreenFactory implements c_2<HomeViewModel> {
    private final a<AssetInteractor> assetInteractor;

    private final a<TracingLogRepository> tracingLogRepository;

    private final a<PreferencesStore> preferencesStore;

    private final a<AdminAppDatabase> adminAppDatabase;

    private final a<UserInfoUseCase> userInfoUseCase;

    private final a<RootDetectionUseCase> rootDetectionUseCase;

    private final a<LogoutUseCase> logoutUseCase;

    /**
     * All seven parameter types differ, so passing them in the wrong order fails to compile rather
     * than miswiring.
     */
    public DatabaseScreenFactory(a<AssetInteractor> assetInteractor,
            a<TracingLogRepository> tracingLogRepository,
            a<PreferencesStore> preferencesStore, a<AdminAppDatabase> adminAppDatabase,
            a<UserInfoUseCase> userInfoUseCase, a<RootDetectionUseCase> rootDetectionUseCase,
            a<LogoutUseCase> logoutUseCase) {
        this.assetInteractor = assetInteractor;
        this.tracingLogRepository = tracingLogRepository;
        this.preferencesStore = preferencesStore;
        this.adminAppDatabase = adminAppDatabase;
        this.userInfoUseCase = userInfoUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    public static DatabaseScreenFactory create(a<AssetInteractor> assetInteractor,
            a<TracingLogRepository> tracingLogRepository,
            a<PreferencesStore> preferencesStore, a<AdminAppDatabase> adminAppDatabase,
            a<UserInfoUseCase> userInfoUseCase, a<RootDetectionUseCase> rootDetectionUseCase,
            a<LogoutUseCase> logoutUseCase) {
        return new DatabaseScreenFactory(assetInteractor, tracingLogRepository, preferencesStore,
                adminAppDatabase, userInfoUseCase, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Argument order follows the HomeViewModel constructor. The root-detection and logout use
     * cases are not part of it.
     */
    public static HomeViewModel newInstance(AssetInteractor assetInteractor,
            TracingLogRepository tracingLogRepository, PreferencesStore preferencesStore,
            AdminAppDatabase adminAppDatabase, UserInfoUseCase userInfoUseCase) {
        return new HomeViewModel(assetInteractor, tracingLogRepository, preferencesStore, adminAppDatabase, userInfoUseCase);
    }

    @Override
    public HomeViewModel get() {
        HomeViewModel instance = newInstance(assetInteractor.get(), tracingLogRepository.get(), preferencesStore.get(), adminAppDatabase.get(), userInfoUseCase.get());
        // Runs only after construction. setRepository fills the root-detection field and
        // setPresenter fills the logout field.
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
