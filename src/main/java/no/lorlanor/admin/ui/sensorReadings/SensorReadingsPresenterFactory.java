/*
 * Builds SensorReadingsViewModel instances for Dagger from five providers. The first three, the
 * asset interactor, diagnostic mapper and analytics tracker, go to the constructor through
 * createPresenter. get() then passes the root detection and logout use cases to PresenterInjector.
 * The create method only stores the providers, and every get() builds a new view model with one
 * call to each provider.
 */
package no.lorlanor.admin.ui.sensorReadings;

import dagger.internal.Factory;

import no.lorlanor.admin.data.room.factory.DiagnosticMapper;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.AnalyticsTracker;

public final class SensorReadingsPresenterFactory implements Factory<SensorReadingsViewModel> {
  /**
   * Only the first three providers feed the constructor. The last two supply members that are set
   * after construction.
   */
  private final javax.inject.Provider<AssetInteractor> readingsRepositoryProvider;

  private final javax.inject.Provider<DiagnosticMapper> databaseProvider;

  private final javax.inject.Provider<AnalyticsTracker> preferencesProvider;

  private final javax.inject.Provider<RootDetectionUseCase> settingsProvider;

  private final javax.inject.Provider<LogoutUseCase> sessionProvider;

  public SensorReadingsPresenterFactory(javax.inject.Provider<AssetInteractor> readingsRepositoryProvider,
      javax.inject.Provider<DiagnosticMapper> databaseProvider, javax.inject.Provider<AnalyticsTracker> preferencesProvider,
      javax.inject.Provider<RootDetectionUseCase> settingsProvider, javax.inject.Provider<LogoutUseCase> sessionProvider) {
    this.readingsRepositoryProvider = readingsRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SensorReadingsPresenterFactory create(
      javax.inject.Provider<AssetInteractor> readingsRepositoryProvider,
      javax.inject.Provider<DiagnosticMapper> databaseProvider, javax.inject.Provider<AnalyticsTracker> preferencesProvider,
      javax.inject.Provider<RootDetectionUseCase> settingsProvider, javax.inject.Provider<LogoutUseCase> sessionProvider) {
    return new SensorReadingsPresenterFactory(readingsRepositoryProvider, databaseProvider, preferencesProvider, settingsProvider, sessionProvider);
  }

  /**
   * Builds the view model without the root detection and logout use cases. Only get() adds those,
   * so a direct caller is left to set them itself.
   */
  public static SensorReadingsViewModel createPresenter(AssetInteractor readingsRepository,
      DiagnosticMapper database, AnalyticsTracker preferences) {
    return new SensorReadingsViewModel(readingsRepository, database, preferences);
  }

  @Override
  public SensorReadingsViewModel get() {
    SensorReadingsViewModel instance = createPresenter(readingsRepositoryProvider.get(), databaseProvider.get(), preferencesProvider.get());
    // setRepository takes the RootDetectionUseCase and setPresenter takes the LogoutUseCase. Both
    // run only after construction, on the instance just built, and in the same order that
    // PresenterFactory and LoginActivityFactory use.
    PresenterInjector.setRepository(instance, settingsProvider.get());
    PresenterInjector.setPresenter(instance, sessionProvider.get());
    return instance;
  }
}
