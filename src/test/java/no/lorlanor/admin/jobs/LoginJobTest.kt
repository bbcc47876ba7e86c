package no.lorlanor.admin.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/** Job 4: the login screen, reached from the launcher, driven by typing and tapping. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun loginRefusesEmptyFieldWrongPasswordAndNonAdministrator() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(activityClass(launch), launch).setup()
        val next = waitFor("the splash opened no screen") { shadowOf(app).nextStartedActivity }
        splash.pause().stop().destroy()
        val login = Robolectric.buildActivity(activityClass(next), next).setup().get()
        looper.idle()

        // An empty password leaves the button disabled: a tap sends nothing.
        type(login, "anna.admin", "")
        tap(login.findViewById(R.id.loginButton))
        assertFalse(login.findViewById<View>(R.id.loginButton).isEnabled)
        assertNull(snackbarText(login))

        type(login, "anna.admin", "wrong")
        tap(login.findViewById(R.id.loginButton))
        assertEquals(app.getString(R.string.error_invalid_credentials), waitForSnackbar(login))

        type(login, "ola.driver", "Drive#2026")
        tap(login.findViewById(R.id.loginButton))
        assertEquals(app.getString(R.string.error_not_administrator), waitForSnackbar(login))
    }

    private fun type(activity: Activity, username: String, password: String) {
        looper.idleFor(Duration.ofSeconds(1))
        activity.findViewById<EditText>(R.id.usernameInput).setText(username)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        looper.idle()
    }

    /** A finger's tap: down and up on the view's centre (a disabled view takes it without a click). */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        looper.idle()
    }

    private val seenSnackbars = mutableSetOf<View>()

    /** The text of the next message bar that was not there before. */
    private fun waitForSnackbar(activity: Activity): String =
        waitFor("no message shown") {
            snackbarTexts(activity.window.decorView).firstOrNull { it !in seenSnackbars }
                ?.also { seenSnackbars += it }?.text?.toString()
        }

    private fun snackbarText(activity: Activity) = snackbarTexts(activity.window.decorView).lastOrNull()

    private fun snackbarTexts(view: View): List<TextView> = when {
        view.id == R.id.snackbar_text -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { snackbarTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> waitFor(what: String, probe: () -> T?): T {
        repeat(300) {
            looper.idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>
}
