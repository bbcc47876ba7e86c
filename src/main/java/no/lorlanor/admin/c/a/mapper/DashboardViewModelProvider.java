/*
 * Builds VehicleMapper objects for Dagger, each given the VehicleLocationCache that the stored
 * provider returns.
 */
package no.lorlanor.admin.c.a.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache;

public final class DashboardViewModelProvider implements Factory<VehicleMapper> {
  private final Provider<VehicleLocationCache> dashboardProvider;

  public DashboardViewModelProvider(Provider<VehicleLocationCache> dashboardProvider) {
    this.dashboardProvider = dashboardProvider;
  }

  public static DashboardViewModelProvider create(
      Provider<VehicleLocationCache> dashboardProvider) {
    return new DashboardViewModelProvider(dashboardProvider);
  }

  public static VehicleMapper provideInstance(VehicleLocationCache dashboardViewModel) {
    return new VehicleMapper(dashboardViewModel);
  }

  @Override
  public VehicleMapper get() {
    // Asks the provider afresh on each call and builds a new mapper each time, so whether mappers
    // share one cache depends on how that provider is scoped.
    return provideInstance(dashboardProvider.get());
  }
}
