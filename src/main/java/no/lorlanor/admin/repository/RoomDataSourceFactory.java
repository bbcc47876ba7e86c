/*
 * Builds RecentSearchesRepository objects for Dagger from an EventDao and an AnalyticsTracker.
 * Both go to the constructor, so no injector step follows. The constructor and create only store
 * the providers, and each get() call resolves both and builds a new repository.
 */
package no.lorlanor.admin.repository;

public final class RoomDataSourceFactory implements dagger.internal.Factory<RecentSearchesRepository> {
  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.EventDao> eventDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  public RoomDataSourceFactory(javax.inject.Provider<no.lorlanor.admin.data.room.dao.EventDao> eventDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    this.eventDaoProvider = eventDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static RoomDataSourceFactory create(
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.EventDao> eventDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    return new RoomDataSourceFactory(eventDaoProvider, analyticsProvider);
  }

  public static RecentSearchesRepository newInstance(no.lorlanor.admin.data.room.dao.EventDao dao,
      no.lorlanor.admin.utils.AnalyticsTracker tracker) {
    // The DAO comes first and the tracker second, matching the order of the repository
    // constructor's parameters.
    return new RecentSearchesRepository(dao, tracker);
  }

  @Override
  public RecentSearchesRepository get() {
    return newInstance(eventDaoProvider.get(), analyticsProvider.get());
  }
}
