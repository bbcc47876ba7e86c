/*
 * Returns the OperatingStateMapper from ApiModule.provideOperatingStateMapper. It needs nothing
 * but the module, so get() just forwards that module to the static proxy. A null result raises
 * NullPointerException with the fixed message rather than reaching an injection site.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.lorlanor.admin.di.singletons.OperatingStateMapper;

public final class OperatingStateMapperFactory implements Factory<OperatingStateMapper> {
  private final ApiModule module;

  public OperatingStateMapperFactory(ApiModule module) {
    this.module = module;
  }

  public static OperatingStateMapperFactory create(ApiModule module) {
    return new OperatingStateMapperFactory(module);
  }

  public static OperatingStateMapper proxyProvideOperatingStateMapper(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideOperatingStateMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OperatingStateMapper get() {
    // The mapper is not stored here, so any sharing of one instance depends on the module method.
    return proxyProvideOperatingStateMapper(module);
  }
}
