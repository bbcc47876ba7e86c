/*
 * Supplies ApplyFilterUseCase objects to Dagger. Each one is built from the AssetFilterService
 * that the injected provider returns.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class ProfileRepositoryFactory implements Factory<ApplyFilterUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  public ProfileRepositoryFactory(Provider<AssetFilterService> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ProfileRepositoryFactory create(
      Provider<AssetFilterService> databaseProvider) {
    return new ProfileRepositoryFactory(databaseProvider);
  }

  /**
   * Direct construction for callers holding the service already; get() delegates here after
   * resolving its provider.
   */
  public static ApplyFilterUseCase newInstance(AssetFilterService database) {
    return new ApplyFilterUseCase(database);
  }

  @Override
  public ApplyFilterUseCase get() {
    // Builds a new use case per call; sharing of the service is left to the provider's scope.
    return newInstance(databaseProvider.get());
  }
}
