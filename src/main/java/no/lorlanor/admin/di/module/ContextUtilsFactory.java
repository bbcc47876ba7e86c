package no.lorlanor.admin.di.module;

import android.content.Context;

import no.lorlanor.admin.utils.PreferencesStore;

/**
 * Builds the PreferencesStore from AppModule, passing a Context that is read when the store is
 * requested.
 */
public final class ContextUtilsFactory implements e.a.c_2<PreferencesStore> {
  private final AppModule component;

  private final g.a.a<Context> contextProvider;

  public ContextUtilsFactory(AppModule component, g.a.a<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ContextUtilsFactory create(AppModule component,
      g.a.a<Context> contextProvider) {
    return new ContextUtilsFactory(component, contextProvider);
  }

  public static PreferencesStore provideContextUtils(AppModule instance, Context context) {
    PreferencesStore store = instance.providePreferencesUtil(context);
    e.a.e_2.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  @Override
  public PreferencesStore get() {
    // The Context is fetched before the module is called, on every get(); nothing is cached in
    // this class.
    return provideContextUtils(component, contextProvider.get());
  }
}
