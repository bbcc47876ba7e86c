package no.lorlanor.admin.repository;

/**
 * Returns a new RecentSearchesRepository per get(), built from the EventDao and the analytics
 * tracker in that constructor order. No fields are injected afterwards.
 */
public final class RoomDataSourceFactory implements e.a.c_2<RecentSearchesRepository> {
  private final g.a.a<no.lorlanor.admin.data.room.dao.EventDao> eventDaoProvider;

  private final g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  public RoomDataSourceFactory(g.a.a<no.lorlanor.admin.data.room.dao.EventDao> eventDaoProvider,
      g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    this.eventDaoProvider = eventDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static RoomDataSourceFactory create(
      g.a.a<no.lorlanor.admin.data.room.dao.EventDao> eventDaoProvider,
      g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    return new RoomDataSourceFactory(eventDaoProvider, analyticsProvider);
  }

  public static RecentSearchesRepository newInstance(no.lorlanor.admin.data.room.dao.EventDao dao,
      no.lorlanor.admin.utils.AnalyticsTracker tracker) {
    return new RecentSearchesRepository(dao, tracker);
  }

  @Override
  public RecentSearchesRepository get() {
    return newInstance(eventDaoProvider.get(), analyticsProvider.get());
  }
}
