/*
 * Supplies SetAssetFilterUseCase objects to Dagger, each built from an AssetFilterService and a
 * ReviewPromptCondition. get() resolves both providers on every request and passes the results to
 * newInstance, which forwards them to the constructor in that order.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;
import no.lorlanor.admin.review.ReviewPromptCondition;

public final class SessionRepositoryFactory implements Factory<SetAssetFilterUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  /**
   * Yields the ReviewPromptCondition handed to the use case as its second argument.
   */
  private final Provider<ReviewPromptCondition> builderProvider;

  public SessionRepositoryFactory(Provider<AssetFilterService> databaseProvider,
      Provider<ReviewPromptCondition> builderProvider) {
    this.databaseProvider = databaseProvider;
    this.builderProvider = builderProvider;
  }

  public static SessionRepositoryFactory create(
      Provider<AssetFilterService> databaseProvider,
      Provider<ReviewPromptCondition> builderProvider) {
    return new SessionRepositoryFactory(databaseProvider, builderProvider);
  }

  public static SetAssetFilterUseCase newInstance(AssetFilterService database,
      ReviewPromptCondition builder) {
    return new SetAssetFilterUseCase(database, builder);
  }

  @Override
  public SetAssetFilterUseCase get() {
    // Resolves the service, then the condition, per call and returns a new use case; the argument
    // order matches the constructor's (service, condition) parameters.
    return newInstance(databaseProvider.get(), builderProvider.get());
  }
}
