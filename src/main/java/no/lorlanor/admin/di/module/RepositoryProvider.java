package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import app.map.search.state.b_2;
import no.lorlanor.admin.utils.PreferencesStore;

/**
 * The PreferencesStore is pulled from its provider on each get(), and nothing is cached here.
 */
public final class RepositoryProvider implements c_2<b_2> {
    private final AppModule module;
    private final a<PreferencesStore> utils;

    public RepositoryProvider(AppModule appModule, a<PreferencesStore> utilsProvider) {
        this.module = appModule;
        this.utils = utilsProvider;
    }

    @Override
    public b_2 get() {
        return provideRepository(module, utils.get());
    }

    public static RepositoryProvider create(AppModule appModule, a<PreferencesStore> utilsProvider) {
        return new RepositoryProvider(appModule, utilsProvider);
    }

    /**
     * Static entry for callers that already hold both inputs; the module's result goes through the
     * check and is returned as is.
     */
    public static b_2 provideRepository(AppModule appModule, PreferencesStore preferencesStore) {
        b_2 provideSettingsStorage = appModule.provideSettingsStorage(preferencesStore);
        e_2.c(provideSettingsStorage, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettingsStorage;
    }
}
