/*
 * Builds an EventStorage from a PreferencesStore through AppModule.provideSettingsStorage. get()
 * reads the preferences provider on every call, and ReportMapperProvider takes a Provider of this
 * storage type to build its ReviewPromptCondition.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.map.search.state.EventStorage;
import no.lorlanor.admin.utils.PreferencesStore;

public final class RepositoryProvider implements Factory<EventStorage> {
    private final AppModule module;
    private final Provider<PreferencesStore> utils;

    public RepositoryProvider(AppModule appModule, Provider<PreferencesStore> utilsProvider) {
        this.module = appModule;
        this.utils = utilsProvider;
    }

    @Override
    public EventStorage get() {
        return provideRepository(module, utils.get());
    }

    public static RepositoryProvider create(AppModule appModule, Provider<PreferencesStore> utilsProvider) {
        return new RepositoryProvider(appModule, utilsProvider);
    }

    /**
     * Callable directly with an existing module and store; a null EventStorage from the module
     * becomes a NullPointerException carrying the given message.
     */
    public static EventStorage provideRepository(AppModule appModule, PreferencesStore preferencesStore) {
        EventStorage provideSettingsStorage = appModule.provideSettingsStorage(preferencesStore);
        Preconditions.checkNotNull(provideSettingsStorage, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettingsStorage;
    }
}
