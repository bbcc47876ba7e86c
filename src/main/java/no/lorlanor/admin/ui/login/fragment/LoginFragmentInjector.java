/*
 * Static setters for four LoginFragment fields: the API key manager, the keyboard manager, the
 * preferences store and the split install manager. Each call writes one field by plain assignment
 * and checks nothing. Because the fields are independent, the calls can run in any order, and a
 * repeated call replaces the earlier value.
 */
package no.lorlanor.admin.ui.login.fragment;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.KeyboardManager;
import no.lorlanor.admin.utils.PreferencesStore;

public final class LoginFragmentInjector {
  public static void injectCredentialsStore(LoginFragment instance, ApiKeyManager keyManager) {
    instance.keyManager = keyManager;
  }

  public static void injectKeyboardManager(LoginFragment instance, KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }

  public static void injectTracker(LoginFragment instance, PreferencesStore logger) {
    instance.preferencesUtil = logger;
  }

  public static void injectSplitInstallManager(LoginFragment instance, SplitInstallManager manager) {
    instance.splitInstallManager = manager;
  }
}
