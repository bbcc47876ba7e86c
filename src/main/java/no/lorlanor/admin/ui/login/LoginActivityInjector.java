/*
 * Static setters that fill three LoginActivity fields: the preferences store, the theme resources
 * kept in resourceProvider, and the SplitInstallManager. Each is a plain assignment with no null
 * check, and each can be called independently.
 */
package no.lorlanor.admin.ui.login;

import app.style.ThemeResources;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import no.lorlanor.admin.utils.PreferencesStore;

public final class LoginActivityInjector {
  public static void injectNavigator(LoginActivity instance, PreferencesStore preferencesUtil) {
    instance.preferencesUtil = preferencesUtil;
  }

  public static void injectAnalytics(LoginActivity instance, ThemeResources tracker) {
    instance.resourceProvider = tracker;
  }

  public static void injectSplitInstallManager(LoginActivity instance, SplitInstallManager manager) {
    instance.splitInstallManager = manager;
  }
}
