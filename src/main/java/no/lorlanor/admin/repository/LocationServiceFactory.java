/*
 * Builds AssetInteractor objects for Dagger from fifteen providers: three API clients, several
 * mappers, Room DAOs, an Android Geocoder, an analytics tracker and a disposable manager. get()
 * resolves the first eleven and passes them to the AssetInteractor constructor through
 * newInstance. It then resolves the last four and writes them into fields through
 * LocationServiceInjector. The constructor and create only store providers, so no dependency is
 * resolved before get(). Code in the AssetInteractor constructor runs before the four injected
 * fields are assigned.
 */
package no.lorlanor.admin.repository;

import android.location.Geocoder;

public final class LocationServiceFactory implements dagger.internal.Factory<AssetInteractor> {
  /**
   * First constructor dependency. The fields from here through settingsMapperProvider are the
   * eleven constructor dependencies, kept in argument order.
   */
  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.VehicleApi> vehicleApiProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.PeripheralApi> peripheralApiProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.CapabilitiesApi> capabilitiesApiProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.ZoneMapper> zoneMapperProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.FilterDao> filterDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.LegendMapper> legendMapperProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider;

  private final javax.inject.Provider<Geocoder> geocoderProvider;

  /**
   * Last of the constructor dependencies; newInstance receives its value as the parameter named
   * mapper.
   */
  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.SettingsMapper> settingsMapperProvider;

  /**
   * Supplies the mapper that is injected into equipmentEntityMapper after construction. This field
   * and the three below it are not constructor arguments.
   */
  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.ReportMapper> reportMapperProvider;

  /**
   * Its value is stored in the vehicleEntityMapper field after construction.
   */
  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.VehicleMapper> vehicleMapperProvider;

  private final javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  /**
   * Its value is stored in the assetsDisposableHolder field after construction.
   */
  private final javax.inject.Provider<no.lorlanor.admin.utils.DisposableManager> disposableManagerProvider;

  public LocationServiceFactory(javax.inject.Provider<no.lorlanor.admin.c.a.api.VehicleApi> vehicleApiProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.api.PeripheralApi> peripheralApiProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.api.CapabilitiesApi> capabilitiesApiProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.ZoneMapper> zoneMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.FilterDao> filterDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.LegendMapper> legendMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider,
      javax.inject.Provider<Geocoder> geocoderProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.SettingsMapper> settingsMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.ReportMapper> reportMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.VehicleMapper> vehicleMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.DisposableManager> disposableManagerProvider) {
    this.vehicleApiProvider = vehicleApiProvider;
    this.peripheralApiProvider = peripheralApiProvider;
    this.capabilitiesApiProvider = capabilitiesApiProvider;
    this.zoneMapperProvider = zoneMapperProvider;
    this.equipmentDaoProvider = equipmentDaoProvider;
    this.filterDaoProvider = filterDaoProvider;
    this.legendMapperProvider = legendMapperProvider;
    this.vehicleDaoProvider = vehicleDaoProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.geocoderProvider = geocoderProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.reportMapperProvider = reportMapperProvider;
    this.vehicleMapperProvider = vehicleMapperProvider;
    this.analyticsProvider = analyticsProvider;
    this.disposableManagerProvider = disposableManagerProvider;
  }

  /**
   * Mirrors the constructor and resolves nothing, so creating the factory does not depend on any
   * binding being ready.
   */
  public static LocationServiceFactory create(
      javax.inject.Provider<no.lorlanor.admin.c.a.api.VehicleApi> vehicleApiProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.api.PeripheralApi> peripheralApiProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.api.CapabilitiesApi> capabilitiesApiProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.ZoneMapper> zoneMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.FilterDao> filterDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.LegendMapper> legendMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider,
      javax.inject.Provider<Geocoder> geocoderProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.SettingsMapper> settingsMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.ReportMapper> reportMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.VehicleMapper> vehicleMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.DisposableManager> disposableManagerProvider) {
    return new LocationServiceFactory(vehicleApiProvider, peripheralApiProvider, capabilitiesApiProvider, zoneMapperProvider, equipmentDaoProvider, filterDaoProvider, legendMapperProvider, vehicleDaoProvider, locationDaoProvider, geocoderProvider, settingsMapperProvider, reportMapperProvider, vehicleMapperProvider, analyticsProvider, disposableManagerProvider);
  }

  /**
   * Passes its eleven arguments straight to the AssetInteractor constructor in the same order. A
   * VehicleDao arrives as trackDao and a LocationDao as statusDao. An object built by calling this
   * method directly has none of the four post-construction fields set.
   */
  public static AssetInteractor newInstance(no.lorlanor.admin.c.a.api.VehicleApi vehicleApi,
      no.lorlanor.admin.c.a.api.PeripheralApi peripheralApi, no.lorlanor.admin.c.a.api.CapabilitiesApi capabilitiesApi,
      no.lorlanor.admin.c.a.mapper.ZoneMapper zoneMapper, no.lorlanor.admin.data.room.dao.EquipmentDao equipmentDao,
      no.lorlanor.admin.data.room.dao.FilterDao filterDao, no.lorlanor.admin.c.a.mapper.LegendMapper legendMapper,
      no.lorlanor.admin.data.room.dao.VehicleDao trackDao, no.lorlanor.admin.data.room.dao.LocationDao statusDao, Geocoder geocoder,
      no.lorlanor.admin.c.a.mapper.SettingsMapper mapper) {
    return new AssetInteractor(vehicleApi, peripheralApi, capabilitiesApi, zoneMapper, equipmentDao, filterDao, legendMapper, trackDao, statusDao, geocoder, mapper);
  }

  @Override
  public AssetInteractor get() {
    // The eleven providers are queried left to right in this one expression. Each get() call
    // constructs a new AssetInteractor, while whether its dependencies are new depends on their
    // own bindings.
    AssetInteractor instance = newInstance(vehicleApiProvider.get(), peripheralApiProvider.get(), capabilitiesApiProvider.get(), zoneMapperProvider.get(), equipmentDaoProvider.get(), filterDaoProvider.get(), legendMapperProvider.get(), vehicleDaoProvider.get(), locationDaoProvider.get(), geocoderProvider.get(), settingsMapperProvider.get());
    // The four setters run only after construction, in this order: report mapper, vehicle mapper,
    // analytics tracker, then disposable manager. Their order does not matter to one another,
    // since each writes a separate field.
    LocationServiceInjector.injectReportMapper(instance, reportMapperProvider.get());
    LocationServiceInjector.injectVehicleMapper(instance, vehicleMapperProvider.get());
    LocationServiceInjector.injectAnalyticsTracker(instance, analyticsProvider.get());
    LocationServiceInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    // The object is returned only after all four fields are assigned, so callers of get() receive
    // it fully injected.
    return instance;
  }
}
