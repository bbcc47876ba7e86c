/*
 * Static helpers that assign PathProcessor's dateUtil and eventLogger fields directly after the
 * object is built. They do no null check and overwrite any earlier value.
 */
package no.lorlanor.admin.repository;

public final class DashboardInjector {
  public static void injectDateUtils(PathProcessor instance, no.lorlanor.admin.utils.DateUtils2 dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectEventLogger(PathProcessor instance,
      no.lorlanor.admin.utils.AnalyticsTracker eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
