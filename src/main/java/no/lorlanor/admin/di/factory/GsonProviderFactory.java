/*
 * Supplies the Gson returned by ApiModule.provideApiGson, which is kept apart from the audit-log
 * Gson that GsonFactory gets from AuditLogModule. get() forwards the stored module to the static
 * proxy, which refuses a null result with a NullPointerException.
 */
package no.lorlanor.admin.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProviderFactory implements Factory<Gson> {
  private final ApiModule module;

  public GsonProviderFactory(ApiModule module) {
    this.module = module;
  }

  public static GsonProviderFactory create(ApiModule module) {
    return new GsonProviderFactory(module);
  }

  public static Gson proxyProvideGsonProvider(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideApiGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // No instance is stored, so every call reaches the module.
    return proxyProvideGsonProvider(module);
  }
}
