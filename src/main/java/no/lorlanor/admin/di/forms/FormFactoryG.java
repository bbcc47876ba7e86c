/*
 * Builds a TripListUseCase for Dagger from a TripRepository provider and a TripListMapper
 * provider. get() resolves both and calls newInstance, which passes them in that order to the use
 * case constructor.
 */
package no.lorlanor.admin.di.forms;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.factory.TripListMapper;
import no.lorlanor.admin.repository.TripRepository;

public final class FormFactoryG implements Factory<TripListUseCase> {
    private final Provider<TripRepository> provider;
    private final Provider<TripListMapper> provider2;

    public FormFactoryG(Provider<TripRepository> provider, Provider<TripListMapper> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static FormFactoryG create(Provider<TripRepository> provider, Provider<TripListMapper> provider2) {
        return new FormFactoryG(provider, provider2);
    }

    public static TripListUseCase newInstance(TripRepository tripRepository, TripListMapper tripListMapper) {
        return new TripListUseCase(tripRepository, tripListMapper);
    }

    @Override
    public TripListUseCase get() {
        // Each call resolves both providers again and returns a new TripListUseCase. Any reuse of
        // the repository or the mapper depends on how those providers are scoped.
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
