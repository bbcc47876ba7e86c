package no.lorlanor.admin.ui.sensorReadings;

import e.a.c_2;

import no.lorlanor.admin.data.room.factory.DiagnosticMapper;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.AnalyticsTracker;

/**
 * Returns a new SensorReadingsViewModel on each get() and keeps no instance between calls.
 */
public final class SensorReadingsPresenterFactory implements c_2<SensorReadingsViewModel> {
  private final g.a.a<AssetInteractor> readingsRepositoryProvider;

  private final g.a.a<DiagnosticMapper> databaseProvider;

  private final g.a.a<AnalyticsTracker> preferencesProvider;

  private final g.a.a<RootDetectionUseCase> settingsProvider;

  private final g.a.a<LogoutUseCase> sessionProvider;

  public SensorReadingsPresenterFactory(g.a.a<AssetInteractor> readingsRepositoryProvider,
      g.a.a<DiagnosticMapper> databaseProvider, g.a.a<AnalyticsTracker> preferencesProvider,
      g.a.a<RootDetectionUseCase> settingsProvider, g.a.a<LogoutUseCase> sessionProvider) {
    this.readingsRepositoryProvider = readingsRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SensorReadingsPresenterFactory create(
      g.a.a<AssetInteractor> readingsRepositoryProvider,
      g.a.a<DiagnosticMapper> databaseProvider, g.a.a<AnalyticsTracker> preferencesProvider,
      g.a.a<RootDetectionUseCase> settingsProvider, g.a.a<LogoutUseCase> sessionProvider) {
    return new SensorReadingsPresenterFactory(readingsRepositoryProvider, databaseProvider, preferencesProvider, settingsProvider, sessionProvider);
  }

  /**
   * Only the constructor dependencies are taken here. RootDetectionUseCase and LogoutUseCase are
   * left unset unless they are injected the way get() does.
   */
  public static SensorReadingsViewModel createPresenter(AssetInteractor readingsRepository,
      DiagnosticMapper database, AnalyticsTracker preferences) {
    return new SensorReadingsViewModel(readingsRepository, database, preferences);
  }

  @Override
  public SensorReadingsViewModel get() {
    // Constructor arguments are resolved in the order interactor, mapper, tracker. The two base
    // fields are injected only after construction, so the constructor cannot use them.
    SensorReadingsViewModel instance = createPresenter(readingsRepositoryProvider.get(), databaseProvider.get(), preferencesProvider.get());
    PresenterInjector.injectRootDetectionUseCase(instance, settingsProvider.get());
    PresenterInjector.injectLogoutUseCase(instance, sessionProvider.get());
    return instance;
  }
}
