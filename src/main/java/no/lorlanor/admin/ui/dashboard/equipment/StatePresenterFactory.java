/*
 * Builds RecentSearchViewModel for Dagger: get resolves the search-history use case and the
 * recent-searches repository for the constructor, then fills the root-detection and logout fields
 * inherited from BaseViewModel through PresenterInjector. Nothing is resolved until get is called,
 * and each call returns a new view model.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.repository.RecentSearchesRepository;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.equipment.SearchHistoryUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;

public final class StatePresenterFactory implements Factory<RecentSearchViewModel> {
    private final Provider<SearchHistoryUseCase> searchHistoryUseCase;

    /**
     * Second constructor argument; its place after searchHistoryUseCase must match the
     * RecentSearchViewModel constructor.
     */
    private final Provider<RecentSearchesRepository> recentSearchesRepository;

    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    public StatePresenterFactory(Provider<SearchHistoryUseCase> searchHistoryUseCase,
            Provider<RecentSearchesRepository> recentSearchesRepository,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        this.searchHistoryUseCase = searchHistoryUseCase;
        this.recentSearchesRepository = recentSearchesRepository;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    /**
     * Holds no state beyond the providers; each call returns a separate factory.
     */
    public static StatePresenterFactory create(Provider<SearchHistoryUseCase> searchHistoryUseCase,
            Provider<RecentSearchesRepository> recentSearchesRepository,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        return new StatePresenterFactory(searchHistoryUseCase, recentSearchesRepository, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Constructor step alone; the two inherited use-case fields are left for the caller to assign.
     */
    public static RecentSearchViewModel newInstance(SearchHistoryUseCase searchHistoryUseCase,
            RecentSearchesRepository recentSearchesRepository) {
        return new RecentSearchViewModel(searchHistoryUseCase, recentSearchesRepository);
    }

    @Override
    public RecentSearchViewModel get() {
        // Both constructor providers are queried first, in argument order, before the two field
        // assignments below.
        RecentSearchViewModel instance = newInstance(searchHistoryUseCase.get(), recentSearchesRepository.get());
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
