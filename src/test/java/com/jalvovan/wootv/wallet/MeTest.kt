/*
 * Exercises the Me tab of the home screen and the screens it opens, against the test server and
 * the app's preferences. me opens the tab and waits for the profile name. opens taps a view and
 * returns the next started intent, so the taps are read one by one in order. Beyond the profile
 * fields and navigation, the tests drive the web page screen's client callbacks by hand, log out
 * and check what is cleared on both sides, and run the location upload with AppTest.DeviceGeocoder
 * shadowing the geocoder.
 */
package com.jalvovan.wootv.wallet

import android.Manifest
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.BlockedUserActivity
import com.jalvovan.wootv.activity.ContactUsActivity
import com.jalvovan.wootv.activity.FollowersActivity
import com.jalvovan.wootv.activity.FollowingActivity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LoginActivity
import com.jalvovan.wootv.activity.ProfileSettingsActivity
import com.jalvovan.wootv.activity.WebViewActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class MeTest : WalletTestBase() {
    private fun me(): HomeActivity {
        val home = home()
        tab(home, R.id.imageViewMe)
        waitUntil { home.text(R.id.textViewUserName) == "Demo User" }
        return home
    }

    private fun opens(home: HomeActivity, id: Int): Intent {
        tap(home.findViewById(id))
        return started()!!
    }

    @Test
    fun ownProfile() { // M1
        val home = me()
        // The user id and the gender are joined on one line.
        assertEquals("WT100011, Male", home.text(R.id.textViewUserId))
        assertEquals("Mumbai, India", home.text(R.id.textViewCountryName))
        assertEquals("Just here for the vibes", home.text(R.id.textViewBio))
        assertEquals("3", home.text(R.id.textViewFollowers))
        assertEquals("3", home.text(R.id.textViewFollowing))
        // The blocked-user label carries the count in parentheses after the string resource.
        assertEquals("${app.getString(R.string.blocked_user)} (1)", home.text(R.id.textViewBlockedUser))
        assertEquals("2", home.text(R.id.textViewUserBoarded))
        assertEquals("50", home.text(R.id.textViewGems))
        assertEquals("App Version - 31", home.text(R.id.textViewAppVersion)) // the manifest's versionCode
        // Loading the tab also stores the profile in preferences.
        assertEquals("Demo User", prefs.getUserProfile(app)!!.name)
    }

    @Test
    fun editReferralListsContactAndPages() { // M2, M3, M4, M5, M6
        val home = me()
        // The intent from opens has its target screen checked inside also, and then its viewFor
        // extra is read.
        assertEquals("EDIT_PROFILE", opens(home, R.id.layoutEditProfile).also { assertEquals(ProfileSettingsActivity::class.java.name, it.component!!.className) }.getStringExtra("viewFor"))
        // M3: copy and share the referral link
        val link = home.text(R.id.textViewRefLink)
        // The referral link must end with these fixed query parameters.
        assertTrue(link.endsWith("utm_medium=WOOTV_REFERRAL&utm_source=ref100011"))
        tap(home.findViewById(R.id.imageViewLinkCopy))
        // Copying puts the link in the first clip item and shows the copied toast.
        assertEquals(link, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.referral_link_copied), toast())
        val share = opens(home, R.id.imageViewLinkShare)
        // Sharing wraps the real send intent in a chooser, so the text is read from the wrapped
        // intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // the text goes through the HTML-to-text conversion of shareContent, which folds the newline into the space
        assertEquals("Join me and get free gems! $link", (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        // M4, M5
        mapOf(R.id.layoutFollowers to FollowersActivity::class.java, R.id.layoutFollowing to FollowingActivity::class.java,
            R.id.layoutBlockedUser to BlockedUserActivity::class.java, R.id.layoutContactUs to ContactUsActivity::class.java)
            .forEach { (id, cls) -> assertEquals(cls.name, opens(home, id).component!!.className) }
        // M6
        val terms = opens(home, R.id.layoutTNC)
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        // The page address reaches WebViewActivity in the url extra.
        assertEquals("http://www.tv-app.example/TermsConditions.html", terms.getStringExtra("url"))
        assertEquals("https://tv-app.example/aboutus.html", opens(home, R.id.layoutAboutUs).getStringExtra("url"))
    }

    @Test
    fun contactLinksFromTheAppConfig() { // C1
        val home = me()
        tap(home.findViewById(R.id.layoutContactUs))
        // next() returns the started contact screen, whose values come from the app config served
        // by the test server.
        val contact = next()
        assertEquals("@wootv.app", contact.text(R.id.textViewInstaValue))
        assertEquals("fb.com/wootv.app", contact.text(R.id.textViewFbValue))
        assertEquals("linkedin.com/company/wootv", contact.text(R.id.textViewLinkedinValue))
        assertEquals("@wootv_app", contact.text(R.id.textViewTwitterValue))
        assertEquals("support@wootv.example", contact.text(R.id.textViewEmailValue))
    }

    @Test
    fun webPageWithProgressAndSslPrompt() { // WV1 (the page engine's callbacks are driven as the WebView would)
        val home = me()
        tap(home.findViewById(R.id.layoutTNC))
        val web = next() as WebViewActivity
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals("http://www.tv-app.example/TermsConditions.html", shadowOf(webView).lastLoadedUrl)
        // JavaScript must be on for the loaded page.
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(texts(web).contains(app.getString(R.string.terms_n_condition)))
        val client = shadowOf(webView).webViewClient
        // A resource load shows a progress dialog, which the page-finished callback then hides.
        client.onLoadResource(webView, "http://www.tv-app.example/style.css")
        val progress = dialog() as ProgressDialog
        client.onPageFinished(webView, "http://www.tv-app.example/TermsConditions.html")
        assertFalse(progress.isShowing)
        val answers = mutableListOf<String>()
        // The handler records each answer, so the order of proceed and cancel can be checked.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        // An untrusted-certificate error for the site, with both certificate dates set to now.
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("tv-app.example", "unknown", Date(), Date()), "https://tv-app.example/")
        client.onReceivedSslError(webView, handler, error)
        assertTrue(texts(dialog()!!.window!!.decorView).contains(app.getString(R.string.webview_ssl_confirmation_msg)))
        // Yes on the confirmation proceeds and keeps the page open.
        tapDialog(app.getString(R.string.yes))
        assertEquals(listOf("proceed"), answers)
        assertFalse(web.isFinishing)
        // The same handler is reused; Dismiss cancels and closes the web screen.
        client.onReceivedSslError(webView, handler, error)
        tapDialog(app.getString(R.string.dismiss))
        assertEquals(listOf("proceed", "cancel"), answers)
        assertTrue(web.isFinishing)
    }

    @Test
    fun logOut() { // M7
        val home = me()
        // The token is read before logout, because logout clears it from preferences.
        val token = prefs.getWooTvAccessToken(app)
        tap(home.findViewById(R.id.layoutLogout))
        // Logout first asks for confirmation, and Yes carries it out.
        assertTrue(texts(dialog()!!.window!!.decorView).contains(app.getString(R.string.are_you_sure_want_to_logout)))
        tapDialog(app.getString(R.string.yes))
        // The home screen finishes and the login screen is started.
        waitUntil { home.isFinishing }
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        assertFalse(prefs.isUserLoggedIn(app))
        assertNull(prefs.getUserProfile(app))
        assertEquals(0L, prefs.getGemsCount(app))
        // The server's token map no longer holds the old token.
        assertFalse(state<Map<String, Long>>("tokens").containsKey(token))
    }

    @Test
    @Config(shadows = [AppTest.DeviceGeocoder::class])
    fun locationIsUpdatedOnce() { // BG9
        // Permissions are granted before the home screen starts, so the location read can run on
        // launch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Each call replaces the last known GPS fix with one stamped with the current time.
        fun at(lat: Double, lng: Double) = shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
        at(19.07, 72.87)
        home()
        // The geocoded address is stored in preferences, and its locality comes from the shadow
        // geocoder.
        waitUntil { prefs.getLocationAddress(app)?.locality == "Mumbai" }
        // The server received the latitude, compared within 0.001.
        assertEquals(19.07, state<Double?>("lat", serverUser(DEMO_ID))!!, 0.001)
        // moved, and the app is opened again: the stored location keeps it from being sent again
        at(28.61, 77.20)
        startApp()
        // idle(1000) leaves time for a second upload, which must not arrive.
        idle(1000)
        assertEquals(19.07, state<Double?>("lat", serverUser(DEMO_ID))!!, 0.001)
    }

    @Test
    @Config(shadows = [AppTest.DeviceGeocoder::class])
    fun approximateLocationIsEnough() { // BG9 with only the approximate location granted
        // Only coarse location is granted and only the network provider is enabled, yet the
        // address and the upload still arrive.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 19.07; longitude = 72.87; time = System.currentTimeMillis() })
        home()
        waitUntil { prefs.getLocationAddress(app)?.locality == "Mumbai" }
        assertEquals(19.07, state<Double?>("lat", serverUser(DEMO_ID))!!, 0.001)
    }
}
