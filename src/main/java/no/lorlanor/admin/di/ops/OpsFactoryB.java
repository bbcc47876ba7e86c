/*
 * Builds an EquipmentListUseCase for Dagger from four providers: an asset interactor, a report
 * mapper, a vehicle mapper and a diagnostic mapper. get() resolves each provider and passes the
 * values to newInstance, which forwards them in that order to the use case constructor.
 */
package no.lorlanor.admin.di.ops;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.factory.DiagnosticMapper;
import no.lorlanor.admin.data.room.factory.ReportMapper;
import no.lorlanor.admin.data.room.factory.VehicleMapper;
import no.lorlanor.admin.repository.AssetInteractor;

public final class OpsFactoryB implements Factory<EquipmentListUseCase> {
    /**
     * Field names do not follow argument order. provider1 holds the AssetInteractor and is passed
     * first, provider holds the ReportMapper and is passed second, and provider2 and provider3
     * follow.
     */
    private final Provider<AssetInteractor> provider1;
    private final Provider<ReportMapper> provider;
    private final Provider<VehicleMapper> provider2;
    private final Provider<DiagnosticMapper> provider3;

    public OpsFactoryB(Provider<AssetInteractor> provider1, Provider<ReportMapper> provider, Provider<VehicleMapper> provider2, Provider<DiagnosticMapper> provider3) {
        this.provider1 = provider1;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    public static OpsFactoryB create(Provider<AssetInteractor> provider1, Provider<ReportMapper> provider, Provider<VehicleMapper> provider2, Provider<DiagnosticMapper> provider3) {
        return new OpsFactoryB(provider1, provider, provider2, provider3);
    }

    public static EquipmentListUseCase newInstance(AssetInteractor assetInteractor, ReportMapper reportMapper, VehicleMapper vehicleMapper, DiagnosticMapper diagnosticMapper) {
        return new EquipmentListUseCase(assetInteractor, reportMapper, vehicleMapper, diagnosticMapper);
    }

    @Override
    public EquipmentListUseCase get() {
        // Providers are queried in argument order: provider1, provider, provider2, provider3. If
        // one throws, the rest are not called. Each successful call returns a new
        // EquipmentListUseCase.
        return newInstance(this.provider1.get(), this.provider.get(), this.provider2.get(), this.provider3.get());
    }
}
