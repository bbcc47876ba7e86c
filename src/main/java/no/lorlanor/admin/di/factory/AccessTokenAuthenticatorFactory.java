/*
 * Supplies an AccessTokenAuthenticator by resolving a TokenProvider and an AnalyticsTracker from
 * its two provider fields and handing both to ApiModule.provideAccessTokenAuthenticator. get() is
 * the normal entry point, and the static proxy method runs the same module call with values the
 * caller has already resolved.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.AccessTokenAuthenticator;
import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.utils.AnalyticsTracker;

public final class AccessTokenAuthenticatorFactory implements Factory<AccessTokenAuthenticator> {
  private final ApiModule module;

  private final Provider<TokenProvider> clientProvider;

  private final Provider<AnalyticsTracker> utilsProvider;

  public AccessTokenAuthenticatorFactory(ApiModule module, Provider<TokenProvider> clientProvider,
      Provider<AnalyticsTracker> utilsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.utilsProvider = utilsProvider;
  }

  public static AccessTokenAuthenticatorFactory create(ApiModule module,
      Provider<TokenProvider> clientProvider, Provider<AnalyticsTracker> utilsProvider) {
    return new AccessTokenAuthenticatorFactory(module, clientProvider, utilsProvider);
  }

  public static AccessTokenAuthenticator proxyProvideAccessTokenAuthenticator(ApiModule instance,
      TokenProvider accessTokenProvider, AnalyticsTracker analyticsTracker) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never hands null to a consumer.
    return Preconditions.checkNotNull(instance.provideAccessTokenAuthenticator(accessTokenProvider, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccessTokenAuthenticator get() {
    // Arguments are evaluated left to right, so the token provider is asked before the tracker.
    // Nothing is cached here, so each call asks both providers and the module again.
    return proxyProvideAccessTokenAuthenticator(module, clientProvider.get(), utilsProvider.get());
  }
}
