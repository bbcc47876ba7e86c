package no.lorlanor.admin.di.module;

import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.RxErrorHandler;

/**
 * Builds the RxErrorHandler through provideEventTracker on AppModule, which takes an
 * AnalyticsTracker.
 */
public final class TypedUtilsFactory implements e.a.c_2<RxErrorHandler> {
  private final AppModule component;

  private final g.a.a<AnalyticsTracker> analyticsTrackerProvider;

  public TypedUtilsFactory(AppModule component,
      g.a.a<AnalyticsTracker> analyticsTrackerProvider) {
    this.component = component;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static TypedUtilsFactory create(AppModule component,
      g.a.a<AnalyticsTracker> analyticsTrackerProvider) {
    return new TypedUtilsFactory(component, analyticsTrackerProvider);
  }

  public static RxErrorHandler provideTypedUtils(AppModule instance,
      AnalyticsTracker analyticsTracker) {
    RxErrorHandler handler = instance.provideEventTracker(analyticsTracker);
    e.a.e_2.c(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  @Override
  public RxErrorHandler get() {
    // The AnalyticsTracker is fetched first, on every get(), so whether it is shared depends on
    // how that tracker is provided.
    return provideTypedUtils(component, analyticsTrackerProvider.get());
  }
}
