/*
 * Checks under Robolectric that the application's injector fills activity and fragment fields and
 * that the injected view-model factories build working view models. Most tests fetch the running
 * AdminApplication, build an activity without starting it, and inject it through the application's
 * androidInjector. Some then inject a fragment through that activity's own androidInjector, so the
 * activity has to be injected first. Sameness checks show which objects are shared across
 * activities, fragments and view models. The last test instead starts the splash fully and relies
 * on its lifecycle to inject the nested loading fragment.
 */
package no.lorlanor.admin.di

import no.lorlanor.admin.AdminApplication
import androidx.lifecycle.ViewModel
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.ui.dashboard.DashboardActivity
import no.lorlanor.admin.ui.dashboard.equipment.AppReviewViewModel
import no.lorlanor.admin.ui.dashboard.equipment.DashboardViewModel
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentFilterViewModel
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentInputStateViewModel
import no.lorlanor.admin.ui.dashboard.equipment.RecentSearchViewModel
import no.lorlanor.admin.ui.dashboard.equipment.VehiclePathViewModel
import no.lorlanor.admin.ui.factories.TripRouteViewModel
import no.lorlanor.admin.ui.historypositions.HistoryViewModel
import no.lorlanor.admin.ui.home.HomeViewModel
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsViewModel
import no.lorlanor.admin.ui.login.LoginActivity
import no.lorlanor.admin.ui.login.LoginViewModel
import no.lorlanor.admin.ui.login.fragment.LoginFragment
import no.lorlanor.admin.ui.splash.fragment.SplashLoadingFragment
import no.lorlanor.admin.ui.splash.SplashActivity
import no.lorlanor.admin.ui.splash.SplashViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The hand-held component, built by AdminApplication, injects the splash and login activities and
 * their view-model factories build the view models over the root graph (repositories, DAOs, clients).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AdminApplication::class)
class AdminComponentTest {

    @Test
    fun splashActivityIsInjectedAndItsFactoryBuildsTheSplashViewModel() {
        val app = RuntimeEnvironment.getApplication() as AdminApplication
        // get() without setup() returns an activity whose onCreate has not run, so the explicit
        // inject below is the only injection it gets.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).get()
        app.androidInjector().inject(activity)

        assertNotNull(activity.preferencesUtil)
        assertNotNull(activity.remoteConfig)
        assertNotNull(activity.rxJavaErrorHandler)
        // The base class field and the activity's own field get separate factories over one map.
        assertTrue(activity.viewModelFactory !== activity.factory)
        val viewModel = activity.viewModelFactory.create(SplashViewModel::class.java)
        assertNotNull(viewModel.wipeUserUseCase)
        // BaseViewModel itself is a key the factory can build, not only its subclasses.
        assertTrue(activity.viewModelFactory.create(BaseViewModel::class.java) is BaseViewModel)

        val fragment = SplashLoadingFragment()
        // This goes through the activity's injector, so it works only after the activity was
        // injected above.
        activity.androidInjector().inject(fragment)
        // The same instance shows the fragment's remote config comes from the activity's graph
        // rather than a fresh binding.
        assertSame(activity.remoteConfig, fragment.remoteConfigManager)
        assertNotNull(fragment.keyManager)
    }

    @Test
    fun loginActivityGetsTheComponentWideSingletons() {
        val app = RuntimeEnvironment.getApplication() as AdminApplication
        val first = Robolectric.buildActivity(LoginActivity::class.java).get()
        val second = Robolectric.buildActivity(LoginActivity::class.java).get()
        app.androidInjector().inject(first)
        app.androidInjector().inject(second)

        // Two separate activities receiving identical instances shows these bindings live for the
        // whole component rather than per injection.
        assertSame(first.preferencesUtil, second.preferencesUtil)
        assertSame(first.splitInstallManager, second.splitInstallManager)
        val viewModel = first.factory.create(LoginViewModel::class.java)
        // The view model shares the activity's preferences instance, so both read and write one
        // store.
        assertSame(first.preferencesUtil, viewModel.preferencesUtil)
        assertNotNull(viewModel.loginUserUseCase)

        // The login fragment is injected through the login activity's own dispatcher.
        val fragment = LoginFragment()
        first.androidInjector().inject(fragment)
        assertSame(first.preferencesUtil, fragment.preferencesUtil)
        assertNotNull(fragment.keyManager)
        assertNotNull(fragment.keyboardManager)
        assertNotNull(fragment.eventLogger)
    }

    @Test
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun dashboardFactoryBuildsEveryViewModelOfItsMap() {
        val app = RuntimeEnvironment.getApplication() as AdminApplication
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).get()
        app.androidInjector().inject(activity)

        // Every class listed here must be a key in the dashboard factory's map, or create fails
        // for it.
        val classes = listOf<Class<out ViewModel>>(BaseViewModel::class.java, AppReviewViewModel::class.java,
            DashboardViewModel::class.java, VehiclePathViewModel::class.java, SensorReadingsViewModel::class.java,
            TripRouteViewModel::class.java, HomeViewModel::class.java, RecentSearchViewModel::class.java,
            EquipmentFilterViewModel::class.java, HistoryViewModel::class.java,
            EquipmentInputStateViewModel::class.java, LoginViewModel::class.java)
        for (type in classes) {
            val viewModel = activity.adminAppViewModelFactory.create(type)
            // Comparing Class objects checks the exact runtime type, so returning a subclass or
            // another map entry fails.
            assertSame(type, viewModel.javaClass)
            // The cast holds only while every listed type extends BaseViewModel; any other type
            // would throw ClassCastException here.
            assertNotNull((viewModel as BaseViewModel).wipeUserUseCase)
        }
    }

    @Test
    fun startedSplashActivityInjectsItsLoadingFragment() {
        // setup() drives create, start and resume, so the splash's own lifecycle performs
        // injection and fragment transactions with no explicit inject call.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.first()
        // The loading fragment sits in the host fragment's child manager; first() throws if either
        // manager is still empty.
        val fragment = host.childFragmentManager.fragments.first() as SplashLoadingFragment
        assertSame(activity.remoteConfig, fragment.remoteConfigManager)
    }
}
