/*
 * Builds a TripRouteLocationUseCase for Dagger from two providers: a RouteLocationRepository and
 * an ItemListMapper. get() fetches one value from each and passes both to newInstance, which
 * forwards them unchanged to the use case constructor.
 */
package no.lorlanor.admin.di.forms;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.factory.ItemListMapper;
import no.lorlanor.admin.repository.RouteLocationRepository;

public final class FormFactoryE implements Factory<TripRouteLocationUseCase> {
    private final Provider<RouteLocationRepository> provider;
    private final Provider<ItemListMapper> provider2;

    public FormFactoryE(Provider<RouteLocationRepository> provider, Provider<ItemListMapper> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static FormFactoryE create(Provider<RouteLocationRepository> provider, Provider<ItemListMapper> provider2) {
        return new FormFactoryE(provider, provider2);
    }

    /**
     * The argument order here must match the use case constructor: repository first, mapper
     * second.
     */
    public static TripRouteLocationUseCase newInstance(RouteLocationRepository routeLocationRepository, ItemListMapper itemListMapper) {
        return new TripRouteLocationUseCase(routeLocationRepository, itemListMapper);
    }

    @Override
    public TripRouteLocationUseCase get() {
        // Java evaluates the arguments left to right, so the repository provider is asked before
        // the mapper provider. If the first provider throws, the second is never called and no use
        // case is built.
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
