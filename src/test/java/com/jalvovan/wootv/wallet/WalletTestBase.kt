package com.jalvovan.wootv.wallet

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity

/** Helpers of the wallet-area job tests (leaderboard, wallet, history, Me and its lists, web pages). */
abstract class WalletTestBase : AppTest() {
    /** Logs in (with the app config the login screen fetches), starts the app and waits for Home's bottom bar. */
    fun home(phone: String = DEMO_PHONE): HomeActivity {
        logInWithConfig(phone) { prefs.getGemsPlansDtoList(app) != null }
        val home = startApp() as HomeActivity
        waitUntil { prefs.getUserProfile(app) != null }
        idle()
        while (started() != null) Unit
        return home
    }

    /** Taps a bottom-bar tab and returns the fragment it shows. */
    fun tab(home: HomeActivity, id: Int): Fragment {
        tap(home.findViewById(id))
        return home.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun RecyclerView.count(): Int = adapter?.itemCount ?: 0

    companion object {
        const val DEMO_ID = 100011L
    }
}
