/*
 * Builds EquipmentInputStateViewModel for Dagger. The equipment-state repository, gRPC error
 * mapper and analytics tracker are passed to the constructor, while the root-detection and logout
 * use cases are written afterwards into the inherited BaseViewModel fields via PresenterInjector.
 * Providers are resolved only inside get, so every call yields a new view model from freshly
 * queried providers.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.repository.EquipmentStateRepository;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.AnalyticsTracker;

public final class ReportPresenterFactory implements Factory<EquipmentInputStateViewModel> {
    private final Provider<EquipmentStateRepository> repository;

    private final Provider<GrpcErrorMapper> grpcErrorMapper;

    private final Provider<AnalyticsTracker> analyticsTracker;

    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    /**
     * Stores the five providers without calling them; a null provider is not detected until get.
     */
    public ReportPresenterFactory(Provider<EquipmentStateRepository> repository,
            Provider<GrpcErrorMapper> grpcErrorMapper, Provider<AnalyticsTracker> analyticsTracker,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        this.repository = repository;
        this.grpcErrorMapper = grpcErrorMapper;
        this.analyticsTracker = analyticsTracker;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    public static ReportPresenterFactory create(Provider<EquipmentStateRepository> repository,
            Provider<GrpcErrorMapper> grpcErrorMapper, Provider<AnalyticsTracker> analyticsTracker,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        return new ReportPresenterFactory(repository, grpcErrorMapper, analyticsTracker, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Takes exactly the three constructor dependencies; the other two providers have no
     * counterpart here.
     */
    public static EquipmentInputStateViewModel newInstance(EquipmentStateRepository repository,
            GrpcErrorMapper grpcErrorMapper, AnalyticsTracker analyticsTracker) {
        return new EquipmentInputStateViewModel(repository, grpcErrorMapper, analyticsTracker);
    }

    @Override
    public EquipmentInputStateViewModel get() {
        // The three providers are queried left to right before the constructor runs, and only then
        // are the base fields set.
        EquipmentInputStateViewModel instance = newInstance(repository.get(), grpcErrorMapper.get(), analyticsTracker.get());
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
