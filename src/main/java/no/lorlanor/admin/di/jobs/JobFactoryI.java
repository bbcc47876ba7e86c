/*
 * Builds a RefreshSessionUseCase for Dagger from five providers: user info repository, asset
 * interactor, tracing log repository, preferences store and type mapper. get() resolves each one
 * and passes the values through newInstance to the use case constructor, in the order the
 * providers were given to create.
 */
package no.lorlanor.admin.di.jobs;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.mapper.TypeMapper;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.repository.TracingLogRepository;
import no.lorlanor.admin.repository.UserInfoRepository;
import no.lorlanor.admin.utils.PreferencesStore;

public final class JobFactoryI implements Factory<RefreshSessionUseCase> {
    private final Provider<UserInfoRepository> provider;
    private final Provider<AssetInteractor> provider2;
    private final Provider<TracingLogRepository> provider3;
    /**
     * Unlike the LoginUseCase factory, slot four here holds the PreferencesStore and slot five the
     * TypeMapper. Positions must be matched against this class, not copied from the other factory.
     */
    private final Provider<PreferencesStore> provider4;
    private final Provider<TypeMapper> provider5;

    public JobFactoryI(Provider<UserInfoRepository> provider, Provider<AssetInteractor> provider2, Provider<TracingLogRepository> provider3, Provider<PreferencesStore> provider4, Provider<TypeMapper> provider5) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    public static JobFactoryI create(Provider<UserInfoRepository> provider, Provider<AssetInteractor> provider2, Provider<TracingLogRepository> provider3, Provider<PreferencesStore> provider4, Provider<TypeMapper> provider5) {
        return new JobFactoryI(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The arguments go to the RefreshSessionUseCase constructor in exactly this order: repository,
     * interactor, log repository, store, mapper.
     */
    public static RefreshSessionUseCase newInstance(UserInfoRepository userInfoRepository, AssetInteractor assetInteractor, TracingLogRepository tracingLogRepository, PreferencesStore preferencesStore, TypeMapper typeMapper) {
        return new RefreshSessionUseCase(userInfoRepository, assetInteractor, tracingLogRepository, preferencesStore, typeMapper);
    }

    @Override
    public RefreshSessionUseCase get() {
        // The providers are resolved left to right, from provider to provider5. A provider that
        // throws stops the later ones from being queried and prevents construction. Every
        // successful call produces a new RefreshSessionUseCase.
        return newInstance(this.provider.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get());
    }
}
