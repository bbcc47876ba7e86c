/*
 * Builds LoginViewModel instances for Dagger. The view model has a no-argument constructor, so all
 * five dependencies arrive after construction. First, get() sets the root detection and logout use
 * cases through the shared PresenterInjector. Then it sets the login use case, analytics tracker
 * and preferences store through LoginActivityMembersInjector. The create method only stores the
 * providers, and each get() call builds and fills a new instance.
 */
package no.lorlanor.admin.ui.login;

import dagger.internal.Factory;

import no.lorlanor.admin.di.jobs.LoginUseCase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;

public final class LoginActivityFactory implements Factory<LoginViewModel> {
  private final javax.inject.Provider<RootDetectionUseCase> settingsProvider;

  private final javax.inject.Provider<LogoutUseCase> sessionProvider;

  private final javax.inject.Provider<LoginUseCase> loginRepositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> preferencesProvider;

  private final javax.inject.Provider<PreferencesStore> trackerProvider;

  public LoginActivityFactory(javax.inject.Provider<RootDetectionUseCase> settingsProvider,
      javax.inject.Provider<LogoutUseCase> sessionProvider, javax.inject.Provider<LoginUseCase> loginRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> preferencesProvider,
      javax.inject.Provider<PreferencesStore> trackerProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
  }

  public static LoginActivityFactory create(javax.inject.Provider<RootDetectionUseCase> settingsProvider,
      javax.inject.Provider<LogoutUseCase> sessionProvider, javax.inject.Provider<LoginUseCase> loginRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> preferencesProvider,
      javax.inject.Provider<PreferencesStore> trackerProvider) {
    return new LoginActivityFactory(settingsProvider, sessionProvider, loginRepositoryProvider, preferencesProvider, trackerProvider);
  }

  /**
   * Returns a bare view model with none of the five dependencies set here. A caller that uses this
   * without get() is left to inject them itself.
   */
  public static LoginViewModel createLoginActivity() {
    return new LoginViewModel();
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = createLoginActivity();
    // The shared base members are set first: setRepository receives the RootDetectionUseCase and
    // setPresenter receives the LogoutUseCase.
    PresenterInjector.setRepository(instance, settingsProvider.get());
    PresenterInjector.setPresenter(instance, sessionProvider.get());
    // The provider names do not match what they carry. preferencesProvider supplies the
    // AnalyticsTracker that is stored as eventLogger, and trackerProvider supplies the
    // PreferencesStore that is stored as preferencesUtil.
    LoginActivityMembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    LoginActivityMembersInjector.injectPreferences(instance, preferencesProvider.get());
    LoginActivityMembersInjector.injectTrackerService(instance, trackerProvider.get());
    return instance;
  }
}
