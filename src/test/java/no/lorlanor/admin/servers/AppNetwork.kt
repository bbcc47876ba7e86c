package no.lorlanor.admin.servers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import no.lorlanor.admin.auth.LoginCredentials
import no.lorlanor.admin.auth.dto.AccessTokenResponse
import no.lorlanor.admin.di.details.ReadingsDetailsFactory
import no.lorlanor.admin.di.factory.ApiModule
import no.lorlanor.admin.di.factory.AuditLogModule
import no.lorlanor.admin.di.factory.IdentityModule
import no.lorlanor.admin.di.factory.MiniRelayModule
import no.lorlanor.admin.di.jobs.handleUserRole
import no.lorlanor.admin.di.singletons.SettingsMapper
import no.lorlanor.admin.repository.EquipmentStateRepository
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.RemoteConfigUpdater
import no.lorlanor.stubs.StubServers
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import io.reactivex.Single
import java.security.Security

/**
 * The app's network side as the DI modules build it (their provide-methods called by hand, one
 * instance each as the graph scopes them), pointed at the stand-ins of stubs/ by stubs/hosts and
 * the stand-ins' trust store (surefire's argLine). The tests run with Robolectric's Conscrypt off,
 * so the JVM's own TLS (SunJSSE) serves both the app's clients and the stand-ins.
 */
class AppNetwork(context: Context = RuntimeEnvironment.getApplication()) {
    val preferences = PreferencesStore(context)
    val tracker = AnalyticsTracker(FirebaseAnalytics.getInstance(context))
    private val apiKeyManager = ApiKeyManager(context, preferences, RemoteConfigUpdater(context), tracker)

    private val apiModule = ApiModule()
    private val identityModule = IdentityModule()
    private val auditLogModule = AuditLogModule()
    private val miniRelayModule = MiniRelayModule()
    private val logging = apiModule.provideLoggingInterceptor()

    val authApi = identityModule.provideIdentityAuthService(
        identityModule.provideIdentityRetrofit(
            identityModule.provideIdentityHttpClient(
                apiModule.provideErrorInterceptor(), logging, identityModule.provideHttpAuthRequestInterceptor(preferences)
            )
        )
    )
    val tokenProvider = ReadingsDetailsFactory.newInstance(preferences, authApi, apiKeyManager, tracker)
    private val authenticator = apiModule.provideAccessTokenAuthenticator(tokenProvider, tracker)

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

    private val grpcChannel = apiModule.provideGrpcChannel()
    val equipmentService = apiModule.provideEquipmentService(
        grpcChannel, apiModule.provideAuthCallGrpcCredentials(tokenProvider), apiModule.provideRetryAuthTokenInterceptor(tokenProvider)
    )
    val equipmentStateRepository = EquipmentStateRepository(equipmentService, apiModule.provideOperatingStateMapper())

    /**
     * The login of UserInfoRepository.login and LoginUseCase (both wait for the database layer):
     * the password grant with the mapped credentials, the tokens stored, then the role check.
     */
    fun login(username: String, password: String): Single<AccessTokenResponse> {
        val request = SettingsMapper().map(LoginCredentials(username, password))
        return authApi.requestPasswordToken(request.clientId, request.clientSecret, request.grantType, request.username, request.password)
            .doOnSuccess {
                tokenProvider.saveAccessToken(it.accessToken)
                tokenProvider.saveRefreshToken(it.refreshToken)
                tokenProvider.saveTokenLifetime(it.expiresIn)
            }
            .handleUserRole(tracker, preferences)
    }

    fun close() {
        grpcChannel.shutdownNow()
    }
}

/** Starts the stand-ins of stubs/ for a test class and stops them after it. */
class StandIns : ExternalResource() {
    lateinit var servers: StubServers
        private set

    override fun before() {
        // Robolectric's Conscrypt (installed by earlier test classes and left first in the JVM's
        // provider list) breaks the static set-up of the JDK's TLS classes (ECFieldF2m curves).
        Security.removeProvider("Conscrypt")
        servers = StubServers.start()
    }

    override fun after() {
        servers.close()
    }
}
