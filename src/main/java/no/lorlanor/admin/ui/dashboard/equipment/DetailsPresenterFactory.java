/*
 * Builds VehiclePathViewModel for Dagger, combining constructor injection with three field
 * assignments. get builds the view model from the vehicle and asset location use cases, then sets
 * the two BaseViewModel use cases through PresenterInjector and finally the date helper through
 * ActivityInjector.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.ops.AssetLocationUseCase;
import no.lorlanor.admin.di.ops.VehicleLocationUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;
import no.lorlanor.admin.utils.DateUtils2;

public final class DetailsPresenterFactory implements Factory<VehiclePathViewModel> {
    private final Provider<VehicleLocationUseCase> vehicleLocationUseCase;

    private final Provider<AssetLocationUseCase> assetLocationUseCase;

    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    /**
     * Not a constructor dependency; it reaches the view model only through
     * ActivityInjector.setClock in get.
     */
    private final Provider<DateUtils2> dateUtils;

    public DetailsPresenterFactory(Provider<VehicleLocationUseCase> vehicleLocationUseCase,
            Provider<AssetLocationUseCase> assetLocationUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase,
            Provider<DateUtils2> dateUtils) {
        this.vehicleLocationUseCase = vehicleLocationUseCase;
        this.assetLocationUseCase = assetLocationUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
        this.dateUtils = dateUtils;
    }

    public static DetailsPresenterFactory create(Provider<VehicleLocationUseCase> vehicleLocationUseCase,
            Provider<AssetLocationUseCase> assetLocationUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase,
            Provider<DateUtils2> dateUtils) {
        return new DetailsPresenterFactory(vehicleLocationUseCase, assetLocationUseCase, rootDetectionUseCase, logoutUseCase, dateUtils);
    }

    /**
     * Leaves all three injected fields unassigned by this factory; only the two location use cases
     * are supplied.
     */
    public static VehiclePathViewModel newInstance(VehicleLocationUseCase vehicleLocationUseCase,
            AssetLocationUseCase assetLocationUseCase) {
        return new VehiclePathViewModel(vehicleLocationUseCase, assetLocationUseCase);
    }

    @Override
    public VehiclePathViewModel get() {
        VehiclePathViewModel instance = newInstance(vehicleLocationUseCase.get(), assetLocationUseCase.get());
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        // Runs last, after the base-class fields; the three setters write different fields, so
        // their relative order does not change the result, but all must run before the instance is
        // returned.
        ActivityInjector.setClock(instance, dateUtils.get());
        return instance;
    }
}
