/*
 * Builds a SearchHistoryUseCase for Dagger. get() takes a RecentSearchesRepository from the stored
 * provider and hands it to newInstance, which calls the use case constructor. create and the
 * constructor only store that provider.
 */
package no.lorlanor.admin.di.equipment;

import dagger.internal.Factory;

import javax.inject.Provider;
import no.lorlanor.admin.repository.RecentSearchesRepository;

public final class EquipmentFactoryB implements Factory<SearchHistoryUseCase> {
    private final Provider<RecentSearchesRepository> provider;

    public EquipmentFactoryB(Provider<RecentSearchesRepository> provider) {
        this.provider = provider;
    }

    public static EquipmentFactoryB create(Provider<RecentSearchesRepository> provider) {
        return new EquipmentFactoryB(provider);
    }

    public static SearchHistoryUseCase newInstance(RecentSearchesRepository recentSearchesRepository) {
        return new SearchHistoryUseCase(recentSearchesRepository);
    }

    @Override
    public SearchHistoryUseCase get() {
        // The provider is queried again on every call, and each call builds a new use case, so any
        // sharing of the repository comes from the provider's own scope.
        return newInstance(this.provider.get());
    }
}
