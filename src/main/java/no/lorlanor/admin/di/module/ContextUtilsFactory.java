/*
 * Supplies a PreferencesStore by passing a Context from its provider to
 * AppModule.providePreferencesUtil. The Context is resolved lazily in get(), and the static helper
 * rejects a null store with a NullPointerException.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

import no.lorlanor.admin.utils.PreferencesStore;

public final class ContextUtilsFactory implements dagger.internal.Factory<PreferencesStore> {
  private final AppModule component;

  private final javax.inject.Provider<Context> contextProvider;

  public ContextUtilsFactory(AppModule component, javax.inject.Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ContextUtilsFactory create(AppModule component,
      javax.inject.Provider<Context> contextProvider) {
    return new ContextUtilsFactory(component, contextProvider);
  }

  /**
   * Callable without a factory instance when the module and context are already at hand.
   */
  public static PreferencesStore provideContextUtils(AppModule instance, Context context) {
    PreferencesStore store = instance.providePreferencesUtil(context);
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  @Override
  public PreferencesStore get() {
    // Each call gets the Context again and asks the module for a store again; nothing is kept
    // between calls.
    return provideContextUtils(component, contextProvider.get());
  }
}
