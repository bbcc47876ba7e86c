/*
 * Supplies GetFiltersUseCase objects to Dagger from an AssetFilterService and a PointListMapper
 * held in two providers. get() resolves both on each request, and newInstance passes them to the
 * constructor in that order.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.data.room.factory.PointListMapper;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class RoomRepositoryFactory implements Factory<GetFiltersUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  /**
   * Yields the PointListMapper passed as the second constructor argument.
   */
  private final Provider<PointListMapper> roomDaoProvider;

  public RoomRepositoryFactory(Provider<AssetFilterService> databaseProvider,
      Provider<PointListMapper> roomDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.roomDaoProvider = roomDaoProvider;
  }

  public static RoomRepositoryFactory create(Provider<AssetFilterService> databaseProvider,
      Provider<PointListMapper> roomDaoProvider) {
    return new RoomRepositoryFactory(databaseProvider, roomDaoProvider);
  }

  public static GetFiltersUseCase newInstance(AssetFilterService database,
      PointListMapper roomDao) {
    return new GetFiltersUseCase(database, roomDao);
  }

  @Override
  public GetFiltersUseCase get() {
    // Service first, then mapper, on every call. A new use case results each time, and any sharing
    // of its inputs comes from the providers' scopes.
    return newInstance(databaseProvider.get(), roomDaoProvider.get());
  }
}
