package com.jalvovan.wootv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.utils.IBuildConstants
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wootvserver.WootvServer

/**
 * Shared set-up of the job tests: the server replacement on the port the app is pointed at (a fresh
 * one for every test), a logged-in user, and the app run from its start as a person would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: WootvServer
    val app: WooTvApplication get() = RuntimeEnvironment.getApplication() as WooTvApplication
    val prefs: SharedPreferenceUtil get() = SharedPreferenceUtil.getInstance()!!

    @Before
    fun startServer() {
        server = WootvServer.start(URI(IBuildConstants.API_SERVER_TEST).port)
        ApiClient.BASE_SERVER_URL = server.baseUrl()
    }

    @After
    fun stopServer() = server.stop()

    /** Stores a login of the user with this phone number as the OTP screen does. */
    fun logIn(phone: String = DEMO_PHONE): Long {
        val id = server.wootvIdFor(phone)
        prefs.saveWooTvID(app, id.toString())
        prefs.saveWooTvAccessToken(app, server.issueToken(id))
        prefs.saveUserLoggedIn(app, true)
        return id
    }

    /** Launches the launcher activity and follows it to the first real screen. */
    fun startApp(intent: Intent? = null): Activity = next(launch(SplashActivity::class.java, intent))

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** The activity that the previous one started, created and resumed. */
    fun next(from: Activity? = null, timeoutMs: Long = 10_000): Activity {
        var intent: Intent? = null
        // Permission requests are started as intents without a component: they are not screens.
        waitUntil(timeoutMs) { intent = shadowOf(app).nextStartedActivity; intent?.component != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Runs the main looper (its clock too) while background calls answer, until the condition holds. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for a while, so that background calls answer. */
    fun idle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The texts of the visible text views of an activity. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val DEMO_PHONE = "+919999999999"
    }
}
