/*
 * Dagger providers for app-wide services, all built from the Application bound in AppComponent.
 * Services are wired from each other: PreferencesStore backs the review event storage and
 * ApiKeyManager, and FirebaseAnalytics feeds AnalyticsTracker, which ApiKeyManager and
 * RxErrorHandler both use. No provider carries a scope annotation, so Dagger runs the method again
 * for every injection site. Play Core review and split-install managers come from their factories.
 */
package no.lorlanor.admin.di.module

import android.app.Application
import android.content.Context
import android.location.Geocoder

import androidx.lifecycle.ViewModel

import app.map.search.state.EventStorage
import app.style.ThemeResources

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import no.lorlanor.admin.data.room.dao.StateFilterDao
import no.lorlanor.admin.assets.filter.AssetFilter
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.assets.filter.FilterManager
import no.lorlanor.admin.review.PreferencesReviewStorage
import no.lorlanor.admin.review.ReviewPromptCondition
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.DisposableManager
import no.lorlanor.admin.utils.KeyboardManager
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.RemoteConfigUpdater
import no.lorlanor.admin.utils.RxErrorHandler
import no.lorlanor.minirelay.location.LocationPermissionManager

@Module
class AppModule {

  /**
   * Exposes the bound Application as plain Context, which most providers here and in
   * DatabaseModule take.
   */
  @Provides
  fun bindContext(application: Application): Context = application

  /**
   * Any request for ViewModel receives the injected BaseViewModel.
   */
  @Provides
  fun bindViewModel(loginViewModel: BaseViewModel): ViewModel = loginViewModel

  /**
   * Review-prompt event storage is backed by PreferencesStore; ReviewPromptCondition below reads
   * through this binding.
   */
  @Provides
  fun provideSettingsStorage(preferencesUtil: PreferencesStore): EventStorage =
    PreferencesReviewStorage(preferencesUtil)

  /**
   * The inferred return type binds DisposableManager itself, with a fresh instance per injection.
   */
  @Provides
  fun provideAppHelper() = DisposableManager()

  /**
   * StateFilterDao is found by type among the DatabaseModule providers, whose method names don't
   * match the DAOs they return.
   */
  @Provides
  fun provideFilterRepository(
    filterDao: StateFilterDao,
    filterManager: FilterManager,
    assetFilterApplier: AssetFilter,
  ): AssetFilterService {
    return AssetFilterService(filterDao, filterManager, assetFilterApplier)
  }

  @Provides
  fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics =
    FirebaseAnalytics.getInstance(context)

  @Provides
  fun provideFirebaseEventLogger(analytics: FirebaseAnalytics): AnalyticsTracker =
    AnalyticsTracker(analytics)

  @Provides
  fun provideGeocoder(context: Context): Geocoder = Geocoder(context)

  @Provides
  fun provideSettingsRepository(storage: EventStorage): ReviewPromptCondition =
    ReviewPromptCondition(storage)

  @Provides
  fun provideAppSettings(
    context: Context,
    preferencesUtil: PreferencesStore,
    remoteConfigManager: RemoteConfigUpdater,
    firebaseEventLogger: AnalyticsTracker,
  ): ApiKeyManager =
    ApiKeyManager(context, preferencesUtil, remoteConfigManager, firebaseEventLogger)

  @Provides
  fun provideKeyboardManager(): KeyboardManager = KeyboardManager()

  @Provides
  fun provideMiniRelay(): LocationPermissionManager = LocationPermissionManager()

  @Provides
  fun providePreferencesUtil(context: Context): PreferencesStore =
    PreferencesStore(context)

  @Provides
  fun provideRemoteConfigManager(context: Context): RemoteConfigUpdater =
    RemoteConfigUpdater(context)

  /**
   * Theme resources come from ThemeResources.access instead of being constructed here.
   */
  @Provides
  fun provideLibraryInstance(): ThemeResources = ThemeResources.access.getThemeResources()

  @Provides
  fun provideReviewManager(context: Context): ReviewManager =
    ReviewManagerFactory.create(context)

  /**
   * The inferred return type binds RxErrorHandler, which reports through AnalyticsTracker.
   */
  @Provides
  fun provideEventTracker(eventLogger: AnalyticsTracker) = RxErrorHandler(eventLogger)

  @Provides
  fun provideSplitInstallManager(context: Context): SplitInstallManager =
    SplitInstallManagerFactory.create(context)

  /**
   * Being unscoped, two injection sites never share one ProcessedVehicleTracker.
   */
  @Provides
  fun provideDashboardState(): ProcessedVehicleTracker = ProcessedVehicleTracker()
}
