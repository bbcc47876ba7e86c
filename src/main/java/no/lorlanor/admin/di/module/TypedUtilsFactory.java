/*
 * Supplies an RxErrorHandler by taking an AnalyticsTracker from its provider and passing it to
 * AppModule.provideEventTracker. The tracker is only resolved inside get(), so it must be
 * obtainable whenever a handler is requested.
 */
package no.lorlanor.admin.di.module;

import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.RxErrorHandler;

public final class TypedUtilsFactory implements dagger.internal.Factory<RxErrorHandler> {
  private final AppModule component;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public TypedUtilsFactory(AppModule component,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.component = component;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static TypedUtilsFactory create(AppModule component,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new TypedUtilsFactory(component, analyticsTrackerProvider);
  }

  /**
   * Accepts an already-resolved tracker; if the module returns null, checkNotNull throws a
   * NullPointerException with the message below instead of returning it.
   */
  public static RxErrorHandler provideTypedUtils(AppModule instance,
      AnalyticsTracker analyticsTracker) {
    RxErrorHandler handler = instance.provideEventTracker(analyticsTracker);
    dagger.internal.Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  @Override
  public RxErrorHandler get() {
    // Each call asks the tracker provider again and builds the handler through the module again;
    // nothing is kept here between calls.
    return provideTypedUtils(component, analyticsTrackerProvider.get());
  }
}
