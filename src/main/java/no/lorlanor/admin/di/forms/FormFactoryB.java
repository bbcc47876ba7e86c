/*
 * Builds a TripRouteCountUseCase for Dagger from one RouteLocationRepository provider. create
 * wraps the constructor, and get() feeds the provider's result through newInstance.
 */
package no.lorlanor.admin.di.forms;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.repository.RouteLocationRepository;

public final class FormFactoryB implements Factory<TripRouteCountUseCase> {
    private final Provider<RouteLocationRepository> provider;

    public FormFactoryB(Provider<RouteLocationRepository> provider) {
        this.provider = provider;
    }

    public static FormFactoryB create(Provider<RouteLocationRepository> provider) {
        return new FormFactoryB(provider);
    }

    public static TripRouteCountUseCase newInstance(RouteLocationRepository routeLocationRepository) {
        return new TripRouteCountUseCase(routeLocationRepository);
    }

    @Override
    public TripRouteCountUseCase get() {
        // A fresh use case is built on every call. The repository it wraps is whatever
        // provider.get() returns at that moment.
        return newInstance(this.provider.get());
    }
}
