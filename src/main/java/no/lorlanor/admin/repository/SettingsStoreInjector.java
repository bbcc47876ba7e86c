package no.lorlanor.admin.repository;

/**
 * Assigns tripEntityMapper after construction. Whatever is passed, null included, is stored.
 */
public final class SettingsStoreInjector {
  public static void injectStore(TripRepository instance,
      no.lorlanor.admin.core.remote.mapper.TripEntityMapper tripEntityMapper) {
    instance.tripEntityMapper = tripEntityMapper;
  }
}
