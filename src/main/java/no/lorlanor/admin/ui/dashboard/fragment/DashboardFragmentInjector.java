/*
 * Static setters that each write one DashboardFragment field, so the fragment receives its review
 * prompt condition, relay info factory, location permission manager, preferences store and
 * processed vehicle tracker from outside. Each call only assigns and checks nothing for null. No
 * call depends on another, so they can run in any order, and a repeated call replaces the earlier
 * value.
 */
package no.lorlanor.admin.ui.dashboard.fragment;

import no.lorlanor.admin.review.ReviewPromptCondition;
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.RelayInfoFactory;
import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker;
import no.lorlanor.admin.utils.PreferencesStore;
import no.lorlanor.minirelay.location.LocationPermissionManager;

public final class DashboardFragmentInjector {
  public static void injectSessionStore(
      DashboardFragment instance, ReviewPromptCondition reviewPromptCondition) {
    instance.appReviewHelper = reviewPromptCondition;
  }

  /**
   * The RelayInfoFactory is kept in the field named miniAssetMapper.
   */
  public static void injectMiniSheetPresenter(DashboardFragment instance, RelayInfoFactory adapter) {
    instance.miniAssetMapper = adapter;
  }

  public static void injectRelayClient(
      DashboardFragment instance, LocationPermissionManager startup) {
    instance.permissionManager = startup;
  }

  /**
   * Fills preferencesUtil. The vehicleLocationProcessor field is set by injectVehicleListPresenter
   * instead.
   */
  public static void injectTracker(DashboardFragment instance, PreferencesStore title) {
    instance.preferencesUtil = title;
  }

  public static void injectVehicleListPresenter(
      DashboardFragment instance, ProcessedVehicleTracker processedVehicleTracker) {
    instance.vehicleLocationProcessor = processedVehicleTracker;
  }
}
