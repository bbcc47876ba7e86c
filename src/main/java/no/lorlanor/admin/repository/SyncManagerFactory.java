/*
 * Builds UserInfoRepository objects for Dagger. get() passes an AuthApi and a TokenProvider to the
 * constructor through newInstance. It then fills five fields through SyncManagerInjector, with a
 * SettingsMapper, a LabelMapper, a StatusMapper, a UserInfoDao and an AnalyticsTracker. The
 * constructor and create only store the seven providers, so none is resolved before get(), and
 * each get() call returns a new repository. None of the five injected fields is set while the
 * UserInfoRepository constructor runs.
 */
package no.lorlanor.admin.repository;

public final class SyncManagerFactory implements dagger.internal.Factory<UserInfoRepository> {
  private final javax.inject.Provider<no.lorlanor.admin.c.a.api.AuthApi> authApiProvider;

  /**
   * Supplies the TokenProvider that newInstance receives under the parameter name errorHandler.
   */
  private final javax.inject.Provider<no.lorlanor.admin.di.details.TokenProvider> tokenProviderProvider;

  private final javax.inject.Provider<no.lorlanor.admin.di.singletons.SettingsMapper> settingsMapperProvider;

  private final javax.inject.Provider<no.lorlanor.admin.di.singletons.LabelMapper> labelMapperProvider;

  private final javax.inject.Provider<no.lorlanor.admin.c.a.mapper.StatusMapper> statusMapperProvider;

  /**
   * Despite its name, this holds the UserInfoDao provider, and its value is written into
   * userInfoDao.
   */
  private final javax.inject.Provider<no.lorlanor.admin.data.room.dao.UserInfoDao> routeDaoProvider;

  private final javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider;

  public SyncManagerFactory(javax.inject.Provider<no.lorlanor.admin.c.a.api.AuthApi> authApiProvider,
      javax.inject.Provider<no.lorlanor.admin.di.details.TokenProvider> tokenProviderProvider,
      javax.inject.Provider<no.lorlanor.admin.di.singletons.SettingsMapper> settingsMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.di.singletons.LabelMapper> labelMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.StatusMapper> statusMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.UserInfoDao> routeDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    this.authApiProvider = authApiProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.settingsMapperProvider = settingsMapperProvider;
    this.labelMapperProvider = labelMapperProvider;
    this.statusMapperProvider = statusMapperProvider;
    this.routeDaoProvider = routeDaoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SyncManagerFactory create(javax.inject.Provider<no.lorlanor.admin.c.a.api.AuthApi> authApiProvider,
      javax.inject.Provider<no.lorlanor.admin.di.details.TokenProvider> tokenProviderProvider,
      javax.inject.Provider<no.lorlanor.admin.di.singletons.SettingsMapper> settingsMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.di.singletons.LabelMapper> labelMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.c.a.mapper.StatusMapper> statusMapperProvider,
      javax.inject.Provider<no.lorlanor.admin.data.room.dao.UserInfoDao> routeDaoProvider,
      javax.inject.Provider<no.lorlanor.admin.utils.AnalyticsTracker> analyticsProvider) {
    return new SyncManagerFactory(authApiProvider, tokenProviderProvider, settingsMapperProvider, labelMapperProvider, statusMapperProvider, routeDaoProvider, analyticsProvider);
  }

  /**
   * Takes only the two constructor dependencies. Using this method alone leaves all five injected
   * fields unassigned.
   */
  public static UserInfoRepository newInstance(no.lorlanor.admin.c.a.api.AuthApi api,
      no.lorlanor.admin.di.details.TokenProvider errorHandler) {
    return new UserInfoRepository(api, errorHandler);
  }

  @Override
  public UserInfoRepository get() {
    UserInfoRepository instance = newInstance(authApiProvider.get(), tokenProviderProvider.get());
    // The injector method names do not match what they set. injectSyncApi stores the
    // SettingsMapper as loginRequestMapper, injectSyncState stores the LabelMapper as
    // refreshTokenMapper, and injectSyncPrefs stores the StatusMapper as userInfoEntityMapper.
    SyncManagerInjector.injectSyncApi(instance, settingsMapperProvider.get());
    SyncManagerInjector.injectSyncState(instance, labelMapperProvider.get());
    SyncManagerInjector.injectSyncPrefs(instance, statusMapperProvider.get());
    // Each setter writes a separate field, so their order here only decides the order in which the
    // providers are queried.
    SyncManagerInjector.injectSyncDao(instance, routeDaoProvider.get());
    SyncManagerInjector.injectLogger(instance, analyticsProvider.get());
    return instance;
  }
}
