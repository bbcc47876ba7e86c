/*
 * Builds TripRouteViewModel instances for Dagger from five providers. Construction happens in two
 * steps. First, createPresenter passes the route location repository and the two trip route use
 * cases to the constructor. Then get() hands the root detection and logout use cases to
 * PresenterInjector as members. The static create method only stores the providers, so nothing is
 * built until get() is called, and each get() builds a new view model.
 */
package no.lorlanor.admin.ui.factories;

import dagger.internal.Factory;

import no.lorlanor.admin.di.forms.TripRouteCountUseCase;
import no.lorlanor.admin.di.forms.TripRouteLocationUseCase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.repository.RouteLocationRepository;
import no.lorlanor.admin.ui.base.PresenterInjector;

public final class PresenterFactory implements Factory<TripRouteViewModel> {
  private final javax.inject.Provider<RouteLocationRepository> repositoryProvider;

  private final javax.inject.Provider<TripRouteLocationUseCase> readingsProvider;

  private final javax.inject.Provider<TripRouteCountUseCase> storeProvider;

  private final javax.inject.Provider<RootDetectionUseCase> settingsProvider;

  private final javax.inject.Provider<LogoutUseCase> sessionProvider;

  public PresenterFactory(javax.inject.Provider<RouteLocationRepository> repositoryProvider,
      javax.inject.Provider<TripRouteLocationUseCase> readingsProvider,
      javax.inject.Provider<TripRouteCountUseCase> storeProvider,
      javax.inject.Provider<RootDetectionUseCase> settingsProvider, javax.inject.Provider<LogoutUseCase> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.readingsProvider = readingsProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PresenterFactory create(javax.inject.Provider<RouteLocationRepository> repositoryProvider,
      javax.inject.Provider<TripRouteLocationUseCase> readingsProvider,
      javax.inject.Provider<TripRouteCountUseCase> storeProvider,
      javax.inject.Provider<RootDetectionUseCase> settingsProvider, javax.inject.Provider<LogoutUseCase> sessionProvider) {
    return new PresenterFactory(repositoryProvider, readingsProvider, storeProvider, settingsProvider, sessionProvider);
  }

  public static TripRouteViewModel createPresenter(RouteLocationRepository repo, TripRouteLocationUseCase store,
      TripRouteCountUseCase session) {
    return new TripRouteViewModel(repo, store, session);
  }

  @Override
  public TripRouteViewModel get() {
    // Each provider is read once, in field order. The arguments match by position, not by name:
    // readingsProvider fills the parameter named store, and storeProvider fills the one named
    // session.
    TripRouteViewModel instance = createPresenter(repositoryProvider.get(), readingsProvider.get(), storeProvider.get());
    // The member setters run after the constructor, on the instance just built. A view model taken
    // from createPresenter alone has not had these two values set through PresenterInjector.
    PresenterInjector.setRepository(instance, settingsProvider.get());
    PresenterInjector.setPresenter(instance, sessionProvider.get());
    return instance;
  }
}
