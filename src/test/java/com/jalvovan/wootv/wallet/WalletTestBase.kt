package com.jalvovan.wootv.wallet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers of the wallet-area job tests (leaderboard, wallet, history, Me and its lists, web pages). */
abstract class WalletTestBase : AppTest() {
    /** Logs in (with the app config the login screen fetches), starts the app and waits for Home's bottom bar. */
    fun home(phone: String = DEMO_PHONE): HomeActivity {
        logIn(phone)
        app.callAppConfigApi(null)
        waitUntil { prefs.getAppLaunchData(app) != null && prefs.getGemsPlansDtoList(app) != null }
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

    fun tap(v: View, ms: Long = 300) {
        check(v.performClick()) { "not clickable: $v" }
        idle(ms)
    }

    /** The next activity started, leaving out permission requests. */
    fun started(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    fun text(v: View, id: Int): String = v.findViewById<TextView>(id).text.toString()

    fun findText(v: View, text: String): View? = when {
        v is TextView && v.text?.toString() == text && v.visibility == View.VISIBLE -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the button with this text in the dialog on top. */
    fun tapInDialog(text: String) = tap(findText(dialog()!!.window!!.decorView, text) ?: error("no '$text' in dialog"))

    /** The item view at a position of a list, laid out. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position not shown (${adapter?.itemCount} rows)")
    }

    fun RecyclerView.count(): Int = adapter?.itemCount ?: 0

    /** A field of the server replacement's in-memory state (a look at the effect of a call). */
    @Suppress("UNCHECKED_CAST")
    fun <T> state(name: String, of: Any = state<Any>("backend", server)): T = field(of, name).get(of) as T

    fun setState(name: String, of: Any, value: Any?) = field(of, name).set(of, value)

    private fun field(of: Any, name: String) =
        generateSequence<Class<*>>(of.javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.find { it.name == name } }.apply { isAccessible = true }

    fun serverUser(id: Long): Any = state<Map<Long, Any>>("users")[id]!!

    companion object {
        const val DEMO_ID = 100011L
    }
}
