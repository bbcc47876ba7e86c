/*
 * Supplies a Gson to Dagger from MiniRelayModule.provideMiniRelayGson. The module is the only
 * dependency, because that method takes no arguments.
 */
package no.lorlanor.admin.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory2 implements Factory<Gson> {
  private final MiniRelayModule module;

  public GsonFactory2(MiniRelayModule module) {
    this.module = module;
  }

  public static GsonFactory2 create(MiniRelayModule module) {
    return new GsonFactory2(module);
  }

  public static Gson provideGson(MiniRelayModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideMiniRelayGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
