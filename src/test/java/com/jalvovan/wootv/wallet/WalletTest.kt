/*
 * Runs the app's wallet screen end to end under Robolectric and checks what it shows against the
 * app's preferences and the test server's records. Each test logs in through home() and opens the
 * wallet with wallet(), which waits until the balance reads 500 before handing back the plan list.
 * Recharges go through recharge(), which taps a plan row, the Recharge button and, when a gateway
 * is given, a row of the dialog that follows. Results are read back through gemsOnServer(),
 * state() on server objects and the count of PAYMENT_RESULT log lines, so the tests wait on these
 * instead of on fixed delays.
 */
package com.jalvovan.wootv.wallet

import android.app.Activity
import android.view.View
import android.content.Context
import android.net.ConnectivityManager
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HistoryActivity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.WebViewActivity
import com.jalvovan.wootv.utils.GooglePlayBillingManager
import java.net.URI
import java.util.Date
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

class WalletTest : WalletTestBase() {
    /**
     * The wait makes this helper fit only accounts holding 500 gems, and it keeps a test from
     * reading the plan rows before the wallet shows its balance.
     */
    private fun wallet(home: HomeActivity): RecyclerView {
        tab(home, R.id.imageViewWallet)
        waitUntil { home.text(R.id.textViewCurrentBalance) == "500" }
        return home.findViewById(R.id.recyclerViewWallet)
    }

    /** Selects a plan, taps Recharge and, when the plan has several channels, the gateway row. */
    private fun recharge(home: HomeActivity, plans: RecyclerView, plan: Int, gateway: Int?) {
        // plan and gateway are row positions counted from 0; a null gateway skips the dialog,
        // which suits a plan whose one channel opens at once.
        tap(plans.row(plan))
        tap(home.findViewById(R.id.buttonRecharge))
        // dialog()!! fails the test when no gateway dialog appeared.
        if (gateway != null) tap(dialog()!!.findViewById<RecyclerView>(R.id.recyclerViewButtons).row(gateway))
    }

    /**
     * Element 0 of the server's wallet record is the gems figure, which the tests compare with the
     * 500 or 600 the app shows.
     */
    private fun gemsOnServer() = server.wallet(DEMO_ID)[0]

    /**
     * The count goes up once per payment answer, so
     * googlePlayAnswersUnavailableAndPackEventIsSentOnce waits for it to reach 1 and then 2.
     */
    private fun payments() = ShadowLog.getLogsForTag("PAYMENT_RESULT").size

    @Test
    fun balanceOfGemsAndBeans() { // W1, BG8, W7
        val home = home()
        assertEquals(500L, prefs.getGemsCount(app))
        val plans = wallet(home)
        // The demo account sees six gem plans, and row 0 is selected on opening.
        assertEquals(6, plans.count())
        assertTrue(plans.row(0).isSelected)
        tap(home.findViewById(R.id.textViewBeans))
        assertEquals("120", home.text(R.id.textViewCurrentBalance))
        // On the beans view the recharge button, history link and plan list are all hidden, so
        // only the 120 balance is shown.
        listOf(R.id.buttonRecharge, R.id.textViewHistory, R.id.recyclerViewWallet).forEach { assertFalse(home.findViewById<View>(it).isShown) }
        tap(home.findViewById(R.id.textViewGems))
        assertEquals("500", home.text(R.id.textViewCurrentBalance))
        assertTrue(home.findViewById<View>(R.id.buttonRecharge).isShown)
    }

    @Test
    fun googlePlayAnswersUnavailableAndPackEventIsSentOnce() { // W2, BG10
        val home = home()
        val plans = wallet(home)
        // Plan row 1 with gateway row 1; Google Play answers unavailable, so no Google Play
        // transaction stays stored.
        recharge(home, plans, 1, 1)
        waitUntil { payments() == 1 }
        waitUntil { prefs.isGemsPackSelectionEventTriggered(app) } // when the event's answer comes
        assertTrue(state<Boolean>("packEvent", serverUser(DEMO_ID)))
        assertNull(prefs.getGooglePlayTransaction(app))
        // a second choice of a pack sends no event
        setState("packEvent", serverUser(DEMO_ID), false)
        recharge(home, plans, 2, 1)
        waitUntil { payments() == 2 }
        // Lets any pending request finish before checking that no second event arrived.
        idle()
        assertFalse(state<Boolean>("packEvent", serverUser(DEMO_ID)))
        // Neither attempt changed the balance, on the server or on screen.
        assertEquals(500L, gemsOnServer())
        assertEquals("500", home.text(R.id.textViewCurrentBalance))
    }

    @Test
    fun phonePePageNeverPays() { // W3, WV2
        val home = home()
        wallet(home)
        tap(home.findViewById(R.id.buttonRecharge)) // first plan preselected, PhonePe only
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val request = started()!!
        assertEquals(WebViewActivity::class.java.name, request.component!!.className)
        // The WebViewActivity is built from the very intent Home started, as the system would
        // start it.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, request).setup().get()
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals(request.getStringExtra("url"), shadowOf(webView).lastLoadedUrl)
        // the page the WebView shows; its only link goes back to the payment-return address
        val page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI(request.getStringExtra("url")!!)).build(), HttpResponse.BodyHandlers.ofString()).body()
        // The first href on the page must begin with the dynamicLink extra, the address the
        // WebView's client watches for.
        val back = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        assertTrue(back.startsWith(request.getStringExtra("dynamicLink")!!))
        // Reporting a visit to that address makes the activity finish with RESULT_OK and a FAILURE
        // status.
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, back, false)
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        val result = shadowOf(web).resultIntent
        assertEquals("FAILURE", result.getStringExtra("status"))
        // The transaction id returned must be the one pending entry on the server, so exactly one
        // payment was opened.
        assertEquals(state<Map<String, String>>("pending").keys.single(), result.getStringExtra("merchantTransactionId"))
        // Hands the result to Home as onActivityResult would, then gives it a second to report to
        // the server.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result)
        idle(1000)
        assertEquals(500L, gemsOnServer())
        assertEquals("500", home.text(R.id.textViewCurrentBalance))
        // the payment page never goes on over an untrusted certificate
        val again = Robolectric.buildActivity(WebViewActivity::class.java, request).setup().get()
        val answers = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        val againView = again.findViewById<WebView>(R.id.webView)
        // The handler records the client's answer; only a cancel, followed by finishing the
        // activity, passes.
        shadowOf(againView).webViewClient.onReceivedSslError(againView, handler, SslError(SslError.SSL_UNTRUSTED, SslCertificate("tv-app.example", "unknown", Date(), Date()), "https://tv-app.example/"))
        assertEquals(listOf("cancel"), answers)
        assertTrue(again.isFinishing)
    }

    @Test
    fun paytmCancels() { // W4
        val home = home()
        val plans = wallet(home)
        // Plan row 5, the last of six, with gateway row 2, which ends in a cancel.
        recharge(home, plans, 5, 2)
        waitUntil { toast() == "Your transaction has been cancelled..." }
        // The Paytm order stays pending on the server with a PTM-prefixed id, and no gems are
        // credited.
        assertTrue(state<Map<String, String>>("pending").keys.single().startsWith("PTM"))
        assertEquals(500L, gemsOnServer())
    }

    @Test
    fun googlePlayPaidByTheTestIsCreditedOnce() { // W5, BG3 (the one test that sets billing to paid)
        val home = home()
        wallet(home)
        val backend = state<Any>("backend", server)
        // The key joins the gateway name and the purchase token; it is changed while holding the
        // backend's monitor.
        synchronized(backend) { state<MutableSet<String>>("paid", backend).add("GOOGLE_PLAY:gp-token-1") } // Google Play's answer: paid
        // as the billing library hands a completed purchase to the app
        val purchase = Purchase("""{"orderId":"GPA.0001","packageName":"${app.packageName}","productId":"gems_100","purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"gp-token-1","quantity":1,"acknowledged":false}""", "signature")
        val billing = GooglePlayBillingManager().getInstance()!!
        // The purchase is stored as a Google Play transaction for plan P100 before any credit
        // reaches the server.
        billing.handleConsumableProduct(purchase)
        assertEquals("P100", prefs.getGooglePlayTransaction(app)!!.planId)
        idle()
        // W5: the stored purchase is sent again when the wallet is opened
        tab(home, R.id.imageViewHome)
        tab(home, R.id.imageViewWallet)
        waitUntil { home.text(R.id.textViewCurrentBalance) == "600" }
        assertEquals("100 gems added to your wallet", toast())
        assertNull(prefs.getGooglePlayTransaction(app))
        assertEquals(600L, gemsOnServer())
        // BG3: the same purchase found again is replayed when the network returns, and not credited twice
        billing.handleConsumableProduct(purchase)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        // Every network callback registered with the ConnectivityManager first sees the network
        // lost and then available.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        assertEquals(app.getString(R.string.network_lost), toast())
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        waitUntil { prefs.getGooglePlayTransaction(app) == null }
        // The server credits the token once, so the replay clears the stored purchase but leaves
        // 600.
        assertEquals(600L, gemsOnServer())
        assertEquals(600L, prefs.getGemsCount(app))
    }

    @Test
    fun rechargeAndGemsHistory() { // W6, HI1, HI2
        val home = home()
        wallet(home)
        tap(home.findViewById(R.id.textViewHistory))
        val history = next() as HistoryActivity
        // Opened from the gems side, the history asks for gem records.
        assertTrue(history.intent.getBooleanExtra("isGems", false))
        val list = history.findViewById<RecyclerView>(R.id.recyclerViewHistory)
        waitUntil { list.count() == 3 }
        assertEquals("100 Gems", list.row(0).text(R.id.textViewTitle))
        assertEquals("₹ 99", list.row(0).text(R.id.textViewAmount))
        assertEquals("Failure", list.row(1).text(R.id.textViewTransStatus))
        tap(history.findViewById(R.id.textViewTab2))
        // Tab 2 switches the same list to the five gem transactions, newest reward first as shown.
        waitUntil { list.count() == 5 }
        assertEquals("Referral reward", list.row(0).text(R.id.textViewTitle))
        assertEquals("+25", list.row(0).text(R.id.textViewItemCount))
    }

    @Test
    fun emptyHistories() { // HI1, HI2 empty states
        val home = home("+919000000012")
        // This account has no history, and tab() alone opens the wallet without wallet()'s wait
        // for a balance of 500.
        tab(home, R.id.imageViewWallet)
        tap(home.findViewById(R.id.textViewHistory))
        val history = next()
        waitUntil { history.text(R.id.textViewTitle) == "No recharges yet" }
        assertTrue(history.findViewById<View>(R.id.layoutBlank).isShown)
        tap(history.findViewById(R.id.textViewTab2))
        waitUntil { history.text(R.id.textViewTitle) == "No gem transactions yet" }
    }
}
