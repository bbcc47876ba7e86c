/*
 * Builds an AssetsUseCase for Dagger from a single AssetInteractor provider. get() resolves the
 * provider and passes the result through newInstance to the use case constructor.
 */
package no.lorlanor.admin.di.jobs;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.repository.AssetInteractor;

public final class JobFactoryB implements Factory<AssetsUseCase> {
    private final Provider<AssetInteractor> provider;

    public JobFactoryB(Provider<AssetInteractor> provider) {
        this.provider = provider;
    }

    public static JobFactoryB create(Provider<AssetInteractor> provider) {
        return new JobFactoryB(provider);
    }

    public static AssetsUseCase newInstance(AssetInteractor assetInteractor) {
        return new AssetsUseCase(assetInteractor);
    }

    @Override
    public AssetsUseCase get() {
        // Returns a new use case on every call.
        return newInstance(this.provider.get());
    }
}
