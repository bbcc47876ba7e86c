/*
 * Builds plain BaseViewModel instances for Dagger. The two providers are held unresolved and
 * queried only inside get, which constructs a new view model with the no-argument constructor and
 * then hands it to PresenterInjector to fill its root-detection and logout use-case fields.
 */
package no.lorlanor.admin.ui.base;

import dagger.internal.Factory;
import javax.inject.Provider;

import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;

public final class ScreenFactory implements Factory<BaseViewModel> {
    private final Provider<RootDetectionUseCase> repository;

    private final Provider<LogoutUseCase> presenter;

    public ScreenFactory(Provider<RootDetectionUseCase> repository,
            Provider<LogoutUseCase> presenter) {
        this.repository = repository;
        this.presenter = presenter;
    }

    public static ScreenFactory create(
            Provider<RootDetectionUseCase> repository,
            Provider<LogoutUseCase> presenter) {
        return new ScreenFactory(repository, presenter);
    }

    /**
     * Construction only: the two use-case fields are not assigned here, so a caller using this
     * directly must set them itself.
     */
    public static BaseViewModel newInstance() {
        return new BaseViewModel();
    }

    @Override
    public BaseViewModel get() {
        BaseViewModel instance = newInstance();
        PresenterInjector.setRepository(instance, repository.get());
        PresenterInjector.setPresenter(instance, presenter.get());
        return instance;
    }
}
