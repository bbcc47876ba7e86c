/*
 * Builds RouteLocationRepository objects for Dagger. get() passes a TripApi and a CounterDao to
 * the constructor through newInstance, then sets a TrackMapper through ProfileInjector. The
 * constructor and create only keep the three providers, which get() resolves on each call. The
 * mapper is therefore not yet set while the repository's constructor runs.
 */
package no.lorlanor.admin.repository;

public final class ProfileFactory implements dagger.internal.Factory<RouteLocationRepository> {
  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.CounterDao> counterDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.TrackMapper> trackMapperProvider;

  public ProfileFactory(javax.inject.Provider<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.CounterDao> counterDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.TrackMapper> trackMapperProvider) {
    this.tripApiProvider = tripApiProvider;
    this.counterDaoProvider = counterDaoProvider;
    this.trackMapperProvider = trackMapperProvider;
  }

  public static ProfileFactory create(
      javax.inject.Provider<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.CounterDao> counterDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.TrackMapper> trackMapperProvider) {
    return new ProfileFactory(tripApiProvider, counterDaoProvider, trackMapperProvider);
  }

  /**
   * Takes only the two constructor dependencies. A repository built directly through this method
   * has no routeLocationEntityMapper until injectProfileDao is called.
   */
  public static RouteLocationRepository newInstance(no.lorlanor.admin.c.a.api.TripApi api,
      no.lorlanor.admin.data.room.dao.CounterDao dataSource) {
    return new RouteLocationRepository(api, dataSource);
  }

  @Override
  public RouteLocationRepository get() {
    RouteLocationRepository instance = newInstance(tripApiProvider.get(), counterDaoProvider.get());
    // Despite the method name, this stores the TrackMapper into routeLocationEntityMapper.
    ProfileInjector.injectProfileDao(instance, trackMapperProvider.get());
    return instance;
  }
}
