/*
 * Produces a ReviewPromptCondition from an EventStorage through
 * AppModule.provideSettingsRepository. EventStorage is the type RepositoryProvider builds from a
 * PreferencesStore, so the chain runs from preferences to storage to condition. The static
 * provideReportMapper does the delegation and the null check.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.map.search.state.EventStorage;
import no.lorlanor.admin.review.ReviewPromptCondition;

public final class ReportMapperProvider implements Factory<ReviewPromptCondition> {
    private final AppModule module;
    private final Provider<EventStorage> repository;

    public ReportMapperProvider(AppModule appModule, Provider<EventStorage> repositoryProvider) {
        this.module = appModule;
        this.repository = repositoryProvider;
    }

    @Override
    public ReviewPromptCondition get() {
        // The EventStorage is read from its provider on every call and passed to the module.
        return provideReportMapper(module, repository.get());
    }

    public static ReportMapperProvider create(AppModule appModule, Provider<EventStorage> repositoryProvider) {
        return new ReportMapperProvider(appModule, repositoryProvider);
    }

    /**
     * The check covers only the module's result: a null ReviewPromptCondition throws
     * NullPointerException, while the EventStorage argument is passed on unchecked.
     */
    public static ReviewPromptCondition provideReportMapper(AppModule appModule, EventStorage settingsRepository) {
        ReviewPromptCondition provideSettingsRepository = appModule.provideSettingsRepository(settingsRepository);
        Preconditions.checkNotNull(provideSettingsRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettingsRepository;
    }
}
