/*
 * Builds an ApiKeyManager from four inputs through AppModule.provideAppSettings: a Context, a
 * PreferencesStore, a RemoteConfigUpdater and an AnalyticsTracker. Each comes from its own
 * provider, and all four are read again on every get(). The static provideLocationService does the
 * delegation and the null check, so it also serves callers that already hold the four objects.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;
import no.lorlanor.admin.utils.RemoteConfigUpdater;

public final class LocationProvider implements Factory<ApiKeyManager> {
    private final AppModule module;
    private final Provider<Context> context;
    private final Provider<PreferencesStore> utils;
    private final Provider<RemoteConfigUpdater> helper;
    /**
     * AnalyticsTracker is the type TrackerProvider supplies, so this input is tied to the
     * FirebaseAnalytics chain.
     */
    private final Provider<AnalyticsTracker> tracker;

    public LocationProvider(AppModule appModule, Provider<Context> contextProvider, Provider<PreferencesStore> utilsProvider, Provider<RemoteConfigUpdater> helperProvider, Provider<AnalyticsTracker> trackerProvider) {
        this.module = appModule;
        this.context = contextProvider;
        this.utils = utilsProvider;
        this.helper = helperProvider;
        this.tracker = trackerProvider;
    }

    @Override
    public ApiKeyManager get() {
        // Java evaluates arguments left to right, so the providers are asked in this order:
        // Context, PreferencesStore, RemoteConfigUpdater, AnalyticsTracker. If one throws, the
        // later ones are not asked.
        return provideLocationService(module, context.get(), utils.get(), helper.get(), tracker.get());
    }

    public static LocationProvider create(AppModule appModule, Provider<Context> contextProvider, Provider<PreferencesStore> utilsProvider, Provider<RemoteConfigUpdater> helperProvider, Provider<AnalyticsTracker> trackerProvider) {
        return new LocationProvider(appModule, contextProvider, utilsProvider, helperProvider, trackerProvider);
    }

    /**
     * Arguments pass to provideAppSettings in the same order they are received; a null
     * ApiKeyManager from the module throws NullPointerException instead of being returned.
     */
    public static ApiKeyManager provideLocationService(AppModule appModule, Context context, PreferencesStore preferencesStore, RemoteConfigUpdater remoteConfigUpdater, AnalyticsTracker analyticsTracker) {
        ApiKeyManager provideAppSettings = appModule.provideAppSettings(context, preferencesStore, remoteConfigUpdater, analyticsTracker);
        Preconditions.checkNotNull(provideAppSettings, "Cannot return null from a non-@Nullable @Provides method");
        return provideAppSettings;
    }
}
