package no.lorlanor.admin.di.module;

import android.content.Context;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;
import no.lorlanor.admin.utils.RemoteConfigUpdater;

public final class LocationProvider implements c_2<ApiKeyManager> {
    private final AppModule module;
    private final a<Context> context;
    private final a<PreferencesStore> utils;
    private final a<RemoteConfigUpdater> helper;
    private final a<AnalyticsTracker> tracker;

    public LocationProvider(AppModule appModule, a<Context> contextProvider, a<PreferencesStore> utilsProvider, a<RemoteConfigUpdater> helperProvider, a<AnalyticsTracker> trackerProvider) {
        this.module = appModule;
        this.context = contextProvider;
        this.utils = utilsProvider;
        this.helper = helperProvider;
        this.tracker = trackerProvider;
    }

    @Override
    public ApiKeyManager get() {
        // Four providers are read on each call, so every ApiKeyManager is built from whatever
        // instances those providers hand out at that moment.
        return provideLocationService(module, context.get(), utils.get(), helper.get(), tracker.get());
    }

    public static LocationProvider create(AppModule appModule, a<Context> contextProvider, a<PreferencesStore> utilsProvider, a<RemoteConfigUpdater> helperProvider, a<AnalyticsTracker> trackerProvider) {
        return new LocationProvider(appModule, contextProvider, utilsProvider, helperProvider, trackerProvider);
    }

    /**
     * The parameters pass straight through, in this same order, to appModule.provideAppSettings;
     * its result goes through the check and is returned unchanged.
     */
    public static ApiKeyManager provideLocationService(AppModule appModule, Context context, PreferencesStore preferencesStore, RemoteConfigUpdater remoteConfigUpdater, AnalyticsTracker analyticsTracker) {
        ApiKeyManager provideAppSettings = appModule.provideAppSettings(context, preferencesStore, remoteConfigUpdater, analyticsTracker);
        e_2.c(provideAppSettings, "Cannot return null from a non-@Nullable @Provides method");
        return provideAppSettings;
    }
}
