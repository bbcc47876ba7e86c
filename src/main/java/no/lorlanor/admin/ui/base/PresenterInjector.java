/*
 * Static helpers that assign the root-detection and logout use-case fields of any BaseViewModel;
 * the view-model factories call both right after constructing an instance, so every subclass
 * receives them the same way.
 */
package no.lorlanor.admin.ui.base;

import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;

public final class PresenterInjector {
    public static void setRepository(BaseViewModel baseViewModel, RootDetectionUseCase useCase) {
        baseViewModel.checkRootDeviceUseCase = useCase;
    }

    public static void setPresenter(BaseViewModel baseViewModel, LogoutUseCase logoutUseCase) {
        baseViewModel.wipeUserUseCase = logoutUseCase;
    }
}
