package com.jalvovan.wootv.home

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.model.login.Data
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Helpers shared by the home-area job tests. */
abstract class HomeTestBase : AppTest() {
    /** A new user signs up and is stored as logged in on this device, with the app config fetched. */
    fun signUp(msisdn: String): Data {
        val data = register(msisdn)
        prefs.saveWooTvID(app, data.wootvId.toString())
        prefs.saveWooTvAccessToken(app, data.wootvAccessToken)
        prefs.saveLoginData(app, data)
        prefs.saveUserLoggedIn(app, true)
        fetchAppConfig()
        return data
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

    fun SearchActivity.list(): RecyclerView = view(R.id.recyclerViewSearch)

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

    /** Taps the dialog's view with this id (the single button of a one-button dialog: R.id.textViewSingleOk). */
    fun tapDialog(id: Int) = tap(dialog()!!.findViewById(id))

    fun FragmentActivity.shownFragment() = supportFragmentManager.findFragmentById(R.id.container)
}
