package no.lorlanor.admin.di.module;

import android.content.Context;

/**
 * The value handed out comes from provideReviewManager on AppModule, which takes a Context.
 */
public final class DataStoreFactory implements e.a.c_2<d.a.a.d.a.c.b_2> {
  private final AppModule component;

  private final g.a.a<Context> contextProvider;

  public DataStoreFactory(AppModule component, g.a.a<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static DataStoreFactory create(AppModule component,
      g.a.a<Context> contextProvider) {
    return new DataStoreFactory(component, contextProvider);
  }

  public static d.a.a.d.a.c.b_2 provideDataStore(AppModule instance, Context context) {
    d.a.a.d.a.c.b_2 store = instance.provideReviewManager(context);
    e.a.e_2.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  @Override
  public d.a.a.d.a.c.b_2 get() {
    // The Context is fetched anew and the module is called again on every get().
    return provideDataStore(component, contextProvider.get());
  }
}
