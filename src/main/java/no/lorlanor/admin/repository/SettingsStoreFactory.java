/*
 * Builds TripRepository objects for Dagger. get() resolves a TripApi, a TripDao and a DateUtils2
 * for the constructor, which it calls through newInstance. It then resolves a DetailMapper, which
 * SettingsStoreInjector writes into the tripEntityMapper field. The constructor and create only
 * keep the four providers, so no dependency is looked up until get(), and each get() constructs a
 * new TripRepository. The DetailMapper is not yet set while the TripRepository constructor runs.
 */
package no.lorlanor.admin.repository;

public final class SettingsStoreFactory implements dagger.internal.Factory<TripRepository> {
  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.TripDao> tripDaoProvider;

  /**
   * Here DateUtils2 is passed to the constructor, whereas DashboardFactory sets it only after
   * construction.
   */
  private final javax.inject.Provider<no.lorlanor.admin.utils.DateUtils2> dateUtilsProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.DetailMapper> detailMapperProvider;

  public SettingsStoreFactory(javax.inject.Provider<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.TripDao> tripDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.DateUtils2> dateUtilsProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.DetailMapper> detailMapperProvider) {
    this.tripApiProvider = tripApiProvider;
    this.tripDaoProvider = tripDaoProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.detailMapperProvider = detailMapperProvider;
  }

  public static SettingsStoreFactory create(
      javax.inject.Provider<no.lorlanor.admin.c.a.api.TripApi> tripApiProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.TripDao> tripDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.DateUtils2> dateUtilsProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.DetailMapper> detailMapperProvider) {
    return new SettingsStoreFactory(tripApiProvider, tripDaoProvider, dateUtilsProvider, detailMapperProvider);
  }

  public static TripRepository newInstance(no.lorlanor.admin.c.a.api.TripApi api,
      no.lorlanor.admin.data.room.dao.TripDao dataSource, no.lorlanor.admin.utils.DateUtils2 dateUtil) {
    // The arguments go to the constructor in the order api, data source, date utility, and the
    // DetailMapper is not among them.
    return new TripRepository(api, dataSource, dateUtil);
  }

  @Override
  public TripRepository get() {
    TripRepository instance = newInstance(tripApiProvider.get(), tripDaoProvider.get(), dateUtilsProvider.get());
    // This runs after construction, so the DetailMapper is only available to TripRepository once
    // this call returns.
    SettingsStoreInjector.injectStore(instance, detailMapperProvider.get());
    return instance;
  }
}
