/*
 * Stores the given DetailMapper in TripRepository's tripEntityMapper field, with no null check.
 */
package no.lorlanor.admin.repository;

public final class SettingsStoreInjector {
  public static void injectStore(TripRepository instance,
      no.lorlanor.admin.c.a.mapper.DetailMapper tripEntityMapper) {
    instance.tripEntityMapper = tripEntityMapper;
  }
}
