/*
 * Tests ProfileBottomSheetActivity, the profile sheet of another user, as it is opened from
 * search, from the blocked list, from a host's live screen and from the leaderboard. Each test
 * builds the sheet with Robolectric from the intent its caller started, or from a hand-built
 * intent with the same extras. It then taps controls and checks the sheet's UI, the fake server's
 * state maps ("follows", "blocks", "reports", "rooms") and the sheet's result intent. profile()
 * reads the target's profile from the server with the logged-in token and maps it through Gson
 * onto the model passed as the profileData extra. Keys such as "100011:100003" pair the logged-in
 * user's id with the target's.
 */
package com.jalvovan.wootv.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.model.profile.Data as Profile
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs PB1-PB8: the profile sheet of another user. */
class ProfileSheetTest : HomeTestBase() {
    /** Home → search → the user's row: the sheet as Search opens it (SE3). */
    private fun openFromSearch(query: String): ProfileBottomSheetActivity {
        // openFromHome logs in, opens Home and checks that the Search icon really started
        // SearchActivity before building it.
        val s = openFromHome(R.id.imageViewSearch, SearchActivity::class.java).get()
        s.search(query)
        // Search results arrive asynchronously. The elvis operator counts a missing adapter as
        // zero rows.
        waitUntil { (s.list().adapter?.itemCount ?: 0) > 0 }
        tap(s.list().row(0).findViewById(R.id.layoutRoot))
        var i: Intent? = null
        // Catches the intent that the row tap started. It holds the extras Search hands the sheet.
        waitUntil { i = screen(); i != null }
        // setup() takes the sheet through create, start and resume, so its views are laid out and
        // shown.
        return Robolectric.buildActivity(ProfileBottomSheetActivity::class.java, i).setup().get()
    }

    /** The profile of a user as the server gives it to the logged-in user (what the callers hand the sheet). */
    private fun profile(id: Long): Profile =
        Gson().fromJson(get("user-api/v2/users/profile?targetWootvId=$id", prefs.getWooTvAccessToken(app)!!), Profile::class.java)

    /**
     * Maps "follower:target" to whether notifications are on. A missing key means the user is not
     * followed.
     */
    private fun follows(): Map<String, Boolean> = state("follows")

    /**
     * isShown is true only when the view and all its ancestors are visible and attached.
     */
    private fun Activity.shown(id: Int) = view<View>(id).isShown

    @Test
    fun followNotificationsAndUnfollow() { // PB1, PB3, PB2
        val p = openFromSearch("Kabir")
        assertTrue(texts(p).containsAll(listOf("Kabir Mehta", "Follow")))
        // The target starts with 1 follower, and following raises it to 2.
        assertEquals("1", p.text(R.id.textViewFollowers))
        tap(p.view(R.id.buttonFollow))
        waitUntil { p.shown(R.id.layoutUnfollow) }
        assertEquals("2", p.text(R.id.textViewFollowers))
        assertFalse(p.shown(R.id.buttonFollow))
        // A fresh follow turns notifications on, stored as true under the pair key.
        assertEquals("Notification: On", p.text(R.id.textViewBottomButtonText))
        assertEquals(true, follows()["100011:100003"])
        // The bottom button toggles notifications, and the server's value flips with each tap.
        tap(p.view(R.id.layoutButtons)) // PB3
        waitUntil { p.text(R.id.textViewBottomButtonText) == "Notification: Off" }
        assertEquals(false, follows()["100011:100003"])
        tap(p.view(R.id.layoutButtons))
        waitUntil { p.text(R.id.textViewBottomButtonText) == "Notification: On" }
        assertEquals(true, follows()["100011:100003"])
        // Unfollowing removes the key and brings the count back to 1. Unlike blocking, it leaves
        // the sheet open.
        tap(p.view(R.id.layoutUnfollow)) // PB2
        waitUntil { p.shown(R.id.buttonFollow) }
        assertEquals("1", p.text(R.id.textViewFollowers))
        assertFalse(follows().containsKey("100011:100003"))
        assertFalse(p.isFinishing)
    }

    @Test
    fun blockThenUnblock() { // PB4, PB6
        val p = openFromSearch("Kabir")
        // Precondition: the user being blocked appears in the saved recent searches.
        assertTrue(prefs.getUserSearchList(app).any { it.userId == "WT100003" })
        // Block is hidden until the More menu opens.
        assertFalse(p.shown(R.id.textViewBlock))
        tap(p.view(R.id.imageViewMore))
        tap(p.view(R.id.textViewBlock))
        // Blocking finishes the sheet, adds the pair to "blocks", drops the user from recent
        // searches and returns the status and name as the result.
        waitUntil { p.isFinishing }
        assertTrue(state<Set<String>>("blocks").contains("100011:100003"))
        assertFalse(prefs.getUserSearchList(app).any { it.userId == "WT100003" })
        assertEquals("SUCCESS", shadowOf(p).resultIntent.getStringExtra("status"))
        assertEquals("Kabir Mehta", shadowOf(p).resultIntent.getStringExtra("userName"))
        // the blocked list opens the sheet again (sendDataBack): the bottom button now unblocks
        val i = Intent(app, ProfileBottomSheetActivity::class.java).putExtra("sendDataBack", true)
            .putExtra("targetWooTvId", 100003L).putExtra("profileData", profile(100003) as Serializable)
        // With sendDataBack and a blocked profile, the bottom button reads Unblock and Follow is
        // hidden.
        val b = Robolectric.buildActivity(ProfileBottomSheetActivity::class.java, i).setup().get()
        assertTrue(texts(b).containsAll(listOf("You have blocked this user.", "Unblock")))
        assertFalse(b.shown(R.id.buttonFollow))
        tap(b.view(R.id.layoutButtons))
        waitUntil { b.isFinishing }
        // The result names the unblock action in "from", so the opener can tell it from a block.
        assertEquals("unblock", shadowOf(b).resultIntent.getStringExtra("from"))
        assertFalse(state<Set<String>>("blocks").contains("100011:100003"))
    }

    @Test
    fun reportWithAReason() { // PB5
        val p = openFromSearch("Meera")
        tap(p.view(R.id.imageViewMore))
        tap(p.view(R.id.textViewReport))
        // Report opens a dialog sheet whose submit button stays disabled until a reason is picked.
        val sheet = dialog()!!
        assertTrue(texts(sheet.window!!.decorView).contains("Why are you reporting this account?"))
        val report = sheet.findViewById<View>(R.id.buttonReportAccount)
        assertFalse(report.isEnabled) // a reason first
        val reasons = sheet.findViewById<RecyclerView>(R.id.recyclerViewList)
        // The server log below shows that the reason in row 1 is sent as NUDITY. The room is null
        // because the sheet came from search, with no roomID extra.
        tap(reasons.row(1).findViewById<RadioButton>(R.id.radioButtonTitle)) // "Nudity or sexual content"
        assertTrue(report.isEnabled)
        tap(report)
        waitUntil { p.isFinishing }
        assertTrue(state<List<String>>("reports").contains("100011 reported 100004 for NUDITY in room null"))
        // A report also blocks the reported user.
        assertTrue(state<Set<String>>("blocks").contains("100011:100004"))
        assertEquals("SUCCESS", shadowOf(p).resultIntent.getStringExtra("status"))
    }

    @Test
    fun hostKicksAViewerOut() { // PB7, with the sheet as the host's live screen opens it
        logIn()
        val token = prefs.getWooTvAccessToken(app)!!
        // The host creates a room and then starts it with a title. The returned roomId keys the
        // server's "rooms" map.
        val room = post("streaming-api/v2/host/room/initiate", "{}", token)["roomId"].asString
        post("streaming-api/v2/host/room/start", """{"roomId":"$room","title":"Evening chat","tags":[]}""", token)
        get("streaming-api/v2/host/room/users?roomId=$room", server.issueToken(100007)) // a viewer comes in
        // The viewer's own GET with its token is what marks it present in that room.
        assertTrue(state<Set<Long>>("present", state<Map<String, Any>>("rooms")[room]!!).contains(100007L))
        // fromHost together with roomID is what shows the kick-off button.
        val i = Intent(app, ProfileBottomSheetActivity::class.java).putExtra("targetWooTvId", 100007L as Serializable)
            .putExtra("fromHost", true).putExtra("roomID", room).putExtra("profileData", profile(100007) as Serializable)
        val p = Robolectric.buildActivity(ProfileBottomSheetActivity::class.java, i).setup().get()
        assertTrue(p.shown(R.id.buttonKickOff))
        tap(p.view(R.id.buttonKickOff))
        waitUntil { p.isFinishing }
        val r = state<Map<String, Any>>("rooms")[room]!!
        // Kicking moves the viewer from the room's "present" set to its "kicked" set.
        assertTrue(state<Set<Long>>("kicked", r).contains(100007L))
        assertFalse(state<Set<Long>>("present", r).contains(100007L))
        assertEquals("Ishaan Verma", shadowOf(p).resultIntent.getStringExtra("userName"))
    }

    @Test
    fun leaderboardCard() { // PB8, from the leaderboard tab's first place
        logInWithConfig()
        val home = startApp()
        waitUntil { prefs.getUserProfile(app) != null }
        tap(home.view(R.id.imageViewLeaderBoard))
        // The leaderboard loads asynchronously, so the first-place name is empty until then.
        waitUntil { home.text(R.id.textViewUserName1).isNotEmpty() }
        while (started() != null) Unit
        tap(home.view(R.id.layoutUser1))
        var i: Intent? = null
        waitUntil { i = screen(); i != null }
        val p = Robolectric.buildActivity(ProfileBottomSheetActivity::class.java, i).setup().get()
        assertTrue(p.shown(R.id.layoutLeaderboard))
        // The text is built from the tab's own filter label, as in "<name> got 1st place in
        // <filter> Host Leaderboard!", and the bean count is taken from the first-place card.
        assertEquals("Diya Kapoor got 1st place in ${home.text(R.id.textViewFilter)} Host Leaderboard!", p.text(R.id.textViewGemsBeansDes))
        assertEquals("${home.text(R.id.textViewBeansCount1)} Beans", p.text(R.id.textViewGemsBeansCount))
    }
}
