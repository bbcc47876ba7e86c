package no.lorlanor.admin.di.component;

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import androidx.lifecycle.ViewModel;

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

import io.grpc.r0;

import java.util.Map;

import javax.inject.Provider;

import no.lorlanor.admin.AdminApplication;
import no.lorlanor.admin.data.room.AdminAppDatabase;
import no.lorlanor.admin.data.room.converter.AssetEntityMapper_Factory;
import no.lorlanor.admin.data.room.converter.FilterEntityMapper_Factory;
import no.lorlanor.admin.data.room.converter.PathEntityMapper_Factory;
import no.lorlanor.admin.data.room.converter.PositionEntityMapper_Factory;
import no.lorlanor.admin.data.room.converter.PreferenceConverter;
import no.lorlanor.admin.data.room.converter.PreferenceConverter_Factory;
import no.lorlanor.admin.data.room.converter.ResourceConverter;
import no.lorlanor.admin.data.room.converter.ResourceConverter_Factory;
import no.lorlanor.admin.data.room.converter.TripEntityMapper_Factory;
import no.lorlanor.admin.data.room.converter.TripStateEntityMapper_Factory;
import no.lorlanor.admin.data.room.dao.EquipmentDao;
import no.lorlanor.admin.data.room.dao.FilterDao;
import no.lorlanor.admin.data.room.dao.LocationDao;
import no.lorlanor.admin.data.room.dao.PositionDao;
import no.lorlanor.admin.data.room.dao.RouteDao;
import no.lorlanor.admin.data.room.dao.SearchDao;
import no.lorlanor.admin.data.room.dao.StateFilterDao;
import no.lorlanor.admin.data.room.dao.TripDao;
import no.lorlanor.admin.data.room.dao.UserDao;
import no.lorlanor.admin.data.room.dao.VehicleDao;
import no.lorlanor.admin.data.room.dao.VehicleInfoDao;
import no.lorlanor.admin.di.module.AppModule;
import no.lorlanor.admin.di.module.AppModule_ProvideAnalyticsTrackerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideApiKeyManagerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideAppInitializerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideBaseViewModelFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideContextFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideDateFormatterFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideDeviceUtilsFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideFeatureTogglesFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideFilterRepositoryFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideFirebaseAnalyticsFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideGeocoderFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideKeyboardManagerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideLocationPermissionManagerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideMarkerIconProviderFactory;
import no.lorlanor.admin.di.module.AppModule_ProvidePreferencesManagerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideSdkClientFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideSplitInstallManagerFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideToggleClientFactory;
import no.lorlanor.admin.di.module.AppModule_ProvideUiSettingsFactory;
import no.lorlanor.admin.di.module.DashboardSubcomponent;
import no.lorlanor.admin.di.module.DatabaseModule;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideDatabaseFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideEquipmentDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideFilterDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideLocationDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvidePositionDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideRouteDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideSearchDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideStateFilterDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideTripDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideUserDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideVehicleDaoFactory;
import no.lorlanor.admin.di.module.DatabaseModule_ProvideVehicleInfoDaoFactory;
import no.lorlanor.admin.di.module.LoginSubcomponent;
import no.lorlanor.admin.di.module.SplashSubcomponent;
import no.lorlanor.admin.di.module.fragments.DashboardFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.DepartmentsFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.EquipmentLiveStateFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.FiltersFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.HistoryFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.SensorReadingsFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.SettingsFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.TripRouteFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.VehicleDetailsFragmentSubcomponent;
import no.lorlanor.admin.di.module.fragments.VehicleTripsListFragmentSubcomponent;
import no.lorlanor.admin.di.module.login.LoginFragmentSubcomponent;
import no.lorlanor.admin.di.factory.ApiModule;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideAccessTokenAuthenticatorFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideAuthInterceptorFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideEquipmentServiceStubFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideErrorHandlerFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideGrpcAuthInterceptorFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideGrpcChannelFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideGrpcSessionInterceptorFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideGsonFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideHeaderInterceptorFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideHttpClientFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideLiveStateMapperFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideLoggingInterceptorFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvidePeripheralApiFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideRetrofitFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideTripApiFactory;
import no.lorlanor.admin.di.module.network.ApiModule_ProvideVehicleApiFactory;
import no.lorlanor.admin.di.factory.AuditLogModule;
import no.lorlanor.admin.di.module.network.AuditLogModule_ProvideAuditLogApiFactory;
import no.lorlanor.admin.di.module.network.AuditLogModule_ProvideAuthInterceptorFactory;
import no.lorlanor.admin.di.module.network.AuditLogModule_ProvideGsonFactory;
import no.lorlanor.admin.di.module.network.AuditLogModule_ProvideHttpClientFactory;
import no.lorlanor.admin.di.module.network.AuditLogModule_ProvideRetrofitFactory;
import no.lorlanor.admin.di.factory.IdentityModule;
import no.lorlanor.admin.di.module.network.IdentityModule_ProvideAuthApiFactory;
import no.lorlanor.admin.di.module.network.IdentityModule_ProvideHttpClientFactory;
import no.lorlanor.admin.di.module.network.IdentityModule_ProvideIdentityInterceptorFactory;
import no.lorlanor.admin.di.module.network.IdentityModule_ProvideRetrofitFactory;
import no.lorlanor.admin.di.factory.MiniRelayModule;
import no.lorlanor.admin.di.module.network.MiniRelayModule_ProvideAuthInterceptorFactory;
import no.lorlanor.admin.di.module.network.MiniRelayModule_ProvideGsonFactory;
import no.lorlanor.admin.di.module.network.MiniRelayModule_ProvideHttpClientFactory;
import no.lorlanor.admin.di.module.network.MiniRelayModule_ProvideMiniRelayApiFactory;
import no.lorlanor.admin.di.module.network.MiniRelayModule_ProvideRetrofitFactory;
import no.lorlanor.admin.di.SplashLoadingFragmentSubcomponent;
import no.lorlanor.admin.domain.mapper.ClusterMapper_Factory;
import no.lorlanor.admin.domain.mapper.CompanyMapper_Factory;
import no.lorlanor.admin.domain.mapper.LiveStateMapper;
import no.lorlanor.admin.domain.mapper.MarkerMapper_Factory;
import no.lorlanor.admin.domain.mapper.StatusMapper_Factory;
import no.lorlanor.admin.domain.mapper.UserRoleMapper_Factory;
import no.lorlanor.admin.domain.repository.EquipmentDetailsRepository;
import no.lorlanor.admin.domain.repository.EquipmentDetailsRepository_Factory;
import no.lorlanor.admin.domain.repository.EquipmentLiveRepository;
import no.lorlanor.admin.domain.repository.EquipmentLiveRepository_Factory;
import no.lorlanor.admin.domain.repository.EquipmentsRepository;
import no.lorlanor.admin.domain.repository.EquipmentsRepository_Factory;
import no.lorlanor.admin.domain.repository.PathRepository;
import no.lorlanor.admin.domain.repository.PathRepository_Factory;
import no.lorlanor.admin.domain.repository.SearchesRepository;
import no.lorlanor.admin.domain.repository.SearchesRepository_Factory;
import no.lorlanor.admin.repository.TracingLogRepository;
import no.lorlanor.admin.domain.repository.TracingLogRepository_Factory;
import no.lorlanor.admin.domain.repository.TripsRepository;
import no.lorlanor.admin.domain.repository.TripsRepository_Factory;
import no.lorlanor.admin.repository.UserInfoRepository;
import no.lorlanor.admin.domain.repository.UserInfoRepository_Factory;
import no.lorlanor.admin.domain.repository.VehicleTripsRepository;
import no.lorlanor.admin.domain.repository.VehicleTripsRepository_Factory;
import no.lorlanor.admin.domain.repository.filter.FilterLocalSource;
import no.lorlanor.admin.domain.repository.filter.FilterLocalSource_Factory;
import no.lorlanor.admin.domain.repository.filter.FilterMemorySource;
import no.lorlanor.admin.domain.repository.filter.FilterMemorySource_Factory;
import no.lorlanor.admin.domain.repository.filter.FilterRepository;
import no.lorlanor.admin.domain.usecase.FeatureToggleUseCase;
import no.lorlanor.admin.domain.usecase.FeatureToggleUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.ApplyFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.ApplyFiltersUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.AssetFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.AssetFiltersUseCase_Factory;
import no.lorlanor.admin.di.bindings.repository.ClearFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.ClearFiltersUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.DepartmentUseCase;
import no.lorlanor.admin.domain.usecase.filter.DepartmentUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.FindFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.FindFiltersUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.RemoveFilterUseCase;
import no.lorlanor.admin.domain.usecase.filter.RemoveFilterUseCase_Factory;
import no.lorlanor.admin.di.bindings.repository.ResetFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.ResetFiltersUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.SaveFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.SaveFiltersUseCase_Factory;
import no.lorlanor.admin.domain.usecase.filter.SelectedFiltersUseCase;
import no.lorlanor.admin.domain.usecase.filter.SelectedFiltersUseCase_Factory;
import no.lorlanor.admin.utils.NetworkMonitor;
import no.lorlanor.admin.domain.usecase.network.NetworkMonitor_Factory;
import no.lorlanor.admin.domain.usecase.path.EquipmentTripUseCase;
import no.lorlanor.admin.domain.usecase.path.EquipmentTripUseCase_Factory;
import no.lorlanor.admin.domain.usecase.path.VehiclePathUseCase;
import no.lorlanor.admin.domain.usecase.path.VehiclePathUseCase_Factory;
import no.lorlanor.admin.domain.usecase.path.VehicleTripUseCase;
import no.lorlanor.admin.domain.usecase.path.VehicleTripUseCase_Factory;
import no.lorlanor.admin.domain.usecase.search.RecentSearchesUseCase;
import no.lorlanor.admin.domain.usecase.search.RecentSearchesUseCase_Factory;
import no.lorlanor.admin.domain.usecase.trip.HistoricalPositionUseCase;
import no.lorlanor.admin.domain.usecase.trip.HistoricalPositionUseCase_Factory;
import no.lorlanor.admin.di.forms.TripListUseCase;
import no.lorlanor.admin.domain.usecase.trip.TripListUseCase_Factory;
import no.lorlanor.admin.domain.usecase.trip.TripStateUseCase;
import no.lorlanor.admin.domain.usecase.trip.TripStateUseCase_Factory;
import no.lorlanor.admin.domain.usecase.user.DashboardDrawerUseCase;
import no.lorlanor.admin.domain.usecase.user.DashboardDrawerUseCase_Factory;
import no.lorlanor.admin.di.jobs.LoginUseCase;
import no.lorlanor.admin.domain.usecase.user.LoginUseCase_Factory;
import no.lorlanor.admin.domain.usecase.user.ReadingsUseCase;
import no.lorlanor.admin.domain.usecase.user.ReadingsUseCase_Factory;
import no.lorlanor.admin.domain.usecase.user.UserAssetsUseCase;
import no.lorlanor.admin.domain.usecase.user.UserAssetsUseCase_Factory;
import no.lorlanor.admin.di.jobs.UserInfoUseCase;
import no.lorlanor.admin.domain.usecase.user.UserInfoUseCase_Factory;
import no.lorlanor.admin.feature.toggle.FeatureToggles;
import no.lorlanor.admin.di.details.AccessTokenAuthenticator;
import no.lorlanor.admin.di.details.AuthCallGrpcCredentials;
import no.lorlanor.admin.network.api.auth.AuthCallGrpcCredentials_Factory;
import no.lorlanor.admin.network.api.auth.GrpcAuthInterceptor;
import no.lorlanor.admin.network.api.grpc.GrpcSessionInterceptor;
import no.lorlanor.admin.network.api.interceptor.ApiAuthInterceptor;
import no.lorlanor.admin.network.api.interceptor.AuditLogAuthInterceptor;
import no.lorlanor.admin.network.api.interceptor.HeaderInterceptor;
import no.lorlanor.admin.network.IdentityInterceptor;
import no.lorlanor.admin.network.api.interceptor.MiniRelayAuthInterceptor;
import no.lorlanor.admin.network.api.mapper.DriverMapper_Factory;
import no.lorlanor.admin.network.api.mapper.EquipmentMapper_Factory;
import no.lorlanor.admin.network.api.mapper.FilterMapper_Factory;
import no.lorlanor.admin.network.api.mapper.LoginMapper_Factory;
import no.lorlanor.admin.network.api.mapper.PathMapper_Factory;
import no.lorlanor.admin.network.api.mapper.PeripheralMapper_Factory;
import no.lorlanor.admin.network.api.mapper.PositionMapper_Factory;
import no.lorlanor.admin.network.api.mapper.TracingLogMapper_Factory;
import no.lorlanor.admin.network.api.mapper.TripMapper_Factory;
import no.lorlanor.admin.network.api.mapper.TripStateMapper_Factory;
import no.lorlanor.admin.network.api.mapper.UserMapper_Factory;
import no.lorlanor.admin.c.a.mapper.VehicleMapper;
import no.lorlanor.admin.network.api.mapper.VehicleMapper_Factory;
import no.lorlanor.admin.c.a.api.AuditLogApi;
import no.lorlanor.admin.c.a.api.AuthApi;
import no.lorlanor.admin.network.api.service.MiniRelayApi;
import no.lorlanor.admin.c.a.api.PeripheralApi;
import no.lorlanor.admin.c.a.api.TripApi;
import no.lorlanor.admin.c.a.api.VehicleApi;
import no.lorlanor.admin.tools.errors.handler.ErrorHandler;
import no.lorlanor.admin.ui.base.BaseActivity_MembersInjector;
import no.lorlanor.admin.ui.base.BaseFragment_MembersInjector;
import no.lorlanor.admin.ui.base.BaseViewModel;
import no.lorlanor.admin.ui.base.BaseViewModel_Factory;
import no.lorlanor.admin.ui.dashboard.DashboardActivity;
import no.lorlanor.admin.ui.dashboard.DashboardActivity_MembersInjector;
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.MiniBottomSheetFactory;
import no.lorlanor.admin.ui.dashboard.filter.DepartmentsFragment;
import no.lorlanor.admin.ui.dashboard.filter.FiltersFragment;
import no.lorlanor.admin.ui.dashboard.filter.FiltersFragment_MembersInjector;
import no.lorlanor.admin.ui.dashboard.fragment.DashboardFragment;
import no.lorlanor.admin.ui.dashboard.fragment.DashboardFragment_MembersInjector;
import no.lorlanor.admin.ui.dashboard.fragment.EquipmentLiveStateFragment;
import no.lorlanor.admin.ui.dashboard.fragment.VehicleDetailsFragment;
import no.lorlanor.admin.ui.dashboard.fragment.VehicleDetailsFragment_MembersInjector;
import no.lorlanor.admin.ui.dashboard.icons.EquipmentIconMapper_Factory;
import no.lorlanor.admin.ui.dashboard.icons.MarkerIconProvider;
import no.lorlanor.admin.ui.dashboard.equipment.DashboardViewModel;
import no.lorlanor.admin.ui.dashboard.viewmodel.DashboardViewModel_Factory;
import no.lorlanor.admin.ui.dashboard.viewmodel.EquipmentFiltersViewModel;
import no.lorlanor.admin.ui.dashboard.viewmodel.EquipmentFiltersViewModel_Factory;
import no.lorlanor.admin.ui.dashboard.viewmodel.EquipmentLiveViewModel;
import no.lorlanor.admin.ui.dashboard.viewmodel.EquipmentLiveViewModel_Factory;
import no.lorlanor.admin.ui.dashboard.viewmodel.MapViewModel;
import no.lorlanor.admin.ui.dashboard.viewmodel.MapViewModel_Factory;
import no.lorlanor.admin.ui.dashboard.viewmodel.RecentSearchesViewModel;
import no.lorlanor.admin.ui.dashboard.viewmodel.RecentSearchesViewModel_Factory;
import no.lorlanor.admin.ui.dashboard.equipment.VehiclePathViewModel;
import no.lorlanor.admin.ui.dashboard.viewmodel.VehiclePathViewModel_Factory;
import no.lorlanor.admin.ui.equipment.viewmodel.EquipmentDetailsViewModel;
import no.lorlanor.admin.ui.equipment.viewmodel.EquipmentDetailsViewModel_Factory;
import no.lorlanor.admin.ui.historypositions.fragment.HistoryFragment;
import no.lorlanor.admin.ui.historypositions.fragment.HistoryFragment_MembersInjector;
import no.lorlanor.admin.ui.home.HomeViewModel;
import no.lorlanor.admin.ui.home.viewmodel.HomeViewModel_Factory;
import no.lorlanor.admin.ui.login.LoginActivity;
import no.lorlanor.admin.ui.login.LoginActivity_MembersInjector;
import no.lorlanor.admin.ui.login.LoginViewModel;
import no.lorlanor.admin.ui.login.LoginViewModel_Factory;
import no.lorlanor.admin.ui.login.fragment.LoginFragment;
import no.lorlanor.admin.ui.login.fragment.LoginFragment_MembersInjector;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsFragment;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsViewModel;
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsViewModel_Factory;
import no.lorlanor.admin.ui.settings.fragment.SettingsFragment;
import no.lorlanor.admin.ui.settings.fragment.SettingsFragment_MembersInjector;
import no.lorlanor.admin.ui.splash.SplashActivity;
import no.lorlanor.admin.ui.splash.SplashActivity_MembersInjector;
import no.lorlanor.admin.ui.splash.SplashViewModel;
import no.lorlanor.admin.ui.splash.SplashViewModel_Factory;
import no.lorlanor.admin.ui.splash.fragment.SplashLoadingFragment;
import no.lorlanor.admin.ui.splash.fragment.SplashLoadingFragment_MembersInjector;
import no.lorlanor.admin.ui.trip.fragment.TripRouteFragment;
import no.lorlanor.admin.ui.trip.fragment.TripRouteFragment_MembersInjector;
import no.lorlanor.admin.ui.trip.fragment.VehicleTripsListFragment;
import no.lorlanor.admin.ui.trip.fragment.VehicleTripsListFragment_MembersInjector;
import no.lorlanor.admin.ui.trips.viewmodel.TripViewModel;
import no.lorlanor.admin.ui.trips.viewmodel.TripViewModel_Factory;
import no.lorlanor.admin.utils.AnalyticsTracker;
import no.lorlanor.admin.utils.ApiKeyManager;
import no.lorlanor.admin.utils.AppInitializer;
import no.lorlanor.admin.utils.DateFormatter;
import no.lorlanor.admin.utils.DeviceUtils;
import no.lorlanor.admin.utils.DisposableManager;
import no.lorlanor.admin.utils.DistanceFormatter;
import no.lorlanor.admin.utils.KeyboardManager;
import no.lorlanor.admin.utils.NetworkUtils;
import no.lorlanor.admin.utils.NetworkUtils_Factory;
import no.lorlanor.admin.utils.PreferencesManager;
import no.lorlanor.admin.utils.TimeProvider_Factory;
import no.lorlanor.minirelay.location.LocationPermissionManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * This is the root component of the app. Providers wrapped in DoubleCheck here are single
 * instances shared by the splash, login and dashboard subcomponents nested in this class.
 * Unwrapped providers make a new object on every get().
 */
public final class DaggerAdminAppComponent implements AdminAppComponent {
    private Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<VehicleApi> vehicleApiProvider;
    private Provider<MiniRelayAuthInterceptor> miniRelayAuthInterceptorProvider;
    private Provider<OkHttpClient> miniRelayHttpClientProvider;
    private Provider<Gson> miniRelayGsonProvider;
    private Provider<Retrofit> miniRelayRetrofitProvider;
    private Provider<MiniRelayApi> miniRelayApiProvider;
    private Provider<PeripheralApi> peripheralApiProvider;
    private Provider<EquipmentDao> equipmentDaoProvider;
    private Provider<FilterDao> filterDaoProvider;
    private Provider<VehicleDao> vehicleDaoProvider;
    private Provider<TripDao> tripDaoProvider;
    private Provider<Geocoder> geocoderProvider;
    private Provider<DateFormatter> dateFormatterProvider;
    private Provider<LocationDao> locationDaoProvider;
    private Provider<AuditLogAuthInterceptor> auditLogAuthInterceptorProvider;
    private Provider<OkHttpClient> auditLogHttpClientProvider;
    private Provider<Gson> auditLogGsonProvider;
    private Provider<Retrofit> auditLogRetrofitProvider;
    private Provider<AuditLogApi> auditLogApiProvider;
    private Provider<AppInitializer> appInitializerProvider;
    private Provider<SplitInstallManager> splitInstallManagerProvider;
    private Provider<h.a.a.l.a> uiSettingsProvider;
    private Provider<SplashSubcomponent.Factory> splashActivitySubcomponentProvider;
    private Provider<KeyboardManager> keyboardManagerProvider;
    private Provider<LoginSubcomponent.Factory> loginActivitySubcomponentProvider;
    private Provider<h.a.a.m.g.b_2> toggleClientProvider;
    private Provider<DashboardSubcomponent.Factory> dashboardActivitySubcomponentProvider;
    private Provider<FeatureToggles> featureTogglesProvider;
    private Provider<Application> applicationProvider;
    private Provider<TripApi> tripApiProvider;
    private Provider<Context> contextProvider;
    private Provider<VehicleInfoDao> vehicleInfoDaoProvider;
    private Provider<NetworkUtils> utilsProvider;
    private Provider<StateFilterDao> stateFilterDaoProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<FilterLocalSource> filterLocalSourceProvider;
    private Provider<HeaderInterceptor> headerInterceptorProvider;
    private Provider<FilterMemorySource> filterMemorySourceProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<FilterRepository> filterRepositoryProvider;
    private Provider<PreferencesManager> preferencesManagerProvider;
    private Provider<PositionDao> positionDaoProvider;
    private Provider<IdentityInterceptor> identityInterceptorProvider;
    private Provider<SearchDao> searchDaoProvider;
    private Provider<OkHttpClient> identityHttpClientProvider;
    private Provider<r0> grpcChannelProvider;
    private Provider<Retrofit> identityRetrofitProvider;
    private Provider<GrpcAuthInterceptor> grpcAuthInterceptorProvider;
    private Provider<AuthApi> authApiProvider;
    private Provider<GrpcSessionInterceptor> grpcSessionInterceptorProvider;
    private Provider<DeviceUtils> deviceUtilsProvider;
    private Provider<EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub> equipmentServiceStubProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<RouteDao> routeDaoProvider;
    private Provider<AnalyticsTracker> analyticsProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<ApiKeyManager> apiKeyManagerProvider;
    private Provider<LiveStateMapper> liveStateMapperProvider;
    private Provider<AuthCallGrpcCredentials> authCallGrpcCredentialsProvider;
    private Provider<LocationPermissionManager> locationPermissionManagerProvider;
    private Provider<AdminAppDatabase> databaseProvider;
    private Provider<d.a.a.d.a.c.b_2> sdkClientProvider;
    private Provider<UserDao> userDaoProvider;
    private Provider<MarkerIconProvider> markerIconProviderProvider;
    private Provider<UserInfoRepository> userInfoRepositoryProvider;
    private Provider<UserInfoUseCase> userInfoUseCaseProvider;
    private Provider<BaseViewModel> baseViewModelProvider;
    private Provider<ViewModel> viewModelProvider;
    private Provider<ApiAuthInterceptor> apiAuthInterceptorProvider;

    /**
     * Each builder yields an independent component, so the memoized instances are per component.
     */
    public static AdminAppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * This is the injector handed to AdminApplication. It knows only the three activity factories,
     * so passing it a fragment or any other class throws, because no factory is registered for
     * that class. The second argument is the string-keyed map, empty here. Each call builds a new
     * injector and a new map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Keys must be the exact runtime classes, because DispatchingAndroidInjector looks the
     * instance up by its own class. A subclass of one of these activities has no entry and fails
     * to inject. The raw (Provider) casts are needed because Provider<SplashSubcomponent.Factory>
     * is not a Provider<AndroidInjector.Factory<?>> under Java generics. Each value must still
     * yield a factory for its own key class.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class,
                (Provider) splashActivitySubcomponentProvider, LoginActivity.class,
                (Provider) loginActivitySubcomponentProvider, DashboardActivity.class,
                (Provider) dashboardActivitySubcomponentProvider);
    }

    /**
     * initialize assigns every root provider in dependency order. Each create call stores the
     * Provider references it is handed, so a provider must be assigned before any later line
     * passes it on. If a line moves above the line that assigns one of its inputs, it hands over
     * null, and that fails on the first get(). The three subcomponent providers come first because
     * assigning them reads no other field.
     */
    private void initialize(AppModule appModule, DatabaseModule databaseModule, ApiModule apiModule,
            IdentityModule identityModule, AuditLogModule auditLogModule, MiniRelayModule miniRelayModule,
            Application application) {
        // Each get() returns a new factory, and each create() on that factory builds a new
        // SplashComponentImpl. Every SplashActivity instance that is injected therefore gets its
        // own subcomponent, with its own unscoped providers. The login and dashboard providers
        // below behave the same way.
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
        // InstanceFactory returns the very Application passed to the builder on every get().
        // Builder.bindApplication has already rejected null.
        applicationProvider = InstanceFactory.create(application);
        // DoubleCheck memoizes its delegate. The first get() runs the factory under a lock, and
        // every later get() returns that same object for the life of this component. Every
        // provider wrapped this way in initialize is therefore one instance per component, shared
        // by all subcomponents. Providers left unwrapped build a new object on each get().
        contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
        // Neither provider is wrapped, so every consumer of networkMonitorProvider gets a new
        // NetworkMonitor with a new NetworkUtils behind it. That includes every view model built
        // anywhere in the app.
        utilsProvider = NetworkUtils_Factory.create(contextProvider);
        networkMonitorProvider = NetworkMonitor_Factory.create(utilsProvider);
        headerInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideHeaderInterceptorFactory.create(apiModule));
        loggingInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideLoggingInterceptorFactory.create(apiModule));
        preferencesManagerProvider = DoubleCheck.provider(
                AppModule_ProvidePreferencesManagerFactory.create(appModule, contextProvider));
        identityInterceptorProvider = DoubleCheck.provider(
                IdentityModule_ProvideIdentityInterceptorFactory.create(identityModule, preferencesManagerProvider));
        // The identity client is built from the header, logging and identity interceptors only.
        // The API auth interceptor and the access-token authenticator both depend on
        // authCallGrpcCredentialsProvider, which depends on the AuthApi served through this
        // client. Adding either of them here would make that chain depend on itself.
        identityHttpClientProvider = DoubleCheck.provider(IdentityModule_ProvideHttpClientFactory.create(identityModule,
                headerInterceptorProvider, loggingInterceptorProvider, identityInterceptorProvider));
        identityRetrofitProvider = DoubleCheck.provider(
                IdentityModule_ProvideRetrofitFactory.create(identityModule, identityHttpClientProvider));
        authApiProvider = DoubleCheck.provider(
                IdentityModule_ProvideAuthApiFactory.create(identityModule, identityRetrofitProvider));
        deviceUtilsProvider = DoubleCheck.provider(AppModule_ProvideDeviceUtilsFactory.create(appModule, contextProvider));
        firebaseAnalyticsProvider = DoubleCheck.provider(
                AppModule_ProvideFirebaseAnalyticsFactory.create(appModule, contextProvider));
        analyticsProvider = DoubleCheck.provider(
                AppModule_ProvideAnalyticsTrackerFactory.create(appModule, firebaseAnalyticsProvider));
        apiKeyManagerProvider = DoubleCheck.provider(AppModule_ProvideApiKeyManagerFactory.create(appModule,
                contextProvider, preferencesManagerProvider, deviceUtilsProvider, analyticsProvider));
        // This provider is not wrapped in DoubleCheck, so every get() builds a new
        // AuthCallGrpcCredentials. The API, mini-relay and audit-log interceptors, the
        // access-token authenticator, both gRPC interceptors, UserInfoRepository and
        // SplashViewModel each get their own instance, not one shared object. It needs
        // authApiProvider, which is why the whole identity chain above is assigned before it.
        authCallGrpcCredentialsProvider = AuthCallGrpcCredentials_Factory.create(preferencesManagerProvider,
                authApiProvider, apiKeyManagerProvider, analyticsProvider);
        // There is one AdminAppDatabase per component. Every DAO below is taken from this same
        // instance and is itself memoized, so all repositories share one set of DAOs.
        databaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModule, contextProvider));
        userDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideUserDaoFactory.create(databaseModule, databaseProvider));
        userInfoRepositoryProvider = UserInfoRepository_Factory.create(authApiProvider, authCallGrpcCredentialsProvider,
                UserRoleMapper_Factory.create(), CompanyMapper_Factory.create(), UserMapper_Factory.create(),
                userDaoProvider, analyticsProvider);
        // UserInfoUseCase and UserInfoRepository are unscoped. Each view model that asks for the
        // use case gets a fresh use case and a fresh repository. Both are backed by the shared
        // UserDao, AuthApi and analytics tracker.
        userInfoUseCaseProvider = UserInfoUseCase_Factory.create(userInfoRepositoryProvider);
        baseViewModelProvider = BaseViewModel_Factory.create(networkMonitorProvider, userInfoUseCaseProvider);
        // viewModelProvider is the value every view-model map registers under BaseViewModel.class.
        // It goes through AppModule, so whatever that module returns is what the map hands out. It
        // is not memoized, so each lookup produces a new object.
        viewModelProvider = AppModule_ProvideBaseViewModelFactory.create(appModule, baseViewModelProvider);
        apiAuthInterceptorProvider = DoubleCheck.provider(ApiModule_ProvideAuthInterceptorFactory.create(apiModule,
                authCallGrpcCredentialsProvider, preferencesManagerProvider));
        // This one memoized authenticator is passed to the main, mini-relay and audit-log clients.
        // All three HTTP stacks therefore act through a single authenticator object.
        accessTokenAuthenticatorProvider = DoubleCheck.provider(ApiModule_ProvideAccessTokenAuthenticatorFactory
                .create(apiModule, authCallGrpcCredentialsProvider, analyticsProvider));
        // The main API client combines the shared header and logging interceptors with its own
        // auth interceptor and the shared access-token authenticator. The mini-relay and audit-log
        // clients below reuse the same header, logging and authenticator objects, but each has its
        // own auth interceptor.
        httpClientProvider = DoubleCheck.provider(ApiModule_ProvideHttpClientFactory.create(apiModule,
                headerInterceptorProvider, apiAuthInterceptorProvider, loggingInterceptorProvider,
                accessTokenAuthenticatorProvider));
        gsonProvider = DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(apiModule));
        // VehicleApi, PeripheralApi and TripApi are all created from this one Retrofit, so they
        // share its client and its Gson. The mini-relay, audit-log and identity APIs each have a
        // separate Retrofit with its own client.
        retrofitProvider = DoubleCheck.provider(
                ApiModule_ProvideRetrofitFactory.create(apiModule, httpClientProvider, gsonProvider));
        vehicleApiProvider = DoubleCheck.provider(ApiModule_ProvideVehicleApiFactory.create(apiModule, retrofitProvider));
        miniRelayAuthInterceptorProvider = DoubleCheck.provider(MiniRelayModule_ProvideAuthInterceptorFactory
                .create(miniRelayModule, authCallGrpcCredentialsProvider, preferencesManagerProvider));
        miniRelayHttpClientProvider = DoubleCheck.provider(MiniRelayModule_ProvideHttpClientFactory.create(
                miniRelayModule, headerInterceptorProvider, miniRelayAuthInterceptorProvider,
                loggingInterceptorProvider, accessTokenAuthenticatorProvider));
        miniRelayGsonProvider = DoubleCheck.provider(MiniRelayModule_ProvideGsonFactory.create(miniRelayModule));
        miniRelayRetrofitProvider = DoubleCheck.provider(MiniRelayModule_ProvideRetrofitFactory.create(miniRelayModule,
                miniRelayHttpClientProvider, miniRelayGsonProvider));
        miniRelayApiProvider = DoubleCheck.provider(
                MiniRelayModule_ProvideMiniRelayApiFactory.create(miniRelayModule, miniRelayRetrofitProvider));
        peripheralApiProvider = DoubleCheck.provider(
                ApiModule_ProvidePeripheralApiFactory.create(apiModule, retrofitProvider));
        equipmentDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideEquipmentDaoFactory.create(databaseModule, databaseProvider));
        filterDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideFilterDaoFactory.create(databaseModule, databaseProvider));
        vehicleDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideVehicleDaoFactory.create(databaseModule, databaseProvider));
        tripDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideTripDaoFactory.create(databaseModule, databaseProvider));
        // A single Geocoder, built from the provided Context, is shared by every
        // EquipmentsRepository and EquipmentDetailsRepository.
        geocoderProvider = DoubleCheck.provider(AppModule_ProvideGeocoderFactory.create(appModule, contextProvider));
        dateFormatterProvider = DoubleCheck.provider(AppModule_ProvideDateFormatterFactory.create(appModule));
        locationDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideLocationDaoFactory.create(databaseModule, databaseProvider));
        // The audit-log interceptor is built from the credentials alone. The API and mini-relay
        // interceptors also take PreferencesManager.
        auditLogAuthInterceptorProvider = DoubleCheck.provider(
                AuditLogModule_ProvideAuthInterceptorFactory.create(auditLogModule, authCallGrpcCredentialsProvider));
        auditLogHttpClientProvider = DoubleCheck.provider(AuditLogModule_ProvideHttpClientFactory.create(auditLogModule,
                headerInterceptorProvider, auditLogAuthInterceptorProvider, loggingInterceptorProvider,
                accessTokenAuthenticatorProvider));
        auditLogGsonProvider = DoubleCheck.provider(AuditLogModule_ProvideGsonFactory.create(auditLogModule));
        auditLogRetrofitProvider = DoubleCheck.provider(AuditLogModule_ProvideRetrofitFactory.create(auditLogModule,
                auditLogHttpClientProvider, auditLogGsonProvider));
        auditLogApiProvider = DoubleCheck.provider(
                AuditLogModule_ProvideAuditLogApiFactory.create(auditLogModule, auditLogRetrofitProvider));
        // AppInitializer is memoized and built from the analytics tracker; SplashActivity receives
        // this instance.
        appInitializerProvider = DoubleCheck.provider(
                AppModule_ProvideAppInitializerFactory.create(appModule, analyticsProvider));
        splitInstallManagerProvider = DoubleCheck.provider(
                AppModule_ProvideSplitInstallManagerFactory.create(appModule, contextProvider));
        uiSettingsProvider = DoubleCheck.provider(AppModule_ProvideUiSettingsFactory.create(appModule));
        keyboardManagerProvider = DoubleCheck.provider(AppModule_ProvideKeyboardManagerFactory.create(appModule));
        // FeatureToggles is built once, from a toggle client over PreferencesManager. That single
        // object is injected into DashboardActivity, several fragments, FeatureToggleUseCase and
        // SaveFiltersUseCase.
        toggleClientProvider = DoubleCheck.provider(
                AppModule_ProvideToggleClientFactory.create(appModule, preferencesManagerProvider));
        featureTogglesProvider = DoubleCheck.provider(
                AppModule_ProvideFeatureTogglesFactory.create(appModule, toggleClientProvider));
        tripApiProvider = DoubleCheck.provider(ApiModule_ProvideTripApiFactory.create(apiModule, retrofitProvider));
        vehicleInfoDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideVehicleInfoDaoFactory.create(databaseModule, databaseProvider));
        stateFilterDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideStateFilterDaoFactory.create(databaseModule, databaseProvider));
        // Both filter sources are unscoped and built on the same StateFilterDao that the
        // repository also receives directly. FilterRepository itself is memoized, so every filter
        // use case in the dashboard acts on one repository object.
        filterLocalSourceProvider = FilterLocalSource_Factory.create(stateFilterDaoProvider);
        filterMemorySourceProvider = FilterMemorySource_Factory.create(stateFilterDaoProvider);
        filterRepositoryProvider = DoubleCheck.provider(AppModule_ProvideFilterRepositoryFactory.create(appModule,
                stateFilterDaoProvider, filterLocalSourceProvider, filterMemorySourceProvider));
        positionDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvidePositionDaoFactory.create(databaseModule, databaseProvider));
        searchDaoProvider = DoubleCheck.provider(
                DatabaseModule_ProvideSearchDaoFactory.create(databaseModule, databaseProvider));
        grpcChannelProvider = DoubleCheck.provider(ApiModule_ProvideGrpcChannelFactory.create(apiModule));
        grpcAuthInterceptorProvider = DoubleCheck.provider(
                ApiModule_ProvideGrpcAuthInterceptorFactory.create(apiModule, authCallGrpcCredentialsProvider));
        grpcSessionInterceptorProvider = DoubleCheck.provider(
                ApiModule_ProvideGrpcSessionInterceptorFactory.create(apiModule, authCallGrpcCredentialsProvider));
        // The stub is memoized together with its channel and both gRPC interceptors.
        // EquipmentDetailsRepository and EquipmentLiveRepository in the dashboard both reach the
        // server through this single stub.
        equipmentServiceStubProvider = DoubleCheck.provider(ApiModule_ProvideEquipmentServiceStubFactory.create(
                apiModule, grpcChannelProvider, grpcAuthInterceptorProvider, grpcSessionInterceptorProvider));
        routeDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideRouteDaoFactory.create(databaseModule, databaseProvider));
        errorHandlerProvider = DoubleCheck.provider(ApiModule_ProvideErrorHandlerFactory.create(apiModule));
        liveStateMapperProvider = DoubleCheck.provider(ApiModule_ProvideLiveStateMapperFactory.create(apiModule));
        locationPermissionManagerProvider = DoubleCheck.provider(
                AppModule_ProvideLocationPermissionManagerFactory.create(appModule));
        // The sdk client is memoized, so every DashboardActivity instance receives the same
        // object.
        sdkClientProvider = DoubleCheck.provider(AppModule_ProvideSdkClientFactory.create(appModule, contextProvider));
        markerIconProviderProvider = DoubleCheck.provider(AppModule_ProvideMarkerIconProviderFactory.create(appModule));
    }

    /**
     * Only the dispatching injector is set on the application. The injector is built at this call
     * and reads the subcomponent providers, which the constructor has already assigned.
     */
    private AdminApplication injectAdminApplication(AdminApplication application) {
        DaggerApplication_MembersInjector.injectAndroidInjector(application, dispatchingAndroidInjectorOfObject());
        return application;
    }

    /**
     * This is the entry point for AdminApplication. Calling it again replaces the injector with a
     * new one over the same singleton providers.
     */
    @Override
    public void inject(AdminApplication application) {
        injectAdminApplication(application);
    }

    /**
     * The constructor is private, so instances come only from builder(), which supplies fresh
     * modules and a non-null Application. All providers are assigned before the constructor
     * returns, so inject can be called as soon as build() returns.
     */
    private DaggerAdminAppComponent(AppModule appModule, DatabaseModule databaseModule, ApiModule apiModule,
            IdentityModule identityModule, AuditLogModule auditLogModule, MiniRelayModule miniRelayModule,
            Application application) {
        initialize(appModule, databaseModule, apiModule, identityModule, auditLogModule, miniRelayModule, application);
    }

    /**
     * This is the graph for one DashboardActivity. Singletons are reached through
     * DaggerAdminAppComponent.this. Everything assigned in this class's initialize is unscoped and
     * lives only as long as this object, so a new activity instance gets new repository and
     * view-model providers.
     */
    private final class DashboardComponentImpl implements DashboardSubcomponent {
        private Provider<SensorReadingsViewModel> sensorReadingsViewModelProvider;
        private Provider<TripsRepository> tripsRepositoryProvider;
        private Provider<TripStateUseCase> tripStateUseCaseProvider;
        private Provider<HistoricalPositionUseCase> historicalPositionUseCaseProvider;
        private Provider<TripViewModel> tripViewModelProvider;
        private Provider<PreferenceConverter> preferenceConverterProvider;
        private Provider<TracingLogRepository> tracingLogRepositoryProvider;
        private Provider<UserAssetsUseCase> userAssetsUseCaseProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<SearchesRepository> searchesRepositoryProvider;
        private Provider<RecentSearchesUseCase> recentSearchesUseCaseProvider;
        private Provider<RecentSearchesViewModel> recentSearchesViewModelProvider;
        private Provider<FindFiltersUseCase> findFiltersUseCaseProvider;
        private Provider<SaveFiltersUseCase> saveFiltersUseCaseProvider;
        private Provider<SelectedFiltersUseCase> selectedFiltersUseCaseProvider;
        private Provider<RemoveFilterUseCase> removeFilterUseCaseProvider;
        private Provider<ApplyFiltersUseCase> applyFiltersUseCaseProvider;
        private Provider<ResetFiltersUseCase> resetFiltersUseCaseProvider;
        private Provider<ClearFiltersUseCase> clearFiltersUseCaseProvider;
        private Provider<EquipmentFiltersViewModel> equipmentFiltersViewModelProvider;
        private Provider<EquipmentDetailsRepository> equipmentDetailsRepositoryProvider;
        private Provider<EquipmentDetailsViewModel> equipmentDetailsViewModelProvider;
        private Provider<EquipmentLiveRepository> equipmentLiveRepositoryProvider;
        private Provider<EquipmentLiveViewModel> equipmentLiveViewModelProvider;
        private Provider<LoginUseCase> loginUseCaseProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private Provider<DashboardFragmentSubcomponent.Factory> dashboardFragmentBuilderProvider;
        private Provider<VehicleDetailsFragmentSubcomponent.Factory> vehicleDetailsFragmentBuilderProvider;
        private Provider<EquipmentLiveStateFragmentSubcomponent.Factory> equipmentLiveStateFragmentBuilderProvider;
        private Provider<HistoryFragmentSubcomponent.Factory> historyFragmentBuilderProvider;
        private Provider<SensorReadingsFragmentSubcomponent.Factory> sensorReadingsFragmentBuilderProvider;
        private Provider<VehicleTripsListFragmentSubcomponent.Factory> vehicleTripsListFragmentBuilderProvider;
        private Provider<TripRouteFragmentSubcomponent.Factory> tripRouteFragmentBuilderProvider;
        private Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentBuilderProvider;
        private Provider<FiltersFragmentSubcomponent.Factory> filtersFragmentBuilderProvider;
        private Provider<DepartmentsFragmentSubcomponent.Factory> departmentsFragmentBuilderProvider;
        private Provider<FeatureToggleUseCase> featureToggleUseCaseProvider;
        private Provider<DashboardViewModel> dashboardViewModelProvider;
        private Provider<VehicleMapper> vehicleMapperProvider;
        private Provider<EquipmentsRepository> equipmentsRepositoryProvider;
        private Provider<VehicleTripsRepository> vehicleTripsRepositoryProvider;
        private Provider<PathRepository> pathRepositoryProvider;
        private Provider<TripListUseCase> tripListUseCaseProvider;
        private Provider<ResourceConverter> resourceConverterProvider;
        private Provider<VehicleTripUseCase> vehicleTripUseCaseProvider;
        private Provider<AssetFiltersUseCase> assetFiltersUseCaseProvider;
        private Provider<DepartmentUseCase> departmentUseCaseProvider;
        private Provider<ReadingsUseCase> readingsUseCaseProvider;
        private Provider<MapViewModel> mapViewModelProvider;
        private Provider<VehiclePathUseCase> vehiclePathUseCaseProvider;
        private Provider<EquipmentTripUseCase> equipmentTripUseCaseProvider;
        private Provider<VehiclePathViewModel> vehiclePathViewModelProvider;

        /**
         * Each call builds a new DisposableManager over a new view-model map, so every activity
         * and fragment injected here holds its own manager. The map holds providers, not view
         * models. A view model is constructed only when its provider's get() is called.
         */
        private DisposableManager disposableManager() {
            return new DisposableManager(mapOfClassOfAndProviderOfViewModel());
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * This map holds the three activity factories of the root component plus the ten dashboard
         * fragment factories, so this dispatcher serves both. The value 13 is only a size hint
         * matching the puts below; the builder grows past it. build() throws
         * IllegalArgumentException if the same class is put twice, so each key may appear only
         * once.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            ImmutableMap.Builder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder =
                    ImmutableMap.builderWithExpectedSize(13);
            // These root fields are read when the map is built. They are assigned in the root
            // initialize, which finishes before any subcomponent can exist.
            builder.put(SplashActivity.class, (Provider) DaggerAdminAppComponent.this.splashActivitySubcomponentProvider);
            builder.put(LoginActivity.class, (Provider) DaggerAdminAppComponent.this.loginActivitySubcomponentProvider);
            builder.put(DashboardActivity.class,
                    (Provider) DaggerAdminAppComponent.this.dashboardActivitySubcomponentProvider);
            // The fragment providers are read when the map is built. They are already assigned
            // because initialize runs in this class's constructor, before any inject call.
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
         * Twelve entries, matching the size hint. LoginViewModel is registered here too, backed by
         * this subcomponent's own LoginUseCase and EquipmentsRepository rather than those of
         * LoginComponentImpl. Every provider here except viewModelProvider is unscoped, so each
         * get() builds a new view model and a new chain of repositories under it.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            ImmutableMap.Builder<Class<? extends ViewModel>, Provider<ViewModel>> builder =
                    ImmutableMap.builderWithExpectedSize(12);
            builder.put(BaseViewModel.class, DaggerAdminAppComponent.this.viewModelProvider);
            // The raw cast is needed because Provider<DashboardViewModel> is not a
            // Provider<ViewModel>. Each key must name the class its provider actually returns;
            // nothing checks the pairing when the map is built.
            builder.put(DashboardViewModel.class, (Provider) dashboardViewModelProvider);
            builder.put(MapViewModel.class, (Provider) mapViewModelProvider);
            builder.put(VehiclePathViewModel.class, (Provider) vehiclePathViewModelProvider);
            builder.put(SensorReadingsViewModel.class, (Provider) sensorReadingsViewModelProvider);
            builder.put(TripViewModel.class, (Provider) tripViewModelProvider);
            builder.put(HomeViewModel.class, (Provider) homeViewModelProvider);
            builder.put(RecentSearchesViewModel.class, (Provider) recentSearchesViewModelProvider);
            builder.put(EquipmentFiltersViewModel.class, (Provider) equipmentFiltersViewModelProvider);
            builder.put(EquipmentDetailsViewModel.class, (Provider) equipmentDetailsViewModelProvider);
            builder.put(EquipmentLiveViewModel.class, (Provider) equipmentLiveViewModelProvider);
            builder.put(LoginViewModel.class, (Provider) loginViewModelProvider);
            return builder.build();
        }

        /**
         * Order matters here just as in the root initialize. A repository or use-case provider
         * must be assigned before the view-model factory that takes it. The fragment factory
         * providers come first because assigning them reads no other field.
         */
        private void initialize(DashboardActivity activity) {
            dashboardFragmentBuilderProvider = new Provider<DashboardFragmentSubcomponent.Factory>() {
                @Override
                public DashboardFragmentSubcomponent.Factory get() {
                    return new DashboardFragmentBuilder();
                }
            };
            vehicleDetailsFragmentBuilderProvider = new Provider<VehicleDetailsFragmentSubcomponent.Factory>() {
                @Override
                public VehicleDetailsFragmentSubcomponent.Factory get() {
                    return new VehicleDetailsFragmentBuilder();
                }
            };
            equipmentLiveStateFragmentBuilderProvider = new Provider<EquipmentLiveStateFragmentSubcomponent.Factory>() {
                @Override
                public EquipmentLiveStateFragmentSubcomponent.Factory get() {
                    return new EquipmentLiveStateFragmentBuilder();
                }
            };
            historyFragmentBuilderProvider = new Provider<HistoryFragmentSubcomponent.Factory>() {
                @Override
                public HistoryFragmentSubcomponent.Factory get() {
                    return new HistoryFragmentBuilder();
                }
            };
            sensorReadingsFragmentBuilderProvider = new Provider<SensorReadingsFragmentSubcomponent.Factory>() {
                @Override
                public SensorReadingsFragmentSubcomponent.Factory get() {
                    return new SensorReadingsFragmentBuilder();
                }
            };
            vehicleTripsListFragmentBuilderProvider = new Provider<VehicleTripsListFragmentSubcomponent.Factory>() {
                @Override
                public VehicleTripsListFragmentSubcomponent.Factory get() {
                    return new VehicleTripsListFragmentBuilder();
                }
            };
            tripRouteFragmentBuilderProvider = new Provider<TripRouteFragmentSubcomponent.Factory>() {
                @Override
                public TripRouteFragmentSubcomponent.Factory get() {
                    return new TripRouteFragmentBuilder();
                }
            };
            settingsFragmentBuilderProvider = new Provider<SettingsFragmentSubcomponent.Factory>() {
                @Override
                public SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentBuilder();
                }
            };
            filtersFragmentBuilderProvider = new Provider<FiltersFragmentSubcomponent.Factory>() {
                @Override
                public FiltersFragmentSubcomponent.Factory get() {
                    return new FiltersFragmentBuilder();
                }
            };
            departmentsFragmentBuilderProvider = new Provider<DepartmentsFragmentSubcomponent.Factory>() {
                @Override
                public DepartmentsFragmentSubcomponent.Factory get() {
                    return new DepartmentsFragmentBuilder();
                }
            };
            // FeatureToggleUseCase is unscoped but wraps the singleton FeatureToggles, so every
            // instance reads the same FeatureToggles object.
            featureToggleUseCaseProvider = FeatureToggleUseCase_Factory.create(
                    DaggerAdminAppComponent.this.featureTogglesProvider);
            dashboardViewModelProvider = DashboardViewModel_Factory.create(featureToggleUseCaseProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // This chain is local to this subcomponent and unscoped. LoginComponentImpl and
            // SplashComponentImpl build their own identical chains.
            vehicleMapperProvider = VehicleMapper_Factory.create(EquipmentIconMapper_Factory.create());
            // This argument list also appears in LoginComponentImpl and SplashComponentImpl, and
            // all three must change together when the EquipmentsRepository factory changes. The
            // repository is unscoped, so MapViewModel, VehicleTripUseCase, ReadingsUseCase,
            // SensorReadingsViewModel, HomeViewModel and LoginUseCase each get a separate
            // repository. All of them sit over the same singleton APIs, DAOs, Geocoder and
            // DateFormatter.
            equipmentsRepositoryProvider = EquipmentsRepository_Factory.create(
                    DaggerAdminAppComponent.this.vehicleApiProvider, DaggerAdminAppComponent.this.miniRelayApiProvider,
                    DaggerAdminAppComponent.this.peripheralApiProvider, EquipmentMapper_Factory.create(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, DaggerAdminAppComponent.this.filterDaoProvider,
                    FilterMapper_Factory.create(), DaggerAdminAppComponent.this.vehicleDaoProvider,
                    DaggerAdminAppComponent.this.tripDaoProvider, DaggerAdminAppComponent.this.geocoderProvider,
                    PeripheralMapper_Factory.create(), DriverMapper_Factory.create(), vehicleMapperProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.dateFormatterProvider);
            vehicleTripsRepositoryProvider = VehicleTripsRepository_Factory.create(
                    DaggerAdminAppComponent.this.tripApiProvider, DaggerAdminAppComponent.this.vehicleInfoDaoProvider,
                    TimeProvider_Factory.create(), TripMapper_Factory.create());
            // PathRepository is unscoped. VehiclePathUseCase, EquipmentTripUseCase and
            // MapViewModel each receive a different instance from this same provider.
            pathRepositoryProvider = PathRepository_Factory.create(DaggerAdminAppComponent.this.vehicleApiProvider,
                    EquipmentIconMapper_Factory.create(), DaggerAdminAppComponent.this.tripDaoProvider,
                    DaggerAdminAppComponent.this.vehicleDaoProvider, PathMapper_Factory.create(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, PositionMapper_Factory.create(),
                    TimeProvider_Factory.create(), DaggerAdminAppComponent.this.analyticsProvider);
            // TripListUseCase and MapViewModel take the same vehicleTripsRepositoryProvider.
            // Because it is unscoped, they receive two different VehicleTripsRepository objects.
            tripListUseCaseProvider = TripListUseCase_Factory.create(vehicleTripsRepositoryProvider,
                    TripEntityMapper_Factory.create());
            // ResourceConverter is built from the component-wide Context, which is derived only
            // from the Application. It takes nothing from this activity.
            resourceConverterProvider = ResourceConverter_Factory.create(DaggerAdminAppComponent.this.contextProvider);
            vehicleTripUseCaseProvider = VehicleTripUseCase_Factory.create(equipmentsRepositoryProvider,
                    PathEntityMapper_Factory.create(), PositionEntityMapper_Factory.create(), resourceConverterProvider);
            assetFiltersUseCaseProvider = AssetFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            departmentUseCaseProvider = DepartmentUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            readingsUseCaseProvider = ReadingsUseCase_Factory.create(equipmentsRepositoryProvider);
            mapViewModelProvider = MapViewModel_Factory.create(equipmentsRepositoryProvider,
                    vehicleTripsRepositoryProvider, pathRepositoryProvider, tripListUseCaseProvider,
                    vehicleTripUseCaseProvider, assetFiltersUseCaseProvider, departmentUseCaseProvider,
                    MarkerMapper_Factory.create(), ClusterMapper_Factory.create(), StatusMapper_Factory.create(),
                    readingsUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            vehiclePathUseCaseProvider = VehiclePathUseCase_Factory.create(pathRepositoryProvider);
            equipmentTripUseCaseProvider = EquipmentTripUseCase_Factory.create(pathRepositoryProvider);
            vehiclePathViewModelProvider = VehiclePathViewModel_Factory.create(vehiclePathUseCaseProvider,
                    equipmentTripUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider, TimeProvider_Factory.create());
            sensorReadingsViewModelProvider = SensorReadingsViewModel_Factory.create(equipmentsRepositoryProvider,
                    resourceConverterProvider, DaggerAdminAppComponent.this.analyticsProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            tripsRepositoryProvider = TripsRepository_Factory.create(DaggerAdminAppComponent.this.tripApiProvider,
                    DaggerAdminAppComponent.this.positionDaoProvider, TripStateMapper_Factory.create());
            tripStateUseCaseProvider = TripStateUseCase_Factory.create(tripsRepositoryProvider,
                    TripStateEntityMapper_Factory.create());
            historicalPositionUseCaseProvider = HistoricalPositionUseCase_Factory.create(tripsRepositoryProvider);
            tripViewModelProvider = TripViewModel_Factory.create(tripsRepositoryProvider, tripStateUseCaseProvider,
                    historicalPositionUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Same chain as in SplashComponentImpl: a PreferenceConverter over the singleton
            // PreferencesManager feeds TracingLogRepository. That repository also takes the
            // singleton LocationDao and AuditLogApi.
            preferenceConverterProvider = PreferenceConverter_Factory.create(
                    DaggerAdminAppComponent.this.preferencesManagerProvider);
            tracingLogRepositoryProvider = TracingLogRepository_Factory.create(
                    DaggerAdminAppComponent.this.locationDaoProvider, DaggerAdminAppComponent.this.auditLogApiProvider,
                    preferenceConverterProvider);
            userAssetsUseCaseProvider = UserAssetsUseCase_Factory.create(
                    DaggerAdminAppComponent.this.userInfoRepositoryProvider, AssetEntityMapper_Factory.create());
            // HomeViewModel receives the AdminAppDatabase itself as well as repositories built on
            // its DAOs. All of them refer to the one memoized database.
            homeViewModelProvider = HomeViewModel_Factory.create(equipmentsRepositoryProvider,
                    tracingLogRepositoryProvider, DaggerAdminAppComponent.this.preferencesManagerProvider,
                    DaggerAdminAppComponent.this.databaseProvider, userAssetsUseCaseProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            searchesRepositoryProvider = SearchesRepository_Factory.create(DaggerAdminAppComponent.this.searchDaoProvider,
                    DaggerAdminAppComponent.this.analyticsProvider);
            recentSearchesUseCaseProvider = RecentSearchesUseCase_Factory.create(searchesRepositoryProvider);
            recentSearchesViewModelProvider = RecentSearchesViewModel_Factory.create(recentSearchesUseCaseProvider,
                    searchesRepositoryProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // All eight filter use cases below act on the same singleton FilterRepository.
            // SaveFiltersUseCase also reads FeatureToggles, and FindFiltersUseCase and
            // RemoveFilterUseCase each get their own FilterEntityMapper.
            findFiltersUseCaseProvider = FindFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider, FilterEntityMapper_Factory.create());
            saveFiltersUseCaseProvider = SaveFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider, DaggerAdminAppComponent.this.featureTogglesProvider);
            selectedFiltersUseCaseProvider = SelectedFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            removeFilterUseCaseProvider = RemoveFilterUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider, FilterEntityMapper_Factory.create());
            applyFiltersUseCaseProvider = ApplyFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            resetFiltersUseCaseProvider = ResetFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            clearFiltersUseCaseProvider = ClearFiltersUseCase_Factory.create(
                    DaggerAdminAppComponent.this.filterRepositoryProvider);
            equipmentFiltersViewModelProvider = EquipmentFiltersViewModel_Factory.create(findFiltersUseCaseProvider,
                    saveFiltersUseCaseProvider, selectedFiltersUseCaseProvider, departmentUseCaseProvider,
                    removeFilterUseCaseProvider, applyFiltersUseCaseProvider, resetFiltersUseCaseProvider,
                    clearFiltersUseCaseProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // Both equipment repositories below reach the server only through the shared gRPC
            // stub. They are unscoped, so each view model built on them gets a fresh repository.
            equipmentDetailsRepositoryProvider = EquipmentDetailsRepository_Factory.create(
                    DaggerAdminAppComponent.this.equipmentServiceStubProvider, DaggerAdminAppComponent.this.routeDaoProvider,
                    DaggerAdminAppComponent.this.geocoderProvider);
            equipmentDetailsViewModelProvider = EquipmentDetailsViewModel_Factory.create(
                    equipmentDetailsRepositoryProvider, DaggerAdminAppComponent.this.errorHandlerProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            equipmentLiveRepositoryProvider = EquipmentLiveRepository_Factory.create(
                    DaggerAdminAppComponent.this.equipmentServiceStubProvider,
                    DaggerAdminAppComponent.this.liveStateMapperProvider);
            equipmentLiveViewModelProvider = EquipmentLiveViewModel_Factory.create(equipmentLiveRepositoryProvider,
                    DaggerAdminAppComponent.this.errorHandlerProvider, DaggerAdminAppComponent.this.analyticsProvider,
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
            // This mirrors LoginComponentImpl.initialize, but uses this subcomponent's
            // equipmentsRepositoryProvider.
            loginUseCaseProvider = LoginUseCase_Factory.create(DaggerAdminAppComponent.this.userInfoRepositoryProvider,
                    equipmentsRepositoryProvider, LoginMapper_Factory.create(),
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
            loginViewModelProvider = LoginViewModel_Factory.create(DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider, loginUseCaseProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
        }

        /**
         * Supertype members are injected first: the dagger.android injector, then BaseActivity's
         * DisposableManager, then DashboardActivity's own fields. disposableManager() runs twice,
         * so the BaseActivity field and the DashboardActivity field hold two separate
         * DisposableManager objects. Each .get() below returns the one component-wide instance,
         * the same object other activities and fragments receive.
         */
        private DashboardActivity injectDashboardActivity(DashboardActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectDisposableManager(activity, disposableManager());
            DashboardActivity_MembersInjector.injectDisposableManager(activity, disposableManager());
            DashboardActivity_MembersInjector.injectPreferencesManager(activity,
                    DaggerAdminAppComponent.this.preferencesManagerProvider.get());
            DashboardActivity_MembersInjector.injectSplitInstallManager(activity,
                    DaggerAdminAppComponent.this.splitInstallManagerProvider.get());
            DashboardActivity_MembersInjector.injectUiSettings(activity, DaggerAdminAppComponent.this.uiSettingsProvider.get());
            DashboardActivity_MembersInjector.injectLocationPermissionManager(activity,
                    DaggerAdminAppComponent.this.locationPermissionManagerProvider.get());
            DashboardActivity_MembersInjector.injectFeatureToggles(activity,
                    DaggerAdminAppComponent.this.featureTogglesProvider.get());
            DashboardActivity_MembersInjector.injectAnalyticsTracker(activity,
                    DaggerAdminAppComponent.this.analyticsProvider.get());
            DashboardActivity_MembersInjector.injectSdkClient(activity, DaggerAdminAppComponent.this.sdkClientProvider.get());
            return activity;
        }

        @Override
        public void inject(DashboardActivity activity) {
            injectDashboardActivity(activity);
        }

        /**
         * Construction runs initialize at once, so every provider is in place before inject can be
         * called. The activity argument is not kept.
         */
        private DashboardComponentImpl(DashboardActivity activity) {
            initialize(activity);
        }

        /**
         * Fragment subcomponents hold no providers of their own. They inject from this
         * subcomponent's providers and the root singletons. The fragment's own AndroidInjector is
         * the dashboard dispatcher, so a child fragment that injects through it must have an entry
         * in the dashboard map, or injection throws.
         */
        private final class DepartmentsFragmentSubcomponentImpl implements DepartmentsFragmentSubcomponent {
            private DepartmentsFragment injectDepartmentsFragment(DepartmentsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                return fragment;
            }

            @Override
            public void inject(DepartmentsFragment fragment) {
                injectDepartmentsFragment(fragment);
            }

            /**
             * The fragment is not kept. Every inject call reads its dependencies afresh from the
             * enclosing providers.
             */
            private DepartmentsFragmentSubcomponentImpl(DepartmentsFragment fragment) {}
        }

        /**
         * A null fragment fails here with NullPointerException before any subcomponent is built.
         * Each create returns a new subcomponent.
         */
        private final class DepartmentsFragmentBuilder implements DepartmentsFragmentSubcomponent.Factory {
            @Override
            public DepartmentsFragmentSubcomponent create(DepartmentsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DepartmentsFragmentSubcomponentImpl(fragment);
            }
        }

        private final class FiltersFragmentSubcomponentImpl implements FiltersFragmentSubcomponent {
            private FiltersFragment injectFiltersFragment(FiltersFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                FiltersFragment_MembersInjector.injectFeatureToggles(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(FiltersFragment fragment) {
                injectFiltersFragment(fragment);
            }

            private FiltersFragmentSubcomponentImpl(FiltersFragment fragment) {}
        }

        private final class FiltersFragmentBuilder implements FiltersFragmentSubcomponent.Factory {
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
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                SettingsFragment_MembersInjector.injectPreferencesManager(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                SettingsFragment_MembersInjector.injectApiKeyManager(fragment,
                        DaggerAdminAppComponent.this.apiKeyManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }

            private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}
        }

        private final class SettingsFragmentBuilder implements SettingsFragmentSubcomponent.Factory {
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
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                TripRouteFragment_MembersInjector.injectPreferencesManager(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(TripRouteFragment fragment) {
                injectTripRouteFragment(fragment);
            }

            private TripRouteFragmentSubcomponentImpl(TripRouteFragment fragment) {}
        }

        private final class TripRouteFragmentBuilder implements TripRouteFragmentSubcomponent.Factory {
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
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // DistanceFormatter is constructed directly, so each injection gets a new one. It
                // is not shared with VehicleDetailsFragment.
                VehicleTripsListFragment_MembersInjector.injectDistanceFormatter(fragment, new DistanceFormatter());
                VehicleTripsListFragment_MembersInjector.injectFeatureToggles(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(VehicleTripsListFragment fragment) {
                injectVehicleTripsListFragment(fragment);
            }

            private VehicleTripsListFragmentSubcomponentImpl(VehicleTripsListFragment fragment) {}
        }

        private final class VehicleTripsListFragmentBuilder implements VehicleTripsListFragmentSubcomponent.Factory {
            @Override
            public VehicleTripsListFragmentSubcomponent create(VehicleTripsListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new VehicleTripsListFragmentSubcomponentImpl(fragment);
            }
        }

        private final class SensorReadingsFragmentSubcomponentImpl implements SensorReadingsFragmentSubcomponent {
            private SensorReadingsFragment injectSensorReadingsFragment(SensorReadingsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                return fragment;
            }

            @Override
            public void inject(SensorReadingsFragment fragment) {
                injectSensorReadingsFragment(fragment);
            }

            private SensorReadingsFragmentSubcomponentImpl(SensorReadingsFragment fragment) {}
        }

        private final class SensorReadingsFragmentBuilder implements SensorReadingsFragmentSubcomponent.Factory {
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
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                HistoryFragment_MembersInjector.injectPreferencesManager(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(HistoryFragment fragment) {
                injectHistoryFragment(fragment);
            }

            private HistoryFragmentSubcomponentImpl(HistoryFragment fragment) {}
        }

        private final class HistoryFragmentBuilder implements HistoryFragmentSubcomponent.Factory {
            @Override
            public HistoryFragmentSubcomponent create(HistoryFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new HistoryFragmentSubcomponentImpl(fragment);
            }
        }

        private final class EquipmentLiveStateFragmentSubcomponentImpl implements EquipmentLiveStateFragmentSubcomponent {
            private EquipmentLiveStateFragment injectEquipmentLiveStateFragment(EquipmentLiveStateFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                return fragment;
            }

            @Override
            public void inject(EquipmentLiveStateFragment fragment) {
                injectEquipmentLiveStateFragment(fragment);
            }

            private EquipmentLiveStateFragmentSubcomponentImpl(EquipmentLiveStateFragment fragment) {}
        }

        private final class EquipmentLiveStateFragmentBuilder implements EquipmentLiveStateFragmentSubcomponent.Factory {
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
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                // DistanceFormatter is constructed directly, a new one per injection.
                VehicleDetailsFragment_MembersInjector.injectDistanceFormatter(fragment, new DistanceFormatter());
                VehicleDetailsFragment_MembersInjector.injectFeatureToggles(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(VehicleDetailsFragment fragment) {
                injectVehicleDetailsFragment(fragment);
            }

            private VehicleDetailsFragmentSubcomponentImpl(VehicleDetailsFragment fragment) {}
        }

        private final class VehicleDetailsFragmentBuilder implements VehicleDetailsFragmentSubcomponent.Factory {
            @Override
            public VehicleDetailsFragmentSubcomponent create(VehicleDetailsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new VehicleDetailsFragmentSubcomponentImpl(fragment);
            }
        }

        private final class DashboardFragmentSubcomponentImpl implements DashboardFragmentSubcomponent {
            private DashboardFragment injectDashboardFragment(DashboardFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        DashboardComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, DashboardComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                DashboardFragment_MembersInjector.injectPreferencesManager(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                DashboardFragment_MembersInjector.injectMarkerIconProvider(fragment,
                        DaggerAdminAppComponent.this.markerIconProviderProvider.get());
                DashboardFragment_MembersInjector.injectLocationPermissionManager(fragment,
                        DaggerAdminAppComponent.this.locationPermissionManagerProvider.get());
                // MiniBottomSheetFactory is constructed directly, a new one per injection.
                DashboardFragment_MembersInjector.injectMiniBottomSheetFactory(fragment, new MiniBottomSheetFactory());
                DashboardFragment_MembersInjector.injectFeatureToggles(fragment,
                        DaggerAdminAppComponent.this.featureTogglesProvider.get());
                return fragment;
            }

            @Override
            public void inject(DashboardFragment fragment) {
                injectDashboardFragment(fragment);
            }

            private DashboardFragmentSubcomponentImpl(DashboardFragment fragment) {}
        }

        private final class DashboardFragmentBuilder implements DashboardFragmentSubcomponent.Factory {
            @Override
            public DashboardFragmentSubcomponent create(DashboardFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DashboardFragmentSubcomponentImpl(fragment);
            }
        }
    }

    /**
     * Each create call builds a new DashboardComponentImpl. A null activity throws
     * NullPointerException here, before any provider is assigned.
     */
    private final class DashboardComponentBuilder implements DashboardSubcomponent.Factory {
        @Override
        public DashboardSubcomponent create(DashboardActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DashboardComponentImpl(activity);
        }
    }

    /**
     * This is a smaller graph for LoginActivity: the login fragment, plus LoginViewModel and its
     * dependency chain. Root singletons are reached through DaggerAdminAppComponent.this.
     */
    private final class LoginComponentImpl implements LoginSubcomponent {
        private Provider<LoginFragmentSubcomponent.Factory> loginFragmentBuilderProvider;
        private Provider<VehicleMapper> vehicleMapperProvider;
        private Provider<EquipmentsRepository> equipmentsRepositoryProvider;
        private Provider<LoginUseCase> loginUseCaseProvider;
        private Provider<LoginViewModel> loginViewModelProvider;

        private DisposableManager disposableManager() {
            return new DisposableManager(mapOfClassOfAndProviderOfViewModel());
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * The four pairs are the three activity factories and LoginFragment. LoginFragment is the
         * only fragment this dispatcher can inject. ImmutableMap.of has fixed-arity overloads, so
         * a longer list needs the builder form used in DashboardComponentImpl.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class,
                    (Provider) DaggerAdminAppComponent.this.splashActivitySubcomponentProvider, LoginActivity.class,
                    (Provider) DaggerAdminAppComponent.this.loginActivitySubcomponentProvider, DashboardActivity.class,
                    (Provider) DaggerAdminAppComponent.this.dashboardActivitySubcomponentProvider, LoginFragment.class,
                    (Provider) loginFragmentBuilderProvider);
        }

        /**
         * Only BaseViewModel and LoginViewModel are registered. A DisposableManager built here has
         * no provider for any other view-model class.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(BaseViewModel.class,
                    DaggerAdminAppComponent.this.viewModelProvider, LoginViewModel.class, (Provider) loginViewModelProvider);
        }

        private void initialize(LoginActivity activity) {
            loginFragmentBuilderProvider = new Provider<LoginFragmentSubcomponent.Factory>() {
                @Override
                public LoginFragmentSubcomponent.Factory get() {
                    return new LoginFragmentBuilder();
                }
            };
            // The chain is identical to DashboardComponentImpl's, but these are separate provider
            // objects. The login screen never shares a repository instance with the dashboard.
            vehicleMapperProvider = VehicleMapper_Factory.create(EquipmentIconMapper_Factory.create());
            equipmentsRepositoryProvider = EquipmentsRepository_Factory.create(
                    DaggerAdminAppComponent.this.vehicleApiProvider, DaggerAdminAppComponent.this.miniRelayApiProvider,
                    DaggerAdminAppComponent.this.peripheralApiProvider, EquipmentMapper_Factory.create(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, DaggerAdminAppComponent.this.filterDaoProvider,
                    FilterMapper_Factory.create(), DaggerAdminAppComponent.this.vehicleDaoProvider,
                    DaggerAdminAppComponent.this.tripDaoProvider, DaggerAdminAppComponent.this.geocoderProvider,
                    PeripheralMapper_Factory.create(), DriverMapper_Factory.create(), vehicleMapperProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.dateFormatterProvider);
            loginUseCaseProvider = LoginUseCase_Factory.create(DaggerAdminAppComponent.this.userInfoRepositoryProvider,
                    equipmentsRepositoryProvider, LoginMapper_Factory.create(),
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
            // Same argument list as the LoginViewModel factory in DashboardComponentImpl; keep the
            // two in step.
            loginViewModelProvider = LoginViewModel_Factory.create(DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider, loginUseCaseProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.preferencesManagerProvider);
        }

        /**
         * LoginActivity gets a single DisposableManager, through BaseActivity only, unlike
         * DashboardActivity and SplashActivity. Its split-install manager and other fields are the
         * component-wide instances.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectDisposableManager(activity, disposableManager());
            LoginActivity_MembersInjector.injectPreferencesManager(activity,
                    DaggerAdminAppComponent.this.preferencesManagerProvider.get());
            LoginActivity_MembersInjector.injectSplitInstallManager(activity,
                    DaggerAdminAppComponent.this.splitInstallManagerProvider.get());
            LoginActivity_MembersInjector.injectUiSettings(activity, DaggerAdminAppComponent.this.uiSettingsProvider.get());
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
             * LoginFragment uses the login dispatcher, so any child fragment that injects through
             * it must be registered in this subcomponent's map.
             */
            private LoginFragment injectLoginFragment(LoginFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        LoginComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, LoginComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                LoginFragment_MembersInjector.injectKeyboardManager(fragment,
                        DaggerAdminAppComponent.this.keyboardManagerProvider.get());
                LoginFragment_MembersInjector.injectPreferencesManager(fragment,
                        DaggerAdminAppComponent.this.preferencesManagerProvider.get());
                LoginFragment_MembersInjector.injectSplitInstallManager(fragment,
                        DaggerAdminAppComponent.this.splitInstallManagerProvider.get());
                // This is the same ApiKeyManager object that SettingsFragment and
                // SplashLoadingFragment receive.
                LoginFragment_MembersInjector.injectApiKeyManager(fragment,
                        DaggerAdminAppComponent.this.apiKeyManagerProvider.get());
                return fragment;
            }

            @Override
            public void inject(LoginFragment fragment) {
                injectLoginFragment(fragment);
            }

            private LoginFragmentSubcomponentImpl(LoginFragment fragment) {}
        }

        private final class LoginFragmentBuilder implements LoginFragmentSubcomponent.Factory {
            @Override
            public LoginFragmentSubcomponent create(LoginFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new LoginFragmentSubcomponentImpl(fragment);
            }
        }
    }

    private final class LoginComponentBuilder implements LoginSubcomponent.Factory {
        @Override
        public LoginSubcomponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginComponentImpl(activity);
        }
    }

    /**
     * This is the graph for SplashActivity and its loading fragment. Like the other subcomponents,
     * it is rebuilt for every activity instance that is injected.
     */
    private final class SplashComponentImpl implements SplashSubcomponent {
        private Provider<SplashLoadingFragmentSubcomponent.Factory> splashLoadingFragmentBuilderProvider;
        private Provider<VehicleMapper> vehicleMapperProvider;
        private Provider<EquipmentsRepository> equipmentsRepositoryProvider;
        private Provider<PreferenceConverter> preferenceConverterProvider;
        private Provider<TracingLogRepository> tracingLogRepositoryProvider;
        private Provider<DashboardDrawerUseCase> dashboardDrawerUseCaseProvider;
        private Provider<SplashViewModel> splashViewModelProvider;

        private DisposableManager disposableManager() {
            return new DisposableManager(mapOfClassOfAndProviderOfViewModel());
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class,
                    (Provider) DaggerAdminAppComponent.this.splashActivitySubcomponentProvider, LoginActivity.class,
                    (Provider) DaggerAdminAppComponent.this.loginActivitySubcomponentProvider, DashboardActivity.class,
                    (Provider) DaggerAdminAppComponent.this.dashboardActivitySubcomponentProvider,
                    SplashLoadingFragment.class, (Provider) splashLoadingFragmentBuilderProvider);
        }

        /**
         * Only BaseViewModel and SplashViewModel are registered.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(BaseViewModel.class,
                    DaggerAdminAppComponent.this.viewModelProvider, SplashViewModel.class,
                    (Provider) splashViewModelProvider);
        }

        private void initialize(SplashActivity activity) {
            splashLoadingFragmentBuilderProvider = new Provider<SplashLoadingFragmentSubcomponent.Factory>() {
                @Override
                public SplashLoadingFragmentSubcomponent.Factory get() {
                    return new SplashLoadingFragmentBuilder();
                }
            };
            vehicleMapperProvider = VehicleMapper_Factory.create(EquipmentIconMapper_Factory.create());
            equipmentsRepositoryProvider = EquipmentsRepository_Factory.create(
                    DaggerAdminAppComponent.this.vehicleApiProvider, DaggerAdminAppComponent.this.miniRelayApiProvider,
                    DaggerAdminAppComponent.this.peripheralApiProvider, EquipmentMapper_Factory.create(),
                    DaggerAdminAppComponent.this.equipmentDaoProvider, DaggerAdminAppComponent.this.filterDaoProvider,
                    FilterMapper_Factory.create(), DaggerAdminAppComponent.this.vehicleDaoProvider,
                    DaggerAdminAppComponent.this.tripDaoProvider, DaggerAdminAppComponent.this.geocoderProvider,
                    PeripheralMapper_Factory.create(), DriverMapper_Factory.create(), vehicleMapperProvider,
                    DaggerAdminAppComponent.this.analyticsProvider, DaggerAdminAppComponent.this.dateFormatterProvider);
            preferenceConverterProvider = PreferenceConverter_Factory.create(
                    DaggerAdminAppComponent.this.preferencesManagerProvider);
            tracingLogRepositoryProvider = TracingLogRepository_Factory.create(
                    DaggerAdminAppComponent.this.locationDaoProvider, DaggerAdminAppComponent.this.auditLogApiProvider,
                    preferenceConverterProvider);
            // DashboardDrawerUseCase combines user info, equipment, tracing log and preferences.
            // Only PreferencesManager is a singleton here. UserInfoRepository,
            // EquipmentsRepository and TracingLogRepository are built anew for each use case.
            dashboardDrawerUseCaseProvider = DashboardDrawerUseCase_Factory.create(
                    DaggerAdminAppComponent.this.userInfoRepositoryProvider, equipmentsRepositoryProvider,
                    tracingLogRepositoryProvider, DaggerAdminAppComponent.this.preferencesManagerProvider,
                    TracingLogMapper_Factory.create());
            // SplashViewModel gets authCallGrpcCredentialsProvider directly. Because that provider
            // is unscoped, it receives its own AuthCallGrpcCredentials, separate from the
            // instances held inside the HTTP and gRPC interceptors. It also receives the memoized
            // database, the same AdminAppDatabase the DAOs come from.
            splashViewModelProvider = SplashViewModel_Factory.create(DaggerAdminAppComponent.this.preferencesManagerProvider,
                    DaggerAdminAppComponent.this.authCallGrpcCredentialsProvider, dashboardDrawerUseCaseProvider,
                    DaggerAdminAppComponent.this.databaseProvider, TimeProvider_Factory.create(),
                    DaggerAdminAppComponent.this.networkMonitorProvider,
                    DaggerAdminAppComponent.this.userInfoUseCaseProvider);
        }

        /**
         * This is the same split as in DashboardActivity. The BaseActivity and SplashActivity
         * fields each receive a separate DisposableManager from separate disposableManager()
         * calls.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectDisposableManager(activity, disposableManager());
            SplashActivity_MembersInjector.injectDisposableManager(activity, disposableManager());
            SplashActivity_MembersInjector.injectDeviceUtils(activity, DaggerAdminAppComponent.this.deviceUtilsProvider.get());
            SplashActivity_MembersInjector.injectPreferencesManager(activity,
                    DaggerAdminAppComponent.this.preferencesManagerProvider.get());
            SplashActivity_MembersInjector.injectAppInitializer(activity,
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

        private final class SplashLoadingFragmentSubcomponentImpl implements SplashLoadingFragmentSubcomponent {
            /**
             * Besides the base fragment fields, this fragment receives the singleton ApiKeyManager
             * and DeviceUtils. DeviceUtils is the same object given to SplashActivity.
             */
            private SplashLoadingFragment injectSplashLoadingFragment(SplashLoadingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment,
                        SplashComponentImpl.this.dispatchingAndroidInjectorOfObject());
                BaseFragment_MembersInjector.injectDisposableManager(fragment, SplashComponentImpl.this.disposableManager());
                BaseFragment_MembersInjector.injectAnalyticsTracker(fragment,
                        DaggerAdminAppComponent.this.analyticsProvider.get());
                SplashLoadingFragment_MembersInjector.injectApiKeyManager(fragment,
                        DaggerAdminAppComponent.this.apiKeyManagerProvider.get());
                SplashLoadingFragment_MembersInjector.injectDeviceUtils(fragment,
                        DaggerAdminAppComponent.this.deviceUtilsProvider.get());
                return fragment;
            }

            @Override
            public void inject(SplashLoadingFragment fragment) {
                injectSplashLoadingFragment(fragment);
            }

            private SplashLoadingFragmentSubcomponentImpl(SplashLoadingFragment fragment) {}
        }

        private final class SplashLoadingFragmentBuilder implements SplashLoadingFragmentSubcomponent.Factory {
            @Override
            public SplashLoadingFragmentSubcomponent create(SplashLoadingFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SplashLoadingFragmentSubcomponentImpl(fragment);
            }
        }
    }

    private final class SplashComponentBuilder implements SplashSubcomponent.Factory {
        @Override
        public SplashSubcomponent create(SplashActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SplashComponentImpl(activity);
        }
    }

    /**
     * The Application is the only required input. All six modules are created by build() with
     * their no-argument constructors and cannot be passed in.
     */
    private static final class Builder implements AdminAppComponent.Builder {
        private Application application;

        @Override
        public AdminAppComponent.Builder application(Application application) {
            bindApplication(application);
            return this;
        }

        /**
         * Rejects null at once with NullPointerException. Calling it again replaces the
         * Application set before.
         */
        public Builder bindApplication(Application application) {
            Preconditions.checkNotNull(application);
            this.application = application;
            return this;
        }

        @Override
        public AdminAppComponent build() {
            // Throws IllegalStateException if application() was never called. build() can run more
            // than once on the same builder. Each run yields an independent component with its own
            // singletons, so two components never share an OkHttpClient or a database object.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAdminAppComponent(new AppModule(), new DatabaseModule(), new ApiModule(),
                    new IdentityModule(), new AuditLogModule(), new MiniRelayModule(), application);
        }
    }
}
