/*
 * Static setters that write the four post-construction dependencies straight into AssetInteractor
 * fields. They do no null check, and each overwrites any earlier value.
 */
package no.lorlanor.admin.repository;

public final class LocationServiceInjector {
  public static void injectDisposableManager(AssetInteractor instance,
      no.lorlanor.admin.utils.DisposableManager disposableManager) {
    instance.assetsDisposableHolder = disposableManager;
  }

  public static void injectReportMapper(AssetInteractor instance,
      no.lorlanor.admin.c.a.mapper.ReportMapper mapper) {
    // The ReportMapper is stored under the field name equipmentEntityMapper.
    instance.equipmentEntityMapper = mapper;
  }

  public static void injectAnalyticsTracker(AssetInteractor instance,
      no.lorlanor.admin.utils.AnalyticsTracker analyticsTracker) {
    instance.eventLogger = analyticsTracker;
  }

  public static void injectVehicleMapper(AssetInteractor instance,
      no.lorlanor.admin.c.a.mapper.VehicleMapper mapper) {
    instance.vehicleEntityMapper = mapper;
  }
}
