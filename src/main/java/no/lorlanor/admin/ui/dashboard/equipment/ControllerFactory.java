/*
 * Assembles DashboardViewModel for Dagger from thirteen providers. Eleven of them feed the
 * constructor through newInstance, in the exact parameter order of DashboardViewModel; the last
 * two, root detection and logout, are not constructor arguments and are written afterwards through
 * PresenterInjector into the fields inherited from BaseViewModel. Providers are stored unresolved,
 * so no dependency is obtained until get runs, and each get call produces a new view model.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.di.singletons.PeripheralMapper;
import no.lorlanor.admin.di.singletons.RecordMapper;
import no.lorlanor.admin.di.singletons.VehicleMapper;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.repository.PathProcessor;
import no.lorlanor.admin.repository.TripRepository;
import no.lorlanor.admin.di.jobs.AssetsUseCase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.ops.EquipmentListUseCase;
import no.lorlanor.admin.di.bindings.repository.ObserveFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.SaveFilterUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.di.forms.TripListUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;

public final class ControllerFactory implements Factory<DashboardViewModel> {
    /**
     * Held as a Provider rather than a value, so the interactor is obtained on each get call
     * instead of once at factory creation.
     */
    private final Provider<AssetInteractor> assetInteractor;

    private final Provider<TripRepository> tripRepository;

    private final Provider<PathProcessor> pathProcessor;

    private final Provider<TripListUseCase> tripListUseCase;

    private final Provider<EquipmentListUseCase> equipmentListUseCase;

    private final Provider<ObserveFiltersUseCase> observeFiltersUseCase;

    private final Provider<SaveFilterUseCase> saveFilterUseCase;

    private final Provider<VehicleMapper> vehicleMapper;

    private final Provider<RecordMapper> recordMapper;

    private final Provider<PeripheralMapper> peripheralMapper;

    private final Provider<AssetsUseCase> assetsUseCase;

    /**
     * These last two providers are kept apart from the constructor set: they serve only the field
     * injection that follows construction in get.
     */
    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    /**
     * Stores all thirteen providers without calling them or checking for null; a null provider
     * surfaces only as a NullPointerException when get dereferences it.
     */
    public ControllerFactory(Provider<AssetInteractor> assetInteractor,
            Provider<TripRepository> tripRepository, Provider<PathProcessor> pathProcessor,
            Provider<TripListUseCase> tripListUseCase, Provider<EquipmentListUseCase> equipmentListUseCase,
            Provider<ObserveFiltersUseCase> observeFiltersUseCase,
            Provider<SaveFilterUseCase> saveFilterUseCase,
            Provider<VehicleMapper> vehicleMapper,
            Provider<RecordMapper> recordMapper, Provider<PeripheralMapper> peripheralMapper,
            Provider<AssetsUseCase> assetsUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        this.assetInteractor = assetInteractor;
        this.tripRepository = tripRepository;
        this.pathProcessor = pathProcessor;
        this.tripListUseCase = tripListUseCase;
        this.equipmentListUseCase = equipmentListUseCase;
        this.observeFiltersUseCase = observeFiltersUseCase;
        this.saveFilterUseCase = saveFilterUseCase;
        this.vehicleMapper = vehicleMapper;
        this.recordMapper = recordMapper;
        this.peripheralMapper = peripheralMapper;
        this.assetsUseCase = assetsUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    /**
     * Static equivalent of the constructor, forwarding the providers in the same order; it keeps
     * no instance between calls.
     */
    public static ControllerFactory create(Provider<AssetInteractor> assetInteractor,
            Provider<TripRepository> tripRepository, Provider<PathProcessor> pathProcessor,
            Provider<TripListUseCase> tripListUseCase, Provider<EquipmentListUseCase> equipmentListUseCase,
            Provider<ObserveFiltersUseCase> observeFiltersUseCase,
            Provider<SaveFilterUseCase> saveFilterUseCase,
            Provider<VehicleMapper> vehicleMapper,
            Provider<RecordMapper> recordMapper, Provider<PeripheralMapper> peripheralMapper,
            Provider<AssetsUseCase> assetsUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        return new ControllerFactory(assetInteractor, tripRepository, pathProcessor, tripListUseCase, equipmentListUseCase, observeFiltersUseCase, saveFilterUseCase, vehicleMapper, recordMapper, peripheralMapper, assetsUseCase, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Builds the view model from already-resolved values; adding or reordering a
     * DashboardViewModel constructor parameter requires changing this signature, the call in get
     * and the provider fields together.
     */
    public static DashboardViewModel newInstance(AssetInteractor assetInteractor,
            TripRepository tripRepository, PathProcessor pathProcessor,
            TripListUseCase tripListUseCase, EquipmentListUseCase equipmentListUseCase,
            ObserveFiltersUseCase observeFiltersUseCase, SaveFilterUseCase saveFilterUseCase,
            VehicleMapper vehicleMapper, RecordMapper recordMapper,
            PeripheralMapper peripheralMapper, AssetsUseCase assetsUseCase) {
        return new DashboardViewModel(assetInteractor, tripRepository, pathProcessor, tripListUseCase, equipmentListUseCase, observeFiltersUseCase, saveFilterUseCase, vehicleMapper, recordMapper, peripheralMapper, assetsUseCase);
    }

    @Override
    public DashboardViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // from assetInteractor to assetsUseCase, before the constructor runs.
        DashboardViewModel instance = newInstance(assetInteractor.get(), tripRepository.get(), pathProcessor.get(), tripListUseCase.get(), equipmentListUseCase.get(), observeFiltersUseCase.get(), saveFilterUseCase.get(), vehicleMapper.get(), recordMapper.get(), peripheralMapper.get(), assetsUseCase.get());
        // Field injection happens only after construction, so the DashboardViewModel constructor
        // cannot see the root-detection or logout use case assigned here.
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
