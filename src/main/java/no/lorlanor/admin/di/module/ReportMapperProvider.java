package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import app.map.search.state.b_2;
import no.lorlanor.admin.review.ReviewPromptCondition;

public final class ReportMapperProvider implements c_2<ReviewPromptCondition> {
    private final AppModule module;
    private final a<b_2> repository;

    public ReportMapperProvider(AppModule appModule, a<b_2> repositoryProvider) {
        this.module = appModule;
        this.repository = repositoryProvider;
    }

    @Override
    public ReviewPromptCondition get() {
        // The b_2 is read from its provider on every call and passed to the module.
        return provideReportMapper(module, repository.get());
    }

    public static ReportMapperProvider create(AppModule appModule, a<b_2> repositoryProvider) {
        return new ReportMapperProvider(appModule, repositoryProvider);
    }

    /**
     * Static entry for callers that already hold both inputs; the module's ReviewPromptCondition
     * goes through the check and is returned unchanged.
     */
    public static ReviewPromptCondition provideReportMapper(AppModule appModule, b_2 settingsRepository) {
        ReviewPromptCondition provideSettingsRepository = appModule.provideSettingsRepository(settingsRepository);
        e_2.c(provideSettingsRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettingsRepository;
    }
}
