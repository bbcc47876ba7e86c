/*
 * Supplies ObserveAssetFiltersUseCase objects to Dagger, combining an AssetFilterService and a
 * PointListMapper from two providers. get() resolves both and hands them to newInstance, which
 * passes them to the constructor as service first, then mapper.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.factory.PointListMapper;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class DatabaseRepositoryFactory implements Factory<ObserveAssetFiltersUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  /**
   * Yields the PointListMapper, which becomes the second constructor argument.
   */
  private final Provider<PointListMapper> roomDaoProvider;

  public DatabaseRepositoryFactory(Provider<AssetFilterService> databaseProvider,
      Provider<PointListMapper> roomDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.roomDaoProvider = roomDaoProvider;
  }

  public static DatabaseRepositoryFactory create(Provider<AssetFilterService> databaseProvider,
      Provider<PointListMapper> roomDaoProvider) {
    return new DatabaseRepositoryFactory(databaseProvider, roomDaoProvider);
  }

  public static ObserveAssetFiltersUseCase newInstance(AssetFilterService database,
      PointListMapper roomDao) {
    return new ObserveAssetFiltersUseCase(database, roomDao);
  }

  @Override
  public ObserveAssetFiltersUseCase get() {
    // Resolves the service before the mapper on every call and returns a new use case. The
    // argument order matches the constructor's (service, mapper) parameters.
    return newInstance(databaseProvider.get(), roomDaoProvider.get());
  }
}
