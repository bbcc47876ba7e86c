/*
 * Builds AppReviewViewModel for Dagger from three providers that are resolved only when get is
 * called. get passes the review use case to the constructor, then uses PresenterInjector to set
 * the root-detection and logout use cases, which compiles because the view model is a
 * BaseViewModel subtype.
 */
package no.lorlanor.admin.ui.dashboard.equipment;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.di.bindings.AppReviewUseCase;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.ui.base.PresenterInjector;

public final class AppReviewViewModelFactory implements Factory<AppReviewViewModel> {
    private final Provider<AppReviewUseCase> appReviewUseCase;

    private final Provider<RootDetectionUseCase> rootDetectionUseCase;

    private final Provider<LogoutUseCase> logoutUseCase;

    public AppReviewViewModelFactory(Provider<AppReviewUseCase> appReviewUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        this.appReviewUseCase = appReviewUseCase;
        this.rootDetectionUseCase = rootDetectionUseCase;
        this.logoutUseCase = logoutUseCase;
    }

    public static AppReviewViewModelFactory create(Provider<AppReviewUseCase> appReviewUseCase,
            Provider<RootDetectionUseCase> rootDetectionUseCase, Provider<LogoutUseCase> logoutUseCase) {
        // No caching: every create call yields a separate factory around the same providers.
        return new AppReviewViewModelFactory(appReviewUseCase, rootDetectionUseCase, logoutUseCase);
    }

    /**
     * Constructor step only; the returned object has not had its two base fields assigned by this
     * factory.
     */
    public static AppReviewViewModel newInstance(AppReviewUseCase appReviewUseCase) {
        return new AppReviewViewModel(appReviewUseCase);
    }

    @Override
    public AppReviewViewModel get() {
        AppReviewViewModel instance = newInstance(appReviewUseCase.get());
        PresenterInjector.setRepository(instance, rootDetectionUseCase.get());
        PresenterInjector.setPresenter(instance, logoutUseCase.get());
        return instance;
    }
}
