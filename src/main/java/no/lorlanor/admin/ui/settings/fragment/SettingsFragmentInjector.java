/*
 * Static setters that assign an ApiKeyManager and a PreferencesStore into a SettingsFragment's
 * fields, one call per field, each overwriting whatever that field held before.
 */
package no.lorlanor.admin.ui.settings.fragment;

import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.PreferencesStore;

public final class SettingsFragmentInjector {

    public static void injectKeyManager(SettingsFragment instance, ApiKeyManager keyManager) {
        instance.keyManager = keyManager;
    }

    public static void injectPreferencesUtil(SettingsFragment instance, PreferencesStore preferencesUtil) {
        instance.preferencesUtil = preferencesUtil;
    }
}
