/*
 * Robolectric tests of the fest screen against the test server. Each test calls openFest, which
 * logs in with the app config, starts the app, waits for the winner animation's file to have
 * content, runs an optional hook on that file, taps Home's fest icon and waits until the first
 * podium name is filled. The tests then read the screen's view binding for the top three, the list
 * rows from rank 4 on, the period filter sheet and the dialogs, and check the stored vote on the
 * server. openFest must run first, because it sets the id kept in me that the vote checks and the
 * direct request use.
 */
package com.jalvovan.wootv.fest

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.activity.WooTvFestActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** WF1-WF6: the fest screen, opened from Home's fest icon by the logged-in demo user. */
class FestTest : AppTest() {
    /**
     * Id of the logged-in user, set by openFest from logInWithConfig. It stays 0 until openFest
     * runs.
     */
    private var me = 0L

    /** Logs in, starts the app, waits for the winner animation's file (G008) and taps Home's fest icon. */
    private fun openFest(beforeTap: (File) -> Unit = {}): WooTvFestActivity {
        me = logInWithConfig() // the app config, as the application fetches it at its start for a stored login
        val home = startApp()
        val file = File(app.getExternalFilesDir(null), "G008.mp4")
        // The icon is tapped only after the file has content, so the beforeTap hook sees the
        // downloaded file and can overwrite it before the fest screen opens.
        waitUntil { file.length() > 0 }
        beforeTap(file)
        val icon = home.findViewById<View>(R.id.layoutWooTvFest)
        waitUntil { icon.visibility == View.VISIBLE }
        icon.performClick()
        val fest = next(home) as WooTvFestActivity
        // A non-empty first podium name marks that the ranking has loaded. Assertions made earlier
        // would race the network answer.
        waitUntil { fest.viewBinding.textViewUserName1.text.isNotEmpty() }
        return fest
    }

    /**
     * Returns only the rows the list has laid out as children, not every adapter item, so an item
     * scrolled out of view is missing. It waits until at least one row exists.
     */
    private fun rows(list: RecyclerView): List<View> {
        waitUntil { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun wf1HostRankingWithWinnerAnimation() {
        val fest = openFest()
        val b = fest.viewBinding
        assertEquals("Fest 2025", b.textViewTitle.text.toString())
        assertEquals(listOf("Diya Kapoor", "Meera Iyer", "Rohan Das"),
            listOf(b.textViewUserName1, b.textViewUserName2, b.textViewUserName3).map { it.text.toString() })
        assertEquals("630", b.textViewBeansCount1.text.toString())
        // The podium views hold ranks 1 to 3, so the list's first row is rank 4.
        assertTrue(texts(rows(b.recyclerViewFest)[0]).containsAll(listOf("4", "Kabir Mehta", "10")))
        // the animation's text shows, and the player's completion hides it again
        assertEquals("Diya Kapoor won yesterday's crown!", b.textViewAnimName.text.toString())
        // The test waits for the player to finish instead of asserting at once, because the text
        // stays visible until then.
        waitUntil { b.textViewAnimName.visibility == View.GONE }
    }

    @Test
    fun winnerAnimationDoesNotPlayWhenItsFileDiffers() {
        // The hook overwrites the downloaded file with other content before the tap. Half a second
        // later the test still expects the name text to be visible.
        val fest = openFest { it.writeText("tampered") }
        idle(500)
        assertEquals(View.VISIBLE, fest.viewBinding.textViewAnimName.visibility)
    }

    @Test
    fun wf2GifterRanking() {
        val fest = openFest()
        val b = fest.viewBinding
        tap(b.textViewGifters)
        // Waiting for the gifters' first name keeps the test from reading the host ranking that is
        // still shown before the tab's request answers.
        waitUntil { b.textViewUserName1.text.toString() == "Zoya Ali" }
        assertEquals(listOf("500", "400", "100"), listOf(b.textViewBeansCount1, b.textViewBeansCount2, b.textViewBeansCount3).map { it.text.toString() })
        assertEquals(listOf("Anaya Gupta", "Vivaan Reddy"), listOf(b.textViewUserName2, b.textViewUserName3).map { it.text.toString() })
        assertEquals("Top gifters of the fest", b.textViewHeader.text.toString())
    }

    @Test
    fun wf3VoteForHost() {
        val fest = openFest()
        tap(fest.viewBinding.textViewVotes)
        val list = fest.viewBinding.recyclerViewFest
        // The votes tab is expected to hold four items. Rows are found by name, so their order
        // does not matter.
        waitUntil { list.adapter?.itemCount == 4 }
        val kabir = rows(list).first { "Kabir Mehta" in texts(it) }
        val button = kabir.findViewById<Button>(R.id.buttonVote)
        assertEquals("Vote", button.text.toString())
        // The number of shown dialogs is taken before the click. The wait below then detects a
        // newly shown dialog even when earlier dialogs exist.
        val shown = ShadowDialog.getShownDialogs().size
        button.performClick()
        waitUntil { ShadowDialog.getShownDialogs().size > shown }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.layoutDialogRoot)) // the success dialog
        assertEquals(listOf(app.getString(R.string.submitted)), dialogTexts()) // and its message
        // Checks on the server that the vote from me for host 100003 was stored, not only that the
        // screen changed.
        assertTrue(server.festVoted(me, 100003))
        waitUntil { rows(list).first { "Kabir Mehta" in texts(it) }.findViewById<Button>(R.id.buttonVote).text.toString() == "Voted" }
        // The dialog is kept in a local, so the wait watches the dialog already shown and not
        // whatever becomes the latest dialog later.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        waitUntil { !dialog.isShowing } // closes on its own
    }

    @Test
    fun wf3RefusedVoteShowsServerMessage() {
        val fest = openFest()
        tap(fest.viewBinding.textViewVotes)
        val list = fest.viewBinding.recyclerViewFest
        waitUntil { list.adapter?.itemCount == 4 }
        // the same user votes for Meera on another device meanwhile
        val c = URL(server.baseUrl() + "streaming-api/v1/wootv/fest/vote?wootvId=$me&targetWootvId=100004").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("WOOTV_ACCESS_TOKEN", prefs.getWooTvAccessToken(app))
        assertEquals(200, c.responseCode)
        rows(list).first { "Meera Iyer" in texts(it) }.findViewById<Button>(R.id.buttonVote).performClick()
        waitUntil { toast() == "You already voted for this host today" }
    }

    @Test
    fun wf4ChangePeriod() {
        val fest = openFest()
        val b = fest.viewBinding
        assertEquals("All", b.textViewFilter.text.toString())
        b.layoutFilter.performClick()
        // Right after the click, the filter sheet is the latest dialog. Its option rows are
        // matched by their text.
        val sheet = ShadowDialog.getLatestDialog()
        val options = sheet.findViewById<RecyclerView>(R.id.recyclerViewList)
        val beans = rows(options).first { "Beans" in texts(it) }
        beans.findViewById<View>(R.id.layoutItem).performClick()
        assertEquals("Beans", b.textViewFilter.text.toString())
        // Picking Beans closes the sheet and reloads the podium, so the first count is awaited
        // before the other checks.
        waitUntil { b.textViewBeansCount1.text.toString() == "600" }
        assertFalse(sheet.isShowing)
        assertEquals(View.GONE, b.imageViewInfo1.visibility)
        assertEquals(listOf("300", "100"), listOf(b.textViewBeansCount2, b.textViewBeansCount3).map { it.text.toString() })
    }

    @Test
    fun wf5HostBeansAndVotes() {
        val fest = openFest()
        fest.viewBinding.layoutBeans1.performClick()
        // Only the dialog lines ending in Beans or Votes are kept, so the dialog's other texts do
        // not affect the comparison.
        assertEquals(listOf("600 Beans", "3 Votes"), dialogTexts().filter { it.endsWith("Beans") || it.endsWith("Votes") })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewClose).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        rows(fest.viewBinding.recyclerViewFest)[0].findViewById<View>(R.id.layoutRightContent).performClick()
        assertEquals(listOf("0 Beans", "1 Votes"), dialogTexts().filter { it.endsWith("Beans") || it.endsWith("Votes") })
    }

    @Test
    fun wf6ParticipantProfile() {
        val fest = openFest()
        // Calls started until it returns null, so startedIntent afterwards reads the intent
        // started by the profile tap and not one queued earlier.
        while (started() != null) Unit
        fest.viewBinding.layoutUser1.performClick()
        val i = startedIntent()
        assertEquals(ProfileBottomSheetActivity::class.java.name, i.component!!.className)
        assertEquals(100002L, i.getLongExtra("targetWooTvId", 0))
        assertNotNull(i.getSerializableExtra("profileData"))
        assertTrue(i.getBooleanExtra("isNeedToShowLeaderboardView", false))
        assertTrue(i.getBooleanExtra("isHostOnLeaderboard", false))
        // The string extras are read in the order of the key list, so each expected value lines up
        // with its key.
        assertEquals(listOf("Diya Kapoor", "1st", "630", "All", "all"),
            listOf("userName", "rankPlace", "gemsBeansCount", "selectedFilter", "selectedFilterType").map { i.getStringExtra(it) })
    }
}
