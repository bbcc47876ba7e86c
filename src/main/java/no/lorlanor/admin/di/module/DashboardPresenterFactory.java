/*
 * Supplies a ProcessedVehicleTracker by calling AppModule.provideDashboardState, which needs no
 * inputs. get() and the static helper share one path, and a null tracker is turned into a
 * NullPointerException with the message shown.
 */
package no.lorlanor.admin.di.module;

import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker;

public final class DashboardPresenterFactory implements dagger.internal.Factory<ProcessedVehicleTracker> {
  private final AppModule component;

  public DashboardPresenterFactory(AppModule component) {
    this.component = component;
  }

  public static DashboardPresenterFactory create(AppModule component) {
    return new DashboardPresenterFactory(component);
  }

  public static ProcessedVehicleTracker provideDashboardPresenter(AppModule instance) {
    ProcessedVehicleTracker tracker = instance.provideDashboardState();
    dagger.internal.Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }

  @Override
  public ProcessedVehicleTracker get() {
    // Calls the module anew each time; this class keeps no tracker of its own, so sharing one
    // tracker across callers depends on the module.
    return provideDashboardPresenter(component);
  }
}
