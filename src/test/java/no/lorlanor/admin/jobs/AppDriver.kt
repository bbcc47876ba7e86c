package no.lorlanor.admin.jobs

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.data.room.AdminAppDatabase
import no.lorlanor.stubs.DeviceKeyStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Drives the app as a user does, from the manifest's launcher activity: the started activities are
 * opened in turn, text is typed and views are tapped, while the main looper (and its clock) runs.
 * The device is on Wi-Fi, has the key store stand-in and, unless a test says so, no biometry; the
 * app's database starts empty.
 */
class AppDriver(biometry: Boolean = false) {
    val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val opened = mutableListOf<ActivityController<out Activity>>()

    init {
        // The app's database is a process-wide instance: an earlier test's must not carry over.
        AdminAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
            (get(null) as AdminAppDatabase?)?.close()
            set(null, null)
        }
        // AppCompat keeps the started activities of earlier tests (a process-wide set) and recreates
        // them when the night mode changes; a new app has none.
        (AppCompatDelegate::class.java.getDeclaredField("sActiveDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        DeviceKeyStore.install()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(biometry)
    }

    /** Starts the launcher activity and returns the screen the splash opens. */
    fun start(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        return openNext("the splash opened no screen")
    }

    /** Opens the activity of an intent (as the system does) and closes the ones opened before. */
    fun open(intent: Intent): Activity {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        opened.clear()
        val controller = Robolectric.buildActivity(activityClass(intent), intent).setup()
        opened += controller
        idle()
        return controller.get()
    }

    /** Waits for the next activity the app starts and opens it. */
    fun openNext(what: String = "no screen opened"): Activity =
        open(waitFor(what) { shadowOf(app).nextStartedActivity })

    /** Logs in on the login screen and returns the screen that follows (the dashboard for an administrator). */
    fun logIn(username: String = "anna.admin", password: String = "Fleet#2026"): Activity {
        val login = start()
        check(login.javaClass.simpleName == "LoginActivity") { "start opened ${login.javaClass.name}" }
        type(login, R.id.usernameInput, username)
        type(login, R.id.passwordInput, password)
        tap(login.findViewById(R.id.loginButton))
        return openNext("the login opened no screen")
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        idle()
    }

    /** A finger's tap: down and up on the view's centre (a disabled view takes it without a click). */
    fun tap(view: View) = tapAt(view, view.width / 2f, view.height / 2f)

    /** A finger's tap on the view's centre as the window hands it on: to what is drawn on top there. */
    fun tapOnScreen(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    private fun tapAt(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Taps the view once the app has enabled it (a button that waits for a background change). */
    fun tapEnabled(view: View) = tap(waitFor("the button stays disabled") { view.takeIf { it.isEnabled } })

    /** Taps the dashboard's assets-sheet row of an asset, scrolling the list until the row shows. */
    fun tapAsset(dashboard: Activity, name: String) {
        val list = waitFor("the assets list stays empty") {
            dashboard.findViewById<RecyclerView>(R.id.recyclerAssetsList)?.takeIf { it.childCount > 0 }
        }
        val label = waitFor("no row $name") {
            views(list) { (it as? TextView)?.text?.toString() == name }.firstOrNull()
                ?: null.also { list.scrollBy(0, list.height / 2) }
        }
        tap(generateSequence(label) { it.parent as View }.first { it.parent === list })
    }

    /** The screen the dashboard's navigation shows. */
    fun screen(activity: Activity): Fragment? = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private val seenSnackbars = mutableSetOf<View>()

    /** The text of the next message bar that was not shown before. */
    fun nextSnackbar(activity: Activity): String = waitFor("no message shown") {
        views(activity.window.decorView) { it.id == R.id.snackbar_text }.firstOrNull { it !in seenSnackbars }
            ?.also { seenSnackbars += it }?.let { (it as TextView).text.toString() }
    }

    /** The text of a text view under a root. */
    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The views under a root that match. */
    fun views(root: View, match: (View) -> Boolean): List<View> =
        (if (match(root)) listOf(root) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), match) } else emptyList())

    /** Runs the main looper for a while, letting the background threads post to it. */
    fun idle(millis: Long = 100) {
        looper.idleFor(Duration.ofMillis(millis))
        Thread.sleep(20)
    }

    fun <T> waitFor(what: String, probe: () -> T?): T {
        repeat(300) {
            idle()
            probe()?.let { return it }
        }
        throw AssertionError(what)
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>
}
