/*
 * Builds TracingLogRepository objects for Dagger. get() gives a ConfigDao and an AuditLogApi to
 * the constructor through newInstance, then writes a UserMapper into the tracingLogMapper field
 * through RoomRepositoryInjector. The providers are stored, not resolved, until get() runs, and
 * each get() returns a new repository.
 */
package no.lorlanor.admin.repository;

public final class RoomRepositoryFactory implements dagger.internal.Factory<TracingLogRepository> {
  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.ConfigDao> configDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.AuditLogApi> auditLogApiProvider;

  /**
   * Not a constructor dependency; its value is set only after the repository is built.
   */
  private final javax.inject.Provider<no.lorlanor.admin.data.room.factory.UserMapper> userMapperProvider;

  public RoomRepositoryFactory(javax.inject.Provider<no.lorlanor.admin.data.room.dao.ConfigDao> configDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.api.AuditLogApi> auditLogApiProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.factory.UserMapper> userMapperProvider) {
    this.configDaoProvider = configDaoProvider;
    this.auditLogApiProvider = auditLogApiProvider;
    this.userMapperProvider = userMapperProvider;
  }

  public static RoomRepositoryFactory create(
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.ConfigDao> configDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.api.AuditLogApi> auditLogApiProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.factory.UserMapper> userMapperProvider) {
    return new RoomRepositoryFactory(configDaoProvider, auditLogApiProvider, userMapperProvider);
  }

  public static TracingLogRepository newInstance(no.lorlanor.admin.data.room.dao.ConfigDao dataSource,
      no.lorlanor.admin.c.a.api.AuditLogApi api) {
    // A repository built through this method alone has no tracingLogMapper until injectRoomStore
    // runs.
    return new TracingLogRepository(dataSource, api);
  }

  @Override
  public TracingLogRepository get() {
    TracingLogRepository instance = newInstance(configDaoProvider.get(), auditLogApiProvider.get());
    // Must follow construction because it writes into the new object, so the repository
    // constructor cannot rely on tracingLogMapper.
    RoomRepositoryInjector.injectRoomStore(instance, userMapperProvider.get());
    return instance;
  }
}
