package no.lorlanor.admin.di.module;

import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.assets.filter.AssetFilter;
import no.lorlanor.admin.assets.filter.AssetFilterService;
import no.lorlanor.admin.assets.filter.FilterManager;
import no.lorlanor.admin.data.room.dao.StateFilterDao;

public final class ManagerProvider implements c_2<AssetFilterService> {
    private final AppModule module;
    private final a<StateFilterDao> repository;
    private final a<FilterManager> validator;
    private final a<AssetFilter> policy;

    public ManagerProvider(AppModule appModule, a<StateFilterDao> repositoryProvider, a<FilterManager> validatorProvider, a<AssetFilter> policyProvider) {
        this.module = appModule;
        this.repository = repositoryProvider;
        this.validator = validatorProvider;
        this.policy = policyProvider;
    }

    @Override
    public AssetFilterService get() {
        // All three inputs are fetched fresh from their providers on every call, so each service
        // gets whatever those providers hand out at that moment.
        return provideManager(module, repository.get(), validator.get(), policy.get());
    }

    public static ManagerProvider create(AppModule appModule, a<StateFilterDao> repositoryProvider, a<FilterManager> validatorProvider, a<AssetFilter> policyProvider) {
        return new ManagerProvider(appModule, repositoryProvider, validatorProvider, policyProvider);
    }

    /**
     * Argument order must match appModule.provideFilterRepository, which takes the StateFilterDao
     * first, then the FilterManager, then the AssetFilter; its result is checked and returned
     * unchanged.
     */
    public static AssetFilterService provideManager(AppModule appModule, StateFilterDao entityRepository, FilterManager entityValidator, AssetFilter entityPolicy) {
        AssetFilterService provideFilterRepository = appModule.provideFilterRepository(entityRepository, entityValidator, entityPolicy);
        e_2.c(provideFilterRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideFilterRepository;
    }
}
