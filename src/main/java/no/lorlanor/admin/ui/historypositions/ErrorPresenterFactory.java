/*
 * Builds HistoryViewModel for Dagger. get passes the historical-position repository, the gRPC
 * error mapper and the analytics tracker to the constructor, then sets the root-detection and
 * logout use cases through PresenterInjector into the fields inherited from BaseViewModel. The
 * providers are queried only inside get, and each call returns a new view model.
 */
package no.lorlanor.admin.ui.historypositions;

import dagger.internal.Factory;

import no.lorlanor.admin.repository.HistoricalPositionRepository;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.AnalyticsTracker;

public final class ErrorPresenterFactory implements Factory<HistoryViewModel> {
    private final javax.inject.Provider<HistoricalPositionRepository> service;

    private final javax.inject.Provider<GrpcErrorMapper> errorReporter;

    /**
     * Holds the AnalyticsTracker provider, passed as the third constructor argument.
     */
    private final javax.inject.Provider<AnalyticsTracker> settings;

    /**
     * Holds the RootDetectionUseCase provider, and presenter the LogoutUseCase one; both serve
     * only field injection after construction.
     */
    private final javax.inject.Provider<RootDetectionUseCase> repository;

    private final javax.inject.Provider<LogoutUseCase> presenter;

    public ErrorPresenterFactory(javax.inject.Provider<HistoricalPositionRepository> service,
            javax.inject.Provider<GrpcErrorMapper> errorReporter, javax.inject.Provider<AnalyticsTracker> settings,
            javax.inject.Provider<RootDetectionUseCase> repository, javax.inject.Provider<LogoutUseCase> presenter) {
        this.service = service;
        this.errorReporter = errorReporter;
        this.settings = settings;
        this.repository = repository;
        this.presenter = presenter;
    }

    public static ErrorPresenterFactory create(javax.inject.Provider<HistoricalPositionRepository> service,
            javax.inject.Provider<GrpcErrorMapper> errorReporter, javax.inject.Provider<AnalyticsTracker> settings,
            javax.inject.Provider<RootDetectionUseCase> repository, javax.inject.Provider<LogoutUseCase> presenter) {
        return new ErrorPresenterFactory(service, errorReporter, settings, repository, presenter);
    }

    public static HistoryViewModel newInstance(HistoricalPositionRepository service,
            GrpcErrorMapper errorReporter, AnalyticsTracker settings) {
        return new HistoryViewModel(service, errorReporter, settings);
    }

    @Override
    public HistoryViewModel get() {
        // Arguments are evaluated in order: service, then errorReporter, then settings, all before
        // the constructor body runs.
        HistoryViewModel instance = newInstance(service.get(), errorReporter.get(), settings.get());
        PresenterInjector.setRepository(instance, repository.get());
        PresenterInjector.setPresenter(instance, presenter.get());
        return instance;
    }
}
