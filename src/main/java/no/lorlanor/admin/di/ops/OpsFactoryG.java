/*
 * Builds a VehicleLocationUseCase for Dagger from a single PathProcessor provider. get() resolves
 * that provider and passes the result through newInstance to the use case constructor.
 */
package no.lorlanor.admin.di.ops;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.repository.PathProcessor;

public final class OpsFactoryG implements Factory<VehicleLocationUseCase> {
    private final Provider<PathProcessor> provider;

    public OpsFactoryG(Provider<PathProcessor> provider) {
        this.provider = provider;
    }

    public static OpsFactoryG create(Provider<PathProcessor> provider) {
        return new OpsFactoryG(provider);
    }

    public static VehicleLocationUseCase newInstance(PathProcessor pathProcessor) {
        return new VehicleLocationUseCase(pathProcessor);
    }

    @Override
    public VehicleLocationUseCase get() {
        // A new VehicleLocationUseCase is created on every call.
        return newInstance(this.provider.get());
    }
}
