/*
 * Supplies a Play Core ReviewManager by passing a Context from its provider to
 * AppModule.provideReviewManager. The Context provider is only called inside get(), so creating
 * this object resolves nothing.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

public final class DataStoreFactory implements dagger.internal.Factory<com.google.android.play.core.review.ReviewManager> {
  private final AppModule component;

  private final javax.inject.Provider<Context> contextProvider;

  public DataStoreFactory(AppModule component, javax.inject.Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static DataStoreFactory create(AppModule component,
      javax.inject.Provider<Context> contextProvider) {
    return new DataStoreFactory(component, contextProvider);
  }

  /**
   * Static so callers holding the module and a Context can skip the provider; a null ReviewManager
   * from the module throws a NullPointerException.
   */
  public static com.google.android.play.core.review.ReviewManager provideDataStore(AppModule instance, Context context) {
    com.google.android.play.core.review.ReviewManager store = instance.provideReviewManager(context);
    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  @Override
  public com.google.android.play.core.review.ReviewManager get() {
    // Each call resolves the Context again and asks the module for another manager; no result is
    // stored here.
    return provideDataStore(component, contextProvider.get());
  }
}
