/*
 * Robolectric tests of how the app reacts to messaging pushes. Each test logs in, usually starts
 * Home, and hands a RemoteMessage to a freshly built messaging service through push. A NORMAL push
 * with a notification is checked as a posted notification whose tap leads through Splash and Home
 * to the screen named by the action URL. SILENT pushes carry an event that updates the wallet or
 * moves the user to Home or Login. Assertions read the saved preferences and Robolectric's record
 * of started activities.
 */
package com.jalvovan.wootv.fest

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LoginActivity
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.activity.WooTvFestActivity
import com.jalvovan.wootv.notificationmanager.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** BG4-BG7: pushes delivered to the app's messaging service while the logged-in app runs on Home. */
class PushTest : AppTest() {
    private fun startHome(): Activity {
        logInWithConfig() // as the application does at its start for a stored login
        return startApp()
    }

    /** Delivers a push as the host does: to the service, on a worker thread. */
    private fun push(data: Map<String, String>, notification: RemoteMessage.Notification? = null) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The message is handled on a separate thread that is joined before returning. idle then
        // runs whatever the service posted to the main thread, so callers can assert straight
        // after push.
        Thread { service.onMessageReceived(RemoteMessage(data, notification)) }.apply { start(); join() }
        idle()
    }

    /** Posts a NORMAL push for the fest and taps its notification; returns the fest screen it leads to. */
    private fun tapFestNotification(): WooTvFestActivity {
        push(mapOf("type" to "NORMAL", "actionUrl" to "wootv://wootvFest"), RemoteMessage.Notification("Fest day 3", "Vote for your favourite host", null))
        // single fails the test unless exactly one notification was posted.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Fest day 3", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Vote for your favourite host", n.extras.getString(Notification.EXTRA_TEXT))
        n.contentIntent.send()
        // The tap passes through Splash and then Home before reaching the fest screen. next reads
        // each screen in turn.
        val splash = next()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        val home = next(splash)
        assertEquals(HomeActivity::class.java, home.javaClass)
        return next(home) as WooTvFestActivity
    }

    @Test
    fun bg4NotificationTapOpensTheAppAtItsActionUrl() {
        startHome()
        val fest = tapFestNotification()
        waitUntil { fest.viewBinding.textViewUserName1.text.toString() == "Diya Kapoor" }
        assertFalse(fest.isFinishing)
    }

    @Test
    fun festScreenClosesWhenTheAppConfigHasNoFest() {
        // The fest is ended before Home starts, so the config fetched at start has no fest. The
        // notification still opens the fest screen, and that screen is expected to be finishing.
        server.endFest()
        val home = startHome()
        idle()
        assertEquals(View.GONE, home.findViewById<View>(R.id.layoutWooTvFest).visibility)
        assertTrue(tapFestNotification().isFinishing)
    }

    @Test
    fun bg5WalletUpdate() {
        startHome()
        // Waiting for Home's own wallet answer first keeps that answer from arriving after the
        // push and overwriting the pushed counts.
        waitUntil { prefs.getGemsCount(app) == 500L } // Home's own wallet fetch has answered first
        push(mapOf("type" to "SILENT", "event" to "UPDATE_WALLET", "walletDto" to """{"gems":"740","beans":"135"}"""))
        assertEquals(740L, prefs.getGemsCount(app))
        assertEquals(135L, prefs.getBeansCount(app))
    }

    @Test
    fun bg6KickedOutGoesHome() {
        val home = startHome()
        home.findViewById<View>(R.id.layoutWooTvFest).performClick()
        val fest = next(home)
        push(mapOf("type" to "SILENT", "event" to "KICKED_OUT"))
        val i: Intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, i.component!!.className)
        // The whole flag set is compared, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, i.flags)
        assertTrue(fest.isFinishing)
        // Being kicked out moves the user to Home but keeps the login.
        assertTrue(prefs.isUserLoggedIn(app))
    }

    @Test
    fun bg6KickedOutBeforeAnyScreenOpensGoesHome() {
        logInWithConfig()
        // No activity has been started here, yet the event still starts Home.
        push(mapOf("type" to "SILENT", "event" to "KICKED_OUT"))
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity!!.component!!.className)
    }

    @Test
    fun bg7SessionExpiredLogsOut() {
        val home = startHome()
        push(mapOf("type" to "SILENT", "event" to "SESSION_EXPIRED"))
        assertEquals(LoginActivity::class.java, next(home).javaClass)
        assertTrue(home.isFinishing)
        assertFalse(prefs.isUserLoggedIn(app))
        // An expired session ends the login and also clears the saved launch data.
        assertEquals(null, prefs.getAppLaunchData(app))
    }
}
