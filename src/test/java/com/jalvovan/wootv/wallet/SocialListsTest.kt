/*
 * Covers the followers, following and blocked-users screens against the test server. open enters
 * the Me tab and returns the screen that a row starts; all three screens share the
 * recyclerViewFollowers list, read through list and names. sheet taps a row, checks the profile
 * sheet intent, then answers the screen with RESULT_OK, status SUCCESS and a from extra such as
 * block or unfollow. It then idles so the screen can react. follows and the blocks state read the
 * server's records, keyed by the user id and the target id joined with a colon.
 */
package com.jalvovan.wootv.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.model.profile.Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Followers, following and blocked users, each opened from the Me tab. */
class SocialListsTest : WalletTestBase() {
    private fun open(id: Int): Activity {
        val home = home()
        tab(home, R.id.imageViewMe)
        // Waiting for the profile name makes sure the tab's rows are ready to tap.
        waitUntil { home.text(R.id.textViewUserName).isNotEmpty() }
        tap(home.findViewById(id))
        return next()
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerViewFollowers)

    private fun Activity.names() = (0 until list().count()).map { list().row(it).text(R.id.textViewUserName) }

    /** Taps a row, checks the profile sheet it opens and answers it as the sheet would. */
    private fun Activity.sheet(row: Int, vararg result: Pair<String, String>) {
        // The name is read before the tap, because the answer may remove the row.
        val name = names()[row]
        tap(list().row(row).findViewById(R.id.layoutRoot))
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val sheet = started()!!
        assertEquals(ProfileBottomSheetActivity::class.java.name, sheet.component!!.className)
        // The sheet is started with sendDataBack set, so this screen takes its result.
        assertTrue(sheet.getBooleanExtra("sendDataBack", false))
        assertEquals(name, (sheet.getSerializableExtra("profileData") as Data).name)
        // The id extra must point at the server user with the same name.
        assertEquals(name, state<String>("name", serverUser(sheet.getSerializableExtra("targetWooTvId") as Long)))
        // The reply is delivered as if the sheet had finished: status SUCCESS plus each given pair
        // as a string extra.
        shadowOf(this).receiveResult(sheet, Activity.RESULT_OK, Intent().putExtra("status", "SUCCESS").apply { result.forEach { putExtra(it.first, it.second) } })
        idle()
    }

    private fun follows() = state<Map<String, Boolean>>("follows")

    @Test
    fun followersSearchAndProfileResults() { // FO1, FO2, FO3
        val a = open(R.id.layoutFollowers)
        waitUntil { a.list().count() == 3 }
        assertEquals(listOf("Anaya Gupta", "Ishaan Verma", "Kabir Mehta"), a.names())
        // Follower rows hide the notification switch.
        assertFalse(a.list().row(0).findViewById<View>(R.id.layoutNotification).isShown)
        // A one-character search is refused with a toast.
        a.search("a")
        assertEquals(a.getString(R.string.please_enter_atleast_2_char), toast())
        a.search("kabir")
        waitUntil { a.list().count() == 1 }
        assertEquals(listOf("Kabir Mehta"), a.names())
        // Clearing the box brings back the full list.
        a.findViewById<EditText>(R.id.editTextSearch).text.clear()
        waitUntil { a.list().count() == 3 }
        // FO3/FO2: the profile sheet turned notifications on, then the user was blocked there
        a.sheet(0, "from" to "notiOn")
        assertEquals(3, a.list().count())
        a.sheet(0, "from" to "block")
        assertEquals(listOf("Ishaan Verma", "Kabir Mehta"), a.names())
        assertFalse(a.isFinishing)
    }

    @Test
    fun followingSearchSwitchAndProfileResults() { // FG1, FG2, FG3
        val a = open(R.id.layoutFollowing)
        waitUntil { a.list().count() == 3 }
        assertEquals(listOf("Rohan Das", "Diya Kapoor", "Aarav Sharma"), a.names())
        // The second row starts with notifications off.
        assertEquals(a.getString(R.string.notif_off), a.list().row(1).text(R.id.textViewNotification))
        // FG2: the row switch turns live notifications on, then off
        tap(a.list().row(1).findViewById(R.id.imageViewNotification))
        // The switch writes the follow's notification flag on the server, and the row label then
        // updates to match.
        waitUntil { follows()["$DEMO_ID:100002"] == true }
        waitUntil { a.list().row(1).text(R.id.textViewNotification) == a.getString(R.string.notif_on) }
        tap(a.list().row(1).findViewById(R.id.imageViewNotification))
        waitUntil { a.list().row(1).text(R.id.textViewNotification) == a.getString(R.string.notif_off) }
        // Turning the switch off keeps the entry and sets it to false instead of removing it.
        assertEquals(false, follows()["$DEMO_ID:100002"])
        // FG1 search, then FG3: unfollowed on the sheet, the row goes; the last hit gone, the box clears and the full list comes back
        a.search("xyz")
        // A search with no hits shows the blank layout and its title.
        waitUntil { a.findViewById<View>(R.id.layoutBlank).isShown }
        assertEquals("You are not following anyone", a.text(R.id.textViewBlankTitle))
        a.search("diya")
        waitUntil { a.list().count() == 1 }
        a.sheet(0, "from" to "unfollow")
        waitUntil { a.list().count() == 3 } // the sheet's answer is made up: the server still has Diya
        assertEquals("", a.findViewById<EditText>(R.id.editTextSearch).text.toString())
        assertFalse(a.isFinishing)
    }

    @Test
    fun blockedUsersUnblock() { // BL1, BL2
        val a = open(R.id.layoutBlockedUser)
        waitUntil { a.list().count() == 1 }
        assertEquals(listOf("Neha Joshi"), a.names())
        a.search("zz")
        waitUntil { a.findViewById<View>(R.id.layoutBlank).isShown }
        assertEquals("No blocked users", a.text(R.id.textViewBlankTitle))
        a.findViewById<EditText>(R.id.editTextSearch).text.clear()
        waitUntil { a.list().count() == 1 }
        // Unblocking the only blocked user closes the screen.
        tap(a.list().row(0).findViewById(R.id.textViewUnblock))
        waitUntil { a.isFinishing }
        // The server no longer holds the block pair.
        assertFalse(state<Set<String>>("blocks").contains("$DEMO_ID:100012"))
    }

    @Test
    fun blockedUserProfileUnblock() { // BL3
        val a = open(R.id.layoutBlockedUser)
        waitUntil { a.list().count() == 1 }
        // An unblock answer from the sheet also closes the screen.
        a.sheet(0, "from" to "unblock")
        assertTrue(a.isFinishing)
    }
}
