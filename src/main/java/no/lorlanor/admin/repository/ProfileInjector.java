/*
 * Sets RouteLocationRepository's routeLocationEntityMapper field directly to the given
 * TrackMapper, with no null check.
 */
package no.lorlanor.admin.repository;

public final class ProfileInjector {
  public static void injectProfileDao(RouteLocationRepository instance,
      no.lorlanor.admin.c.a.mapper.TrackMapper routeLocationEntityMapper) {
    instance.routeLocationEntityMapper = routeLocationEntityMapper;
  }
}
