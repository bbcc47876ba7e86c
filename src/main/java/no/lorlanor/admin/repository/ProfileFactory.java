package no.lorlanor.admin.repository;

/**
 * Builds a new RouteLocationRepository per get() from the TripApi and CounterDao. The
 * RouteLocationEntityMapper is set on routeLocationEntityMapper only after the constructor
 * returns.
 */
public final class ProfileFactory implements e.a.c_2<RouteLocationRepository> {
  private final g.a.a<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider;

  private final g.a.a<no.lorlanor.admin.data.room.dao.CounterDao> counterDaoProvider;

  private final g.a.a<no.lorlanor.admin.core.remote.mapper.RouteLocationEntityMapper> trackMapperProvider;

  public ProfileFactory(g.a.a<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.CounterDao> counterDaoProvider,
      g.a.a<no.lorlanor.admin.core.remote.mapper.RouteLocationEntityMapper> trackMapperProvider) {
    this.tripApiProvider = tripApiProvider;
    this.counterDaoProvider = counterDaoProvider;
    this.trackMapperProvider = trackMapperProvider;
  }

  public static ProfileFactory create(
      g.a.a<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.CounterDao> counterDaoProvider,
      g.a.a<no.lorlanor.admin.core.remote.mapper.RouteLocationEntityMapper> trackMapperProvider) {
    return new ProfileFactory(tripApiProvider, counterDaoProvider, trackMapperProvider);
  }

  /**
   * A repository created by this method alone has no routeLocationEntityMapper set by this path.
   */
  public static RouteLocationRepository newInstance(no.lorlanor.admin.c.a.api.TripApi api,
      no.lorlanor.admin.data.room.dao.CounterDao dataSource) {
    return new RouteLocationRepository(api, dataSource);
  }

  @Override
  public RouteLocationRepository get() {
    RouteLocationRepository instance = newInstance(tripApiProvider.get(), counterDaoProvider.get());
    ProfileInjector.injectProfileDao(instance, trackMapperProvider.get());
    return instance;
  }
}
