/*
 * Builds a LoginUseCase for Dagger from five providers: user info repository, asset interactor,
 * summary mapper, analytics tracker and preferences store. The constructor and create keep the
 * providers in that order as provider through provider5. get() resolves all five and passes them
 * to newInstance, which hands them to the LoginUseCase constructor in the same order.
 */
package no.lorlanor.admin.di.jobs;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.mapper.SummaryMapper;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.repository.UserInfoRepository;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.PreferencesStore;

public final class JobFactoryF implements Factory<LoginUseCase> {
    private final Provider<UserInfoRepository> provider;
    private final Provider<AssetInteractor> provider2;
    private final Provider<SummaryMapper> provider3;
    private final Provider<AnalyticsTracker> provider4;
    private final Provider<PreferencesStore> provider5;

    public JobFactoryF(Provider<UserInfoRepository> provider, Provider<AssetInteractor> provider2, Provider<SummaryMapper> provider3, Provider<AnalyticsTracker> provider4, Provider<PreferencesStore> provider5) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    public static JobFactoryF create(Provider<UserInfoRepository> provider, Provider<AssetInteractor> provider2, Provider<SummaryMapper> provider3, Provider<AnalyticsTracker> provider4, Provider<PreferencesStore> provider5) {
        return new JobFactoryF(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The parameter order must match LoginUseCase's constructor exactly. Several of these types
     * are distinct, so a swap fails to compile only where the types differ.
     */
    public static LoginUseCase newInstance(UserInfoRepository userInfoRepository, AssetInteractor assetInteractor, SummaryMapper summaryMapper, AnalyticsTracker analyticsTracker, PreferencesStore preferencesStore) {
        return new LoginUseCase(userInfoRepository, assetInteractor, summaryMapper, analyticsTracker, preferencesStore);
    }

    @Override
    public LoginUseCase get() {
        // The five arguments are evaluated left to right, so the providers are queried from
        // provider to provider5. If one throws, the later providers are skipped and no
        // LoginUseCase is created. A new use case is returned on every successful call.
        return newInstance(this.provider.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get());
    }
}
