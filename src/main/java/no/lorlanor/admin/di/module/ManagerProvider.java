/*
 * Produces an AssetFilterService by handing a StateFilterDao, a FilterManager and an AssetFilter
 * to AppModule.provideFilterRepository. Each get() asks all three providers again, so the service
 * is rebuilt from whatever they currently return. StateFilterDao is the type EntityDaoProvider
 * supplies, which links this service to the database-backed DAOs.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilter;
import no.lorlanor.admin.assets.filter.AssetFilterService;
import no.lorlanor.admin.assets.filter.FilterManager;
import no.lorlanor.admin.data.room.dao.StateFilterDao;

public final class ManagerProvider implements Factory<AssetFilterService> {
    private final AppModule module;
    private final Provider<StateFilterDao> repository;
    private final Provider<FilterManager> validator;
    private final Provider<AssetFilter> policy;

    public ManagerProvider(AppModule appModule, Provider<StateFilterDao> repositoryProvider, Provider<FilterManager> validatorProvider, Provider<AssetFilter> policyProvider) {
        this.module = appModule;
        this.repository = repositoryProvider;
        this.validator = validatorProvider;
        this.policy = policyProvider;
    }

    @Override
    public AssetFilterService get() {
        // Arguments are evaluated left to right, so the DAO is fetched first, then the
        // FilterManager, then the AssetFilter; a provider that throws stops the later ones from
        // being called.
        return provideManager(module, repository.get(), validator.get(), policy.get());
    }

    public static ManagerProvider create(AppModule appModule, Provider<StateFilterDao> repositoryProvider, Provider<FilterManager> validatorProvider, Provider<AssetFilter> policyProvider) {
        return new ManagerProvider(appModule, repositoryProvider, validatorProvider, policyProvider);
    }

    /**
     * Forwards the three values in the order provideFilterRepository declares them; a null service
     * throws NullPointerException rather than being injected.
     */
    public static AssetFilterService provideManager(AppModule appModule, StateFilterDao entityRepository, FilterManager entityValidator, AssetFilter entityPolicy) {
        AssetFilterService provideFilterRepository = appModule.provideFilterRepository(entityRepository, entityValidator, entityPolicy);
        Preconditions.checkNotNull(provideFilterRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideFilterRepository;
    }
}
