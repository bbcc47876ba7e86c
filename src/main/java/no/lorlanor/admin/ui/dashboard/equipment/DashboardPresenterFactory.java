package no.lorlanor.admin.ui.dashboard.equipment;

import e.a.c_2;
import g.a.a;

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

/**
 * Makes a new EquipmentFilterViewModel per get(). Eight filter use cases go to the constructor,
 * and root detection and logout are assigned afterwards.
 */
public final class DashboardPresenterFactory implements c_2<EquipmentFilterViewModel> {
    private final a<GetFiltersUseCase> getFiltersUseCase;

    private final a<SetAssetFilterUseCase> setAssetFilterUseCase;

    private final a<ClearFiltersUseCase> clearFiltersUseCase;

    private final a<SaveFilterUseCase> saveFilterUseCase;

    private final a<ObserveAssetFiltersUseCase> observeAssetFiltersUseCase;

    private final a<ApplyFilterUseCase> applyFilterUseCase;

    private final a<ResetFiltersUseCase> resetFiltersUseCase;

    private final a<RemoveFiltersUseCase> removeFiltersUseCase;

    private final a<RootDetectionUseCase> rootDetectionUseCase;

    private final a<LogoutUseCase> logoutUseCase;

    /**
     * The ten parameters must keep the same order here, in create() and in the field list. Each
     * type is distinct, so a mismatch fails to compile.
     */
    public DashboardPresenterFactory(a<GetFiltersUseCase> getFiltersUseCase,
            a<SetAssetFilterUseCase> setAssetFilterUseCase,
            a<ClearFiltersUseCase> clearFiltersUseCase,
            a<SaveFilterUseCase> saveFilterUseCase,
            a<ObserveAssetFiltersUseCase> observeAssetFiltersUseCase,
            a<ApplyFilterUseCase> applyFilterUseCase,
            a<ResetFiltersUseCase> resetFiltersUseCase,
            a<RemoveFiltersUseCase> removeFiltersUseCase,
            a<RootDetectionUseCase> rootDetectionUseCase, a<LogoutUseCase> logoutUseCase) {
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

    public static DashboardPresenterFactory create(a<GetFiltersUseCase> getFiltersUseCase,
            a<SetAssetFilterUseCase> setAssetFilterUseCase,
            a<ClearFiltersUseCase> clearFiltersUseCase,
            a<SaveFilterUseCase> saveFilterUseCase,
            a<ObserveAssetFiltersUseCase> observeAssetFiltersUseCase,
            a<ApplyFilterUseCase> applyFilterUseCase,
            a<ResetFiltersUseCase> resetFiltersUseCase,
            a<RemoveFiltersUseCase> removeFiltersUseCase,
            a<RootDetectionUseCase> rootDetectionUseCase, a<LogoutUseCase> logoutUseCase) {
        return new DashboardPresenterFactory(getFiltersUseCase, setAssetFilterUseCase, clearFiltersUseCase, saveFilterUseCase, observeAssetFiltersUseCase, applyFilterUseCase, resetFiltersUseCase, removeFiltersUseCase, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Argument order follows the EquipmentFilterViewModel constructor. Adding a filter use case
     * means changing this method, the fields, the constructor, create() and get() together.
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
        // All eight filter values are fetched before the instance exists. The two base fields are
        // unset while the constructor runs.
        EquipmentFilterViewModel instance = newInstance(getFiltersUseCase.get(), setAssetFilterUseCase.get(), clearFiltersUseCase.get(), saveFilterUseCase.get(), observeAssetFiltersUseCase.get(), applyFilterUseCase.get(), resetFiltersUseCase.get(), removeFiltersUseCase.get());
        // Runs only after construction; a view-model constructor that reads these fields would see
        // them unset.
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
