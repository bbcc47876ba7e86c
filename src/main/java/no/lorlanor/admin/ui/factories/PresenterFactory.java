package no.lorlanor.admin.ui.factories;

import e.a.c_2;

import no.lorlanor.admin.di.forms.TripRouteCountUseCase;
import no.lorlanor.admin.di.forms.TripRouteLocationUseCase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.repository.RouteLocationRepository;
import no.lorlanor.admin.ui.base.PresenterInjector;

/**
 * Builds a new TripRouteViewModel on every get() and caches nothing, so two calls give two
 * separate instances.
 */
public final class PresenterFactory implements c_2<TripRouteViewModel> {
  private final g.a.a<RouteLocationRepository> repositoryProvider;

  private final g.a.a<TripRouteLocationUseCase> readingsProvider;

  private final g.a.a<TripRouteCountUseCase> storeProvider;

  private final g.a.a<RootDetectionUseCase> settingsProvider;

  private final g.a.a<LogoutUseCase> sessionProvider;

  public PresenterFactory(g.a.a<RouteLocationRepository> repositoryProvider,
      g.a.a<TripRouteLocationUseCase> readingsProvider,
      g.a.a<TripRouteCountUseCase> storeProvider,
      g.a.a<RootDetectionUseCase> settingsProvider, g.a.a<LogoutUseCase> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.readingsProvider = readingsProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PresenterFactory create(g.a.a<RouteLocationRepository> repositoryProvider,
      g.a.a<TripRouteLocationUseCase> readingsProvider,
      g.a.a<TripRouteCountUseCase> storeProvider,
      g.a.a<RootDetectionUseCase> settingsProvider, g.a.a<LogoutUseCase> sessionProvider) {
    return new PresenterFactory(repositoryProvider, readingsProvider, storeProvider, settingsProvider, sessionProvider);
  }

  /**
   * Takes only the three constructor dependencies. RootDetectionUseCase and LogoutUseCase stay
   * unset unless they are injected afterwards, as get() does.
   */
  public static TripRouteViewModel createPresenter(RouteLocationRepository repo, TripRouteLocationUseCase store,
      TripRouteCountUseCase session) {
    return new TripRouteViewModel(repo, store, session);
  }

  @Override
  public TripRouteViewModel get() {
    // The constructor runs before the two injections below, so those fields are still unset while
    // it executes. Each field's get() is called once per build.
    TripRouteViewModel instance = createPresenter(repositoryProvider.get(), readingsProvider.get(), storeProvider.get());
    PresenterInjector.injectRootDetectionUseCase(instance, settingsProvider.get());
    PresenterInjector.injectLogoutUseCase(instance, sessionProvider.get());
    return instance;
  }
}
