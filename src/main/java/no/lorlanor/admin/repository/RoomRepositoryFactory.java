package no.lorlanor.admin.repository;

/**
 * The third provider does not go through the constructor. get() assigns its TracingLogMapper to
 * the tracingLogMapper field after construction.
 */
public final class RoomRepositoryFactory implements e.a.c_2<TracingLogRepository> {
  private final g.a.a<no.lorlanor.admin.data.room.dao.ConfigDao> configDaoProvider;

  private final g.a.a<no.lorlanor.admin.c.a.api.AuditLogApi> auditLogApiProvider;

  private final g.a.a<no.lorlanor.admin.data.room.mapper.TracingLogMapper> userMapperProvider;

  public RoomRepositoryFactory(g.a.a<no.lorlanor.admin.data.room.dao.ConfigDao> configDaoProvider,
      g.a.a<no.lorlanor.admin.c.a.api.AuditLogApi> auditLogApiProvider,
      g.a.a<no.lorlanor.admin.data.room.mapper.TracingLogMapper> userMapperProvider) {
    this.configDaoProvider = configDaoProvider;
    this.auditLogApiProvider = auditLogApiProvider;
    this.userMapperProvider = userMapperProvider;
  }

  public static RoomRepositoryFactory create(
      g.a.a<no.lorlanor.admin.data.room.dao.ConfigDao> configDaoProvider,
      g.a.a<no.lorlanor.admin.c.a.api.AuditLogApi> auditLogApiProvider,
      g.a.a<no.lorlanor.admin.data.room.mapper.TracingLogMapper> userMapperProvider) {
    return new RoomRepositoryFactory(configDaoProvider, auditLogApiProvider, userMapperProvider);
  }

  /**
   * Takes only the DAO and the API. A repository made by this method alone has no tracingLogMapper
   * set by this path.
   */
  public static TracingLogRepository newInstance(no.lorlanor.admin.data.room.dao.ConfigDao dataSource,
      no.lorlanor.admin.c.a.api.AuditLogApi api) {
    return new TracingLogRepository(dataSource, api);
  }

  @Override
  public TracingLogRepository get() {
    // The constructor runs before the mapper is injected, so it cannot use tracingLogMapper.
    TracingLogRepository instance = newInstance(configDaoProvider.get(), auditLogApiProvider.get());
    RoomRepositoryInjector.injectRoomStore(instance, userMapperProvider.get());
    return instance;
  }
}
