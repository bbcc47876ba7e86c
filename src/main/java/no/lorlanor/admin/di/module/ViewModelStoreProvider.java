package no.lorlanor.admin.di.module;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.ui.base.BaseViewModel;

public final class ViewModelStoreProvider implements Factory<ViewModel> {
    private final AppModule module;
    private final Provider<BaseViewModel> viewModelFactory;

    public ViewModelStoreProvider(AppModule appModule, Provider<BaseViewModel> viewModelFactoryProvider) {
        this.module = appModule;
        this.viewModelFactory = viewModelFactoryProvider;
    }

    @Override
    public ViewModel get() {
        // The BaseViewModel is taken from its provider on every call; nothing is cached here.
        return provideViewModelStore(module, viewModelFactory.get());
    }

    public static ViewModelStoreProvider create(AppModule appModule, Provider<BaseViewModel> viewModelFactoryProvider) {
        return new ViewModelStoreProvider(appModule, viewModelFactoryProvider);
    }

    /**
     * Returning baseViewModel as ViewModel compiles only while BaseViewModel is a ViewModel; the value
     * bindViewModel returns is never read.
     */
    public static ViewModel provideViewModelStore(AppModule appModule, BaseViewModel baseViewModel) {
        // the module binding hands back its argument, so the argument is returned
        appModule.bindViewModel(baseViewModel);
        Preconditions.checkNotNull(baseViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return baseViewModel;
    }
}
