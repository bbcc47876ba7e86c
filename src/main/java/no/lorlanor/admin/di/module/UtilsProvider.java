/*
 * Supplies a DisposableManager from AppModule.provideAppHelper, which takes no arguments. Because
 * the module is the only input, get() simply delegates on every call.
 */
package no.lorlanor.admin.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.lorlanor.admin.utils.DisposableManager;

public final class UtilsProvider implements Factory<DisposableManager> {
    private final AppModule module;

    public UtilsProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public DisposableManager get() {
        return provideUtils(module);
    }

    public static UtilsProvider create(AppModule appModule) {
        return new UtilsProvider(appModule);
    }

    /**
     * A null DisposableManager from the module makes Preconditions.checkNotNull throw
     * NullPointerException with the given message.
     */
    public static DisposableManager provideUtils(AppModule appModule) {
        DisposableManager provideAppHelper = appModule.provideAppHelper();
        Preconditions.checkNotNull(provideAppHelper, "Cannot return null from a non-@Nullable @Provides method");
        return provideAppHelper;
    }
}
