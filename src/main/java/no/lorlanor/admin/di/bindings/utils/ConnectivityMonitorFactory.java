/*
 * Supplies RootDetectionUseCase objects to Dagger. Each one is built from the NetworkMonitor that
 * the injected provider returns at request time.
 */
package no.lorlanor.admin.di.bindings.utils;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.utils.NetworkMonitor;

public final class ConnectivityMonitorFactory implements Factory<RootDetectionUseCase> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public ConnectivityMonitorFactory(Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static ConnectivityMonitorFactory create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new ConnectivityMonitorFactory(networkMonitorProvider);
  }

  /**
   * Builds the use case directly when a NetworkMonitor is already available; get() uses this same
   * path.
   */
  public static RootDetectionUseCase newInstance(NetworkMonitor networkMonitor) {
    return new RootDetectionUseCase(networkMonitor);
  }

  @Override
  public RootDetectionUseCase get() {
    // Resolves the monitor on every call and returns a new use case. Reuse of the monitor depends
    // only on its provider.
    return newInstance(networkMonitorProvider.get());
  }
}
