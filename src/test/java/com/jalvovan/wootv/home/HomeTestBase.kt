package com.jalvovan.wootv.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.model.login.Data
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Helpers shared by the home-area job tests. */
abstract class HomeTestBase : AppTest() {
    /** Logs in and fetches the app config, as the login screen does before it opens Home. */
    fun logInWithConfig(phone: String = DEMO_PHONE): Long {
        val id = logIn(phone)
        app.callAppConfigApi(null)
        waitUntil { prefs.getAppLaunchData(app) != null }
        return id
    }

    /** A new user signs up by OTP against the server, as the login and OTP screens do; returns the login data. */
    fun register(msisdn: String): Data {
        val otpToken = post("auth-api/v1/msisdn/get/otp", """{"countryCode":"+91","msisdn":"$msisdn"}""")["accessToken"].asString
        val otp = server.lastOtpFor("+91$msisdn")
        val verified = post("auth-api/v1/msisdn/validate/otp", """{"accessToken":"$otpToken","otp":"$otp"}""")["accessToken"].asString
        return Gson().fromJson(post("auth-api/v1/user/login", """{"nativeOtpDto":{"accessToken":"$verified"}}"""), Data::class.java)
    }

    /** A new user signs up and is stored as logged in on this device, with the app config fetched. */
    fun signUp(msisdn: String): Data {
        val data = register(msisdn)
        prefs.saveWooTvID(app, data.wootvId.toString())
        prefs.saveWooTvAccessToken(app, data.wootvAccessToken)
        prefs.saveLoginData(app, data)
        prefs.saveUserLoggedIn(app, true)
        app.callAppConfigApi(null)
        waitUntil { prefs.getAppLaunchData(app) != null }
        return data
    }

    /** Another device: a new user signs up and goes live; returns the room id. */
    fun goLive(msisdn: String): String {
        val t = register(msisdn).wootvAccessToken
        val room = post("streaming-api/v2/host/room/initiate", "{}", t)["roomId"].asString
        post("streaming-api/v2/host/room/start", """{"roomId":"$room","title":"Live $msisdn","tags":[]}""", t)
        return room
    }

    fun post(path: String, json: String, token: String? = null): JsonObject {
        val b = HttpRequest.newBuilder(URI(server.baseUrl() + path)).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(json))
        if (token != null) b.header("WOOTV_ACCESS_TOKEN", token)
        val body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()
        return Gson().fromJson(body, JsonObject::class.java).getAsJsonObject("data") ?: JsonObject()
    }

    fun get(path: String, token: String): JsonObject {
        val r = HttpRequest.newBuilder(URI(server.baseUrl() + path)).header("WOOTV_ACCESS_TOKEN", token).GET().build()
        return Gson().fromJson(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body(), JsonObject::class.java).getAsJsonObject("data")
    }

    /** Logged in, Home, then the screen that a tap on one of Home's views opens. */
    fun <T : Activity> openFromHome(id: Int, cls: Class<T>): ActivityController<T> {
        logInWithConfig()
        val home = startApp()
        waitUntil { prefs.getUserProfile(app) != null }
        while (started() != null) Unit
        tap(home.view(id))
        val i = screen()!!
        check(cls.name == i.component!!.className) { "opened ${i.component}" }
        return Robolectric.buildActivity(cls, i).setup()
    }

    /** Types a query and presses the keyboard's search key. */
    fun SearchActivity.search(text: String) {
        val box = view<EditText>(R.id.editTextSearch)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    fun SearchActivity.list(): RecyclerView = view(R.id.recyclerViewSearch)

    /** A field of the server replacement's in-memory state (read-only look at its effect). */
    @Suppress("UNCHECKED_CAST")
    fun <T> state(name: String, of: Any = backend()): T =
        generateSequence<Class<*>>(of.javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.find { it.name == name } }
            .apply { isAccessible = true }.get(of) as T

    fun backend(): Any = state("backend", server)

    fun serverUser(id: Long): Any = state<Map<Long, Any>>("users")[id]!!

    /** Starts the app from Splash and creates the screen it opens; `device` sets up the device (its own services) before the screen first resumes. */
    fun startAppWith(device: (Activity) -> Unit): ActivityController<Activity> {
        while (started() != null) Unit
        launch(SplashActivity::class.java)
        var intent: Intent? = null
        waitUntil { intent = screen(); intent != null }
        @Suppress("UNCHECKED_CAST")
        val ctl = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).create()
        device(ctl.get())
        ctl.start().postCreate(null).resume().visible()
        idle()
        return ctl
    }

    /** The next activity that was started (not launched), or null. */
    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** The next app screen that was started (skipping system requests such as permission prompts), or null. */
    fun screen(): Intent? = generateSequence { started() }.firstOrNull { it.component != null }

    /** Taps the view and lets the app answer. */
    fun tap(v: View, ms: Long = 300) {
        check(v.isShown) { "not shown: $v" }
        v.performClick()
        idle(ms)
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogTexts(): List<String> = latestDialog()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** Taps the dialog button with this text. */
    fun tapDialog(text: String) {
        val d = latestDialog() ?: error("no dialog")
        tap(findText(d.window!!.decorView, text) ?: error("no '$text' in ${texts(d.window!!.decorView)}"))
    }

    /** Taps the dialog's view with this id (the single button of a one-button dialog: R.id.textViewSingleOk). */
    fun tapDialog(id: Int) = tap(latestDialog()!!.findViewById(id))

    fun findText(v: View, text: String): View? = when {
        v is android.widget.TextView && v.text?.toString() == text && v.visibility == View.VISIBLE -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** The item view at a position of a list, laid out. */
    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position not shown (${adapter?.itemCount} rows)")
    }

    fun FragmentActivity.shownFragment() = supportFragmentManager.findFragmentById(R.id.container)
}
