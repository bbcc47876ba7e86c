/*
 * Builds the app's dependency graph. A root component, created through builder(), holds app-wide
 * providers for the HTTP and gRPC clients, the Room database, preferences and analytics. Three
 * activity subcomponents (splash, login, dashboard) pass those providers to per-screen view-model
 * providers and to field setters on activities and fragments. Control starts with
 * builder().application(app).build(), which runs initialize once; inject(AdminApplication) then
 * installs an injector that maps each activity class to a subcomponent factory. Each activity
 * subcomponent builds its own map of fragment factories, and its fragments are injected through
 * that map. Providers wrapped in DoubleCheck give one shared instance for the life of the root
 * component, while the others go back to their factory on every get().
 */
package no.lorlanor.admin.di.component;

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt;

import app.map.search.state.EventStorage;
import app.style.ThemeResources;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import androidx.lifecycle.ViewModel;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.grpc.ManagedChannel;

import java.util.Map;

import javax.inject.Provider;

import no.lorlanor.admin.AdminApplication;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.di.AppComponent;
import no.lorlanor.admin.data.room.factory.CacheEntryFactory;
import no.lorlanor.admin.data.room.factory.RecordStoreFactory;
import no.lorlanor.admin.data.room.factory.SessionStoreFactory;
import no.lorlanor.admin.data.room.factory.UserPrefsFactory;
import no.lorlanor.admin.data.room.factory.UserMapper;
import no.lorlanor.admin.data.room.factory.ScheduleStoreFactory;
import no.lorlanor.admin.data.room.factory.DiagnosticMapper;
import no.lorlanor.admin.data.room.factory.ContextBoundFactory;
import no.lorlanor.admin.data.room.factory.TokenStoreFactory;
import no.lorlanor.admin.data.room.dao.EquipmentDao;
import no.lorlanor.admin.data.room.dao.FilterDao;
import no.lorlanor.admin.data.room.dao.ConfigDao;
import no.lorlanor.admin.data.room.dao.CounterDao;
import no.lorlanor.admin.data.room.dao.VehicleInfoDao;
import no.lorlanor.admin.data.room.dao.EventDao;
import no.lorlanor.admin.data.room.dao.StateFilterDao;
import no.lorlanor.admin.data.room.dao.LocationDao;
import no.lorlanor.admin.data.room.dao.UserInfoDao;
import no.lorlanor.admin.data.room.dao.VehicleDao;
import no.lorlanor.admin.data.room.dao.TripDao;
import no.lorlanor.admin.di.module.AppModule;
import no.lorlanor.admin.di.module.TrackerProvider;
import no.lorlanor.admin.di.module.LocationProvider;
import no.lorlanor.admin.di.module.TypedUtilsFactory;
import no.lorlanor.admin.di.module.ViewModelStoreProvider;
import no.lorlanor.admin.di.module.ContextProvider;
import no.lorlanor.admin.di.module.UtilsProvider;
import no.lorlanor.admin.di.module.SecondaryUtilsFactory;
import no.lorlanor.admin.di.module.ReportMapperProvider;
import no.lorlanor.admin.di.module.ManagerProvider;
import no.lorlanor.admin.di.module.AnalyticsProvider;
import no.lorlanor.admin.di.module.GeocoderProvider;
import no.lorlanor.admin.di.module.KeyboardManagerFactory;
import no.lorlanor.admin.di.module.MinirelayClientFactory;
import no.lorlanor.admin.di.module.ContextUtilsFactory;
import no.lorlanor.admin.di.module.DataStoreFactory;
import no.lorlanor.admin.di.module.SplitInstallManagerFactory;
import no.lorlanor.admin.di.module.RepositoryProvider;
import no.lorlanor.admin.di.module.CoreServiceFactory;
import no.lorlanor.admin.di.module.DashboardSubcomponent;
import no.lorlanor.admin.di.module.DatabaseModule;
import no.lorlanor.admin.di.module.AdminAppDatabaseFactory;
import no.lorlanor.admin.di.module.AdminDaoFactory;
import no.lorlanor.admin.di.module.CacheDaoProvider;
import no.lorlanor.admin.di.module.LogDaoProvider;
import no.lorlanor.admin.di.module.AlarmDaoProvider;
import no.lorlanor.admin.di.module.ReportDaoProvider;
import no.lorlanor.admin.di.module.SyncDaoProvider;
import no.lorlanor.admin.di.module.EntityDaoProvider;
import no.lorlanor.admin.di.module.UserDaoProvider;
import no.lorlanor.admin.di.module.ConfigDaoProvider;
import no.lorlanor.admin.di.module.SessionDaoProvider;
import no.lorlanor.admin.di.module.TagDaoProvider;
import no.lorlanor.admin.di.module.LoginSubcomponent;
import no.lorlanor.admin.di.module.SplashSubcomponent;
import no.lorlanor.admin.di.fragments.DashboardFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.DepartmentsFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.EquipmentLiveStateFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.FiltersFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.HistoryFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.SensorReadingsFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.SettingsFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.TripRouteFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.VehicleDetailsFragmentSubcomponent;
import no.lorlanor.admin.di.fragments.VehicleTripsListFragmentSubcomponent;
import no.lorlanor.admin.di.login.LoginFragmentSubcomponent;
import no.lorlanor.admin.di.factory.ApiModule;
import no.lorlanor.admin.di.factory.AccessTokenAuthenticatorFactory;
import no.lorlanor.admin.di.factory.SessionClientFactory;
import no.lorlanor.admin.di.factory.EquipmentServiceStubFactory;
import no.lorlanor.admin.di.factory.ErrorHandlerFactory;
import no.lorlanor.admin.di.factory.UserApiFactory;
import no.lorlanor.admin.di.factory.GrpcChannelFactory;
import no.lorlanor.admin.di.factory.AuthCallGrpcCredentialsFactory;
import no.lorlanor.admin.di.factory.GsonProviderFactory;
import no.lorlanor.admin.di.factory.ErrorInterceptorFactory;
import no.lorlanor.admin.di.factory.ApiHttpClientFactory;
import no.lorlanor.admin.di.factory.OperatingStateMapperFactory;
import no.lorlanor.admin.di.factory.LoggingInterceptorFactory;
import no.lorlanor.admin.di.factory.CapabilitiesServiceFactory;
import no.lorlanor.admin.di.factory.AppRetrofitFactory;
import no.lorlanor.admin.di.factory.AppServiceFactory;
import no.lorlanor.admin.di.factory.AssetsServiceFactory;
import no.lorlanor.admin.di.factory.AuditLogModule;
import no.lorlanor.admin.di.factory.TracingLogServiceFactory;
import no.lorlanor.admin.di.factory.TracingRequestInterceptorFactory;
import no.lorlanor.admin.di.factory.GsonFactory;
import no.lorlanor.admin.di.factory.InterceptedClientFactory;
import no.lorlanor.admin.di.factory.RetrofitWithGsonFactory;
import no.lorlanor.admin.di.factory.IdentityModule;
import no.lorlanor.admin.di.factory.IdentityAuthServiceFactory;
import no.lorlanor.admin.di.factory.HttpClientFactory;
import no.lorlanor.admin.di.factory.HttpAuthRequestInterceptorFactory;
import no.lorlanor.admin.di.factory.RetrofitFactory;
import no.lorlanor.admin.di.factory.MiniRelayModule;
import no.lorlanor.admin.di.factory.PeripheralRequestInterceptorFactory;
import no.lorlanor.admin.di.factory.GsonFactory2;
import no.lorlanor.admin.di.factory.HttpClientFactory2;
import no.lorlanor.admin.di.factory.PeripheralServiceFactory;
import no.lorlanor.admin.di.factory.ServiceRetrofitFactory;
import no.lorlanor.admin.di.splash.SplashLoadingSubcomponent;
import no.lorlanor.admin.di.singletons.ProviderM;
import no.lorlanor.admin.di.singletons.ProviderK;
import no.lorlanor.admin.di.singletons.OperatingStateMapper;
import no.lorlanor.admin.di.singletons.ProviderB;
import no.lorlanor.admin.di.singletons.ProviderI;
import no.lorlanor.admin.di.singletons.ProviderG;
import no.lorlanor.admin.repository.HistoricalPositionRepository;
import no.lorlanor.admin.repository.EquipmentDataSourceFactory;
import no.lorlanor.admin.repository.EquipmentStateRepository;
import no.lorlanor.admin.repository.EquipmentRepositoryFactory;
import no.lorlanor.admin.repository.AssetInteractor;
import no.lorlanor.admin.repository.LocationServiceFactory;
import no.lorlanor.admin.repository.PathProcessor;
import no.lorlanor.admin.repository.DashboardFactory;
import no.lorlanor.admin.repository.RecentSearchesRepository;
import no.lorlanor.admin.repository.RoomDataSourceFactory;
import no.lorlanor.admin.repository.TracingLogRepository;
import no.lorlanor.admin.repository.RouteLocationRepository;
import no.lorlanor.admin.repository.ProfileFactory;
import no.lorlanor.admin.repository.UserInfoRepository;
import no.lorlanor.admin.repository.SyncManagerFactory;
import no.lorlanor.admin.repository.TripRepository;
import no.lorlanor.admin.repository.SettingsStoreFactory;
import no.lorlanor.admin.assets.filter.FilterManager;
import no.lorlanor.admin.assets.filter.SummaryProvider;
import no.lorlanor.admin.assets.filter.AssetFilter;
import no.lorlanor.admin.assets.filter.RecordProvider;
import no.lorlanor.admin.assets.filter.AssetFilterService;
import no.lorlanor.admin.di.bindings.AppReviewUseCase;
import no.lorlanor.admin.di.bindings.SplashLoadingRouterFactory;
import no.lorlanor.admin.di.bindings.repository.ApplyFilterUseCase;
import no.lorlanor.admin.di.bindings.repository.ProfileRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.ObserveFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.SyncRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.RemoveFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.ConfigRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.SaveFilterUseCase;
import no.lorlanor.admin.di.bindings.repository.SettingsRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.GetFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.RoomRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.ObserveAssetFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.DatabaseRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.ResetFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.CacheRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.SetAssetFilterUseCase;
import no.lorlanor.admin.di.bindings.repository.SessionRepositoryFactory;
import no.lorlanor.admin.di.bindings.repository.ClearFiltersUseCase;
import no.lorlanor.admin.di.bindings.repository.UserRepositoryFactory;
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase;
import no.lorlanor.admin.di.bindings.utils.ConnectivityMonitorFactory;
import no.lorlanor.admin.di.ops.AssetLocationUseCase;
import no.lorlanor.admin.di.ops.OpsFactoryE;
import no.lorlanor.admin.di.ops.VehicleLocationUseCase;
import no.lorlanor.admin.di.ops.OpsFactoryG;
import no.lorlanor.admin.di.ops.EquipmentListUseCase;
import no.lorlanor.admin.di.ops.OpsFactoryB;
import no.lorlanor.admin.di.equipment.SearchHistoryUseCase;
import no.lorlanor.admin.di.equipment.EquipmentFactoryB;
import no.lorlanor.admin.di.forms.TripRouteCountUseCase;
import no.lorlanor.admin.di.forms.FormFactoryB;
import no.lorlanor.admin.di.forms.TripListUseCase;
import no.lorlanor.admin.di.forms.FormFactoryG;
import no.lorlanor.admin.di.forms.TripRouteLocationUseCase;
import no.lorlanor.admin.di.forms.FormFactoryE;
import no.lorlanor.admin.di.jobs.RefreshSessionUseCase;
import no.lorlanor.admin.di.jobs.JobFactoryI;
import no.lorlanor.admin.di.jobs.LoginUseCase;
import no.lorlanor.admin.di.jobs.JobFactoryF;
import no.lorlanor.admin.di.jobs.AssetsUseCase;
import no.lorlanor.admin.di.jobs.JobFactoryB;
import no.lorlanor.admin.di.jobs.UserInfoUseCase;
import no.lorlanor.admin.di.jobs.JobFactoryK;
import no.lorlanor.admin.di.jobs.LogoutUseCase;
import no.lorlanor.admin.di.jobs.JobFactoryN;
import no.lorlanor.admin.review.ReviewPromptCondition;
import no.lorlanor.admin.di.details.AccessTokenAuthenticator;
import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.di.details.ReadingsDetailsFactory;
import no.lorlanor.admin.grpc.AuthInterceptor;
import no.lorlanor.admin.di.details.AuthCallGrpcCredentials;
import no.lorlanor.admin.network.OpenApiInterceptor;
import no.lorlanor.admin.network.AuthorizationInterceptor;
import no.lorlanor.admin.network.ErrorResponseInterceptor;
import no.lorlanor.admin.network.IdentityInterceptor;
import no.lorlanor.admin.network.MiniRelayInterceptor;
import no.lorlanor.admin.c.a.mapper.ReportMapperFactory;
import no.lorlanor.admin.c.a.mapper.ZoneMapperFactory;
import no.lorlanor.admin.c.a.mapper.LegendMapperFactory;
import no.lorlanor.admin.c.a.mapper.SummaryMapperFactory;
import no.lorlanor.admin.c.a.mapper.LocationMapperFactory;
import no.lorlanor.admin.c.a.mapper.SettingsMapperFactory;
import no.lorlanor.admin.c.a.mapper.StopMapperFactory;
import no.lorlanor.admin.c.a.mapper.TypeMapperFactory;
import no.lorlanor.admin.c.a.mapper.DetailMapperFactory;
import no.lorlanor.admin.c.a.mapper.TrackMapperFactory;
import no.lorlanor.admin.c.a.mapper.StatusMapperFactory;
import no.lorlanor.admin.c.a.mapper.VehicleMapper;
import no.lorlanor.admin.c.a.mapper.DashboardViewModelProvider;
import no.lorlanor.admin.c.a.api.AuditLogApi;
import no.lorlanor.admin.c.a.api.AuthApi;
import no.lorlanor.admin.c.a.api.PeripheralApi;
import no.lorlanor.admin.c.a.api.CapabilitiesApi;
import no.lorlanor.admin.c.a.api.TripApi;
import no.lorlanor.admin.c.a.api.VehicleApi;
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper;
import no.lorlanor.admin.ui.base.FieldInjector;
import no.lorlanor.admin.ui.base.ClientInjector;
import no.lorlanor.admin.ui.base.BaseViewModel;
import no.lorlanor.admin.ui.base.ScreenFactory;
import no.lorlanor.admin.ui.dashboard.DashboardActivity;
import no.lorlanor.admin.ui.dashboard.DashboardInjector;
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.RelayInfoFactory;
import no.lorlanor.admin.ui.dashboard.filter.DepartmentsFragment;
import no.lorlanor.admin.ui.dashboard.filter.FiltersFragment;
import no.lorlanor.admin.ui.dashboard.filter.FiltersFragmentInjector;
import no.lorlanor.admin.ui.dashboard.fragment.DashboardFragment;
import no.lorlanor.admin.ui.dashboard.fragment.DashboardFragmentInjector;
import no.lorlanor.admin.ui.dashboard.fragment.EquipmentLiveStateFragment;
import no.lorlanor.admin.ui.dashboard.fragment.VehicleDetailsFragment;
import no.lorlanor.admin.ui.dashboard.fragment.VehicleDetailsFragmentInjector;
import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker;
import no.lorlanor.admin.ui.dashboard.equipment.AppReviewViewModel;
import no.lorlanor.admin.ui.dashboard.equipment.AppReviewViewModelFactory;
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentFilterViewModel;
import no.lorlanor.admin.ui.dashboard.equipment.DashboardPresenterFactory;
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentInputStateViewModel;
import no.lorlanor.admin.ui.dashboard.equipment.ReportPresenterFactory;
import no.lorlanor.admin.ui.dashboard.equipment.DashboardViewModel;
import no.lorlanor.admin.ui.dashboard.equipment.ControllerFactory;
import no.lorlanor.admin.ui.dashboard.equipment.RecentSearchViewModel;
import no.lorlanor.admin.ui.dashboard.equipment.StatePresenterFactory;
import no.lorlanor.admin.ui.dashboard.equipment.VehiclePathViewModel;
import no.lorlanor.admin.ui.dashboard.equipment.DetailsPresenterFactory;
import no.lorlanor.admin.ui.historypositions.HistoryViewModel;
import no.lorlanor.admin.ui.historypositions.ErrorPresenterFactory;
import no.lorlanor.admin.ui.historypositions.fragment.HistoryFragment;
import no.lorlanor.admin.ui.historypositions.fragment.HistoryFragmentInjector;
import no.lorlanor.admin.ui.home.HomeViewModel;
import no.lorlanor.admin.ui.home.DatabaseScreenFactory;
import no.lorlanor.admin.ui.login.LoginActivity;
import no.lorlanor.admin.ui.login.LoginActivityInjector;
import no.lorlanor.admin.ui.login.LoginViewModel;
import no.lorlanor.admin.ui.login.LoginActivityFactory;
import no.lorlanor.admin.ui.login.fragment.LoginFragment;
import no.lorlanor.admin.ui.login.fragment.LoginFragmentInjector;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsFragment;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsViewModel;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsPresenterFactory;
import no.lorlanor.admin.ui.settings.fragment.SettingsFragment;
import no.lorlanor.admin.ui.settings.fragment.SettingsFragmentInjector;
import no.lorlanor.admin.ui.splash.SplashActivity;
import no.lorlanor.admin.ui.splash.SplashActivityInjector;
import no.lorlanor.admin.ui.splash.SplashViewModel;
import no.lorlanor.admin.ui.splash.SplashPresenterFactory;
import no.lorlanor.admin.ui.splash.fragment.SplashLoadingFragment;
import no.lorlanor.admin.ui.splash.fragment.SplashLoadingFragmentInjector;
import no.lorlanor.admin.ui.trip.fragment.TripRouteFragment;
import no.lorlanor.admin.ui.trip.fragment.TripRouteFragmentInjector;
import no.lorlanor.admin.ui.trip.fragment.VehicleTripsListFragment;
import no.lorlanor.admin.ui.trip.fragment.VehicleTripsListFragmentInjector;
import no.lorlanor.admin.ui.factories.TripRouteViewModel;
import no.lorlanor.admin.ui.factories.PresenterFactory;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.RxErrorHandler;
import no.lorlanor.admin.utils.DisposableManager;
import no.lorlanor.admin.utils.RemoteConfigUpdater;
import no.lorlanor.admin.utils.ViewModelFactory;
import no.lorlanor.admin.utils.DateUtils2;
import no.lorlanor.admin.utils.KeyboardManager;
import no.lorlanor.admin.utils.NetworkMonitor;
import no.lorlanor.admin.utils.ContextFactory;
import no.lorlanor.admin.utils.PreferencesStore;
import no.lorlanor.admin.utils.SingletonFactory;
import no.lorlanor.minirelay.location.LocationPermissionManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root component returned by Builder.build(). It owns every app-wide provider, and the inner
 * subcomponent classes reach them through DaggerAdminAppComponent.this. Each field is assigned
 * once, in initialize called from the private constructor, and is not reassigned anywhere in this
 * class. The providers captured by subcomponents therefore stay the same objects for as long as
 * this component lives.
 */
public final class DaggerAdminAppComponent implements AppComponent {
    /**
     * One cached AccessTokenAuthenticator shared by three clients: the main API client, the mini
     * relay client and the audit log client. The identity client is built without it.
     */
    private Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;
    /**
     * Client behind the main Retrofit instance. Every API interface built from retrofitProvider
     * goes through it: the VehicleApi, the CapabilitiesApi held in peripheralApiProvider, and the
     * TripApi.
     */
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<VehicleApi> vehicleApiProvider;
    /**
     * Start of the mini relay chain: request interceptor, client, Gson, Retrofit and finally the
     * PeripheralApi held in miniRelayApiProvider. Each step is cached separately from the main API
     * chain.
     */
    private Provider<MiniRelayInterceptor> miniRelayAuthInterceptorProvider;
    private Provider<OkHttpClient> miniRelayHttpClientProvider;
    private Provider<Gson> miniRelayGsonProvider;
    private Provider<Retrofit> miniRelayRetrofitProvider;
    private Provider<PeripheralApi> miniRelayApiProvider;
    /**
     * Holds a CapabilitiesApi. It is built from the main Retrofit instance, not the mini relay
     * one.
     */
    private Provider<CapabilitiesApi> peripheralApiProvider;
    private Provider<EquipmentDao> equipmentDaoProvider;
    private Provider<FilterDao> filterDaoProvider;
    private Provider<VehicleDao> vehicleDaoProvider;
    /**
     * Holds a LocationDao even though its name says trip. Match DAO fields by their type parameter
     * when wiring a new consumer.
     */
    private Provider<LocationDao> tripDaoProvider;
    private Provider<Geocoder> geocoderProvider;
    /**
     * Holds a DisposableManager from AppModule. It is passed as the last argument to each
     * equipment repository built by LocationServiceFactory.
     */
    private Provider<DisposableManager> dateFormatterProvider;
    private Provider<ConfigDao> locationDaoProvider;
    /**
     * Start of the audit log chain. Its AuthorizationInterceptor, client, Gson and Retrofit end in
     * the AuditLogApi used by the tracing log repositories.
     */
    private Provider<AuthorizationInterceptor> auditLogAuthInterceptorProvider;
    private Provider<OkHttpClient> auditLogHttpClientProvider;
    private Provider<Gson> auditLogGsonProvider;
    private Provider<Retrofit> auditLogRetrofitProvider;
    private Provider<AuditLogApi> auditLogApiProvider;
    /**
     * Holds an RxErrorHandler. Only the splash activity receives it.
     */
    private Provider<RxErrorHandler> appInitializerProvider;
    private Provider<SplitInstallManager> splitInstallManagerProvider;
    private Provider<ThemeResources> uiSettingsProvider;
    /**
     * Factory providers for the three activity subcomponents. They are the values of every
     * activity-keyed injector map in this file, root and subcomponent alike.
     */
    private Provider<SplashSubcomponent.Factory> splashActivitySubcomponentProvider;
    private Provider<KeyboardManager> keyboardManagerProvider;
    private Provider<LoginSubcomponent.Factory> loginActivitySubcomponentProvider;
    /**
     * Holds an EventStorage built from preferences. Its only consumer is featureTogglesProvider.
     */
    private Provider<EventStorage> toggleClientProvider;
    private Provider<DashboardSubcomponent.Factory> dashboardActivitySubcomponentProvider;
    /**
     * Holds the cached ReviewPromptCondition. It is injected into the dashboard activity, four
     * dashboard fragments, the app review use case and the save-filters use case.
     */
    private Provider<ReviewPromptCondition> featureTogglesProvider;
    private Provider<Application> applicationProvider;
    private Provider<TripApi> tripApiProvider;
    private Provider<Context> contextProvider;
    private Provider<TripDao> vehicleInfoDaoProvider;
    /**
     * Holds a NetworkMonitor built on the shared Context. It is not cached, and its only consumer
     * in this file is networkMonitorProvider.
     */
    private Provider<NetworkMonitor> utilsProvider;
    private Provider<StateFilterDao> stateFilterDaoProvider;
    /**
     * Holds a RootDetectionUseCase. Every view-model provider built in this file takes it, either
     * directly or through baseViewModelProvider.
     */
    private Provider<RootDetectionUseCase> networkMonitorProvider;
    private Provider<FilterManager> filterLocalSourceProvider;
    private Provider<ErrorResponseInterceptor> headerInterceptorProvider;
    private Provider<AssetFilter> filterMemorySourceProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<AssetFilterService> filterRepositoryProvider;
    private Provider<PreferencesStore> preferencesManagerProvider;
    private Provider<CounterDao> positionDaoProvider;
    private Provider<IdentityInterceptor> identityInterceptorProvider;
    private Provider<EventDao> searchDaoProvider;
    private Provider<OkHttpClient> identityHttpClientProvider;
    /**
     * The single cached gRPC ManagedChannel. The equipment service stub is built on it.
     */
    private Provider<ManagedChannel> grpcChannelProvider;
    private Provider<Retrofit> identityRetrofitProvider;
    private Provider<AuthInterceptor> grpcAuthInterceptorProvider;
    private Provider<AuthApi> authApiProvider;
    private Provider<AuthCallGrpcCredentials> grpcSessionInterceptorProvider;
    private Provider<RemoteConfigUpdater> deviceUtilsProvider;
    /**
     * Cached coroutine stub for the equipment gRPC service. The history repository and the
     * live-state repository in the dashboard subcomponent share this one stub.
     */
    private Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> equipmentServiceStubProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<VehicleInfoDao> routeDaoProvider;
    private Provider<AnalyticsTracker> analyticsProvider;
    private Provider<GrpcErrorMapper> errorHandlerProvider;
    private Provider<ApiKeyManager> apiKeyManagerProvider;
    private Provider<OperatingStateMapper> liveStateMapperProvider;
    /**
     * Holds a TokenProvider. Despite the field name it is not the AuthCallGrpcCredentials binding,
     * which lives in grpcSessionInterceptorProvider.
     */
    private Provider<TokenProvider> authCallGrpcCredentialsProvider;
    private Provider<LocationPermissionManager> locationPermissionManagerProvider;
    /**
     * The one cached AdminAppDatabase. Every DAO provider takes it, and so do the home and splash
     * view models.
     */
    private Provider<AdminAppDatabase> databaseProvider;
    private Provider<ReviewManager> sdkClientProvider;
    private Provider<UserInfoDao> userDaoProvider;
    /**
     * Holds a ProcessedVehicleTracker. Only the dashboard fragment receives it.
     */
    private Provider<ProcessedVehicleTracker> markerIconProviderProvider;
    private Provider<UserInfoRepository> userInfoRepositoryProvider;
    /**
     * Holds a LogoutUseCase built on the user info repository. It is the second input that every
     * view-model provider in this file receives.
     */
    private Provider<LogoutUseCase> userInfoUseCaseProvider;
    private Provider<BaseViewModel> baseViewModelProvider;
    /**
     * Exposes the BaseViewModel as a plain ViewModel. Each subcomponent's view-model map stores it
     * under the BaseViewModel.class key.
     */
    private Provider<ViewModel> viewModelProvider;
    private Provider<OpenApiInterceptor> apiAuthInterceptorProvider;

    /**
     * Entry point for callers. It returns a new Builder on each call, and that Builder must be
     * given the application before build(), or build() throws.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new DispatchingAndroidInjector on every call, from the class-keyed map below and an
     * empty name-keyed map, so lookups go by class only. This is the injector installed on the
     * application, so it can inject only the three activity classes. Asking it to inject anything
     * else fails inside DispatchingAndroidInjector because no factory is bound for that class.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Maps each of the three activity classes to its subcomponent factory provider. The raw
     * Provider casts let each field keep its own factory type while the map uses
     * Provider<AndroidInjector.Factory<?>>, but the compiler checks nothing across them.
     * ImmutableMap.of throws on null values and repeated keys, so this must run only after
     * initialize has set all three fields.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class,
                (Provider) splashActivitySubcomponentProvider, LoginActivity.class,
                (Provider) loginActivitySubcomponentProvider, DashboardActivity.class,
                (Provider) dashboardActivitySubcomponentProvider);
    }

    /**
     * Assigns every root provider in dependency order. Each create call stores the provider
     * objects passed to it at that moment, so a field must be assigned before any later line
     * passes it. If a field were passed while still null, the consumer would keep that null and
     * fail only on its first get(). The only arguments that are not earlier fields are the
     * modules, the application and static singleton instances.
     */
    private void initialize(AppModule appModule, DatabaseModule databaseModule, ApiModule apiModule,
            IdentityModule identityModule, AuditLogModule auditLogModule, MiniRelayModule miniRelayModule,
            Application application) {
        // The three subcomponent factory providers can be set first because they read no other
        // field here. Each get() makes a new stateless builder. That builder reads root fields
        // only when an activity is actually injected, by which time initialize has finished.
        splashActivitySubcomponentProvider = new Provider<SplashSubcomponent.Factory>() {
            @Override
            public SplashSubcomponent.Factory get() {
                return new SplashComponentBuilder();
            }
        };
        loginActivitySubcomponentProvider = new Provider<LoginSubcomponent.Factory>() {
            @Override
            public LoginSubcomponent.Factory get() {
                return new LoginComponentBuilder();
            }
        };
        dashboardActivitySubcomponentProvider = new Provider<DashboardSubcomponent.Factory>() {
            @Override
            public DashboardSubcomponent.Factory get() {
                return new DashboardComponentBuilder();
            }
        };
        // InstanceFactory wraps the Application given to the builder so it can be passed where a
        // provider is expected. Each get() returns that same instance.
        applicationProvider = InstanceFactory.create(application);
        // Cached with DoubleCheck, so every consumer below shares the one Context that AppModule
        // derives from the application: preferences, the database, the geocoder, analytics, the
        // split install manager and the review manager.
        contextProvider = DoubleCheck.provider(ContextProvider.create(appModule, applicationProvider));
        // Neither of these two providers is wrapped in DoubleCheck. Each get() on
        // networkMonitorProvider goes back to ConnectivityMonitorFactory, which in turn asks
        // utilsProvider.
        utilsProvider = ContextFactory.create(contextProvider);
        networkMonitorProvider = ConnectivityMonitorFactory.create(utilsProvider);
        // The error interceptor and the HTTP logging interceptor are cached once. All four HTTP
        // clients below reuse the same two instances: identity, main API, mini relay and audit
        // log.
        headerInterceptorProvider = DoubleCheck.provider(ErrorInterceptorFactory.create(apiModule));
        loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(apiModule));
        // PreferencesStore is the most widely shared object in the graph. Interceptors, the token
        // provider, use cases, view models, two activities and several fragments read it, and
        // DoubleCheck makes them all see one store.
        preferencesManagerProvider = DoubleCheck.provider(
                ContextUtilsFactory.create(appModule, contextProvider));
        // Identity chain, first step: a request interceptor built from preferences alone, with no
        // token provider.
        identityInterceptorProvider = DoubleCheck.provider(
                HttpAuthRequestInterceptorFactory.create(identityModule, preferencesManagerProvider));
        // The identity client combines the shared error and logging interceptors with the identity
        // interceptor and has no authenticator. The token provider below depends on AuthApi, which
        // is built from this client, so giving this client anything built from the token provider
        // would form a cycle.
        identityHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(identityModule,
                headerInterceptorProvider, loggingInterceptorProvider, identityInterceptorProvider));
        // The identity Retrofit uses only the identity client. No Gson provider is passed here,
        // unlike the other three Retrofit instances.
        identityRetrofitProvider = DoubleCheck.provider(
                RetrofitFactory.create(identityModule, identityHttpClientProvider));
        // The cached AuthApi is the root of token handling. The token provider is built from it,
        // and the main, mini relay, audit log and gRPC interceptors are built from the token
        // provider.
        authApiProvider = DoubleCheck.provider(
                IdentityAuthServiceFactory.create(identityModule, identityRetrofitProvider));
        // Holds a RemoteConfigUpdater built from the context. The splash activity and the splash
        // loading fragment receive it, and apiKeyManagerProvider depends on it.
        deviceUtilsProvider = DoubleCheck.provider(SecondaryUtilsFactory.create(appModule, contextProvider));
        // FirebaseAnalytics is built from the context and wrapped by an AnalyticsTracker. Both are
        // cached, so every repository, view model and fragment that receives analyticsProvider
        // shares one tracker.
        firebaseAnalyticsProvider = DoubleCheck.provider(
                AnalyticsProvider.create(appModule, contextProvider));
        analyticsProvider = DoubleCheck.provider(
                TrackerProvider.create(appModule, firebaseAnalyticsProvider));
        // ApiKeyManager is built by LocationProvider from the context, preferences, remote config
        // and analytics. It is injected into the settings, login and splash loading fragments and
        // is also an input to the token provider.
        apiKeyManagerProvider = DoubleCheck.provider(LocationProvider.create(appModule,
                contextProvider, preferencesManagerProvider, deviceUtilsProvider, analyticsProvider));
        // The TokenProvider depends on preferences, AuthApi, the key manager and analytics. It is
        // not cached here, so each get() goes back to ReadingsDetailsFactory. Cached consumers
        // such as the interceptors keep whatever they were built with, while unscoped consumers
        // such as the user info repository and the splash view model reach the factory again
        // whenever they are built.
        authCallGrpcCredentialsProvider = ReadingsDetailsFactory.create(preferencesManagerProvider,
                authApiProvider, apiKeyManagerProvider, analyticsProvider);
        // One cached database. The first DAO requested anywhere triggers building it through
        // AdminAppDatabaseFactory, and every later DAO comes from that same instance.
        databaseProvider = DoubleCheck.provider(AdminAppDatabaseFactory.create(databaseModule, contextProvider));
        // Holds a UserInfoDao, built by ConfigDaoProvider. It is used only by the user info
        // repository.
        userDaoProvider = DoubleCheck.provider(ConfigDaoProvider.create(databaseModule, databaseProvider));
        // The UserInfoRepository is unscoped, so each get() rebuilds it through
        // SyncManagerFactory. Its inputs are AuthApi, the token provider, three static instances,
        // the user DAO and analytics. The logout, login, refresh-session and user info use cases
        // are all built on this provider.
        userInfoRepositoryProvider = SyncManagerFactory.create(authApiProvider, authCallGrpcCredentialsProvider,
                ProviderG.getInstance(), ProviderK.getInstance(), StatusMapperFactory.getInstance(),
                userDaoProvider, analyticsProvider);
        // The LogoutUseCase is built on the user info repository. Together with
        // networkMonitorProvider it forms the pair passed to every view-model provider in the
        // graph.
        userInfoUseCaseProvider = JobFactoryN.create(userInfoRepositoryProvider);
        // The BaseViewModel takes just that pair. viewModelProvider then exposes it under the
        // plain ViewModel type so it fits the value type of the view-model maps.
        baseViewModelProvider = ScreenFactory.create(networkMonitorProvider, userInfoUseCaseProvider);
        viewModelProvider = ViewModelStoreProvider.create(appModule, baseViewModelProvider);
        // Main API chain, first step: an OpenApiInterceptor that combines the token provider and
        // preferences.
        apiAuthInterceptorProvider = DoubleCheck.provider(SessionClientFactory.create(apiModule,
                authCallGrpcCredentialsProvider, preferencesManagerProvider));
        // The shared authenticator takes the token provider and analytics. Because it is cached,
        // the main, mini relay and audit log clients all hold the same instance.
        accessTokenAuthenticatorProvider = DoubleCheck.provider(AccessTokenAuthenticatorFactory
                .create(apiModule, authCallGrpcCredentialsProvider, analyticsProvider));
        // The main client's arguments are the error interceptor, the OpenApiInterceptor, the
        // logging interceptor and the authenticator. The mini relay and audit log clients follow
        // the same argument order with their own request interceptor in second place.
        httpClientProvider = DoubleCheck.provider(ApiHttpClientFactory.create(apiModule,
                headerInterceptorProvider, apiAuthInterceptorProvider, loggingInterceptorProvider,
                accessTokenAuthenticatorProvider));
        // Gson and Retrofit for the main API are cached, so VehicleApi, CapabilitiesApi and
        // TripApi are all built from one Retrofit.
        gsonProvider = DoubleCheck.provider(GsonProviderFactory.create(apiModule));
        retrofitProvider = DoubleCheck.provider(
                AppRetrofitFactory.create(apiModule, httpClientProvider, gsonProvider));
        // VehicleApi is the first of the three interfaces built from the main Retrofit. It feeds
        // the asset repository in every subcomponent and the path repository in the dashboard
        // subcomponent.
        vehicleApiProvider = DoubleCheck.provider(AssetsServiceFactory.create(apiModule, retrofitProvider));
        // The mini relay request interceptor takes the same token provider and preferences as the
        // main OpenApiInterceptor, but it is a separate cached instance of MiniRelayInterceptor.
        miniRelayAuthInterceptorProvider = DoubleCheck.provider(PeripheralRequestInterceptorFactory
                .create(miniRelayModule, authCallGrpcCredentialsProvider, preferencesManagerProvider));
        // The mini relay client reuses the shared error and logging interceptors and the shared
        // authenticator. Only its request interceptor differs from the main client.
        miniRelayHttpClientProvider = DoubleCheck.provider(HttpClientFactory2.create(
                miniRelayModule, headerInterceptorProvider, miniRelayAuthInterceptorProvider,
                loggingInterceptorProvider, accessTokenAuthenticatorProvider));
        // The mini relay chain has its own Gson and Retrofit instances. These are cached
        // independently of the main API ones.
        miniRelayGsonProvider = DoubleCheck.provider(GsonFactory2.create(miniRelayModule));
        miniRelayRetrofitProvider = DoubleCheck.provider(ServiceRetrofitFactory.create(miniRelayModule,
                miniRelayHttpClientProvider, miniRelayGsonProvider));
        // This PeripheralApi comes from the mini relay Retrofit. It is the second API argument to
        // every LocationServiceFactory call.
        miniRelayApiProvider = DoubleCheck.provider(
                PeripheralServiceFactory.create(miniRelayModule, miniRelayRetrofitProvider));
        // Built from the main Retrofit through ApiModule, not through MiniRelayModule.
        peripheralApiProvider = DoubleCheck.provider(
                CapabilitiesServiceFactory.create(apiModule, retrofitProvider));
        // Each DAO provider below is cached and takes databaseProvider. Here equipmentDaoProvider
        // holds an EquipmentDao and filterDaoProvider a FilterDao. Both are inputs to the asset
        // repository, and equipmentDaoProvider also feeds the path repository.
        equipmentDaoProvider = DoubleCheck.provider(
                AdminDaoFactory.create(databaseModule, databaseProvider));
        filterDaoProvider = DoubleCheck.provider(
                CacheDaoProvider.create(databaseModule, databaseProvider));
        // vehicleDaoProvider holds a VehicleDao. It is used by both the asset repository and the
        // path repository.
        vehicleDaoProvider = DoubleCheck.provider(
                SessionDaoProvider.create(databaseModule, databaseProvider));
        // Built by UserDaoProvider yet typed LocationDao. The asset and path repositories read it
        // under the name tripDaoProvider.
        tripDaoProvider = DoubleCheck.provider(UserDaoProvider.create(databaseModule, databaseProvider));
        // A single cached Geocoder, shared by the asset repositories and the equipment history
        // repository.
        geocoderProvider = DoubleCheck.provider(GeocoderProvider.create(appModule, contextProvider));
        // AppModule builds it with no other input.
        dateFormatterProvider = DoubleCheck.provider(UtilsProvider.create(appModule));
        // Holds a ConfigDao built by LogDaoProvider. The tracing log repositories read it as their
        // local store.
        locationDaoProvider = DoubleCheck.provider(
                LogDaoProvider.create(databaseModule, databaseProvider));
        // The audit log request interceptor takes only the token provider. Unlike the main and
        // mini relay ones, it does not take preferences.
        auditLogAuthInterceptorProvider = DoubleCheck.provider(
                TracingRequestInterceptorFactory.create(auditLogModule, authCallGrpcCredentialsProvider));
        // The audit log client again reuses the shared error and logging interceptors and the
        // shared authenticator.
        auditLogHttpClientProvider = DoubleCheck.provider(InterceptedClientFactory.create(auditLogModule,
                headerInterceptorProvider, auditLogAuthInterceptorProvider, loggingInterceptorProvider,
                accessTokenAuthenticatorProvider));
        // The audit log Gson and Retrofit are cached separately from the other chains, and the
        // AuditLogApi below comes from them.
        auditLogGsonProvider = DoubleCheck.provider(GsonFactory.create(auditLogModule));
        auditLogRetrofitProvider = DoubleCheck.provider(RetrofitWithGsonFactory.create(auditLogModule,
                auditLogHttpClientProvider, auditLogGsonProvider));
        // AuditLogApi feeds the tracing log repository in the dashboard and splash subcomponents.
        auditLogApiProvider = DoubleCheck.provider(
                TracingLogServiceFactory.create(auditLogModule, auditLogRetrofitProvider));
        // The RxErrorHandler is built from analytics and cached. The splash activity receives it
        // through injectRxJavaErrorHandler.
        appInitializerProvider = DoubleCheck.provider(
                TypedUtilsFactory.create(appModule, analyticsProvider));
        // Cached SplitInstallManager from the context. The dashboard activity, the login activity
        // and the login fragment share it.
        splitInstallManagerProvider = DoubleCheck.provider(
                SplitInstallManagerFactory.create(appModule, contextProvider));
        // ThemeResources comes from AppModule and is cached. The dashboard activity receives it
        // through setViewModel and the login activity through injectAnalytics.
        uiSettingsProvider = DoubleCheck.provider(CoreServiceFactory.create(appModule));
        // The KeyboardManager is cached and injected only into the login fragment.
        keyboardManagerProvider = DoubleCheck.provider(KeyboardManagerFactory.create(appModule));
        // EventStorage reads preferences, and ReviewPromptCondition is built on it. Because both
        // are cached, every screen that asks whether to prompt for a review consults the same
        // condition object.
        toggleClientProvider = DoubleCheck.provider(
                RepositoryProvider.create(appModule, preferencesManagerProvider));
        featureTogglesProvider = DoubleCheck.provider(
                ReportMapperProvider.create(appModule, toggleClientProvider));
        // TripApi from the main Retrofit. The trip list repository and the trip route repository
        // in the dashboard subcomponent use it.
        tripApiProvider = DoubleCheck.provider(AppServiceFactory.create(apiModule, retrofitProvider));
        // vehicleInfoDaoProvider holds a TripDao and stateFilterDaoProvider a StateFilterDao. The
        // TripDao backs the trip list repository, and the StateFilterDao backs all filter storage.
        vehicleInfoDaoProvider = DoubleCheck.provider(
                TagDaoProvider.create(databaseModule, databaseProvider));
        stateFilterDaoProvider = DoubleCheck.provider(
                EntityDaoProvider.create(databaseModule, databaseProvider));
        // Two unscoped filter sources, a FilterManager and an AssetFilter, both built on the same
        // StateFilterDao.
        filterLocalSourceProvider = SummaryProvider.create(stateFilterDaoProvider);
        filterMemorySourceProvider = RecordProvider.create(stateFilterDaoProvider);
        // The cached AssetFilterService combines the DAO and both sources. Every filter use case
        // in the dashboard subcomponent is built on this one instance, so they all act on the same
        // service.
        filterRepositoryProvider = DoubleCheck.provider(ManagerProvider.create(appModule,
                stateFilterDaoProvider, filterLocalSourceProvider, filterMemorySourceProvider));
        // positionDaoProvider holds a CounterDao for the trip route repository. searchDaoProvider
        // holds an EventDao for the recent searches repository.
        positionDaoProvider = DoubleCheck.provider(
                AlarmDaoProvider.create(databaseModule, databaseProvider));
        searchDaoProvider = DoubleCheck.provider(
                SyncDaoProvider.create(databaseModule, databaseProvider));
        // The gRPC channel comes from ApiModule alone and is cached. The equipment service stub is
        // its only consumer.
        grpcChannelProvider = DoubleCheck.provider(GrpcChannelFactory.create(apiModule));
        // Two call-level pieces are both built from the token provider: an AuthInterceptor
        // (grpcAuthInterceptorProvider) and an AuthCallGrpcCredentials
        // (grpcSessionInterceptorProvider).
        grpcAuthInterceptorProvider = DoubleCheck.provider(
                UserApiFactory.create(apiModule, authCallGrpcCredentialsProvider));
        grpcSessionInterceptorProvider = DoubleCheck.provider(
                AuthCallGrpcCredentialsFactory.create(apiModule, authCallGrpcCredentialsProvider));
        // The stub takes the channel, then the credentials, then the interceptor. Because it is
        // cached, every gRPC consumer shares the same configured stub.
        equipmentServiceStubProvider = DoubleCheck.provider(EquipmentServiceStubFactory.create(
                apiModule, grpcChannelProvider, grpcSessionInterceptorProvider, grpcAuthInterceptorProvider));
        // routeDaoProvider holds a VehicleInfoDao. It is read only by the equipment history
        // repository.
        routeDaoProvider = DoubleCheck.provider(ReportDaoProvider.create(databaseModule, databaseProvider));
        // The GrpcErrorMapper is shared by the history and live-state view models. The
        // OperatingStateMapper is used only by the live-state repository.
        errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(apiModule));
        liveStateMapperProvider = DoubleCheck.provider(OperatingStateMapperFactory.create(apiModule));
        // The LocationPermissionManager comes from MinirelayClientFactory with AppModule as its
        // only input. The dashboard activity receives it through setBus and the dashboard fragment
        // through injectRelayClient.
        locationPermissionManagerProvider = DoubleCheck.provider(
                MinirelayClientFactory.create(appModule));
        // The ReviewManager is built from the context by DataStoreFactory. Only the dashboard
        // activity receives it, through setTracker.
        sdkClientProvider = DoubleCheck.provider(DataStoreFactory.create(appModule, contextProvider));
        // Written fully qualified because the imported DashboardPresenterFactory is a different
        // class, from the ui package, which builds the equipment filter view model. This one from
        // the module package yields the ProcessedVehicleTracker.
        markerIconProviderProvider = DoubleCheck.provider(no.lorlanor.admin.di.module.DashboardPresenterFactory.create(appModule));
    }

    /**
     * Gives the application the root injector, which knows only the three activity factories. The
     * map is built at this call, after initialize has set those three fields.
     */
    private AdminApplication injectAdminApplication(AdminApplication application) {
        DaggerApplication_MembersInjector.injectAndroidInjector(application, dispatchingAndroidInjectorOfObject());
        return application;
    }

    /**
     * Public injection entry for the application. It must be called on the component returned by
     * build().
     */
    @Override
    public void inject(AdminApplication application) {
        injectAdminApplication(application);
    }

    /**
     * Private, so instances come only from Builder.build(). That guarantees a non-null application
     * and a fresh set of modules.
     */
    private DaggerAdminAppComponent(AppModule appModule, DatabaseModule databaseModule, ApiModule apiModule,
            IdentityModule identityModule, AuditLogModule auditLogModule, MiniRelayModule miniRelayModule,
            Application application) {
        initialize(appModule, databaseModule, apiModule, identityModule, auditLogModule, miniRelayModule, application);
    }

    /**
     * Subcomponent for one DashboardActivity. Each instance builds its own unscoped providers for
     * repositories, use cases and eleven view models, plus builders for ten fragments. Root
     * providers are reached through DaggerAdminAppComponent.this, so cached root objects are
     * shared, while each provider built here goes back to its factory on every get().
     */
    private final class DashboardComponentImpl implements DashboardSubcomponent {
        /**
         * All providers declared here are unscoped and belong to one activity instance. A second
         * DashboardActivity gets its own set when its subcomponent is created.
         */
        private Provider<SensorReadingsViewModel> sensorReadingsViewModelProvider;
        private Provider<RouteLocationRepository> tripsRepositoryProvider;
        private Provider<TripRouteLocationUseCase> tripStateUseCaseProvider;
        private Provider<TripRouteCountUseCase> historicalPositionUseCaseProvider;
        private Provider<TripRouteViewModel> tripViewModelProvider;
        /**
         * Holds a UserMapper built from preferences. It is an input to the tracing log repository
         * used by the home view model.
         */
        private Provider<UserMapper> preferenceConverterProvider;
        private Provider<TracingLogRepository> tracingLogRepositoryProvider;
        private Provider<UserInfoUseCase> userAssetsUseCaseProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<RecentSearchesRepository> searchesRepositoryProvider;
        private Provider<SearchHistoryUseCase> recentSearchesUseCaseProvider;
        private Provider<RecentSearchViewModel> recentSearchesViewModelProvider;
        private Provider<GetFiltersUseCase> findFiltersUseCaseProvider;
        private Provider<SetAssetFilterUseCase> saveFiltersUseCaseProvider;
        private Provider<ClearFiltersUseCase> selectedFiltersUseCaseProvider;
        private Provider<ObserveAssetFiltersUseCase> removeFilterUseCaseProvider;
        private Provider<ApplyFilterUseCase> applyFiltersUseCaseProvider;
        private Provider<ResetFiltersUseCase> resetFiltersUseCaseProvider;
        private Provider<RemoveFiltersUseCase> clearFiltersUseCaseProvider;
        private Provider<EquipmentFilterViewModel> equipmentFiltersViewModelProvider;
        private Provider<HistoricalPositionRepository> equipmentDetailsRepositoryProvider;
        private Provider<HistoryViewModel> equipmentDetailsViewModelProvider;
        private Provider<EquipmentStateRepository> equipmentLiveRepositoryProvider;
        private Provider<EquipmentInputStateViewModel> equipmentLiveViewModelProvider;
        private Provider<LoginUseCase> loginUseCaseProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private Provider<DashboardFragmentSubcomponent.DashboardFragmentSubcomponentBuilder> dashboardFragmentBuilderProvider;
        private Provider<VehicleDetailsFragmentSubcomponent.VehicleDetailsFragmentSubcomponentBuilder> vehicleDetailsFragmentBuilderProvider;
        private Provider<EquipmentLiveStateFragmentSubcomponent.EquipmentLiveStateFragmentSubcomponentBuilder> equipmentLiveStateFragmentBuilderProvider;
        private Provider<HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder> historyFragmentBuilderProvider;
        private Provider<SensorReadingsFragmentSubcomponent.SensorReadingsFragmentSubcomponentBuilder> sensorReadingsFragmentBuilderProvider;
        private Provider<VehicleTripsListFragmentSubcomponent.VehicleTripsListFragmentSubcomponentBuilder> vehicleTripsListFragmentBuilderProvider;
        private Provider<TripRouteFragmentSubcomponent.TripRouteFragmentSubcomponentBuilder> tripRouteFragmentBuilderProvider;
        private Provider<SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder> settingsFragmentBuilderProvider;
        private Provider<FiltersFragmentSubcomponent.FiltersFragmentSubcomponentBuilder> filtersFragmentBuilderProvider;
        private Provider<DepartmentsFragmentSubcomponent.DepartmentsFragmentSubcomponentBuilder> departmentsFragmentBuilderProvider;
        /**
         * The AppReviewUseCase is built from the root ReviewPromptCondition. It feeds the
         * AppReviewViewModel held in dashboardViewModelProvider.
         */
        private Provider<AppReviewUseCase> featureToggleUseCaseProvider;
        private Provider<AppReviewViewModel> dashboardViewModelProvider;
        private Provider<VehicleMapper> vehicleMapperProvider;
        private Provider<AssetInteractor> equipmentsRepositoryProvider;
        private Provider<TripRepository> vehicleTripsRepositoryProvider;
        private Provider<PathProcessor> pathRepositoryProvider;
        private Provider<TripListUseCase> tripListUseCaseProvider;
        /**
         * Holds a DiagnosticMapper built from the shared Context. The EquipmentListUseCase and the
         * sensor readings view model use it.
         */
        private Provider<DiagnosticMapper> resourceConverterProvider;
        private Provider<EquipmentListUseCase> vehicleTripUseCaseProvider;
        private Provider<ObserveFiltersUseCase> assetFiltersUseCaseProvider;
        private Provider<SaveFilterUseCase> departmentUseCaseProvider;
        private Provider<AssetsUseCase> readingsUseCaseProvider;
        private Provider<DashboardViewModel> mapViewModelProvider;
        private Provider<VehicleLocationUseCase> vehiclePathUseCaseProvider;
        private Provider<AssetLocationUseCase> equipmentTripUseCaseProvider;
        private Provider<VehiclePathViewModel> vehiclePathViewModelProvider;

        /**
         * Wraps the view-model map in a new ViewModelFactory on every call.
         * injectDashboardActivity calls this twice and each fragment injection once, so each
         * receiver gets its own factory object over the same providers.
         */
        private ViewModelFactory disposableManager() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Injector for this activity and its fragments. Fragments injected through dagger.android
         * obtain it from their host activity, which is why the map below carries fragment
         * factories as well as activity ones.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Thirteen entries: the three activity factories from the root, then the ten dashboard
         * fragments. builderWithExpectedSize only presizes the builder, and build() throws on a
         * repeated key. A new fragment therefore needs exactly one put and its own builder
         * provider.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            ImmutableMap.Builder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder =
                    ImmutableMap.builderWithExpectedSize(13);
            builder.put(SplashActivity.class, (Provider) DaggerAdminAppComponent.this.splashActivitySubcomponentProvider);
            builder.put(LoginActivity.class, (Provider) DaggerAdminAppComponent.this.loginActivitySubcomponentProvider);
            builder.put(DashboardActivity.class,
                    (Provider) DaggerAdminAppComponent.this.dashboardActivitySubcomponentProvider);
            builder.put(DashboardFragment.class, (Provider) dashboardFragmentBuilderProvider);
            builder.put(VehicleDetailsFragment.class, (Provider) vehicleDetailsFragmentBuilderProvider);
            builder.put(EquipmentLiveStateFragment.class, (Provider) equipmentLiveStateFragmentBuilderProvider);
            builder.put(HistoryFragment.class, (Provider) historyFragmentBuilderProvider);
            builder.put(SensorReadingsFragment.class, (Provider) sensorReadingsFragmentBuilderProvider);
            builder.put(VehicleTripsListFragment.class, (Provider) vehicleTripsListFragmentBuilderProvider);
            builder.put(TripRouteFragment.class, (Provider) tripRouteFragmentBuilderProvider);
            builder.put(SettingsFragment.class, (Provider) settingsFragmentBuilderProvider);
            builder.put(FiltersFragment.class, (Provider) filtersFragmentBuilderProvider);
            builder.put(DepartmentsFragment.class, (Provider) departmentsFragmentBuilderProvider);
            return builder.build();
        }

        /**
         * Twelve entries. BaseViewModel maps to the root provider and the other eleven to
         * providers built in this subcomponent. LoginViewModel is listed here too, wired the same
         * way as in the login subcomponent, so dashboard screens can ask for it.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            ImmutableMap.Builder<Class<? extends ViewModel>, Provider<ViewModel>> builder =
                    ImmutableMap.builderWithExpectedSize(12);
            builder.put(BaseViewModel.class, DaggerAdminAppComponent.this.viewModelProvider);
            builder.put(AppReviewViewModel.class, (Provider) dashboardViewModelProvider);
            builder.put(DashboardViewModel.class, (Provider) mapViewModelProvider);
            builder.put(VehiclePathViewModel.class, (Provider) vehiclePathViewModelProvider);
            builder.put(SensorReadingsViewModel.class, (Provider) sensorReadingsViewModelProvider);
            builder.put(TripRouteViewModel.class, (Provider) tripViewModelProvider);
            builder.put(HomeViewModel.class, (Provider) homeViewModelProvider);
            builder.put(RecentSearchViewModel.class, (Provider) recentSearchesViewModelProvider);
            builder.put(EquipmentFilterViewModel.class, (Provider) equipmentFiltersViewModelProvider);
            builder.put(HistoryViewModel.class, (Provider) equipmentDetailsViewModelProvider);
            builder.put(EquipmentInputStateViewModel.class, (Provider) equipmentLiveViewModelProvider);
            builder.put(LoginViewModel.class, (Provider) loginViewModelProvider);
            return builder.build();
        }

        /**
         * Assigns providers so that each field is set before any later create call passes it, as
         * in the root initialize. The ten fragment builder providers come first because they read
         * no other field at this point.
         */
        private void initialize(DashboardActivity activity) {
            // Each get() returns a new, stateless builder. The builder's create then makes a fresh
            // fragment subcomponent for the fragment being injected.
            dashboardFragmentBuilderProvider = new Provider<DashboardFragmentSubcomponent.DashboardFragmentSubcomponentBuilder>() {
                @Override
                public DashboardFragmentSubcomponent.DashboardFragmentSubcomponentBuilder get() {
                    return new DashboardFragmentBuilder();
                }
            };
            vehicleDetailsFragmentBuilderProvider = new Provider<VehicleDetailsFragmentSubcomponent.VehicleDetailsFragmentSubcomponentBuilder>() {
                @Override
                public VehicleDetailsFragmentSubcomponent.VehicleDetailsFragmentSubcomponentBuilder get() {
                    return new VehicleDetailsFragmentBuilder();
                }
            };
            equipmentLiveStateFragmentBuilderProvider = new Provider<EquipmentLiveStateFragmentSubcomponent.EquipmentLiveStateFragmentSubcomponentBuilder>() {
                @Override
                public EquipmentLiveStateFragmentSubcomponent.EquipmentLiveStateFragmentSubcomponentBuilder get() {
                    return new EquipmentLiveStateFragmentBuilder();
                }
            };
            historyFragmentBuilderProvider = new Provider<HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder>() {
                @Override
                public HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder get() {
                    return new HistoryFragmentBuilder();
                }
            };
            sensorReadingsFragmentBuilderProvider = new Provider<SensorReadingsFragmentSubcomponent.SensorReadingsFragmentSubcomponentBuilder>() {
                @Override
                public SensorReadingsFragmentSubcomponent.SensorReadingsFragmentSubcomponentBuilder get() {
                    return new SensorReadingsFragmentBuilder();
                }
            };
            vehicleTripsListFragmentBuilderProvider = new Provider<VehicleTripsListFragmentSubcomponent.VehicleTripsListFragmentSubcomponentBuilder>() {
                @Override
                public VehicleTripsListFragmentSubcomponent.VehicleTripsListFragmentSubcomponentBuilder get() {
                    return new VehicleTripsListFragmentBuilder();
                }
            };
            tripRouteFragmentBuilderProvider = new Provider<TripRouteFragmentSubcomponent.TripRouteFragmentSubcomponentBuilder>() {
                @Override
                public TripRouteFragmentSubcomponent.TripRouteFragmentSubcomponentBuilder get() {
                    return new TripRouteFragmentBuilder();
                }
            };
            settingsFragmentBuilderProvider = new Provider<SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder>() {
                @Override
                public SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder get() {
                    return new SettingsFragmentBuilder();
                }
            };
            filtersFragmentBuilderProvider = new Provider<FiltersFragmentSubcomponent.FiltersFragmentSubcomponentBuilder>() {
                @Override
                public FiltersFragmentSubcomponent.FiltersFragmentSubcomponentBuilder get() {
                    return new FiltersFragmentBuilder();
                }
            };
            departmentsFragmentBuilderProvider = new Provider<DepartmentsFragmentSubcomponent.DepartmentsFragmentSubcomponentBuilder>() {
                @Override
                public DepartmentsFragmentSubcomponent.DepartmentsFragmentSubcomponentBuilder get() {
                    return new DepartmentsFragmentBuilder();
                }
            };
            // The AppReviewUseCase wraps the root ReviewPromptCondition. The AppReviewViewModel
            // adds the shared monitor and logout pair.
            featureToggleUseCaseProvider = SplashLoadingRouterFactory.create(
                    DaggerAdminAppComponent.this.featureTogglesProvider);
            dashboardViewModelProvider = AppReviewViewModelFactory.create(featureToggleUseCaseProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Uses the static SingletonFactory from the dashboard singleton package. The
            // unqualified SingletonFactory used further down is the imported one from the utils
            // package, a different class.
            vehicleMapperProvider = DashboardViewModelProvider.create(no.lorlanor.admin.ui.dashboard.singleton.SingletonFactory.getInstance());
            // The AssetInteractor combines three APIs, four DAOs (EquipmentDao, FilterDao,
            // VehicleDao, LocationDao), the geocoder, four static mappers, the VehicleMapper,
            // analytics and the DisposableManager. The login and splash subcomponents repeat this
            // exact wiring, so any change to its inputs must be made in all three places to keep
            // them alike.
            equipmentsRepositoryProvider = LocationServiceFactory.create(
                    DaggerAdminAppComponent.this.vehicleApiProvider, DaggerAdminAppComponent.this.miniRelayApiProvider,
                    DaggerAdminAppComponent.this.peripheralApiProvider, ZoneMapperFactory.getInstance(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, DaggerAdminAppComponent.this.filterDaoProvider,
                    LegendMapperFactory.getInstance(), DaggerAdminAppComponent.this.vehicleDaoProvider,
                    DaggerAdminAppComponent.this.tripDaoProvider, DaggerAdminAppComponent.this.geocoderProvider,
                    SettingsMapperFactory.getInstance(), ReportMapperFactory.getInstance(), vehicleMapperProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.dateFormatterProvider);
            // The TripRepository reads TripApi and the TripDao held in vehicleInfoDaoProvider,
            // plus two static instances.
            vehicleTripsRepositoryProvider = SettingsStoreFactory.create(
                    DaggerAdminAppComponent.this.tripApiProvider, DaggerAdminAppComponent.this.vehicleInfoDaoProvider,
                    SingletonFactory.getInstance(), DetailMapperFactory.getInstance());
            // The PathProcessor reads VehicleApi, the LocationDao, VehicleDao and EquipmentDao,
            // the location and stop mappers, both SingletonFactory instances and analytics. Both
            // path use cases below are built on it.
            pathRepositoryProvider = DashboardFactory.create(DaggerAdminAppComponent.this.vehicleApiProvider,
                    no.lorlanor.admin.ui.dashboard.singleton.SingletonFactory.getInstance(), DaggerAdminAppComponent.this.tripDaoProvider,
                    DaggerAdminAppComponent.this.vehicleDaoProvider, LocationMapperFactory.getInstance(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, StopMapperFactory.getInstance(),
                    SingletonFactory.getInstance(), DaggerAdminAppComponent.this.analyticsProvider);
            // The trip list use case takes the trip repository and the static SettingsStoreFactory
            // instance from the room factory package. That class differs from the imported
            // repository SettingsStoreFactory that builds the repository above.
            tripListUseCaseProvider = FormFactoryG.create(vehicleTripsRepositoryProvider,
                    no.lorlanor.admin.data.room.factory.SettingsStoreFactory.instance());
            // The DiagnosticMapper is rebuilt from the shared Context on each get().
            resourceConverterProvider = ContextBoundFactory.create(DaggerAdminAppComponent.this.contextProvider);
            // The EquipmentListUseCase, held in vehicleTripUseCaseProvider, is built on the asset
            // repository with two static instances and the DiagnosticMapper.
            vehicleTripUseCaseProvider = OpsFactoryB.create(equipmentsRepositoryProvider,
                    SessionStoreFactory.instance(), UserPrefsFactory.instance(), resourceConverterProvider);
            // ObserveFiltersUseCase and SaveFilterUseCase both sit on the shared filter service.
            // The equipment filter view model reuses the SaveFilterUseCase provider instead of
            // building another.
            assetFiltersUseCaseProvider = SyncRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            departmentUseCaseProvider = SettingsRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            // The AssetsUseCase wraps the asset repository and is passed only to
            // DashboardViewModel.
            readingsUseCaseProvider = JobFactoryB.create(equipmentsRepositoryProvider);
            // DashboardViewModel, held in mapViewModelProvider, takes the three repositories, four
            // use cases, three static providers, the readings use case, and finally the monitor
            // and logout pair.
            mapViewModelProvider = ControllerFactory.create(equipmentsRepositoryProvider,
                    vehicleTripsRepositoryProvider, pathRepositoryProvider, tripListUseCaseProvider,
                    vehicleTripUseCaseProvider, assetFiltersUseCaseProvider, departmentUseCaseProvider,
                    ProviderB.getInstance(), ProviderM.getInstance(), ProviderI.getInstance(),
                    readingsUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Both path use cases draw on the same path repository provider. VehiclePathViewModel
            // gets them together with the monitor and logout pair and the utils SingletonFactory.
            vehiclePathUseCaseProvider = OpsFactoryG.create(pathRepositoryProvider);
            equipmentTripUseCaseProvider = OpsFactoryE.create(pathRepositoryProvider);
            vehiclePathViewModelProvider = DetailsPresenterFactory.create(vehiclePathUseCaseProvider,
                    equipmentTripUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider, SingletonFactory.getInstance());
            // The sensor readings view model reuses the asset repository and the DiagnosticMapper.
            // It adds analytics before the monitor and logout pair.
            sensorReadingsViewModelProvider = SensorReadingsPresenterFactory.create(equipmentsRepositoryProvider,
                    resourceConverterProvider, DaggerAdminAppComponent.this.analyticsProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // The trip route repository combines TripApi, the CounterDao held in
            // positionDaoProvider and a track mapper. Both trip route use cases are built on it,
            // and the TripRouteViewModel takes the repository as well as the two use cases.
            tripsRepositoryProvider = ProfileFactory.create(DaggerAdminAppComponent.this.tripApiProvider,
                    DaggerAdminAppComponent.this.positionDaoProvider, TrackMapperFactory.getInstance());
            // The TripRouteLocationUseCase, held in tripStateUseCaseProvider, also takes the
            // static TokenStoreFactory instance.
            tripStateUseCaseProvider = FormFactoryE.create(tripsRepositoryProvider,
                    TokenStoreFactory.instance());
            historicalPositionUseCaseProvider = FormFactoryB.create(tripsRepositoryProvider);
            tripViewModelProvider = PresenterFactory.create(tripsRepositoryProvider, tripStateUseCaseProvider,
                    historicalPositionUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // The UserMapper from preferences, the ConfigDao and the AuditLogApi make up the
            // tracing log repository. Its class is written fully qualified because the imported
            // RoomRepositoryFactory, from the bindings package, builds a filter use case instead.
            preferenceConverterProvider = ScheduleStoreFactory.create(
                    DaggerAdminAppComponent.this.preferencesManagerProvider);
            tracingLogRepositoryProvider = no.lorlanor.admin.repository.RoomRepositoryFactory.create(
                    DaggerAdminAppComponent.this.locationDaoProvider, DaggerAdminAppComponent.this.auditLogApiProvider,
                    preferenceConverterProvider);
            // The UserInfoUseCase reuses the root user info repository with the static
            // CacheEntryFactory instance.
            userAssetsUseCaseProvider = JobFactoryK.create(
                    DaggerAdminAppComponent.this.userInfoRepositoryProvider, CacheEntryFactory.instance());
            // HomeViewModel takes the asset repository, the tracing log repository, preferences,
            // the database, the UserInfoUseCase and the monitor and logout pair.
            homeViewModelProvider = DatabaseScreenFactory.create(equipmentsRepositoryProvider,
                    tracingLogRepositoryProvider, DaggerAdminAppComponent.this.preferencesManagerProvider,
                    DaggerAdminAppComponent.this.databaseProvider, userAssetsUseCaseProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // The recent searches repository uses the EventDao and analytics. Its use case and the
            // RecentSearchViewModel both reuse this same provider.
            searchesRepositoryProvider = RoomDataSourceFactory.create(DaggerAdminAppComponent.this.searchDaoProvider,
                    DaggerAdminAppComponent.this.analyticsProvider);
            recentSearchesUseCaseProvider = EquipmentFactoryB.create(searchesRepositoryProvider);
            recentSearchesViewModelProvider = StatePresenterFactory.create(recentSearchesUseCaseProvider,
                    searchesRepositoryProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Seven filter use cases are built here, each on the one cached AssetFilterService.
            // Two also take the static RecordStoreFactory instance, and the save use case also
            // takes the review prompt condition.
            findFiltersUseCaseProvider = RoomRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider, RecordStoreFactory.instance());
            saveFiltersUseCaseProvider = SessionRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider, DaggerAdminAppComponent.this.featureTogglesProvider);
            selectedFiltersUseCaseProvider = UserRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            removeFilterUseCaseProvider = DatabaseRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider, RecordStoreFactory.instance());
            applyFiltersUseCaseProvider = ProfileRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            resetFiltersUseCaseProvider = CacheRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            clearFiltersUseCaseProvider = ConfigRepositoryFactory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            // The equipment filter view model receives eight filter use cases: the seven above
            // plus departmentUseCaseProvider from earlier. The argument order must match the
            // factory's parameter order, because several of these use case types are passed side
            // by side.
            equipmentFiltersViewModelProvider = DashboardPresenterFactory.create(findFiltersUseCaseProvider,
                    saveFiltersUseCaseProvider, selectedFiltersUseCaseProvider, departmentUseCaseProvider,
                    removeFilterUseCaseProvider, applyFiltersUseCaseProvider, resetFiltersUseCaseProvider,
                    clearFiltersUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Equipment history: the repository combines the shared gRPC stub, the VehicleInfoDao
            // and the geocoder. HistoryViewModel adds the gRPC error mapper and analytics.
            equipmentDetailsRepositoryProvider = EquipmentDataSourceFactory.create(
                    DaggerAdminAppComponent.this.equipmentServiceStubProvider, DaggerAdminAppComponent.this.routeDaoProvider,
                    DaggerAdminAppComponent.this.geocoderProvider);
            equipmentDetailsViewModelProvider = ErrorPresenterFactory.create(
                    equipmentDetailsRepositoryProvider, DaggerAdminAppComponent.this.errorHandlerProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Live equipment state: the repository uses the same gRPC stub with the
            // OperatingStateMapper, and EquipmentInputStateViewModel adds the error mapper and
            // analytics.
            equipmentLiveRepositoryProvider = EquipmentRepositoryFactory.create(
                    DaggerAdminAppComponent.this.equipmentServiceStubProvider,
                    DaggerAdminAppComponent.this.liveStateMapperProvider);
            equipmentLiveViewModelProvider = ReportPresenterFactory.create(equipmentLiveRepositoryProvider,
                    DaggerAdminAppComponent.this.errorHandlerProvider, DaggerAdminAppComponent.this.analyticsProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // The login use case and view model are wired exactly as in LoginComponentImpl. The
            // only difference is that they are built on this subcomponent's own asset repository
            // provider.
            loginUseCaseProvider = JobFactoryF.create(DaggerAdminAppComponent.this.userInfoRepositoryProvider,
                    equipmentsRepositoryProvider, SummaryMapperFactory.getInstance(),
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
            loginViewModelProvider = LoginActivityFactory.create(DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider, loginUseCaseProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
        }

        /**
         * Sets the activity's AndroidInjector to this subcomponent's dispatcher, which its
         * fragments later use, then runs the field setters. Each .get() on a cached root provider
         * runs here, so the first activity injected is what first builds objects such as the split
         * install manager and the review manager. Later activities receive those same instances.
         */
        private DashboardActivity injectDashboardActivity(DashboardActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            // FieldInjector.setHelper and DashboardInjector.setHelper each receive a separate
            // ViewModelFactory, because every disposableManager() call makes a new one.
            FieldInjector.setHelper(activity, disposableManager());
            DashboardInjector.setHelper(activity, disposableManager());
            // The DashboardInjector setters receive, in order: preferences, the split install
            // manager, ThemeResources (setViewModel), the location permission manager (setBus),
            // the review prompt condition (setNavigator), analytics (setLocator) and the
            // ReviewManager (setTracker).
            DashboardInjector.setSettings(activity,
                    DaggerAdminAppComponent.this.preferencesManagerProvider.get());
            DashboardInjector.setSplitInstaller(activity,
                    DaggerAdminAppComponent.this.splitInstallManagerProvider.get());
            DashboardInjector.setViewModel(activity, DaggerAdminAppComponent.this.uiSettingsProvider.get());
            DashboardInjector.setBus(activity,
                    DaggerAdminAppComponent.this.locationPermissionManagerProvider.get());
            DashboardInjector.setNavigator(activity,
                    DaggerAdminAppComponent.this.featureTogglesProvider.get());
            DashboardInjector.setLocator(activity,
                    DaggerAdminAppComponent.this.analyticsProvider.get());
            DashboardInjector.setTracker(activity, DaggerAdminAppComponent.this.sdkClientProvider.get());
            return activity;
        }

        /**
         * Public entry used by the dashboard factory path once the activity's subcomponent exists.
         */
        @Override
        public void inject(DashboardActivity activity) {
            injectDashboardActivity(activity);
        }

        /**
         * Everything is set up in initialize, so the subcomponent is ready as soon as it is
         * constructed.
         */
        private DashboardComponentImpl(DashboardActivity activity) {
            initialize(activity);
        }

        /**
         * Per-fragment injector with no fields. Every value is fetched from the enclosing
         * components when inject runs.
         */
        private final class DepartmentsFragmentSubcomponentImpl implements DepartmentsFragmentSubcomponent {
            /**
             * Each dashboard fragment gets the same three steps. First comes the activity
             * subcomponent's dispatcher as its AndroidInjector, then a new ViewModelFactory over
             * the twelve dashboard view models through ClientInjector.setSettings, then the shared
             * analytics tracker. The departments fragment needs nothing more.
             */
            private DepartmentsFragment injectDepartmentsFragment(DepartmentsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                return fragment;
            }

            @Override
            public void inject(DepartmentsFragment fragment) {
                injectDepartmentsFragment(fragment);
            }

            private DepartmentsFragmentSubcomponentImpl(DepartmentsFragment fragment) {}
        }

        /**
         * Throws NullPointerException on a null fragment before anything is built. The other
         * fragment builders in this file do the same.
         */
        private final class DepartmentsFragmentBuilder implements DepartmentsFragmentSubcomponent.DepartmentsFragmentSubcomponentBuilder {
            @Override
            public DepartmentsFragmentSubcomponent create(DepartmentsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DepartmentsFragmentSubcomponentImpl(fragment);
            }
        }

        private final class FiltersFragmentSubcomponentImpl implements FiltersFragmentSubcomponent {
            /**
             * Same three common steps as every dashboard fragment, followed by the one
             * filters-specific field.
             */
            private FiltersFragment injectFiltersFragment(FiltersFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // The filters fragment also gets the cached ReviewPromptCondition, through
                // injectFilterModel.
                FiltersFragmentInjector.injectFilterModel(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(FiltersFragment fragment) {
                injectFiltersFragment(fragment);
            }

            private FiltersFragmentSubcomponentImpl(FiltersFragment fragment) {}
        }

        private final class FiltersFragmentBuilder implements FiltersFragmentSubcomponent.FiltersFragmentSubcomponentBuilder {
            @Override
            public FiltersFragmentSubcomponent create(FiltersFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FiltersFragmentSubcomponentImpl(fragment);
            }
        }

        private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
            private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // Beyond the common steps, the settings fragment receives the cached
                // PreferencesStore and the cached ApiKeyManager.
                SettingsFragmentInjector.injectPreferencesUtil(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                SettingsFragmentInjector.injectKeyManager(fragment,
                        DaggerAdminAppComponent.this.apiKeyManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }

            private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}
        }

        private final class SettingsFragmentBuilder implements SettingsFragmentSubcomponent.SettingsFragmentSubcomponentBuilder {
            @Override
            public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SettingsFragmentSubcomponentImpl(fragment);
            }
        }

        private final class TripRouteFragmentSubcomponentImpl implements TripRouteFragmentSubcomponent {
            private TripRouteFragment injectTripRouteFragment(TripRouteFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // The trip route fragment adds only the cached PreferencesStore.
                TripRouteFragmentInjector.injectPreferencesUtil(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(TripRouteFragment fragment) {
                injectTripRouteFragment(fragment);
            }

            private TripRouteFragmentSubcomponentImpl(TripRouteFragment fragment) {}
        }

        private final class TripRouteFragmentBuilder implements TripRouteFragmentSubcomponent.TripRouteFragmentSubcomponentBuilder {
            @Override
            public TripRouteFragmentSubcomponent create(TripRouteFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TripRouteFragmentSubcomponentImpl(fragment);
            }
        }

        private final class VehicleTripsListFragmentSubcomponentImpl implements VehicleTripsListFragmentSubcomponent {
            private VehicleTripsListFragment injectVehicleTripsListFragment(VehicleTripsListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // DateUtils2 is created with new on each injection, so every trips list fragment
                // gets its own instance. The review prompt condition after it is the shared cached
                // one.
                VehicleTripsListFragmentInjector.injectDateUtil(fragment, new DateUtils2());
                VehicleTripsListFragmentInjector.injectAppReviewHelper(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(VehicleTripsListFragment fragment) {
                injectVehicleTripsListFragment(fragment);
            }

            private VehicleTripsListFragmentSubcomponentImpl(VehicleTripsListFragment fragment) {}
        }

        private final class VehicleTripsListFragmentBuilder implements VehicleTripsListFragmentSubcomponent.VehicleTripsListFragmentSubcomponentBuilder {
            @Override
            public VehicleTripsListFragmentSubcomponent create(VehicleTripsListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new VehicleTripsListFragmentSubcomponentImpl(fragment);
            }
        }

        private final class SensorReadingsFragmentSubcomponentImpl implements SensorReadingsFragmentSubcomponent {
            /**
             * The sensor readings fragment needs only the three common steps. Its view model comes
             * through the ViewModelFactory.
             */
            private SensorReadingsFragment injectSensorReadingsFragment(SensorReadingsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                return fragment;
            }

            @Override
            public void inject(SensorReadingsFragment fragment) {
                injectSensorReadingsFragment(fragment);
            }

            private SensorReadingsFragmentSubcomponentImpl(SensorReadingsFragment fragment) {}
        }

        private final class SensorReadingsFragmentBuilder implements SensorReadingsFragmentSubcomponent.SensorReadingsFragmentSubcomponentBuilder {
            @Override
            public SensorReadingsFragmentSubcomponent create(SensorReadingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SensorReadingsFragmentSubcomponentImpl(fragment);
            }
        }

        private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
            private HistoryFragment injectHistoryFragment(HistoryFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // The history fragment adds the cached PreferencesStore through
                // injectHistoryTracker.
                HistoryFragmentInjector.injectHistoryTracker(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(HistoryFragment fragment) {
                injectHistoryFragment(fragment);
            }

            private HistoryFragmentSubcomponentImpl(HistoryFragment fragment) {}
        }

        private final class HistoryFragmentBuilder implements HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder {
            @Override
            public HistoryFragmentSubcomponent create(HistoryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new HistoryFragmentSubcomponentImpl(fragment);
            }
        }

        private final class EquipmentLiveStateFragmentSubcomponentImpl implements EquipmentLiveStateFragmentSubcomponent {
            /**
             * The live-state fragment needs only the three common steps.
             */
            private EquipmentLiveStateFragment injectEquipmentLiveStateFragment(EquipmentLiveStateFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                return fragment;
            }

            @Override
            public void inject(EquipmentLiveStateFragment fragment) {
                injectEquipmentLiveStateFragment(fragment);
            }

            private EquipmentLiveStateFragmentSubcomponentImpl(EquipmentLiveStateFragment fragment) {}
        }

        private final class EquipmentLiveStateFragmentBuilder implements EquipmentLiveStateFragmentSubcomponent.EquipmentLiveStateFragmentSubcomponentBuilder {
            @Override
            public EquipmentLiveStateFragmentSubcomponent create(EquipmentLiveStateFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EquipmentLiveStateFragmentSubcomponentImpl(fragment);
            }
        }

        private final class VehicleDetailsFragmentSubcomponentImpl implements VehicleDetailsFragmentSubcomponent {
            private VehicleDetailsFragment injectVehicleDetailsFragment(VehicleDetailsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // Like the trips list fragment, the vehicle details fragment gets a fresh
                // DateUtils2 and the shared review prompt condition.
                VehicleDetailsFragmentInjector.injectVehicleDetailsHelper(fragment, new DateUtils2());
                VehicleDetailsFragmentInjector.injectVehicleSession(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(VehicleDetailsFragment fragment) {
                injectVehicleDetailsFragment(fragment);
            }

            private VehicleDetailsFragmentSubcomponentImpl(VehicleDetailsFragment fragment) {}
        }

        private final class VehicleDetailsFragmentBuilder implements VehicleDetailsFragmentSubcomponent.VehicleDetailsFragmentSubcomponentBuilder {
            @Override
            public VehicleDetailsFragmentSubcomponent create(VehicleDetailsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new VehicleDetailsFragmentSubcomponentImpl(fragment);
            }
        }

        private final class DashboardFragmentSubcomponentImpl implements DashboardFragmentSubcomponent {
            /**
             * The dashboard fragment takes the most fields. After the common steps it gets
             * preferences, the ProcessedVehicleTracker, the location permission manager, a new
             * RelayInfoFactory on each injection, and the review prompt condition.
             */
            private DashboardFragment injectDashboardFragment(DashboardFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, DashboardComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                DashboardFragmentInjector.injectTracker(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                DashboardFragmentInjector.injectVehicleListPresenter(fragment,
                        DaggerAdminAppComponent.this.markerIconProviderProvider.get());
                DashboardFragmentInjector.injectRelayClient(fragment,
                        DaggerAdminAppComponent.this.locationPermissionManagerProvider.get());
                DashboardFragmentInjector.injectMiniSheetPresenter(fragment, new RelayInfoFactory());
                DashboardFragmentInjector.injectSessionStore(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(DashboardFragment fragment) {
                injectDashboardFragment(fragment);
            }

            private DashboardFragmentSubcomponentImpl(DashboardFragment fragment) {}
        }

        private final class DashboardFragmentBuilder implements DashboardFragmentSubcomponent.DashboardFragmentSubcomponentBuilder {
            @Override
            public DashboardFragmentSubcomponent create(DashboardFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DashboardFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * The factory the root map hands out for DashboardActivity. Each create builds a new
     * DashboardComponentImpl, so every dashboard activity injected gets a fresh set of
     * subcomponent providers.
     */
    private final class DashboardComponentBuilder implements DashboardSubcomponent.Factory {
        @Override
        public DashboardSubcomponent create(DashboardActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DashboardComponentImpl(activity);
        }
    }

    /**
     * Subcomponent for LoginActivity, with one fragment factory and two view-model entries. It
     * rebuilds the asset repository and login use case from the same root providers the dashboard
     * subcomponent uses.
     */
    private final class LoginComponentImpl implements LoginSubcomponent {
        private Provider<LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder> loginFragmentBuilderProvider;
        private Provider<VehicleMapper> vehicleMapperProvider;
        private Provider<AssetInteractor> equipmentsRepositoryProvider;
        private Provider<LoginUseCase> loginUseCaseProvider;
        private Provider<LoginViewModel> loginViewModelProvider;

        /**
         * Makes a new ViewModelFactory over the two-entry map on each call. The activity and the
         * login fragment therefore each get their own factory.
         */
        private ViewModelFactory disposableManager() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Four entries: the three activity factories and LoginFragment. ImmutableMap.of throws on
         * a repeated key or a null value, so loginFragmentBuilderProvider must already be set when
         * this runs.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class,
                    (Provider) DaggerAdminAppComponent.this.splashActivitySubcomponentProvider, LoginActivity.class,
                    (Provider) DaggerAdminAppComponent.this.loginActivitySubcomponentProvider, DashboardActivity.class,
                    (Provider) DaggerAdminAppComponent.this.dashboardActivitySubcomponentProvider, LoginFragment.class,
                    (Provider) loginFragmentBuilderProvider);
        }

        /**
         * Two entries: the root BaseViewModel provider, and this subcomponent's LoginViewModel
         * provider.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(BaseViewModel.class,
                    DaggerAdminAppComponent.this.viewModelProvider, LoginViewModel.class, (Provider) loginViewModelProvider);
        }

        /**
         * Sets the fragment builder provider first, then the asset repository, the login use case
         * and the view model, in dependency order.
         */
        private void initialize(LoginActivity activity) {
            loginFragmentBuilderProvider = new Provider<LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder>() {
                @Override
                public LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder get() {
                    return new LoginFragmentBuilder();
                }
            };
            vehicleMapperProvider = DashboardViewModelProvider.create(no.lorlanor.admin.ui.dashboard.singleton.SingletonFactory.getInstance());
            // Same inputs in the same order as the dashboard and splash subcomponents' asset
            // repository.
            equipmentsRepositoryProvider = LocationServiceFactory.create(
                    DaggerAdminAppComponent.this.vehicleApiProvider, DaggerAdminAppComponent.this.miniRelayApiProvider,
                    DaggerAdminAppComponent.this.peripheralApiProvider, ZoneMapperFactory.getInstance(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, DaggerAdminAppComponent.this.filterDaoProvider,
                    LegendMapperFactory.getInstance(), DaggerAdminAppComponent.this.vehicleDaoProvider,
                    DaggerAdminAppComponent.this.tripDaoProvider, DaggerAdminAppComponent.this.geocoderProvider,
                    SettingsMapperFactory.getInstance(), ReportMapperFactory.getInstance(), vehicleMapperProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.dateFormatterProvider);
            loginUseCaseProvider = JobFactoryF.create(DaggerAdminAppComponent.this.userInfoRepositoryProvider,
                    equipmentsRepositoryProvider, SummaryMapperFactory.getInstance(),
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
            loginViewModelProvider = LoginActivityFactory.create(DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider, loginUseCaseProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
        }

        /**
         * Installs this subcomponent's dispatcher and a ViewModelFactory, then three cached root
         * objects. injectNavigator receives the PreferencesStore, injectSplitInstallManager the
         * SplitInstallManager and injectAnalytics the ThemeResources.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            FieldInjector.setHelper(activity, disposableManager());
            LoginActivityInjector.injectNavigator(activity,
                    DaggerAdminAppComponent.this.preferencesManagerProvider.get());
            LoginActivityInjector.injectSplitInstallManager(activity,
                    DaggerAdminAppComponent.this.splitInstallManagerProvider.get());
            LoginActivityInjector.injectAnalytics(activity, DaggerAdminAppComponent.this.uiSettingsProvider.get());
            return activity;
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        private LoginComponentImpl(LoginActivity activity) {
            initialize(activity);
        }

        private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
            /**
             * Beyond the common three steps, the login fragment receives the KeyboardManager,
             * preferences, the split install manager and the ApiKeyManager, all cached root
             * objects.
             */
            private LoginFragment injectLoginFragment(LoginFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        LoginComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, LoginComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                LoginFragmentInjector.injectKeyboardManager(fragment,
                        DaggerAdminAppComponent.this.keyboardManagerProvider.get());
                LoginFragmentInjector.injectTracker(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                LoginFragmentInjector.injectSplitInstallManager(fragment,
                        DaggerAdminAppComponent.this.splitInstallManagerProvider.get());
                LoginFragmentInjector.injectCredentialsStore(fragment,
                        DaggerAdminAppComponent.this.apiKeyManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(LoginFragment fragment) {
                injectLoginFragment(fragment);
            }

            private LoginFragmentSubcomponentImpl(LoginFragment fragment) {}
        }

        private final class LoginFragmentBuilder implements LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder {
            @Override
            public LoginFragmentSubcomponent create(LoginFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new LoginFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * The factory for LoginActivity. It rejects a null activity, and each call returns a new
     * LoginComponentImpl.
     */
    private final class LoginComponentBuilder implements LoginSubcomponent.Factory {
        @Override
        public LoginSubcomponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginComponentImpl(activity);
        }
    }

    /**
     * Subcomponent for SplashActivity. It builds a RefreshSessionUseCase from the user info
     * repository, its own asset repository, a tracing log repository and preferences. The
     * SplashViewModel combines that use case with the token provider and the database.
     */
    private final class SplashComponentImpl implements SplashSubcomponent {
        private Provider<SplashLoadingSubcomponent.Builder> splashLoadingFragmentBuilderProvider;
        private Provider<VehicleMapper> vehicleMapperProvider;
        private Provider<AssetInteractor> equipmentsRepositoryProvider;
        private Provider<UserMapper> preferenceConverterProvider;
        private Provider<TracingLogRepository> tracingLogRepositoryProvider;
        private Provider<RefreshSessionUseCase> dashboardDrawerUseCaseProvider;
        private Provider<SplashViewModel> splashViewModelProvider;

        /**
         * Makes a new ViewModelFactory on each call. injectSplashActivity calls it twice and the
         * splash loading fragment once.
         */
        private ViewModelFactory disposableManager() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Four entries: the three activity factories and SplashLoadingFragment, whose builder
         * provider is set first in initialize.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class,
                    (Provider) DaggerAdminAppComponent.this.splashActivitySubcomponentProvider, LoginActivity.class,
                    (Provider) DaggerAdminAppComponent.this.loginActivitySubcomponentProvider, DashboardActivity.class,
                    (Provider) DaggerAdminAppComponent.this.dashboardActivitySubcomponentProvider,
                    SplashLoadingFragment.class, (Provider) splashLoadingFragmentBuilderProvider);
        }

        /**
         * Two entries: the root BaseViewModel provider, and this subcomponent's SplashViewModel
         * provider.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(BaseViewModel.class,
                    DaggerAdminAppComponent.this.viewModelProvider, SplashViewModel.class,
                    (Provider) splashViewModelProvider);
        }

        private void initialize(SplashActivity activity) {
            splashLoadingFragmentBuilderProvider = new Provider<SplashLoadingSubcomponent.Builder>() {
                @Override
                public SplashLoadingSubcomponent.Builder get() {
                    return new SplashLoadingFragmentBuilder();
                }
            };
            // The asset repository is wired as in the other two subcomponents.
            vehicleMapperProvider = DashboardViewModelProvider.create(no.lorlanor.admin.ui.dashboard.singleton.SingletonFactory.getInstance());
            equipmentsRepositoryProvider = LocationServiceFactory.create(
                    DaggerAdminAppComponent.this.vehicleApiProvider, DaggerAdminAppComponent.this.miniRelayApiProvider,
                    DaggerAdminAppComponent.this.peripheralApiProvider, ZoneMapperFactory.getInstance(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, DaggerAdminAppComponent.this.filterDaoProvider,
                    LegendMapperFactory.getInstance(), DaggerAdminAppComponent.this.vehicleDaoProvider,
                    DaggerAdminAppComponent.this.tripDaoProvider, DaggerAdminAppComponent.this.geocoderProvider,
                    SettingsMapperFactory.getInstance(), ReportMapperFactory.getInstance(), vehicleMapperProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.dateFormatterProvider);
            // The UserMapper and the tracing log repository are built the same way as for the home
            // view model in the dashboard subcomponent.
            preferenceConverterProvider = ScheduleStoreFactory.create(
                    DaggerAdminAppComponent.this.preferencesManagerProvider);
            tracingLogRepositoryProvider = no.lorlanor.admin.repository.RoomRepositoryFactory.create(
                    DaggerAdminAppComponent.this.locationDaoProvider, DaggerAdminAppComponent.this.auditLogApiProvider,
                    preferenceConverterProvider);
            // The RefreshSessionUseCase, held in dashboardDrawerUseCaseProvider, takes the user
            // info repository, the asset repository, the tracing log repository, preferences and a
            // static type mapper.
            dashboardDrawerUseCaseProvider = JobFactoryI.create(
                    DaggerAdminAppComponent.this.userInfoRepositoryProvider, equipmentsRepositoryProvider,
                    tracingLogRepositoryProvider, DaggerAdminAppComponent.this.preferencesManagerProvider,
                    TypeMapperFactory.getInstance());
            // The SplashViewModel takes preferences, the token provider, the refresh use case, the
            // database, the utils SingletonFactory and the monitor and logout pair.
            splashViewModelProvider = SplashPresenterFactory.create(DaggerAdminAppComponent.this.preferencesManagerProvider,
                    DaggerAdminAppComponent.this.authCallGrpcCredentialsProvider, dashboardDrawerUseCaseProvider,
                    DaggerAdminAppComponent.this.databaseProvider, SingletonFactory.getInstance(),
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
        }

        /**
         * Installs this subcomponent's dispatcher, then two separate ViewModelFactory instances:
         * one through FieldInjector.setHelper and one through injectViewModelFactory2. After those
         * come the cached RemoteConfigUpdater, PreferencesStore and RxErrorHandler.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            FieldInjector.setHelper(activity, disposableManager());
            SplashActivityInjector.injectViewModelFactory2(activity, disposableManager());
            SplashActivityInjector.injectRemoteConfig(activity, DaggerAdminAppComponent.this.deviceUtilsProvider.get());
            SplashActivityInjector.injectPreferencesUtil(activity,
                    DaggerAdminAppComponent.this.preferencesManagerProvider.get());
            SplashActivityInjector.injectRxJavaErrorHandler(activity,
                    DaggerAdminAppComponent.this.appInitializerProvider.get());
            return activity;
        }

        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        private SplashComponentImpl(SplashActivity activity) {
            initialize(activity);
        }

        /**
         * Injector for the single splash fragment. It follows the same common steps as the other
         * fragments, using the splash subcomponent's dispatcher and view-model map.
         */
        private final class SplashLoadingFragmentSubcomponentImpl implements SplashLoadingSubcomponent {
            private SplashLoadingFragment injectSplashLoadingFragment(SplashLoadingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        SplashComponentImpl.this.dispatchingAndroidInjectorOfObject());
                ClientInjector.setSettings(fragment, SplashComponentImpl.this.disposableManager());
                ClientInjector.setLocator(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // The splash loading fragment also gets the cached ApiKeyManager and the cached
                // RemoteConfigUpdater.
                SplashLoadingFragmentInjector.injectKeyManager(fragment,
                        DaggerAdminAppComponent.this.apiKeyManagerProvider.get());
                SplashLoadingFragmentInjector.injectRemoteConfigManager(fragment,
                        DaggerAdminAppComponent.this.deviceUtilsProvider.get());
                return fragment;
            }

            @Override
            public void inject(SplashLoadingFragment fragment) {
                injectSplashLoadingFragment(fragment);
            }

            private SplashLoadingFragmentSubcomponentImpl(SplashLoadingFragment fragment) {}
        }

        /**
         * Builder for the splash loading fragment subcomponent. It rejects a null fragment.
         */
        private final class SplashLoadingFragmentBuilder implements SplashLoadingSubcomponent.Builder {
            @Override
            public SplashLoadingSubcomponent create(SplashLoadingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SplashLoadingFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * The factory for SplashActivity. Each create builds a new SplashComponentImpl for the
     * activity being injected.
     */
    private final class SplashComponentBuilder implements SplashSubcomponent.Factory {
        @Override
        public SplashSubcomponent create(SplashActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SplashComponentImpl(activity);
        }
    }

    /**
     * Collects the single required input, the Application. All six modules are created with their
     * no-argument constructors inside build().
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Stays null until application() or bindApplication() is called. build() checks it.
         */
        private Application application;

        /**
         * Interface method that delegates to bindApplication and returns this builder so calls can
         * be chained.
         */
        @Override
        public AppComponent.Builder application(Application application) {
            bindApplication(application);
            return this;
        }

        /**
         * Throws NullPointerException on a null application. A second call replaces the
         * application stored earlier.
         */
        public Builder bindApplication(Application application) {
            Preconditions.checkNotNull(application);
            this.application = application;
            return this;
        }

        /**
         * Each build() returns a new graph with new modules. Two calls would therefore give two
         * independent sets of cached providers, including two databases.
         */
        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException when no application was set, so
            // no component is ever built without one.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAdminAppComponent(new AppModule(), new DatabaseModule(), new ApiModule(),
                    new IdentityModule(), new AuditLogModule(), new MiniRelayModule(), application);
        }
    }
}
