/*
 * Builds an AssetLocationUseCase for Dagger from a single PathProcessor provider. get() resolves
 * the provider and hands the result through newInstance to the use case constructor.
 */
package no.lorlanor.admin.di.ops;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.repository.PathProcessor;

public final class OpsFactoryE implements Factory<AssetLocationUseCase> {
    private final Provider<PathProcessor> provider;

    public OpsFactoryE(Provider<PathProcessor> provider) {
        this.provider = provider;
    }

    public static OpsFactoryE create(Provider<PathProcessor> provider) {
        return new OpsFactoryE(provider);
    }

    public static AssetLocationUseCase newInstance(PathProcessor pathProcessor) {
        return new AssetLocationUseCase(pathProcessor);
    }

    @Override
    public AssetLocationUseCase get() {
        // A new use case is created on every call, wrapping whatever the provider returns then.
        return newInstance(this.provider.get());
    }
}
