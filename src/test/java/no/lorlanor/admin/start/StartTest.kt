/*
 * Starts the app the way the launcher does: it resolves the manifest's launch intent, runs the
 * splash and catches the activity the splash starts. It then runs that login screen, checks both
 * input fields and renders it to a PNG. The main looper is advanced by hand with its clock, and
 * real sleeps are added, so the splash's background work can finish.
 */
package no.lorlanor.admin.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start as the host does it: the manifest's application and launcher activity, with the
 * stand-ins of stubs/ running. The splash runs its checks and hands over to the screen it chooses;
 * that screen is drawn to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    /**
     * Robolectric builds this application object from the manifest, and the first assertion checks
     * which class that is.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun freshInstallEndsOnLoginWithBothFields() {
        assertEquals("no.lorlanor.admin.AdminApplication", app.javaClass.name)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("the manifest names no launcher activity", launch)

        // setup() takes the splash through create, start and resume, which starts its checks.
        val splash = Robolectric.buildActivity(activityClass(launch!!), launch).setup()
        val next = waitForStartedActivity()
        // The splash is torn down once it has handed over, so it does not keep running.
        splash.pause().stop().destroy()
        assertEquals("no.lorlanor.admin.ui.login.LoginActivity", next.component?.className)

        // The started intent is run as a new activity, because Robolectric only records the start.
        val login = Robolectric.buildActivity(activityClass(next), next).setup().get()
        // Runs the main-thread work that is pending, so the views are laid out and shown before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // isShown is true only if the view and every ancestor are visible and attached to a
        // window.
        assertTrue(login.findViewById<View>(R.id.usernameInput)?.isShown == true)
        assertTrue(login.findViewById<View>(R.id.passwordInput)?.isShown == true)

        writePng(login, File("target/start-screen.png"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) =
        Class.forName(intent.component!!.className) as Class<Activity>

    /** Runs the main looper (and its clock) while the splash's background work finishes. */
    private fun waitForStartedActivity(): Intent {
        val looper = shadowOf(Looper.getMainLooper())
        // At most 300 rounds. Each round moves the looper clock 100 ms and then sleeps 20 ms of
        // real time, which gives up to 30 s of looper time.
        repeat(300) {
            looper.idleFor(Duration.ofMillis(100))
            // nextStartedActivity removes the intent it returns, so the first start seen ends the
            // wait.
            shadowOf(app).nextStartedActivity?.let { return it }
            // The real sleep gives the splash's background threads time to post their results.
            Thread.sleep(20)
        }
        throw AssertionError("the splash opened no screen")
    }

    private fun writePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Bitmap.createBitmap throws if the decor view was never laid out and has zero width or
        // height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels come out only because the class uses the NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG compression is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
