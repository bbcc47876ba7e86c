/*
 * Builds PathProcessor objects for Dagger. When get() runs, it resolves the nine stored providers.
 * Seven of the results go to the PathProcessor constructor through newInstance. The other two, a
 * DateUtils2 and an AnalyticsTracker, are then written into the new object through
 * DashboardInjector. create and the constructor only store providers, so nothing is looked up
 * until get() is called. Because the two injected fields are set after the constructor returns,
 * the PathProcessor constructor sees them at their initial values.
 */
package no.lorlanor.admin.repository;

public final class DashboardFactory implements dagger.internal.Factory<PathProcessor> {
  /**
   * Supplies the VehicleApi that becomes PathProcessor's first constructor argument. Each provider
   * field in this class is read once per get() call.
   */
  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.VehicleApi> dataProvider;

  /**
   * Despite its name, this holds the VehicleLocationCache provider, and its value feeds the second
   * constructor argument.
   */
  private final javax.inject.Provider<no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache> dashboardProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.LocationMapper> locationMapperProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.StopMapper> stopMapperProvider;

  /**
   * This value is not a constructor argument. Like analyticsProvider's value, it is injected after
   * construction.
   */
  private final javax.inject.Provider<no.lorlanor.admin.utils.DateUtils2> dateUtilsProvider;

  private final javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  public DashboardFactory(javax.inject.Provider<no.lorlanor.admin.c.a.api.VehicleApi> dataProvider,
      javax.inject.Provider<no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache> dashboardProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.LocationMapper> locationMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.StopMapper> stopMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.DateUtils2> dateUtilsProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    this.dataProvider = dataProvider;
    this.dashboardProvider = dashboardProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.equipmentDaoProvider = equipmentDaoProvider;
    this.stopMapperProvider = stopMapperProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point that mirrors the constructor. It calls no provider, so no binding is
   * resolved when the factory is created.
   */
  public static DashboardFactory create(javax.inject.Provider<no.lorlanor.admin.c.a.api.VehicleApi> dataProvider,
      javax.inject.Provider<no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache> dashboardProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.LocationMapper> locationMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.StopMapper> stopMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.DateUtils2> dateUtilsProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    return new DashboardFactory(dataProvider, dashboardProvider, locationDaoProvider, vehicleDaoProvider, locationMapperProvider, equipmentDaoProvider, stopMapperProvider, dateUtilsProvider, analyticsProvider);
  }

  /**
   * Passes its seven arguments to the PathProcessor constructor in the same order and leaves out
   * the two post-construction dependencies. A caller using this method directly must set dateUtil
   * and eventLogger itself.
   */
  public static PathProcessor newInstance(no.lorlanor.admin.c.a.api.VehicleApi dao,
      no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache store, no.lorlanor.admin.data.room.dao.LocationDao childDao,
      no.lorlanor.admin.data.room.dao.VehicleDao parentDao, no.lorlanor.admin.c.a.mapper.LocationMapper mapper,
      no.lorlanor.admin.data.room.dao.EquipmentDao eventDao, no.lorlanor.admin.c.a.mapper.StopMapper matcher) {
    return new PathProcessor(dao, store, childDao, parentDao, mapper, eventDao, matcher);
  }

  @Override
  public PathProcessor get() {
    // Java evaluates arguments left to right, so the seven providers are queried in field order.
    // Every call to get() executes new and returns a distinct PathProcessor. Whether the
    // dependencies it receives are shared depends on how their bindings are scoped.
    PathProcessor instance = newInstance(dataProvider.get(), dashboardProvider.get(), locationDaoProvider.get(), vehicleDaoProvider.get(), locationMapperProvider.get(), equipmentDaoProvider.get(), stopMapperProvider.get());
    // This can only run after construction, because the setter writes into the built object. Until
    // this line and the next have run, dateUtil and eventLogger hold their initial values.
    DashboardInjector.injectDateUtils(instance, dateUtilsProvider.get());
    DashboardInjector.injectEventLogger(instance, analyticsProvider.get());
    return instance;
  }
}
