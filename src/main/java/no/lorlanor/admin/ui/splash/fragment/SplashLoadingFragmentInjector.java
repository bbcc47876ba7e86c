/*
 * Static setters that place an ApiKeyManager and a RemoteConfigUpdater into a
 * SplashLoadingFragment's fields, and each call only overwrites its own field, so the two can run
 * in either order.
 */
package no.lorlanor.admin.ui.splash.fragment;

import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.RemoteConfigUpdater;

public final class SplashLoadingFragmentInjector {

    public static void injectKeyManager(SplashLoadingFragment instance, ApiKeyManager keyManager) {
        instance.keyManager = keyManager;
    }

    public static void injectRemoteConfigManager(
            SplashLoadingFragment instance, RemoteConfigUpdater remoteConfigManager) {
        instance.remoteConfigManager = remoteConfigManager;
    }
}
