/*
 * Hands out the GrpcErrorMapper from ApiModule.provideGrpcErrorMapper. It has no dependencies, so
 * get() only forwards the stored module to the static proxy, and a null return becomes a
 * NullPointerException with the fixed message.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper;

public final class ErrorHandlerFactory implements Factory<GrpcErrorMapper> {
  private final ApiModule module;

  public ErrorHandlerFactory(ApiModule module) {
    this.module = module;
  }

  public static ErrorHandlerFactory create(ApiModule module) {
    return new ErrorHandlerFactory(module);
  }

  public static GrpcErrorMapper proxyProvideErrorHandler(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideGrpcErrorMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GrpcErrorMapper get() {
    // The module is asked on each call, because this class holds no mapper of its own.
    return proxyProvideErrorHandler(module);
  }
}
