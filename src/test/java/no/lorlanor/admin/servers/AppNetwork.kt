/*
 * Builds the app's HTTP and gRPC clients, Room database, repositories and use cases by calling the
 * DI modules' provide-methods and constructors directly. The identity client comes first because
 * the token provider is made from it. That provider then feeds the authenticator and interceptors
 * of the API, audit-log and mini-relay clients and the gRPC credentials. The top-level helpers run
 * the main looper until a condition holds, run a block on the io scheduler, and drive Single or
 * Flowable use cases to a result. StandIns is a JUnit rule that starts StubServers before a test
 * class and closes them after it.
 */
package no.lorlanor.admin.servers

import android.content.Context
import android.location.Geocoder
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import no.lorlanor.admin.c.a.mapper.DetailMapper
import no.lorlanor.admin.c.a.mapper.LegendMapper
import no.lorlanor.admin.c.a.mapper.ReportMapper
import no.lorlanor.admin.c.a.mapper.StatusMapper
import no.lorlanor.admin.c.a.mapper.SummaryMapper
import no.lorlanor.admin.c.a.mapper.TrackMapper
import no.lorlanor.admin.c.a.mapper.TypeMapper
import no.lorlanor.admin.c.a.mapper.VehicleMapper
import no.lorlanor.admin.c.a.mapper.ZoneMapper
import no.lorlanor.admin.data.room.AdminAppDatabase
import no.lorlanor.admin.data.room.factory.AddressMapper
import no.lorlanor.admin.data.room.factory.UserMapper
import no.lorlanor.admin.di.details.ReadingsDetailsFactory
import no.lorlanor.admin.di.factory.ApiModule
import no.lorlanor.admin.di.factory.AuditLogModule
import no.lorlanor.admin.di.factory.IdentityModule
import no.lorlanor.admin.di.factory.MiniRelayModule
import no.lorlanor.admin.di.jobs.LoginUseCase
import no.lorlanor.admin.di.jobs.RefreshSessionUseCase
import no.lorlanor.admin.di.jobs.UserInfoUseCase
import no.lorlanor.admin.di.module.DatabaseModule
import no.lorlanor.admin.di.singletons.LabelMapper
import no.lorlanor.admin.di.singletons.SettingsMapper
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.repository.EquipmentStateRepository
import no.lorlanor.admin.repository.HistoricalPositionRepository
import no.lorlanor.admin.repository.RouteLocationRepository
import no.lorlanor.admin.repository.TracingLogRepository
import no.lorlanor.admin.repository.TripRepository
import no.lorlanor.admin.repository.UserInfoRepository
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache
import no.lorlanor.admin.usecase.base.FlowableUseCase
import no.lorlanor.admin.usecase.base.SingleUseCase
import no.lorlanor.admin.utils.DateUtils2
import no.lorlanor.admin.utils.DisposableManager
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.RemoteConfigUpdater
import no.lorlanor.stubs.StubServers
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.security.Security
import java.time.Duration
import java.util.Optional

/**
 * The app's network, database, repositories and use cases as the DI modules and factory files build
 * them (provide-methods and constructors called by hand, one instance each), pointed at the
 * stand-ins of stubs/ by stubs/hosts and the stand-ins' trust store (surefire's argLine). The tests run with Robolectric's Conscrypt off,
 * so the JVM's own TLS (SunJSSE) serves both the app's clients and the stand-ins.
 */
class AppNetwork(context: Context = RuntimeEnvironment.getApplication()) {
    /**
     * The same PreferencesStore is passed to the interceptors, the token provider, the mappers and
     * the use cases below.
     */
    val preferences = PreferencesStore(context)
    val tracker = AnalyticsTracker(FirebaseAnalytics.getInstance(context))
    private val apiKeyManager = ApiKeyManager(context, preferences, RemoteConfigUpdater(context), tracker)

    private val apiModule = ApiModule()
    private val identityModule = IdentityModule()
    private val auditLogModule = AuditLogModule()
    private val miniRelayModule = MiniRelayModule()
    /**
     * One logging interceptor instance is shared by all four OkHttp clients.
     */
    private val logging = apiModule.provideLoggingInterceptor()

    /**
     * Built with no authenticator, because the authenticator the other clients use depends on the
     * token provider, which is made from this service.
     */
    val authApi = identityModule.provideIdentityAuthService(
        identityModule.provideIdentityRetrofit(
            identityModule.provideIdentityHttpClient(
                apiModule.provideErrorInterceptor(), logging, identityModule.provideHttpAuthRequestInterceptor(preferences)
            )
        )
    )
    /**
     * The token provider goes to the API, audit-log and mini-relay interceptors, the
     * authenticator, both gRPC pieces and UserInfoRepository.
     */
    val tokenProvider = ReadingsDetailsFactory.newInstance(preferences, authApi, apiKeyManager, tracker)
    /**
     * One authenticator object is shared by the API, audit-log and mini-relay clients.
     */
    private val authenticator = apiModule.provideAccessTokenAuthenticator(tokenProvider, tracker)

    /**
     * This Retrofit instance backs the vehicle, capabilities and trip services below.
     */
    private val apiRetrofit = apiModule.provideApiRetrofit(
        apiModule.provideApiHttpClient(
            apiModule.provideErrorInterceptor(), apiModule.provideRequestInterceptor(tokenProvider, preferences), logging, authenticator
        ),
        apiModule.provideApiGson()
    )
    val vehicleApi = apiModule.provideAssetsService(apiRetrofit)
    val capabilitiesApi = apiModule.provideCapabilitiesService(apiRetrofit)
    val tripApi = apiModule.provideTripService(apiRetrofit)

    val auditLogApi = auditLogModule.provideTracingLogService(
        auditLogModule.provideAuditLogRetrofit(
            auditLogModule.provideAuditLogHttpClient(
                apiModule.provideErrorInterceptor(), auditLogModule.provideTracingRequestInterceptor(tokenProvider), logging, authenticator
            ),
            auditLogModule.provideAuditLogGson()
        )
    )
    val peripheralApi = miniRelayModule.providePeripheralService(
        miniRelayModule.provideMiniRelayRetrofit(
            miniRelayModule.provideMiniRelayHttpClient(
                apiModule.provideErrorInterceptor(), miniRelayModule.providePeripheralRequestInterceptor(tokenProvider, preferences), logging, authenticator
            ),
            miniRelayModule.provideMiniRelayGson()
        )
    )

    /**
     * Kept as a field so close() can shut the channel down.
     */
    private val grpcChannel = apiModule.provideGrpcChannel()
    val equipmentService = apiModule.provideEquipmentService(
        grpcChannel, apiModule.provideAuthCallGrpcCredentials(tokenProvider), apiModule.provideRetryAuthTokenInterceptor(tokenProvider)
    )
    val equipmentStateRepository = EquipmentStateRepository(equipmentService, apiModule.provideOperatingStateMapper())

    private val database = DatabaseModule()
    val db = database.provideAdminDatabase(context)
    /**
     * The mappers, DAO and helper are set through apply, as fields the DI would inject; the shared
     * tracker serves as the helper.
     */
    val userInfoRepository = UserInfoRepository(authApi, tokenProvider).apply {
        loginRequestMapper = SettingsMapper()
        refreshTokenMapper = LabelMapper()
        userInfoEntityMapper = StatusMapper()
        userInfoDao = database.provideRouteDao(db)
        userInfoHelper = tracker
    }
    /**
     * The last argument is the SettingsMapper from c.a.mapper, written out in full because the
     * di.singletons SettingsMapper is the one imported.
     */
    val assets = AssetInteractor(
        vehicleApi, peripheralApi, capabilitiesApi, ZoneMapper(), database.provideEquipmentDao(db), database.provideCacheDao(db),
        LegendMapper(), database.provideVehicleDao(db), database.provideLocationDao(db), Geocoder(context),
        no.lorlanor.admin.c.a.mapper.SettingsMapper()
    ).apply {
        equipmentEntityMapper = ReportMapper()
        vehicleEntityMapper = VehicleMapper(VehicleLocationCache())
        eventLogger = tracker
        assetsDisposableHolder = DisposableManager()
    }
    val tracingLogs = TracingLogRepository(database.provideConfigDao(db), auditLogApi).apply { tracingLogMapper = UserMapper(preferences) }
    val trips = TripRepository(tripApi, database.provideTripDao(db), DateUtils2()).apply { tripEntityMapper = DetailMapper() }
    val routes = RouteLocationRepository(tripApi, database.provideCounterDao(db)).apply { routeLocationEntityMapper = TrackMapper() }
    val historicalPositions = HistoricalPositionRepository(equipmentService, database.provideVehicleInfoDao(db), Geocoder(context))

    val login = LoginUseCase(userInfoRepository, assets, SummaryMapper(), tracker, preferences)
    val refreshSession = RefreshSessionUseCase(userInfoRepository, assets, tracingLogs, preferences, TypeMapper())
    val userInfo = UserInfoUseCase(userInfoRepository, AddressMapper())

    /** A session for the tests that start logged in (the repository's login, no follow-up loads). */
    fun logIn(username: String = "anna.admin", password: String = "Fleet#2026") {
        // blockingGet holds the test thread until the login Single ends and rethrows its error.
        // The result is dropped, so only what the repository saves remains.
        userInfoRepository.login(username, password).blockingGet()
    }

    fun close() {
        // The assets' disposables go first, then the gRPC channel, then the database; shutdownNow
        // cancels calls that are still running.
        assets.dispose()
        grpcChannel.shutdownNow()
        db.close()
        // Clears AdminAppDatabase's private static instance field by reflection, so that a
        // database object held there is not reused after db.close().
        AdminAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper (where the app's Rx chains deliver) until [done], for at most ten seconds. */
fun untilMain(done: () -> Boolean) {
    // The deadline is 10 000 ms after the call; once it has passed, check throws
    // IllegalStateException with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each pass advances the paused main looper by 20 ms and runs the tasks due in that time,
        // then sleeps 5 ms so background threads can post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/** Room refuses blocking queries on the main thread, which is the test's thread. */
fun <T> io(block: () -> T): T = Single.fromCallable { Optional.ofNullable(block()) }.subscribeOn(Schedulers.io()).blockingGet().orElse(null)

/** Executes a use case as the screens do (io, then the main thread) and returns its result or error. */
fun <T : Any, P> SingleUseCase<T, P>.outcome(params: P? = null): Result<T> {
    // Written by the observer on the main looper, which is the test thread, and read after
    // untilMain.
    var result: Result<T>? = null
    execute(object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) { result = Result.success(t) }
        override fun onError(e: Throwable) { result = Result.failure(e) }
    }, params)
    // untilMain returns only after onSuccess or onError has run, or it throws on timeout, so the
    // !! below always has a value.
    untilMain { result != null }
    return result!!
}

/** The first item a flowable use case delivers. */
fun <T : Any, P> FlowableUseCase<T, P>.first(params: P? = null): T {
    var result: Result<T>? = null
    execute(object : DisposableSubscriber<T>() {
        // Disposing after the first item cancels the subscription, so later items cannot overwrite
        // result.
        override fun onNext(t: T) { result = Result.success(t); dispose() }
        override fun onError(e: Throwable) { result = Result.failure(e) }
        // Completion without an item leaves result null, so untilMain then times out.
        override fun onComplete() = Unit
    }, params)
    untilMain { result != null }
    // getOrThrow rethrows the error that was delivered, whereas outcome returns it wrapped in
    // Result.
    return result!!.getOrThrow()
}

/** Starts the stand-ins of stubs/ for a test class and stops them after it. */
class StandIns : ExternalResource() {
    /**
     * Set in before(); the private setter keeps tests from replacing it.
     */
    lateinit var servers: StubServers
        private set

    override fun before() {
        // Robolectric's Conscrypt (installed by earlier test classes and left first in the JVM's
        // provider list) breaks the static set-up of the JDK's TLS classes (ECFieldF2m curves).
        Security.removeProvider("Conscrypt")
        servers = StubServers.start()
    }

    override fun after() {
        // ExternalResource calls this after the class's tests even when one fails, so the servers
        // are always closed.
        servers.close()
    }
}
