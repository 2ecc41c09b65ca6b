/*
 * Checks the leaderboard tab of the home screen against the test server's ranking data. board
 * opens the tab and waits until the first podium name is filled, so each test that uses it starts
 * from loaded Daily host data. podium reads the three podium names in rank order. Switching to
 * gifters, choosing a period in the filter dialog, and tapping a podium slot or a list row each
 * reload from the server or start the profile sheet, whose extras the tests then read.
 */
package com.jalvovan.wootv.wallet

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.model.profile.Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LeaderboardTest : WalletTestBase() {
    private fun board(): HomeActivity {
        val home = home()
        tab(home, R.id.imageViewLeaderBoard)
        // An empty first name means the ranking has not arrived yet.
        waitUntil { home.text(R.id.textViewUserName1).isNotEmpty() }
        return home
    }

    private fun podium(home: HomeActivity) = listOf(R.id.textViewUserName1, R.id.textViewUserName2, R.id.textViewUserName3).map { home.text(it) }

    @Test
    fun topHostsAndGifters() { // LB1: today has two hosts and two gifters: podium plus the empty-state text
        val home = board()
        assertEquals("Daily", home.text(R.id.textViewFilter))
        // The names are compared as sets, so the test does not fix which of the two comes first.
        assertEquals(setOf("Diya Kapoor", "Rohan Das"), podium(home).take(2).toSet())
        // With two entries, the third podium slot stays blank, and the list below is hidden in
        // favour of the empty-state text.
        assertEquals("", podium(home)[2])
        assertEquals("100", home.text(R.id.textViewBeansCount1))
        assertEquals("Be the next star", home.text(R.id.textViewNoDataTitle))
        assertFalse(home.findViewById<View>(R.id.recyclerViewLeaderBoard).isShown)
        // The gifter tab reloads the podium and changes the empty-state text.
        tap(home.findViewById(R.id.textViewGifter))
        assertEquals(setOf("Anaya Gupta", "Vivaan Reddy"), podium(home).take(2).toSet())
        assertEquals("Top gifters appear here", home.text(R.id.textViewNoDataTitle))
    }

    @Test
    fun changeThePeriod() { // LB2
        val home = board()
        tap(home.findViewById(R.id.layoutFilter))
        val filters = dialog()!!.findViewById<RecyclerView>(R.id.recyclerViewList)
        // The filter dialog offers three periods; row 1 is Weekly, as the label check after the
        // tap shows.
        assertEquals(3, filters.count())
        tap(filters.row(1).findViewById(R.id.layoutItem))
        assertEquals("Weekly", home.text(R.id.textViewFilter))
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewLeaderBoard)
        // The weekly list loads after the filter changes, so the test waits for it to be shown and
        // filled.
        waitUntil { list.isShown && list.count() > 0 }
        // weekly: six hosts, Diya Kapoor first with 620 beans; the list below the podium starts at rank 4
        assertEquals("Diya Kapoor", podium(home)[0])
        // Ranks 1 to 3 sit on the podium, so the first list row carries index 4.
        assertEquals("4", list.row(0).text(R.id.textViewIndex))
        assertFalse(home.findViewById<View>(R.id.scrollViewNoData).isShown)
    }

    @Test
    fun rankedUserProfileOpens() { // LB3
        val home = board()
        val first = podium(home)[0]
        tap(home.findViewById(R.id.layoutUser1))
        // peekNextStartedActivity waits for the start without taking it; started() then takes the
        // intent.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val sheet = started()!!
        assertEquals(ProfileBottomSheetActivity::class.java.name, sheet.component!!.className)
        // Each default is the opposite of the expected value, so each check proves the extra was
        // really set.
        assertTrue(sheet.getBooleanExtra("isNeedToShowLeaderboardView", false))
        assertTrue(sheet.getBooleanExtra("isHostOnLeaderboard", false))
        assertEquals("1st", sheet.getStringExtra("rankPlace"))
        assertEquals(first, sheet.getStringExtra("userName"))
        assertEquals("Daily", sheet.getStringExtra("selectedFilter"))
        // The id arrives as a serialized Long and is used to look up the server's own record,
        // whose name must match the podium slot.
        val id = sheet.getSerializableExtra("targetWooTvId") as Long
        assertEquals(first, (sheet.getSerializableExtra("profileData") as Data).name)
        assertEquals(first, state<String>("name", serverUser(id)))
        // a tap on a list row (weekly) opens the sheet without the rank card
        tap(home.findViewById(R.id.layoutFilter))
        tap(dialog()!!.findViewById<RecyclerView>(R.id.recyclerViewList).row(1).findViewById(R.id.layoutItem))
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewLeaderBoard)
        waitUntil { list.isShown && list.count() > 0 }
        val name = list.row(0).text(R.id.textViewUserName)
        tap(list.row(0).findViewById(R.id.layoutRoot))
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val row = started()!!
        // The default is true here, so false proves that a row tap sets the flag off.
        assertFalse(row.getBooleanExtra("isNeedToShowLeaderboardView", true))
        assertEquals(name, (row.getSerializableExtra("profileData") as Data).name)
    }

    @Test
    fun offlineShowsTheMessage() { // LB1 offline
        val home = home()
        // With no active network before the tab opens, the leaderboard load takes the offline
        // path.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        tab(home, R.id.imageViewLeaderBoard)
        waitUntil { texts(home).contains(app.getString(R.string.no_internet_description)) }
        // Nothing was loaded, so the podium stays empty.
        assertEquals("", home.text(R.id.textViewUserName1))
    }
}
