/*
 * Builds EquipmentFilterViewModel for Dagger from ten providers. get resolves the eight
 * filter-related providers, passes them to the constructor via newInstance, then assigns the
 * root-detection and logout use cases through PresenterInjector, since those live in BaseViewModel
 * fields rather than in the constructor. Providers are called only inside get, and each call
 * returns a new view model.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.repository.ApplyFilterUseCase;
import no.lorlanor.admin.di.bindings.repository.ClearFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.GetFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.ObserveAssetFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.RemoveFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.ResetFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.SaveFilterUseCase;
import no.lorlanor.admin.di.bindings.repository.SetAssetFilterUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;

public final class DashboardPresenterFactory implements Factory<EquipmentFilterViewModel> {
    /**
     * The eight filter providers line up one to one with the EquipmentFilterViewModel constructor
     * parameters, in the order declared here.
     */
    private final Provider<GetFiltersUseCase> getFiltersUseCase;

    private final Provider<SetAssetFilterUseCase> setAssetFilterUseCase;

    private final Provider<ClearFiltersUseCase> clearFiltersUseCase;

    private final Provider<SaveFilterUseCase> saveFilterUseCase;

    private final Provider<ObserveAssetFiltersUseCase> observeAssetFiltersUseCase;

    private final Provider<ApplyFilterUseCase> applyFilterUseCase;

    private final Provider<ResetFiltersUseCase> resetFiltersUseCase;

    private final Provider<RemoveFiltersUseCase> removeFiltersUseCase;

    /**
     * Used only after construction, for the fields inherited from BaseViewModel.
     */
    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    /**
     * Assigns the ten providers as given; nothing is resolved or validated here, so a null
     * provider shows up only as a NullPointerException inside get.
     */
    public DashboardPresenterFactory(Provider<GetFiltersUseCase> getFiltersUseCase,
            Provider<SetAssetFilterUseCase> setAssetFilterUseCase,
            Provider<ClearFiltersUseCase> clearFiltersUseCase,
            Provider<SaveFilterUseCase> saveFilterUseCase,
            Provider<ObserveAssetFiltersUseCase> observeAssetFiltersUseCase,
            Provider<ApplyFilterUseCase> applyFilterUseCase,
            Provider<ResetFiltersUseCase> resetFiltersUseCase,
            Provider<RemoveFiltersUseCase> removeFiltersUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        this.getFiltersUseCase = getFiltersUseCase;
        this.setAssetFilterUseCase = setAssetFilterUseCase;
        this.clearFiltersUseCase = clearFiltersUseCase;
        this.saveFilterUseCase = saveFilterUseCase;
        this.observeAssetFiltersUseCase = observeAssetFiltersUseCase;
        this.applyFilterUseCase = applyFilterUseCase;
        this.resetFiltersUseCase = resetFiltersUseCase;
        this.removeFiltersUseCase = removeFiltersUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    /**
     * Same as the constructor; the argument order must match it, and since every parameter has a
     * distinct Provider type a mismatch fails to compile.
     */
    public static DashboardPresenterFactory create(Provider<GetFiltersUseCase> getFiltersUseCase,
            Provider<SetAssetFilterUseCase> setAssetFilterUseCase,
            Provider<ClearFiltersUseCase> clearFiltersUseCase,
            Provider<SaveFilterUseCase> saveFilterUseCase,
            Provider<ObserveAssetFiltersUseCase> observeAssetFiltersUseCase,
            Provider<ApplyFilterUseCase> applyFilterUseCase,
            Provider<ResetFiltersUseCase> resetFiltersUseCase,
            Provider<RemoveFiltersUseCase> removeFiltersUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        return new DashboardPresenterFactory(getFiltersUseCase, setAssetFilterUseCase, clearFiltersUseCase, saveFilterUseCase, observeAssetFiltersUseCase, applyFilterUseCase, resetFiltersUseCase, removeFiltersUseCase, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Constructor step only; the instance it returns has not had its root-detection or logout
     * fields assigned by this factory, so use get for a fully injected object.
     */
    public static EquipmentFilterViewModel newInstance(GetFiltersUseCase getFiltersUseCase,
            SetAssetFilterUseCase setAssetFilterUseCase,
            ClearFiltersUseCase clearFiltersUseCase, SaveFilterUseCase saveFilterUseCase,
            ObserveAssetFiltersUseCase observeAssetFiltersUseCase,
            ApplyFilterUseCase applyFilterUseCase, ResetFiltersUseCase resetFiltersUseCase,
            RemoveFiltersUseCase removeFiltersUseCase) {
        return new EquipmentFilterViewModel(getFiltersUseCase, setAssetFilterUseCase, clearFiltersUseCase, saveFilterUseCase, observeAssetFiltersUseCase, applyFilterUseCase, resetFiltersUseCase, removeFiltersUseCase);
    }

    @Override
    public EquipmentFilterViewModel get() {
        // Arguments are evaluated left to right, so getFiltersUseCase is queried first and
        // removeFiltersUseCase last, all before the constructor body runs.
        EquipmentFilterViewModel instance = newInstance(getFiltersUseCase.get(), setAssetFilterUseCase.get(), clearFiltersUseCase.get(), saveFilterUseCase.get(), observeAssetFiltersUseCase.get(), applyFilterUseCase.get(), resetFiltersUseCase.get(), removeFiltersUseCase.get());
        // Assigned after construction; swapping these two lines changes nothing because they write
        // separate fields.
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
