package no.lorlanor.admin.ui.dashboard.equipment;

import e.a.c_2;
import g.a.a;

import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.ops.AssetLocationUseCase;
import no.lorlanor.admin.di.ops.VehicleLocationUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.DateUtils2;

/**
 * Makes a new VehiclePathViewModel per get(). Two use cases go to the constructor, and three more
 * values are assigned afterwards: root detection, logout and dateUtil.
 */
public final class DetailsPresenterFactory implements c_2<VehiclePathViewModel> {
    private final a<VehicleLocationUseCase> vehicleLocationUseCase;

    private final a<AssetLocationUseCase> assetLocationUseCase;

    private final a<RootDetectionUseCase> rootDetectionUseCase;

    private final a<LogoutUseCase> logoutUseCase;

    private final a<DateUtils2> dateUtils;

    /**
     * The five parameter types are all different, so a reordered call does not compile.
     */
    public DetailsPresenterFactory(a<VehicleLocationUseCase> vehicleLocationUseCase,
            a<AssetLocationUseCase> assetLocationUseCase,
            a<RootDetectionUseCase> rootDetectionUseCase, a<LogoutUseCase> logoutUseCase,
            a<DateUtils2> dateUtils) {
        this.vehicleLocationUseCase = vehicleLocationUseCase;
        this.assetLocationUseCase = assetLocationUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
        this.dateUtils = dateUtils;
    }

    public static DetailsPresenterFactory create(a<VehicleLocationUseCase> vehicleLocationUseCase,
            a<AssetLocationUseCase> assetLocationUseCase,
            a<RootDetectionUseCase> rootDetectionUseCase, a<LogoutUseCase> logoutUseCase,
            a<DateUtils2> dateUtils) {
        return new DetailsPresenterFactory(vehicleLocationUseCase, assetLocationUseCase, rootDetectionUseCase, logoutUseCase, dateUtils);
    }

    /**
     * The returned instance has dateUtil and both base fields unset. Only get() fills them.
     */
    public static VehiclePathViewModel newInstance(VehicleLocationUseCase vehicleLocationUseCase,
            AssetLocationUseCase assetLocationUseCase) {
        return new VehiclePathViewModel(vehicleLocationUseCase, assetLocationUseCase);
    }

    @Override
    public VehiclePathViewModel get() {
        // Both constructor dependencies are fetched before any field is assigned.
        VehiclePathViewModel instance = newInstance(vehicleLocationUseCase.get(), assetLocationUseCase.get());
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        // dateUtil is set last, after the base fields. None of the three is available while the
        // VehiclePathViewModel constructor runs.
        ActivityInjector.setClock(instance, dateUtils.get());
        return instance;
    }
}
