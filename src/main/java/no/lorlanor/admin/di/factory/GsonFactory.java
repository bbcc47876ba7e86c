/*
 * Supplies the Gson built by AuditLogModule.provideAuditLogGson, which is the Gson type
 * RetrofitWithGsonFactory takes as input. It differs from GsonProviderFactory only in the module
 * and method it calls. A null result throws NullPointerException.
 */
package no.lorlanor.admin.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final AuditLogModule module;

  public GsonFactory(AuditLogModule module) {
    this.module = module;
  }

  public static GsonFactory create(AuditLogModule module) {
    return new GsonFactory(module);
  }

  public static Gson proxyProvideGson(AuditLogModule instance) {
    return Preconditions.checkNotNull(instance.provideAuditLogGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // Each call asks the module again.
    return proxyProvideGson(module);
  }
}
