/*
 * Supplies AppReviewUseCase objects to Dagger. Each one is built around a ReviewPromptCondition
 * that the injected provider returns when the object is requested.
 */
package no.lorlanor.admin.di.bindings;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.review.ReviewPromptCondition;

public final class SplashLoadingRouterFactory implements Factory<AppReviewUseCase> {
  private final Provider<ReviewPromptCondition> builderProvider;

  public SplashLoadingRouterFactory(Provider<ReviewPromptCondition> builderProvider) {
    this.builderProvider = builderProvider;
  }

  public static SplashLoadingRouterFactory create(Provider<ReviewPromptCondition> builderProvider) {
    return new SplashLoadingRouterFactory(builderProvider);
  }

  public static AppReviewUseCase newInstance(ReviewPromptCondition builder) {
    return new AppReviewUseCase(builder);
  }

  @Override
  public AppReviewUseCase get() {
    // Nothing is cached here, so each call builds a new use case. The provider's own scope decides
    // whether the condition is shared.
    return newInstance(builderProvider.get());
  }
}
