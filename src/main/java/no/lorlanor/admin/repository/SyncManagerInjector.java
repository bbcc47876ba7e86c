/*
 * Static setters that assign UserInfoRepository's five post-construction fields directly, with no
 * null check. Several method names differ from the field they set, so match each call by its
 * parameter type.
 */
package no.lorlanor.admin.repository;

public final class SyncManagerInjector {
  /**
   * Stores the AnalyticsTracker under the field name userInfoHelper.
   */
  public static void injectLogger(UserInfoRepository instance,
      no.lorlanor.admin.utils.AnalyticsTracker userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }

  public static void injectSyncApi(UserInfoRepository instance,
      no.lorlanor.admin.di.singletons.SettingsMapper loginRequestMapper) {
    instance.loginRequestMapper = loginRequestMapper;
  }

  public static void injectSyncState(UserInfoRepository instance,
      no.lorlanor.admin.di.singletons.LabelMapper refreshTokenMapper) {
    instance.refreshTokenMapper = refreshTokenMapper;
  }

  public static void injectSyncDao(UserInfoRepository instance,
      no.lorlanor.admin.data.room.dao.UserInfoDao userInfoDao) {
    instance.userInfoDao = userInfoDao;
  }

  /**
   * Despite its name, this sets userInfoEntityMapper to a StatusMapper.
   */
  public static void injectSyncPrefs(UserInfoRepository instance,
      no.lorlanor.admin.c.a.mapper.StatusMapper userInfoEntityMapper) {
    instance.userInfoEntityMapper = userInfoEntityMapper;
  }
}
