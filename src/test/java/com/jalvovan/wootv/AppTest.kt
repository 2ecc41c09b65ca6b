package com.jalvovan.wootv

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.login.Data
import com.jalvovan.wootv.utils.IBuildConstants
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
        // Robolectric drops the main looper's messages after each test but keeps Material's SnackbarManager:
        // a snackbar whose messages were dropped would stay current and hold back the next test's snackbars.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The app's calls still on their way are answered and handled within their own test (OkHttp names its
     * thread after the call it runs): an answer handled in the next test would act on that test's device.
     */
    @After
    fun stopServer() {
        waitUntil { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
        idle(100)
        server.stop()
    }

    /** Stores a login of the user with this phone number as the OTP screen does. */
    fun logIn(phone: String = DEMO_PHONE): Long {
        val id = server.wootvIdFor(phone)
        prefs.saveWooTvID(app, id.toString())
        prefs.saveWooTvAccessToken(app, server.issueToken(id))
        prefs.saveUserLoggedIn(app, true)
        return id
    }

    /** Logs in and fetches the app config, as the login screen does before it opens Home; `ready`: what else to wait for. */
    fun logInWithConfig(phone: String = DEMO_PHONE, ready: () -> Boolean = { true }): Long = logIn(phone).also { fetchAppConfig(ready) }

    fun fetchAppConfig(ready: () -> Boolean = { true }) {
        app.callAppConfigApi(null)
        waitUntil { prefs.getAppLaunchData(app) != null && ready() }
    }

    /** A new user signs up by OTP against the server, as the login and OTP screens do; returns the login data. */
    fun register(msisdn: String): Data {
        val otpToken = post("auth-api/v1/msisdn/get/otp", """{"countryCode":"+91","msisdn":"$msisdn"}""")["accessToken"].asString
        val otp = server.lastOtpFor("+91$msisdn")
        val verified = post("auth-api/v1/msisdn/validate/otp", """{"accessToken":"$otpToken","otp":"$otp"}""")["accessToken"].asString
        return Gson().fromJson(post("auth-api/v1/user/login", """{"nativeOtpDto":{"accessToken":"$verified"}}"""), Data::class.java)
    }

    /** Another device: a new user signs up and goes live; returns the room id. */
    fun goLive(msisdn: String): String {
        val t = register(msisdn).wootvAccessToken
        val room = post("streaming-api/v2/host/room/initiate", "{}", t)["roomId"].asString
        post("streaming-api/v2/host/room/start", """{"roomId":"$room","title":"Live $msisdn","tags":[]}""", t)
        return room
    }

    /** A call to the server replacement (as another device, with its token), answering its JSON envelope. */
    fun call(method: String, path: String, token: String?, json: String? = null): JsonObject {
        val b = HttpRequest.newBuilder(URI(server.baseUrl() + path)).header("Content-Type", "application/json")
            .method(method, if (json == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(json))
        if (token != null) b.header("WOOTV_ACCESS_TOKEN", token)
        return JsonParser.parseString(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
    }

    fun post(path: String, json: String, token: String? = null): JsonObject = call("POST", path, token, json).getAsJsonObject("data") ?: JsonObject()

    fun get(path: String, token: String): JsonObject = call("GET", path, token).getAsJsonObject("data")

    /** A field of the server replacement's in-memory state (a look at the effect of a call). */
    @Suppress("UNCHECKED_CAST")
    fun <T> state(name: String, of: Any = state<Any>("backend", server)): T = field(of, name).get(of) as T

    fun setState(name: String, of: Any, value: Any?) = field(of, name).set(of, value)

    private fun field(of: Any, name: String) =
        generateSequence<Class<*>>(of.javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.find { it.name == name } }.apply { isAccessible = true }

    fun serverUser(id: Long): Any = state<Map<Long, Any>>("users")[id]!!

    /** Launches the launcher activity and follows it to the first real screen. */
    fun startApp(intent: Intent? = null): Activity = next(launch(SplashActivity::class.java, intent))

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /** The activity that the previous one started, created and resumed. */
    fun next(from: Activity? = null, timeoutMs: Long = 10_000): Activity {
        var intent: Intent? = null
        // Permission requests are started as intents without a component: they are not screens.
        waitUntil(timeoutMs) { intent = screen(); intent != null }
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

    /** The next activity that was started (not launched), leaving out permission requests, or null. */
    fun started(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** The next app screen that was started (skipping system requests such as permission prompts), or null. */
    fun screen(): Intent? = generateSequence { started() }.firstOrNull { it.component != null }

    /** Waits for the next activity the app starts, past the system's permission requests. */
    fun startedIntent(): Intent {
        var intent: Intent? = null
        waitUntil { intent = started(); intent != null }
        return intent!!
    }

    /** A tap as a person makes it (only on a shown, enabled view with a size on the screen); then lets the app answer. */
    fun tap(v: View, ms: Long = 300) {
        // A view changed or shown since the last frame is laid out (the next frame) before it is judged.
        if (v.isLayoutRequested || !v.isLaidOut) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check(v.isShown && v.isEnabled && v.width > 0 && v.height > 0) { "tapped a hidden, disabled or empty (0 px) view: $v" }
        v.performClick()
        idle(ms)
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun findText(v: View, text: String): View? = when {
        v is TextView && v.text?.toString() == text && v.visibility == View.VISIBLE -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** Types a query and presses the keyboard's search key. */
    fun Activity.search(text: String) {
        val box = view<EditText>(R.id.editTextSearch)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The dialog on top, if it shows. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun sheet(): Dialog = dialog() ?: error("no dialog showing")

    /** The list of the bottom sheet on top. */
    fun sheetList(): RecyclerView = sheet().findViewById(R.id.recyclerViewList)

    fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** Taps the dialog button with this text. */
    fun tapDialog(text: String) {
        val d = sheet()
        tap(findText(d.window!!.decorView, text) ?: error("no '$text' in ${texts(d.window!!.decorView)}"))
    }

    /** The item view at a position of a list, laid out. */
    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position not shown (${adapter?.itemCount} rows)")
    }

    /** The device's geocoding service: it names a place for any point (Robolectric's own knows none). */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        protected fun getFromLocation(lat: Double, lng: Double, max: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(listOf(Address(Locale.ENGLISH).apply {
                latitude = lat; longitude = lng; countryCode = "IN"; adminArea = "Maharashtra"; locality = "Mumbai"
                setAddressLine(0, "Bandra, Mumbai")
            }))
    }

    companion object {
        const val DEMO_PHONE = "+919999999999"
    }
}
