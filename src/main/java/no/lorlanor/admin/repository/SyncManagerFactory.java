package no.lorlanor.admin.repository;

/**
 * Builds a new UserInfoRepository per get(). Only AuthApi and TokenProvider go through the
 * constructor. The other five dependencies are assigned to fields afterwards by
 * SyncManagerInjector.
 */
public final class SyncManagerFactory implements e.a.c_2<UserInfoRepository> {
  private final g.a.a<no.lorlanor.admin.c.a.api.AuthApi> authApiProvider;

  private final g.a.a<no.lorlanor.admin.di.details.TokenProvider> tokenProviderProvider;

  private final g.a.a<no.lorlanor.admin.domain.mapper.LoginRequestMapper> settingsMapperProvider;

  private final g.a.a<no.lorlanor.admin.domain.mapper.RefreshTokenMapper> labelMapperProvider;

  private final g.a.a<no.lorlanor.admin.core.remote.mapper.UserInfoEntityMapper> statusMapperProvider;

  private final g.a.a<no.lorlanor.admin.data.room.dao.UserInfoDao> routeDaoProvider;

  private final g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  public SyncManagerFactory(g.a.a<no.lorlanor.admin.c.a.api.AuthApi> authApiProvider,
      g.a.a<no.lorlanor.admin.di.details.TokenProvider> tokenProviderProvider,
      g.a.a<no.lorlanor.admin.domain.mapper.LoginRequestMapper> settingsMapperProvider,
      g.a.a<no.lorlanor.admin.domain.mapper.RefreshTokenMapper> labelMapperProvider,
      g.a.a<no.lorlanor.admin.core.remote.mapper.UserInfoEntityMapper> statusMapperProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.UserInfoDao> routeDaoProvider,
      g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    this.authApiProvider = authApiProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.labelMapperProvider = labelMapperProvider;
    this.statusMapperProvider = statusMapperProvider;
    this.routeDaoProvider = routeDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SyncManagerFactory create(g.a.a<no.lorlanor.admin.c.a.api.AuthApi> authApiProvider,
      g.a.a<no.lorlanor.admin.di.details.TokenProvider> tokenProviderProvider,
      g.a.a<no.lorlanor.admin.domain.mapper.LoginRequestMapper> settingsMapperProvider,
      g.a.a<no.lorlanor.admin.domain.mapper.RefreshTokenMapper> labelMapperProvider,
      g.a.a<no.lorlanor.admin.core.remote.mapper.UserInfoEntityMapper> statusMapperProvider,
      g.a.a<no.lorlanor.admin.data.room.dao.UserInfoDao> routeDaoProvider,
      g.a.a<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    return new SyncManagerFactory(authApiProvider, tokenProviderProvider, settingsMapperProvider, labelMapperProvider, statusMapperProvider, routeDaoProvider, analyticsProvider);
  }

  /**
   * A repository made by this method alone has loginRequestMapper, refreshTokenMapper,
   * userInfoEntityMapper, userInfoDao and userInfoHelper unset by this path.
   */
  public static UserInfoRepository newInstance(no.lorlanor.admin.c.a.api.AuthApi api,
      no.lorlanor.admin.di.details.TokenProvider errorHandler) {
    return new UserInfoRepository(api, errorHandler);
  }

  @Override
  public UserInfoRepository get() {
    UserInfoRepository instance = newInstance(authApiProvider.get(), tokenProviderProvider.get());
    // Injection follows construction, so the UserInfoRepository constructor cannot use any of
    // these five fields. The fields filled are: injectSyncApi sets loginRequestMapper,
    // injectSyncState sets refreshTokenMapper, injectSyncPrefs sets userInfoEntityMapper,
    // injectSyncDao sets userInfoDao, and injectLogger sets userInfoHelper.
    SyncManagerInjector.injectSyncApi(instance, settingsMapperProvider.get());
    SyncManagerInjector.injectSyncState(instance, labelMapperProvider.get());
    SyncManagerInjector.injectSyncPrefs(instance, statusMapperProvider.get());
    SyncManagerInjector.injectSyncDao(instance, routeDaoProvider.get());
    SyncManagerInjector.injectLogger(instance, analyticsProvider.get());
    return instance;
  }
}
