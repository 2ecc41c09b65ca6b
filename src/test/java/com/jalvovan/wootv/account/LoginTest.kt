/*
 * Drives the login and start-up jobs end to end on the real screens: phone login with the server's
 * OTP or through Firebase phone auth, Google login after a referral link, the remote flag that
 * hides Google, the policy links, and deep links from a link or a push. Each test starts the app
 * at the splash screen, types and taps as a person would, follows every started activity with
 * next(), and then checks both the stored preferences and the server replacement's records.
 */
package com.jalvovan.wootv.account

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hbb20.CountryCodePicker
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.Audience_Zego_Activity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LoginActivity
import com.jalvovan.wootv.activity.OTPActivity
import com.jalvovan.wootv.activity.ProfileSettingsActivity
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.activity.WebViewActivity
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.notificationmanager.MyFirebaseMessagingService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** S2-S5, L1-L4, O1-O4, BG1, BG2 (S1 is StartTest's). */
class LoginTest : AccountTest() {
    /**
     * Builds a splash intent whose data carries utm_medium and utm_source, the form that the
     * referral and live-stream tests open the app with.
     */
    private fun link(medium: String, source: String) =
        Intent(app, SplashActivity::class.java).setData(Uri.parse("${server.baseUrl()}l?utm_medium=$medium&utm_source=$source"))

    /** L1, O1 (wrong code, then a new user to the profile set-up), BG1 and BG2 after login. */
    @Test
    fun indianNumberLogsInWithTheServersOtp() {
        val login = startApp()
        login.type(R.id.editTextMobile, "98765")
        // Five digits are too few, so Next stays disabled until the full number below has been
        // typed.
        assertFalse(login.view<View>(R.id.buttonNext).isEnabled)
        login.type(R.id.editTextMobile, "9876543210")
        login.tap(R.id.buttonNext)
        val otp = next()
        assertEquals(OTPActivity::class.java, otp.javaClass)
        // The OTP screen shows the country code and the number separated by a space.
        assertEquals("+91 9876543210", otp.text(R.id.textViewMobile))
        assertFalse(otp.view<View>(R.id.buttonContinue).isEnabled)
        val code = server.lastOtpFor("+919876543210")!!
        // Types a code that always differs from the real one: if the server issued 000000, then
        // 111111 is typed, otherwise 000000.
        otp.type(R.id.pinView, if (code == "000000") "111111" else "000000")
        otp.tap(R.id.buttonContinue)
        // The refusal arrives by a background call, so the test waits for the error view before it
        // reads the text.
        waitUntil { otp.view<View>(R.id.textViewError).isShown }
        assertTrue(texts(otp).contains("Incorrect code"))
        otp.type(R.id.pinView, code)
        otp.tap(R.id.buttonContinue)
        // A number the server had never seen goes on to profile set-up rather than Home, and its
        // login is stored under the server's id.
        val profile = next()
        assertEquals(ProfileSettingsActivity::class.java, profile.javaClass)
        val id = server.wootvIdFor("+919876543210")!!
        assertEquals(id.toString(), prefs.getWooTvId(app))
        assertTrue(prefs.isUserLoggedIn(app))
        // BG1: the app config came before the next screen; gem plans and gifts follow it.
        assertNotNull(prefs.getAppLaunchData(app)?.homeScreenSettingsDto)
        // Gem plans and gifts come from later calls, so the test waits for them instead of
        // checking them at once.
        waitUntil { prefs.getGemsPlansDtoList(app).isNotEmpty() && prefs.getGiftList(app).isNotEmpty() }
        // BG2: the push token went with the login.
        assertNotNull(prefs.getFirebasePushToken(app))
        assertEquals(prefs.getFirebasePushToken(app), server.pushTokenOf(id))
    }

    /** L1's empty field, O4 (change the number), O1 for a registered user -> Home. */
    @Test
    fun registeredUserChangesTheNumberAndLandsOnHome() {
        val login = startApp()
        // The error starts out hidden; tapping Next on the empty field shows "Invalid number".
        assertFalse(login.view<View>(R.id.textViewError).isShown)
        login.tap(R.id.buttonNext)
        assertTrue(texts(login).contains("Invalid number"))
        login.type(R.id.editTextMobile, "9000000003")
        // Typing a number hides the error again.
        assertFalse(login.view<View>(R.id.textViewError).isShown)
        login.tap(R.id.buttonNext)
        val wrongNumber = next()
        // Tapping the shown number finishes the OTP screen, so the same login activity is used
        // again below.
        wrongNumber.tap(R.id.textViewMobile)
        assertTrue(wrongNumber.isFinishing)
        login.type(R.id.editTextMobile, "9000000002")
        login.tap(R.id.buttonNext)
        val otp = next()
        otp.type(R.id.pinView, server.lastOtpFor("+919000000002")!!)
        otp.tap(R.id.buttonContinue)
        // This number belongs to a registered user, so the login lands on Home under id 100002,
        // and the server records the push token for that id.
        assertEquals(HomeActivity::class.java, next().javaClass)
        assertEquals("100002", prefs.getWooTvId(app))
        assertEquals(prefs.getFirebasePushToken(app), server.pushTokenOf(100002))
    }

    /** L2, O3 (resend after the countdown), O2 (the old code is refused, the new one logs in). */
    @Test
    fun otherCountryLogsInThroughFirebasePhoneAuth() {
        val login = startApp()
        // With country code 1 the code goes through Firebase phone auth rather than the server, so
        // it is read back from PhoneAuthProvider.
        login.view<CountryCodePicker>(R.id.countryCodePicker).setCountryForPhoneCode(1)
        login.type(R.id.editTextMobile, "2025550123")
        login.tap(R.id.buttonNext)
        val otp = next()
        val first = PhoneAuthProvider.getLastSentCode("+12025550123")!!
        assertEquals("+1 2025550123", otp.text(R.id.textViewMobile))
        // Resend starts out disabled; moving the main looper's clock on by 61 seconds takes the
        // test past the countdown, so the tap below is allowed.
        assertFalse(otp.view<View>(R.id.buttonResendCode).isEnabled)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        otp.tap(R.id.buttonResendCode)
        val second = PhoneAuthProvider.getLastSentCode("+12025550123")!!
        // The first code was superseded by the resend and must now be refused.
        otp.type(R.id.pinView, first)
        otp.tap(R.id.buttonContinue)
        waitUntil { otp.view<View>(R.id.textViewError).isShown }
        assertTrue(texts(otp).contains("Incorrect code"))
        otp.type(R.id.pinView, second)
        otp.tap(R.id.buttonContinue)
        // The second code creates a new user for the +1 number, who goes on to profile set-up.
        assertEquals(ProfileSettingsActivity::class.java, next().javaClass)
        assertNotNull(server.wootvIdFor("+12025550123"))
    }

    /** S3 (a referral link's source is sent at login), S2 (flag on: Google shown), L3 (Google login). */
    @Test
    fun referredUserLogsInWithGoogle() {
        // Opening the app through the referral link stores its source before any login happens.
        val login = startApp(link("WOOTV_REFERRAL", "ref100011"))
        assertEquals("ref100011", prefs.getReferShareId(app))
        login.tap(R.id.layoutGoogle)
        val signIn = startedIntent()
        // Google's account picker answers with the chosen account.
        shadowOf(login).receiveResult(signIn, android.app.Activity.RESULT_OK, GoogleSignIn.resultIntent("asha@example.com"))
        val profile = next()
        assertEquals(ProfileSettingsActivity::class.java, profile.javaClass)
        val id = server.wootvIdFor("asha@example.com")!!
        // The server links the new user to referrer 100011, taken from source ref100011, and the
        // app drops the stored source once it has been sent.
        assertEquals(100011L, server.referrerOf(id))
        assertNull(prefs.getReferShareId(app))
        // The referrer's code shows read-only on the profile set-up.
        assertEquals("WOO0011", profile.text(R.id.editTextReferralCode))
        assertFalse(profile.view<View>(R.id.editTextReferralCode).isEnabled)
    }

    /** S2: with the remote flag off, no Google login. */
    @Test
    fun googleLoginHiddenWhenTheRemoteFlagIsOff() {
        // The flag is served as "false" before the app starts; the finally block serves null for
        // it even when an assertion fails.
        FirebaseRemoteConfig.getInstance().serve("ANDROID_IS_GOOGLE_LOGIN_ENABLE", "false")
        try {
            val login = startApp()
            assertEquals(LoginActivity::class.java, login.javaClass)
            assertFalse(login.view<View>(R.id.layoutGoogle).isShown)
        } finally {
            FirebaseRemoteConfig.getInstance().serve("ANDROID_IS_GOOGLE_LOGIN_ENABLE", null)
        }
    }

    /** L4: the privacy policy and terms links open the web view. */
    @Test
    fun privacyPolicyAndTermsOpenInTheWebView() {
        val login = startApp()
        val terms = login.view<TextView>(R.id.textViewPrivacyPolicy)
        // The policy text holds exactly two clickable spans, with the privacy policy first and the
        // terms second, in the order that the pages below are checked.
        val spans = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        // Each span click starts the web view; next() creates it, and the url extra and the
        // visible texts are collected for each span.
        val pages = spans.map { span ->
            span.onClick(terms)
            val web = next()
            assertEquals(WebViewActivity::class.java, web.javaClass)
            web.intent.getStringExtra("url") to texts(web)
        }
        assertEquals("http://www.streaming-app.example/PrivacyPolicy.html", pages[0].first)
        assertTrue(pages[0].second.contains("Privacy Policy"))
        assertEquals("http://www.streaming-app.example/TermsConditions.html", pages[1].first)
        assertTrue(pages[1].second.contains("Service"))
    }

    /** S4: a live-stream link opens Home, then the room. */
    @Test
    fun liveStreamLinkOpensTheRoom() {
        // A stored login lets the splash screen go on to Home, and the live-stream link then makes
        // Home start the audience room.
        logIn()
        val home = startApp(link("WOOTV_LIVE_STREAM", "s1001"))
        assertEquals(HomeActivity::class.java, home.javaClass)
        val room = next()
        assertEquals(Audience_Zego_Activity::class.java, room.javaClass)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val users = room.intent.getSerializableExtra("userDtoArrayList") as ArrayList<UserDto>
        // The test expects room R1001 as the first entry of the user list passed for source s1001.
        assertEquals("R1001", users[0].roomId)
    }

    /** S5: tapping a push opens the app at its actionUrl. */
    @Test
    fun pushTapOpensItsTarget() {
        logIn()
        // The service turns the NORMAL message with an actionUrl into a notification; its content
        // intent is then replayed as the launch intent, as a tap would do.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage(mapOf("type" to "NORMAL", "actionUrl" to "wootv://search"),
                RemoteMessage.Notification("Find your friends", "Search WooTV", null)))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the message posted no notification or more than one.
        val push = shadowOf(manager).allNotifications.single()
        val home = startApp(shadowOf(push.contentIntent).savedIntent)
        assertEquals(HomeActivity::class.java, home.javaClass)
        // From Home, the search actionUrl leads on to SearchActivity.
        assertEquals(SearchActivity::class.java, next().javaClass)
    }
}
