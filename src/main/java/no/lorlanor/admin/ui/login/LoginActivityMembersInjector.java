/*
 * Static setters that LoginActivityFactory.get() uses to fill LoginViewModel after construction.
 * They put the login use case into loginUserUseCase, the analytics tracker into eventLogger, and
 * the preferences store into preferencesUtil, and none of them checks its argument.
 */
package no.lorlanor.admin.ui.login;

import no.lorlanor.admin.di.jobs.LoginUseCase;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;

public final class LoginActivityMembersInjector {
  public static void injectPreferences(LoginViewModel instance, AnalyticsTracker eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectLoginRepository(LoginViewModel instance, LoginUseCase loginUserUseCase) {
    instance.loginUserUseCase = loginUserUseCase;
  }

  public static void injectTrackerService(LoginViewModel instance, PreferencesStore preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }
}
