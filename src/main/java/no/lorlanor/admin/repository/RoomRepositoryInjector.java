/*
 * Assigns the given UserMapper to TracingLogRepository's tracingLogMapper field with no null
 * check, replacing any earlier value.
 */
package no.lorlanor.admin.repository;

public final class RoomRepositoryInjector {
  public static void injectRoomStore(TracingLogRepository instance,
      no.lorlanor.admin.data.room.factory.UserMapper tracingLogMapper) {
    instance.tracingLogMapper = tracingLogMapper;
  }
}
