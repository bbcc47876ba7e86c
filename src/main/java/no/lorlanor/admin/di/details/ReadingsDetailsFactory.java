/*
 * Builds a TokenProvider for Dagger from four providers, which supply a PreferencesStore, an
 * AuthApi, an ApiKeyManager and an AnalyticsTracker. get() takes one value from each provider and
 * passes them to newInstance, which calls the TokenProvider constructor in that order.
 */
package no.lorlanor.admin.di.details;

import javax.inject.Provider;

import dagger.internal.Factory;
import no.lorlanor.admin.c.a.api.AuthApi;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.PreferencesStore;

public final class ReadingsDetailsFactory implements Factory<TokenProvider> {
  private final Provider<PreferencesStore> settingsProvider;

  /**
   * The field names do not match their types: this one supplies the AuthApi, clockProvider the
   * ApiKeyManager and networkProvider the AnalyticsTracker.
   */
  private final Provider<AuthApi> sensorRepositoryProvider;

  private final Provider<ApiKeyManager> clockProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public ReadingsDetailsFactory(Provider<PreferencesStore> settingsProvider, Provider<AuthApi> sensorRepositoryProvider, Provider<ApiKeyManager> clockProvider, Provider<AnalyticsTracker> networkProvider) {
    this.settingsProvider = settingsProvider;
    this.sensorRepositoryProvider = sensorRepositoryProvider;
    this.clockProvider = clockProvider;
    this.networkProvider = networkProvider;
  }

  public static ReadingsDetailsFactory create(Provider<PreferencesStore> settingsProvider, Provider<AuthApi> sensorRepositoryProvider, Provider<ApiKeyManager> clockProvider, Provider<AnalyticsTracker> networkProvider) {
    return new ReadingsDetailsFactory(settingsProvider, sensorRepositoryProvider, clockProvider, networkProvider);
  }

  public static TokenProvider newInstance(PreferencesStore settings, AuthApi authApi, ApiKeyManager apiKeyManager, AnalyticsTracker analyticsTracker) {
    return new TokenProvider(settings, authApi, apiKeyManager, analyticsTracker);
  }

  @Override
  public TokenProvider get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // and each call to get() builds a new TokenProvider.
    return newInstance(settingsProvider.get(), sensorRepositoryProvider.get(), clockProvider.get(), networkProvider.get());
  }
}
