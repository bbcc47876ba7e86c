/*
 * Static setters that write four dependencies straight into a SplashActivity's fields, one call
 * per field. Each call touches only its own field, so they can run in any order, and each simply
 * overwrites the field with the value passed.
 */
package no.lorlanor.admin.ui.splash;

import no.lorlanor.admin.utils.PreferencesStore;
import no.lorlanor.admin.utils.RemoteConfigUpdater;
import no.lorlanor.admin.utils.RxErrorHandler;
import no.lorlanor.admin.utils.ViewModelFactory;

public final class SplashActivityInjector {

    public static void injectPreferencesUtil(SplashActivity instance, PreferencesStore preferencesUtil) {
        instance.preferencesUtil = preferencesUtil;
    }

    public static void injectRemoteConfig(SplashActivity instance, RemoteConfigUpdater remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectRxJavaErrorHandler(SplashActivity instance, RxErrorHandler rxJavaErrorHandler) {
        instance.rxJavaErrorHandler = rxJavaErrorHandler;
    }

    /**
     * The method name ends in 2, but it sets the viewModelFactory field the same way the other
     * setters do.
     */
    public static void injectViewModelFactory2(SplashActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
