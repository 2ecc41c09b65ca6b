/*
 * Robolectric tests for the Home shell, driven from Splash into HomeActivity. They cover loading
 * the user's own profile, switching tabs on the bottom bar, onboarding a new sign-up, the location
 * and notification prompts, and routing push action URLs. Each test first sets up the login state
 * with the base helpers and then starts the app. It waits until prefs hold what the app fetched
 * from the server, then taps views and reads the intent of the next screen through screen().
 * started() is drained before a tap, so the intent that screen() reads afterwards comes from that
 * tap.
 */
package com.jalvovan.wootv.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.Audience_Zego_Activity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LiveCoverActivity
import com.jalvovan.wootv.activity.ProfileSettingsActivity
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.activity.WooTvFestActivity
import com.jalvovan.wootv.fragment.HomeFragment
import com.jalvovan.wootv.fragment.LeaderBoardFragment
import com.jalvovan.wootv.fragment.MeFragment
import com.jalvovan.wootv.fragment.WalletFragment
import com.jalvovan.wootv.model.home.UserDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs H1-H7: the Home shell with its bottom bar. */
class HomeShellTest : HomeTestBase() {

    @Test
    fun ownProfileLoadsThenTabsSwitch() { // H3, H1, H2
        // Logged in but not yet on Home, so the next line's null shows that Home itself fetches
        // the profile.
        logInWithConfig()
        assertNull(prefs.getUserProfile(app))
        val home = startApp() as HomeActivity
        // The profile arrives asynchronously after Home starts, so reading it before this wait
        // would give null.
        waitUntil { prefs.getUserProfile(app) != null }
        assertEquals("Demo User", prefs.getUserProfile(app)!!.name)
        assertTrue(home.shownFragment() is HomeFragment)
        // Each tap swaps the fragment in R.id.container and marks only the tapped icon as
        // selected. The list ends on Home, so the shell is back where it began.
        for ((id, cls) in listOf(R.id.imageViewLeaderBoard to LeaderBoardFragment::class.java, R.id.imageViewWallet to WalletFragment::class.java,
            R.id.imageViewMe to MeFragment::class.java, R.id.imageViewHome to HomeFragment::class.java)) {
            tap(home.view(id))
            assertEquals(cls, home.shownFragment()!!.javaClass)
            assertTrue(home.view<View>(id).isSelected)
        }
        // Selection is exclusive: going back to Home clears the Me icon that was selected a step
        // earlier.
        assertFalse(home.view<View>(R.id.imageViewMe).isSelected)
        // Loops until started() gives null, emptying earlier launches so that screen() below sees
        // only the intent from the Live tap.
        while (started() != null) Unit
        tap(home.view(R.id.imageViewLive)) // the demo profile is complete
        // A complete profile goes straight to LiveCoverActivity. Compare
        // newUserIsOnboardedAndGoLiveAsksForProfile, where an incomplete one is sent to profile
        // settings.
        assertEquals(LiveCoverActivity::class.java.name, screen()!!.component!!.className)
    }

    @Test
    fun newUserIsOnboardedAndGoLiveAsksForProfile() { // H4, H2 (incomplete profile)
        // signUp saves login data whose isUserRegistered is still false, and it fetches the
        // config. Registering is left to Home.
        val data = signUp("9876500001")
        assertFalse(data.isUserRegistered)
        val home = startApp() as HomeActivity
        // Both conditions are needed: Home registers the user and updates the saved login data,
        // and it also stores the fetched profile.
        waitUntil { prefs.getLoginData(app)!!.isUserRegistered && prefs.getUserProfile(app) != null }
        assertTrue(server.registered(data.wootvId))
        // The INCOMPLETE status is what sends the Live tap to ProfileSettingsActivity with viewFor
        // PRE_LIVE.
        assertEquals("INCOMPLETE", prefs.getUserProfile(app)!!.profileStatus)
        while (started() != null) Unit
        tap(home.view(R.id.imageViewLive))
        val i = screen()!!
        assertEquals(ProfileSettingsActivity::class.java.name, i.component!!.className)
        assertEquals("PRE_LIVE", i.getStringExtra("viewFor"))
    }

    /**
     * The shadow belongs to the activity's own location service, which is the one Home queries.
     */
    private fun locationManager(a: Context) = shadowOf(a.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Test
    fun gpsOffAsksOnce() { // H5 with location off
        logInWithConfig()
        // Location permissions are granted, so the only prompt left is the one about location
        // services being off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // startAppWith runs this after create and before the first resume, so Home already sees
        // location off when it first resumes.
        val gpsOff = { a: android.app.Activity -> locationManager(a).setLocationEnabled(false) }
        val ask = app.getString(R.string.please_turn_on_your_location_for_serve_you_batter_results)
        val home = startAppWith(gpsOff)
        assertTrue(dialogTexts().contains(ask))
        // Pause and resume run Home's resume path again. The count below stays at 1 because
        // ShadowDialog keeps every dialog shown so far, and no second one appeared.
        home.pause().resume()
        idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).contains(ask) })
        tapDialog(app.getString(R.string.no))
        // Answering No stores the denial, which the later start reads.
        assertTrue(prefs.isUserDenyGps(app))
        startAppWith(gpsOff) // a later start does not ask again
        assertEquals(1, ShadowDialog.getShownDialogs().count { texts(it.window!!.decorView).contains(ask) })
    }

    @Test
    fun notificationPermissionIsAskedAndDenialRemembered() { // H6
        logInWithConfig()
        // Location is granted up front, so the only permission Home requests is
        // POST_NOTIFICATIONS.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val home = startApp()
        val req = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), req.requestedPermissions.toList())
        // No explanation dialog appears before the permission result arrives.
        assertNull(dialog())
        // Robolectric does not answer permission requests itself, so the denial is passed back
        // with the recorded request code.
        home.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(dialogTexts().contains(app.getString(R.string.allow_woo_tv_to_send_you_notification)))
        tapDialog(app.getString(R.string.dont_allow))
        // Don't allow clears the flag, so the popup is not offered again.
        assertFalse(prefs.shouldShowNotificationPermissionPopup(app))
    }

    @Test
    fun actionUrlsRouteToTheirScreens() { // H7
        // push() below launches Home directly with the fromSplash and actionUrl extras.
        logInWithConfig()
        // Home as Splash opens it for a tapped push (its extras: fromSplash, actionUrl)
        fun push(url: String) = launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("fromSplash", true).putExtra("actionUrl", url))
        // Wallet and leaderboard URLs switch a tab inside Home instead of starting another
        // activity.
        assertTrue(push("wootv://wallet").shownFragment() is WalletFragment)
        waitUntil { prefs.getUserProfile(app) != null }
        // A second push is launched as a new Home, which again shows the tab matching its URL.
        assertTrue(push("wootv://leaderboard").shownFragment() is LeaderBoardFragment)
        for ((url, cls) in listOf("wootv://search" to SearchActivity::class.java, "wootv://editProfile" to ProfileSettingsActivity::class.java,
            "wootv://preLive" to LiveCoverActivity::class.java, "wootv://wootvFest" to WooTvFestActivity::class.java,
            "wootv://somewhereElse" to HomeActivity::class.java)) {
            push(url)
            val i = screen()!!
            // The URL is the failure message, naming the case that failed. An unknown URL starts
            // HomeActivity again, and every target keeps actionUrl in its extras.
            assertEquals(url, cls.name, i.component!!.className)
            assertEquals(url, i.getStringExtra("actionUrl"))
        }
        // a live-stream push carries the room's share id: Splash fetches the room and hands its host list on
        next(launch(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("fromNotification", true)
            .putExtra("actionUrl", "wootv://live").putExtra("shareId", "s1002")))
        // Splash was given only the share id s1002. The player receives position 0 and a host list
        // whose first room id is R1002.
        val live = screen()!!
        assertEquals(Audience_Zego_Activity::class.java.name, live.component!!.className)
        assertEquals(0, live.getIntExtra("position", -1))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals("R1002", (live.getSerializableExtra("userDtoArrayList") as ArrayList<UserDto>)[0].roomId)
        // logged in already: the login URL stays on Home
        push("wootv://login")
        // Nothing is started: while logged in, the login URL stays on Home.
        assertNull(screen())
    }
}
