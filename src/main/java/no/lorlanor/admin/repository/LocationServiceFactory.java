package no.lorlanor.admin.repository;

import android.location.Geocoder;

/**
 * Builds a new AssetInteractor on every get(). Each of the fifteen providers is asked once per
 * call.
 */
public final class LocationServiceFactory implements e.a.c_2<AssetInteractor> {
  private final g.a.a<no.lorlanor.admin.c.a.api.VehicleApi> vehicleApiProvider;

  private final g.a.a<no.lorlanor.admin.c.a.api.PeripheralApi> peripheralApiProvider;

  private final g.a.a<no.lorlanor.admin.c.a.api.CapabilitiesApi> capabilitiesApiProvider;

  private final g.a.a<no.lorlanor.admin.c.a.mapper.ZoneMapper> zoneMapperProvider;

  private final g.a.a<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider;

  private final g.a.a<no.lorlanor.admin.data.room.dao.FilterDao> filterDaoProvider;

  private final g.a.a<no.lorlanor.admin.c.a.mapper.LegendMapper> legendMapperProvider;

  private final g.a.a<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider;

  private final g.a.a<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider;

  private final g.a.a<Geocoder> geocoderProvider;

  private final g.a.a<no.lorlanor.admin.core.remote.mapper.SettingsMapper> settingsMapperProvider;

  private final g.a.a<no.lorlanor.admin.c.a.mapper.ReportMapper> reportMapperProvider;

  private final g.a.a<no.lorlanor.admin.c.a.mapper.VehicleMapper> vehicleMapperProvider;

  private final g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  private final g.a.a<no.lorlanor.admin.utils.DisposableManager> disposableManagerProvider;

  /**
   * Only stores the providers. Resolving them waits until get(), so a provider that fails does so
   * on the first get(), not during construction of this factory.
   */
  public LocationServiceFactory(g.a.a<no.lorlanor.admin.c.a.api.VehicleApi> vehicleApiProvider,
      g.a.a<no.lorlanor.admin.c.a.api.PeripheralApi> peripheralApiProvider,
      g.a.a<no.lorlanor.admin.c.a.api.CapabilitiesApi> capabilitiesApiProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.ZoneMapper> zoneMapperProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.FilterDao> filterDaoProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.LegendMapper> legendMapperProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider,
      g.a.a<Geocoder> geocoderProvider,
      g.a.a<no.lorlanor.admin.core.remote.mapper.SettingsMapper> settingsMapperProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.ReportMapper> reportMapperProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.VehicleMapper> vehicleMapperProvider,
      g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider,
      g.a.a<no.lorlanor.admin.utils.DisposableManager> disposableManagerProvider) {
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

  public static LocationServiceFactory create(
      g.a.a<no.lorlanor.admin.c.a.api.VehicleApi> vehicleApiProvider,
      g.a.a<no.lorlanor.admin.c.a.api.PeripheralApi> peripheralApiProvider,
      g.a.a<no.lorlanor.admin.c.a.api.CapabilitiesApi> capabilitiesApiProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.ZoneMapper> zoneMapperProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.EquipmentDao> equipmentDaoProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.FilterDao> filterDaoProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.LegendMapper> legendMapperProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.VehicleDao> vehicleDaoProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.LocationDao> locationDaoProvider,
      g.a.a<Geocoder> geocoderProvider,
      g.a.a<no.lorlanor.admin.core.remote.mapper.SettingsMapper> settingsMapperProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.ReportMapper> reportMapperProvider,
      g.a.a<no.lorlanor.admin.c.a.mapper.VehicleMapper> vehicleMapperProvider,
      g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider,
      g.a.a<no.lorlanor.admin.utils.DisposableManager> disposableManagerProvider) {
    return new LocationServiceFactory(vehicleApiProvider, peripheralApiProvider, capabilitiesApiProvider, zoneMapperProvider, equipmentDaoProvider, filterDaoProvider, legendMapperProvider, vehicleDaoProvider, locationDaoProvider, geocoderProvider, settingsMapperProvider, reportMapperProvider, vehicleMapperProvider, analyticsProvider, disposableManagerProvider);
  }

  /**
   * Covers the eleven constructor dependencies only. The report mapper, vehicle mapper, analytics
   * tracker and disposable manager are not set here. Callers using this method directly must set
   * them through LocationServiceInjector.
   */
  public static AssetInteractor newInstance(no.lorlanor.admin.c.a.api.VehicleApi vehicleApi,
      no.lorlanor.admin.c.a.api.PeripheralApi peripheralApi, no.lorlanor.admin.c.a.api.CapabilitiesApi capabilitiesApi,
      no.lorlanor.admin.c.a.mapper.ZoneMapper zoneMapper, no.lorlanor.admin.data.room.dao.EquipmentDao equipmentDao,
      no.lorlanor.admin.data.room.dao.FilterDao filterDao, no.lorlanor.admin.c.a.mapper.LegendMapper legendMapper,
      no.lorlanor.admin.data.room.dao.VehicleDao trackDao, no.lorlanor.admin.data.room.dao.LocationDao statusDao, Geocoder geocoder,
      no.lorlanor.admin.core.remote.mapper.SettingsMapper mapper) {
    return new AssetInteractor(vehicleApi, peripheralApi, capabilitiesApi, zoneMapper, equipmentDao, filterDao, legendMapper, trackDao, statusDao, geocoder, mapper);
  }

  @Override
  public AssetInteractor get() {
    // The eleven constructor values are resolved left to right, before any of the four field
    // providers below is asked.
    AssetInteractor instance = newInstance(vehicleApiProvider.get(), peripheralApiProvider.get(), capabilitiesApiProvider.get(), zoneMapperProvider.get(), equipmentDaoProvider.get(), filterDaoProvider.get(), legendMapperProvider.get(), vehicleDaoProvider.get(), locationDaoProvider.get(), geocoderProvider.get(), settingsMapperProvider.get());
    // These four fields are assigned only after the constructor returns, so the AssetInteractor
    // constructor cannot use them. Each call writes its own field, so their order among themselves
    // does not change the result.
    LocationServiceInjector.injectReportMapper(instance, reportMapperProvider.get());
    LocationServiceInjector.injectVehicleMapper(instance, vehicleMapperProvider.get());
    LocationServiceInjector.injectAnalyticsTracker(instance, analyticsProvider.get());
    LocationServiceInjector.injectDisposableManager(instance, disposableManagerProvider.get());
    return instance;
  }
}
