package no.lorlanor.admin.di.module;

import androidx.lifecycle.x;
import e.a.c_2;
import e.a.e_2;
import g.a.a;
import no.lorlanor.admin.ui.base.BaseViewModel;

public final class ViewModelStoreProvider implements c_2<x> {
    private final AppModule module;
    private final a<BaseViewModel> viewModelFactory;

    public ViewModelStoreProvider(AppModule appModule, a<BaseViewModel> viewModelFactoryProvider) {
        this.module = appModule;
        this.viewModelFactory = viewModelFactoryProvider;
    }

    @Override
    public x get() {
        // The BaseViewModel is taken from its provider on every call; nothing is cached here.
        return provideViewModelStore(module, viewModelFactory.get());
    }

    public static ViewModelStoreProvider create(AppModule appModule, a<BaseViewModel> viewModelFactoryProvider) {
        return new ViewModelStoreProvider(appModule, viewModelFactoryProvider);
    }

    /**
     * Returning baseViewModel as x compiles only while BaseViewModel is an x; the value
     * bindViewModel returns is never read.
     */
    public static x provideViewModelStore(AppModule appModule, BaseViewModel baseViewModel) {
        // the module binding hands back its argument, so the argument is returned
        appModule.bindViewModel(baseViewModel);
        e_2.c(baseViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return baseViewModel;
    }
}
