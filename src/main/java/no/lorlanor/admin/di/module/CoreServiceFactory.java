/*
 * Supplies app.style.ThemeResources straight from AppModule.provideLibraryInstance, which takes no
 * arguments. The module is the only state held; a null result makes the static helper throw a
 * NullPointerException.
 */
package no.lorlanor.admin.di.module;

public final class CoreServiceFactory implements dagger.internal.Factory<app.style.ThemeResources> {
  private final AppModule component;

  public CoreServiceFactory(AppModule component) {
    this.component = component;
  }

  public static CoreServiceFactory create(AppModule component) {
    return new CoreServiceFactory(component);
  }

  public static app.style.ThemeResources provideCoreService(AppModule instance) {
    app.style.ThemeResources service = instance.provideLibraryInstance();
    dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  @Override
  public app.style.ThemeResources get() {
    // Delegates on every call, so whether callers share one instance is decided by the module.
    return provideCoreService(component);
  }
}
