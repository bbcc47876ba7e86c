package no.lorlanor.admin.ui.login;

import e.a.c_2;

import no.lorlanor.admin.di.jobs.LoginUseCase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;

/**
 * Creates a fresh LoginViewModel per get(). All five dependencies arrive as fields, none through
 * the constructor.
 */
public final class LoginActivityFactory implements c_2<LoginViewModel> {
  private final g.a.a<RootDetectionUseCase> settingsProvider;

  private final g.a.a<LogoutUseCase> sessionProvider;

  private final g.a.a<LoginUseCase> loginRepositoryProvider;

  private final g.a.a<AnalyticsTracker> preferencesProvider;

  private final g.a.a<PreferencesStore> trackerProvider;

  public LoginActivityFactory(g.a.a<RootDetectionUseCase> settingsProvider,
      g.a.a<LogoutUseCase> sessionProvider, g.a.a<LoginUseCase> loginRepositoryProvider,
      g.a.a<AnalyticsTracker> preferencesProvider,
      g.a.a<PreferencesStore> trackerProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  public static LoginActivityFactory create(g.a.a<RootDetectionUseCase> settingsProvider,
      g.a.a<LogoutUseCase> sessionProvider, g.a.a<LoginUseCase> loginRepositoryProvider,
      g.a.a<AnalyticsTracker> preferencesProvider,
      g.a.a<PreferencesStore> trackerProvider) {
    return new LoginActivityFactory(settingsProvider, sessionProvider, loginRepositoryProvider, preferencesProvider, trackerProvider);
  }

  /**
   * No-argument construction, so nothing that get() injects is available inside the LoginViewModel
   * constructor.
   */
  public static LoginViewModel createLoginActivity() {
    return new LoginViewModel();
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = createLoginActivity();
    // The base fields are set first, then the login fields. The AnalyticsTracker value ends up in
    // eventLogger and the PreferencesStore value in preferencesUtil.
    PresenterInjector.injectRootDetectionUseCase(instance, settingsProvider.get());
    PresenterInjector.injectLogoutUseCase(instance, sessionProvider.get());
    LoginActivityMembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    LoginActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    LoginActivityMembersInjector.injectTrackerService(instance, trackerProvider.get());
    return instance;
  }
}
