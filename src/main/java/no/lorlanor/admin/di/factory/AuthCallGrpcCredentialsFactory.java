/*
 * Produces AuthCallGrpcCredentials from a TokenProvider through
 * ApiModule.provideAuthCallGrpcCredentials. The result is the credentials type that
 * EquipmentServiceStubFactory takes, so this factory sits between token supply and the gRPC stub.
 * A null from the module causes a NullPointerException instead of being returned.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.AuthCallGrpcCredentials;
import no.lorlanor.admin.di.details.TokenProvider;

public final class AuthCallGrpcCredentialsFactory implements Factory<AuthCallGrpcCredentials> {
  private final ApiModule module;

  private final Provider<TokenProvider> clientProvider;

  public AuthCallGrpcCredentialsFactory(ApiModule module, Provider<TokenProvider> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static AuthCallGrpcCredentialsFactory create(ApiModule module,
      Provider<TokenProvider> clientProvider) {
    return new AuthCallGrpcCredentialsFactory(module, clientProvider);
  }

  public static AuthCallGrpcCredentials proxyProvideAuthCallGrpcCredentials(ApiModule instance,
      TokenProvider accessTokenProvider) {
    return Preconditions.checkNotNull(instance.provideAuthCallGrpcCredentials(accessTokenProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthCallGrpcCredentials get() {
    // The TokenProvider is looked up on each call, so every credentials object is built from
    // whatever that provider currently yields.
    return proxyProvideAuthCallGrpcCredentials(module, clientProvider.get());
  }
}
