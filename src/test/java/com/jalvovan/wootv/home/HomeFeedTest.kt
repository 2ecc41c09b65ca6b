/*
 * Robolectric tests of Home's live feed against the test server. openHome logs in with the config,
 * starts the app and waits until the host list has items and the user profile is saved. Tests
 * switch categories with tapCategory, read each row as a list of texts, and toggle the shadow
 * network to test offline paths. Because each filter screen is built separately, its result is
 * delivered to Home by hand with receiveResult. Intents for started screens are read through
 * screen and started, and hostList unpacks the live room's host list. Further tests cover the
 * banner, search and fest entries, the upgrade dialogs, and the one-time welcome message and
 * guide.
 */
package com.jalvovan.wootv.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.Audience_Zego_Activity
import com.jalvovan.wootv.activity.FilterActivity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LiveCoverActivity
import com.jalvovan.wootv.activity.LoginActivity
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.activity.WooTvFestActivity
import com.jalvovan.wootv.model.appconfig.Tags
import com.jalvovan.wootv.model.home.UserDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import smartdevelop.ir.eram.showcaseviewlib.GuideView

/** Jobs HF1-HF10: the Home tab's live feed. */
class HomeFeedTest : HomeTestBase() {
    private fun Activity.hosts(): RecyclerView = view(R.id.recyclerViewHost)

    /** The hosts' names (grid) or titles (table) of the list's rows. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { texts(list.row(it)) }

    private fun openHome(): HomeActivity {
        logInWithConfig()
        val home = startApp() as HomeActivity
        // Waiting on the saved profile as well keeps tests from starting while Home is still
        // loading the user.
        waitUntil { (home.hosts().adapter?.itemCount ?: 0) > 0 && prefs.getUserProfile(app) != null }
        return home
    }

    private fun tapCategory(home: Activity, name: String) {
        val cats = home.view<RecyclerView>(R.id.recyclerViewCategory)
        // first throws when no category row holds the name, which fails the test early.
        val i = (0 until cats.adapter!!.itemCount).first { texts(cats.row(it)).contains(name) }
        tap(cats.row(i).findViewById(R.id.layoutTitle))
    }

    /**
     * Only the ArrayList cast is checked at run time. The UserDto element type is not checked
     * until the items are used.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun Intent.hostList() = getSerializableExtra("userDtoArrayList") as ArrayList<UserDto>

    @Test
    fun browseCategoriesPagesAndOpenALiveRoom() { // HF1, HF3
        // Fifteen extra hosts go live with numbers 9876510000 to 9876510014. With the six rooms
        // already live, that makes 21: a full first page of 20 plus one room on the second page.
        repeat(15) { goLive("98765100%02d".format(it)) } // 21 live rooms: two pages
        val home = openHome()
        val list = home.hosts()
        assertEquals(20, list.adapter!!.itemCount)
        assertTrue(list.layoutManager is GridLayoutManager)
        assertTrue(texts(list.row(0)).containsAll(listOf("Diya Kapoor", "Dance with me", "342"))) // most watched first
        assertEquals(View.VISIBLE, home.view<View>(R.id.bannerSlider).visibility)
        assertEquals(3, home.view<ViewPager2>(R.id.viewPagerBanner).adapter!!.itemCount)
        // scrolling to the bottom loads the next page; tried offline first, it loads on the next try
        val scroll = home.view<NestedScrollView>(R.id.nestedScrollView)
        val network = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = network.activeNetworkInfo
        // The network is dropped before scrolling, so the next-page load shows the no-internet
        // text. The original network info is kept so it can be restored.
        shadowOf(network).setActiveNetworkInfo(null)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitUntil { texts(home).contains(app.getString(R.string.no_internet_description)) }
        shadowOf(network).setActiveNetworkInfo(online)
        // Scrolling back to the top and then to the bottom again reaches the bottom anew, and the
        // following wait expects the second page to load.
        scroll.scrollTo(0, 0)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitUntil { list.adapter!!.itemCount == 21 }
        // HF3: a card opens the live room with the loaded list
        while (started() != null) Unit
        tap(list.row(1).findViewById(R.id.layoutRoot))
        val room = screen()!!
        assertEquals(Audience_Zego_Activity::class.java.name, room.component!!.className)
        // The room receives all 21 loaded hosts and the tapped card's index 1, not just that one
        // host.
        assertEquals(21, room.hostList().size)
        assertEquals(1, room.getIntExtra("position", -1))
        assertEquals("all", room.getStringExtra("selectedCategory"))
        // another category: the table view of Woo Live, live first, then the scheduled ones
        tapCategory(home, "Woo Live")
        waitUntil { list.adapter!!.itemCount == 3 }
        // Woo Live switches the list from the grid to a table layout.
        assertFalse(list.layoutManager is GridLayoutManager)
        assertTrue(texts(list.row(0)).containsAll(listOf("Dance with me", "Live now", "LIVE")))
        assertTrue(texts(list.row(1)).containsAll(listOf("Comedy Open Mic - Finals", "UPCOMING")))
        tapCategory(home, "Following")
        waitUntil { list.adapter!!.itemCount == 3 }
        // The second text of each row is taken as the name, and the names are compared as a set,
        // so row order does not matter.
        assertEquals(setOf("Aarav Sharma", "Diya Kapoor", "Rohan Das"), rows(list).map { it[1] }.toSet())
    }

    @Test
    fun expiredSessionLogsOut() { // HF1: a "401" failure
        logInWithConfig()
        // Logging out on the server ends the session for the token the app still holds. The feed
        // request at start is then expected to lead to Login.
        post("auth-api/v1/user/logout", "{}", prefs.getWooTvAccessToken(app)) // the session ends elsewhere
        startApp()
        waitUntil { screen()?.component?.className == LoginActivity::class.java.name }
        assertFalse(prefs.isUserLoggedIn(app))
    }

    @Test
    fun offlineShowsTheSnackbar() { // HF1 offline
        logInWithConfig()
        // The network is removed in startAppWith's hook, and the host list is expected to stay
        // empty.
        val home = startAppWith { shadowOf(it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null) }.get()
        waitUntil { texts(home).contains(app.getString(R.string.no_internet_description)) } // the snackbar, once laid out
        assertEquals(0, home.hosts().adapter?.itemCount ?: 0)
    }

    @Test
    fun filterByTagsThenReset() { // HF2 (with F1's screen)
        val home = openHome()
        val list = home.hosts()
        while (started() != null) Unit
        tap(home.view(R.id.layoutFilter))
        val ask = screen()!!
        assertEquals(FilterActivity::class.java.name, ask.component!!.className)
        // the filter screen answers with the picked tag "Travel": nobody is live with it
        val filter = Robolectric.buildActivity(FilterActivity::class.java, ask).setup().get()
        val chips = filter.view<RecyclerView>(R.id.recyclerViewTags).row(1)
        tap(findText(chips, "Travel")!!)
        tap(filter.view(R.id.buttonApplyFilter))
        assertTrue(filter.isFinishing)
        // The filter screen was built on its own, so its result code and intent are handed to Home
        // by hand.
        shadowOf(home).receiveResult(ask, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        waitUntil { home.view<View>(R.id.layoutBlank).visibility == View.VISIBLE }
        // The filter badge shows the number of picked tags.
        assertEquals("1", home.view<android.widget.TextView>(R.id.textViewFilter).text.toString())
        assertTrue(texts(home).containsAll(listOf("No one is live here right now", "Be the first to go live!", "Reset filter")))
        tap(home.view(R.id.textViewResetFilter))
        // Reset brings back all six live rooms and hides the badge.
        waitUntil { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 6 }
        assertEquals(View.GONE, home.view<View>(R.id.textViewFilter).visibility)
        // "Comedy" keeps only the stand-up night
        tap(home.view(R.id.layoutFilter))
        val ask2 = screen()!!
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertTrue((ask2.getSerializableExtra("selectedTags") as HashMap<Int, Tags>).isEmpty())
        val filter2 = Robolectric.buildActivity(FilterActivity::class.java, ask2).setup().get()
        tap(findText(filter2.view<RecyclerView>(R.id.recyclerViewTags).row(0), "Comedy")!!)
        tap(filter2.view(R.id.buttonApplyFilter))
        shadowOf(home).receiveResult(ask2, shadowOf(filter2).resultCode, shadowOf(filter2).resultIntent)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertTrue(texts(list.row(0)).contains("Stand-up night"))
    }

    @Test
    fun notifyMeAndWatchNowOnTheSchedule() { // HF4, HF5
        val home = openHome()
        val list = home.hosts()
        tapCategory(home, "Woo Live")
        waitUntil { list.adapter!!.itemCount == 3 }
        tap(list.row(1).findViewById(R.id.imageViewButton)) // notify me: Comedy Open Mic - Finals
        waitUntil { texts(list.row(1)).contains("We'll notify you when it starts") }
        // The reminder is checked in the saved state named reminders, under the key shown.
        assertTrue(state<Set<String>>("reminders").contains("100011:R2001"))
        while (started() != null) Unit
        tap(list.row(0).findViewById(R.id.imageViewButton)) // watch now: Dance with me
        val room = screen()!!
        assertEquals(Audience_Zego_Activity::class.java.name, room.component!!.className)
        // Watch now opens the room with only that one host, at position 0. A feed card, by
        // contrast, passes the whole list.
        assertEquals(listOf("R1002"), room.hostList().map { it.roomId })
        assertEquals(0, room.getIntExtra("position", -1))
    }

    @Test
    fun bannerSearchAndFestOpenTheirScreens() { // HF6, HF7, HF8
        val home = openHome()
        val pager = home.view<ViewPager2>(R.id.viewPagerBanner)
        val pages = pager.getChildAt(0) as RecyclerView
        var banner: View? = null // the third banner (the carousel also turns by itself)
        // The carousel's pages are a RecyclerView inside the pager, and position 2 may not be
        // bound yet. Each try jumps there until a view holder for that position exists.
        waitUntil { banner = pages.findViewHolderForAdapterPosition(2)?.itemView; if (banner == null) pager.setCurrentItem(2, false); banner != null }
        while (started() != null) Unit
        tap(banner!!.findViewById(R.id.imageSlides)) // wootv://preLive with a complete profile
        assertEquals(LiveCoverActivity::class.java.name, screen()!!.component!!.className)
        tap(home.view(R.id.imageViewSearch))
        assertEquals(SearchActivity::class.java.name, screen()!!.component!!.className)
        assertEquals(View.VISIBLE, home.view<View>(R.id.layoutWooTvFest).visibility)
        tap(home.view(R.id.layoutWooTvFest))
        assertEquals(WooTvFestActivity::class.java.name, screen()!!.component!!.className)
        // once the fest is over the config has none: the entry is hidden
        server.endFest()
        // Clearing the saved launch data and fetching again loads a config without the fest. After
        // the Home tab is tapped, the fest entry is expected to be hidden.
        prefs.saveAppLaunchData(app, null)
        fetchAppConfig()
        tap(home.view(R.id.imageViewHome))
        assertEquals(View.GONE, home.view<View>(R.id.layoutWooTvFest).visibility)
    }

    @Test
    fun upgradePrompts() { // HF9
        server.offerUpgrade("A new version of WooTV is out", true)
        logInWithConfig()
        val home = startAppWith {}
        assertTrue(dialogTexts().contains("A new version of WooTV is out"))
        assertFalse(dialogTexts().contains(app.getString(R.string.no_thanks)))
        // Of the three dialog buttons, only the single OK button is shown for a mandatory upgrade.
        assertEquals(listOf(R.id.textViewSingleOk), listOf(R.id.textViewOk, R.id.textViewCancel, R.id.textViewSingleOk).filter { dialog()!!.findViewById<View>(it).isShown }) // one button
        while (started() != null) Unit
        tapDialog(app.getString(R.string.update)) // the button reads what the caller gave it
        // The update button opens the store page for the app's package.
        assertEquals("market://details?id=com.jalvovan.wootv", started()!!.dataString)
        home.pause().resume() // mandatory: asked again on every return
        idle()
        assertTrue(dialogTexts().contains("A new version of WooTV is out"))
        // optional: "No thanks" drops it
        server.offerUpgrade("WooTV got better", false)
        app.callAppConfigApi(null)
        // Waiting until the saved data marks the offer as optional ensures the next resume sees
        // the new offer.
        waitUntil { prefs.getAppLaunchData(app)!!.appUpgradeDto?.isUpgradeMandatory == false }
        home.pause().resume()
        idle()
        tapDialog(app.getString(R.string.no_thanks))
        // No thanks removes the offer from the saved launch data, so the next resume shows no
        // dialog.
        assertNull(prefs.getAppLaunchData(app)!!.appUpgradeDto)
        home.pause().resume()
        idle()
        assertNull(dialog())
    }

    @Test
    fun bonusMessageAndGuideShowOnce() { // HF10
        signUp("9876500002")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = startApp()
        assertTrue(dialogTexts().any { it.startsWith("Welcome! 50 gems") })
        // The bonus message is cleared from the login data once it is shown, so a later start
        // cannot show it again.
        assertNull(prefs.getLoginData(app)!!.signupBonusMessage)
        tapDialog(R.id.textViewSingleOk)
        // Each tap dismisses the current guide, and the next one must appear, in this fixed order
        // of six titles.
        for (title in listOf("Search", "Filter", "Leaderboard", "Go Live", "Wallet", "Profile")) {
            val guide = guide(home) ?: error("no guide for $title")
            assertEquals(title, texts(guide).first())
            tap(guide)
        }
        assertNull(guide(home))
        // The flag stays set after the last guide, and a second start shows neither a guide nor a
        // dialog.
        assertTrue(prefs.shouldShowCaseHide(app))
        val again = startApp()
        assertNull(guide(again))
        assertNull(dialog())
    }

    private fun guide(a: Activity): View? {
        // Searches depth-first from the window's decor view and returns the first GuideView it
        // meets, or null.
        fun find(v: View): View? = if (v is GuideView) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(a.window.decorView)
    }
}
