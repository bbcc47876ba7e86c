package no.lorlanor.admin.di.module;

public final class CoreServiceFactory implements e.a.c_2<h.a.a.l.a> {
  private final AppModule component;

  public CoreServiceFactory(AppModule component) {
    this.component = component;
  }

  public static CoreServiceFactory create(AppModule component) {
    return new CoreServiceFactory(component);
  }

  /**
   * Returns whatever provideLibraryInstance on AppModule gives.
   */
  public static h.a.a.l.a provideCoreService(AppModule instance) {
    h.a.a.l.a service = instance.provideLibraryInstance();
    e.a.e_2.c(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  @Override
  public h.a.a.l.a get() {
    // Nothing is cached here; each get() calls the module again.
    return provideCoreService(component);
  }
}
