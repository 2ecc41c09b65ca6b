/*
 * Tests what a viewer can do in a live opened from a card on Home, while the host's side runs as a
 * second device in the same test. openLive logs in, starts the app, taps a card and builds the
 * screen from the intent Home started; onPage then finds views on the page the pager is showing.
 * Host joins a room with its own engine and ZIM client and records each callback as one text line
 * in events, which heard waits on. The tests check results through those lines, the screen's texts
 * and dialogs, and the server's own data. The screen field is set by openLive and holds the
 * controller, so a test can later pause, resume or destroy the screen.
 */
package com.jalvovan.wootv.audience

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.Audience_Zego_Activity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.activity.WebViewActivity
import com.jalvovan.wootv.model.login.Data
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zim.ZIM
import im.zego.zim.callback.ZIMEventHandler
import im.zego.zim.entity.ZIMCommandMessage
import im.zego.zim.entity.ZIMMessage
import im.zego.zim.entity.ZIMRoomAdvancedConfig
import im.zego.zim.entity.ZIMRoomInfo
import im.zego.zim.entity.ZIMUserInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs A1-A18: watching a live from a card on Home; the host's side is another device (Zego/ZIM stand-ins, server). */
class AudienceTest : AppTest() {
    /**
     * Set anew by each openLive call; a13 and a17 use it to drive the screen's lifecycle, and
     * reading it before openLive throws because it is lateinit.
     */
    lateinit var screen: ActivityController<Audience_Zego_Activity>

    /** Logs in (the OTP screen then fetches the app config), starts the app and taps the live card at this position on Home. */
    fun openLive(pos: Int = 0, category: Int = 0, lives: Int = 0): Audience_Zego_Activity {
        // The lambda names what must be saved before the app starts: both the gift list and the
        // gems plans, which the gift sheet and the recharge sheet read.
        logInWithConfig { prefs.getGiftList(app) != null && prefs.getGemsPlansDtoList(app) != null }
        val home = startApp()
        val rv = home.findViewById<RecyclerView>(R.id.recyclerViewHost)
        // A missing adapter counts as 0, so the wait ends only once the list holds more than pos
        // cards; openLive(18) needs at least 19 cards, so that row(pos) exists.
        waitUntil { (rv.adapter?.itemCount ?: 0) > pos }
        // Category 0 keeps the list Home opens with; any other index taps that tab's title and
        // then waits for exactly lives cards, so a list longer than expected never ends the wait
        // (a10 passes category 2 and 6).
        if (category > 0) { // another category tab on Home, then its lives
            home.findViewById<RecyclerView>(R.id.recyclerViewCategory).row(category).findViewById<View>(R.id.layoutTitle).performClick()
            waitUntil { rv.adapter?.itemCount == lives }
        }
        // The click only starts an intent; the screen is built from that same intent next, so it
        // gets the card's extras.
        rv.row(pos).findViewById<View>(R.id.layoutRoot).performClick()
        // setup() takes the activity through create, start and resume, as a launch from Home
        // would.
        screen = Robolectric.buildActivity(Audience_Zego_Activity::class.java, startedIntent()).setup()
        idle(600) // the first page joins its room 300 ms after start
        return screen.get()
    }

    /**
     * Every page lookup goes through this ViewPager2, so both the page index and swiping depend on
     * it.
     */
    fun pager(a: Activity): ViewPager2 = a.findViewById(R.id.viewPager)

    /** A view of the page being watched. */
    fun <T : View?> Audience_Zego_Activity.onPage(id: Int): T =
        (pager(this).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager(this).currentItem)!!.itemView.findViewById(id)

    /**
     * Simulates one upward swipe to the next page; it needs a laid-out pager, since the drag
     * distance comes from its height.
     */
    fun swipeUp(a: Activity) {
        val vp = pager(a)
        // A negative offset of 80% of the height drags the content up, far enough for the pager to
        // settle on the next item; idle(800) then lets the page switch and the room change start.
        vp.beginFakeDrag(); vp.fakeDragBy(-vp.height * 0.8f); vp.endFakeDrag()
        idle(800)
    }

    /** The server's view of me and this user (profile: isFollower, isNotificationOn, isBlocked). */
    fun relation(id: Long): JsonObject = call("GET", "user-api/v2/users/profile?targetWootvId=$id", prefs.getWooTvAccessToken(app))["data"].asJsonObject

    /** The host's device in its room: publishes the host stream and hears the room (events). */
    inner class Host(val roomId: String, val id: Long, publish: Boolean = true) {
        /**
         * One line per callback in arrival order, such as "stream ADD R1002_co_100011", "chat
         * 100011 Hello Diya", "count 2", "joined 100011" or "cmd {...}"; tests match them by
         * prefix and may clear the list between rounds.
         */
        val events = mutableListOf<String>()
        /**
         * Issued by the server for this host id; api sends it with every call, so host-side
         * requests act as that host.
         */
        val token = server.issueToken(id)
        /**
         * A separate engine instance, so the host's room login and stream stay apart from those of
         * the screen under test.
         */
        val engine = ZegoExpressEngine()
        val zim = ZIM()

        init {
            engine.setEventHandler(object : IZegoEventHandler() {
                // The update type prints as ADD or DELETE, so one line records both a stream
                // appearing and a stream leaving the room.
                override fun onRoomStreamUpdate(roomID: String?, type: ZegoUpdateType?, list: ArrayList<ZegoStream>?, data: JSONObject?) {
                    list!!.forEach { events += "stream $type ${it.streamID}" }
                }
                override fun onIMRecvBarrageMessage(roomID: String?, list: ArrayList<ZegoBarrageMessageInfo>?) {
                    // The sender's user id goes before the text, so a2 can tell that the chat came
                    // from 100011.
                    list!!.forEach { events += "chat ${it.fromUser.userID} ${it.message}" }
                }
                // The count includes the host: "count 2" means the host plus one viewer, and
                // "count 1" means the viewer has left the room.
                override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) { events += "count $count" }
            })
            // The user id is the host id written as decimal text, with the name "host"; a2 expects
            // the host's chat line on the screen to start with "host_(Host)".
            engine.loginRoom(roomId, ZegoUser("$id", "host"), ZegoRoomConfig(), null)
            // The stream id is the room id, an underscore and the host id, e.g. R1002_100002; with
            // publish false the host is in the room but plays nothing.
            if (publish) engine.startPublishingStream("${roomId}_$id")
            zim.setEventHandler(object : ZIMEventHandler() {
                override fun onRoomMemberJoined(zim: ZIM?, list: ArrayList<ZIMUserInfo>?, roomID: String?) { list!!.forEach { events += "joined ${it.userID}" } }
                override fun onRoomMemberLeft(zim: ZIM?, list: ArrayList<ZIMUserInfo>?, roomID: String?) { list!!.forEach { events += "left ${it.userID}" } }
                // Each room message is cast to a command message, and its bytes become the JSON
                // text the tests match, e.g. a line starting cmd {"type":"coHostDto".
                override fun onReceiveRoomMessage(zim: ZIM?, list: ArrayList<ZIMMessage>?, roomID: String?) {
                    list!!.forEach { events += "cmd " + String((it as ZIMCommandMessage).message) }
                }
            })
            // Login and room entry pass empty callbacks and their results are never awaited; later
            // tests see their effect only through heard.
            zim.login(ZIMUserInfo().apply { userID = "$id"; userName = "host" }) {}
            zim.enterRoom(ZIMRoomInfo().apply { roomID = roomId; roomName = roomId }, ZIMRoomAdvancedConfig()) { _, _ -> }
        }

        /**
         * Polls until any line starts with prefix; a timeout from waitUntil that arrives as
         * IllegalStateException is rethrown as an AssertionError naming the host id, the prefix
         * and every line heard so far.
         */
        fun heard(prefix: String) = try { waitUntil { events.any { it.startsWith(prefix) } } } catch (e: IllegalStateException) { throw AssertionError("$id did not hear '$prefix' in $events") }
        fun api(method: String, path: String, json: String? = null) = call(method, path, token, json)
        /**
         * Sends a co-host request as this host to user me; the JSON carries coHostId as text, e.g.
         * "100011".
         */
        fun invite(me: Long) = api("POST", "streaming-api/v1/coHost/request/send", """{"roomId":"$roomId","coHostId":"$me"}""")
    }

    @Test
    fun a1_watchSwipeAndFetchTheNextPage() {
        // With it from 0 to 14 the format gives the phone numbers 8000000000 to 8000000014, one
        // new live for each.
        repeat(15) { goLive("80000000%02d".format(it)) } // 21 lives: Home holds the first 20
        // Position 18: one swipe reaches index 19, the last card Home loaded, and the next swipe
        // asks for more.
        val a = openLive(18)
        // Only the last two lives are kept, one for each page the test watches before the fetch.
        val (first, last) = a.userDtoArrayList[18] to a.userDtoArrayList[19]
        val host = Host(first.roomId, first.hostId)
        waitUntil { first.name in texts(a) } // the host's stream is played: the page shows the host
        assertTrue(texts(a).containsAll(listOf(a.getString(R.string.welcome_room_msg), a.getString(R.string.connected_successfully), first.title)))
        // The host and this viewer make two in the room.
        host.heard("count 2")
        host.engine.enableCamera(false) // reaches only those who play the host's stream
        waitUntil { a.onPage<View>(R.id.offView).visibility == View.VISIBLE }
        swipeUp(a) // the next live: the engine and the chat switch rooms
        waitUntil { a.currentPosition == 19 }
        host.heard("left 100011") // I had entered the room's chat (ZIM)
        host.heard("count 1")
        val next = Host(last.roomId, last.hostId)
        waitUntil { last.name in texts(a) }
        next.heard("count 2")
        swipeUp(a) // at the last page a person swipes on (the app asks when the pager comes to rest on the last page)
        // 21 items means the fetched page added the one live Home had not loaded.
        waitUntil { pager(a).adapter!!.itemCount == 21 } // the next page of lives is fetched
        swipeUp(a)
        // Index 20 is the live that came with the fetched page.
        waitUntil { a.currentPosition == 20 }
        next.heard("left 100011")
    }

    @Test
    fun a2_chatWithTheHost() {
        // The host joins first, so its stream is already there when the page joins the room.
        val host = Host("R1002", 100002)
        val a = openLive(0)
        tap(a.onPage(R.id.imageViewMsg))
        assertTrue(a.findViewById<View>(R.id.layoutMessage).isShown)
        a.findViewById<EditText>(R.id.editTextMessage).setText("Hello Diya")
        tap(a.findViewById(R.id.layoutSendButton))
        // The line shows that the message went out as a barrage message from this viewer's id,
        // 100011.
        host.heard("chat 100011 Hello Diya")
        waitUntil { "Hello Diya" in texts(a) }
        host.engine.sendBarrageMessage("R1002", "Welcome!", null)
        waitUntil { "Welcome!" in texts(a) && texts(a).any { it.startsWith("host_(Host)") } }
    }

    @Test
    fun a2_noChatForADisabledAccount() {
        val id = server.wootvIdFor(DEMO_PHONE)!!
        prefs.saveLoginData(app, Data(id, "", true, "Demo User", null, null, null, true, null, null, null))
        val a = openLive(0)
        assertEquals(View.GONE, a.onPage<View>(R.id.imageViewMsg).visibility)
        assertEquals(View.VISIBLE, a.onPage<View>(R.id.imageViewGift).visibility)
    }

    @Test
    fun a3_sendAGiftThenTheLiveEnds() {
        val host = Host("R1002", 100002)
        val a = openLive(0)
        tap(a.onPage(R.id.imageViewGift))
        assertEquals("500", sheet().findViewById<TextView>(R.id.textViewBalance).text.toString())
        // Row 2 costs 20 gems, so the balance goes from 500 to 480 on the server, and the host's
        // count on the page shows 20.
        tap(sheetList().row(2).findViewById(R.id.layoutRoot)) // G003: 20 gems
        waitUntil { a.getString(R.string.send_a_gift) in texts(a) }
        assertEquals(480L, server.wallet(100011)[0])
        assertEquals("20", a.onPage<TextView>(R.id.textViewGiftCount).text.toString()) // the host's beans in this live
        host.heard("cmd {\"type\":\"animationDto\"")
        // the gift's animation (checked against the gift list's MD5) played to its end
        waitUntil { a.findViewById<View>(R.id.textViewGiftSenderName).visibility == View.GONE }
        tap(a.onPage(R.id.imageViewGift))
        assertEquals("480", sheet().findViewById<TextView>(R.id.textViewBalance).text.toString())

        // The room is ended on the server before the second gift, so the gift is refused and the
        // wallet stays at 480.
        host.api("POST", "streaming-api/v2/host/room/end?roomId=R1002") // the host ends the live on the server
        tap(sheetList().row(0).findViewById(R.id.layoutRoot))
        waitUntil { toast() == "This live has ended" }
        assertEquals(480L, server.wallet(100011)[0])
    }

    @Test
    fun a3_a4_tooFewGemsOpensTheRechargeAndEveryPaymentStaysUnpaid() {
        val a = openLive(0)
        tap(a.onPage(R.id.imageViewGift))
        // Row 7 costs 5000 against a balance of 500, so the sheet turns into the recharge plans
        // instead of sending.
        tap(sheetList().row(7).findViewById(R.id.layoutRoot)) // G008: 5000 gems > 500
        val plans = sheet().findViewById<RecyclerView>(R.id.recyclerViewList)
        assertEquals(6, plans.adapter!!.itemCount)
        tap(sheet().findViewById(R.id.buttonRecharge)) // the first plan (50 gems) has one channel: PhonePe
        val web = startedIntent()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.startsWith(server.baseUrl() + "mock/phonepe/pay"))
        // the payment page offers only "Back", which returns status FAILURE
        shadowOf(a).receiveResult(web, Activity.RESULT_OK, Intent().putExtra("status", "FAILURE").putExtra("merchantTransactionId", "MT000001"))
        idle()

        tap(a.onPage(R.id.imageViewGift))
        tap(sheetList().row(7).findViewById(R.id.layoutRoot))
        tap(sheetList().row(1).findViewById(R.id.layoutRoot)) // 100 gems: PhonePe or Google Play
        tap(sheet().findViewById(R.id.buttonRecharge))
        val gateways = sheet()
        assertTrue(texts(gateways.window!!.decorView).contains("100"))
        // Row 1 of the gateway list is Google Play; the longer wait gives the billing flow time to
        // finish.
        tap(gateways.findViewById<RecyclerView>(R.id.recyclerViewButtons).row(1).findViewById(R.id.layoutButton), 2000) // Google Play
        tap(a.onPage(R.id.imageViewGift))
        tap(sheetList().row(7).findViewById(R.id.layoutRoot))
        tap(sheetList().row(5).findViewById(R.id.layoutRoot)) // 2500 gems: PhonePe, Google Play or Paytm
        tap(sheet().findViewById(R.id.buttonRecharge))
        tap(sheet().findViewById<RecyclerView>(R.id.recyclerViewButtons).row(2).findViewById(R.id.layoutButton)) // Paytm
        waitUntil { toast() == "Your transaction has been cancelled..." }
        // After all three payment attempts nothing is saved as a Google Play transaction, and both
        // the server wallet and the saved gem count stay at 500.
        assertEquals(null, prefs.getGooglePlayTransaction(app))
        assertEquals(500L, server.wallet(100011)[0])
        assertEquals(500L, prefs.getGemsCount(app))
    }

    @Test
    fun a5_a6_followAndLiveNotifications() {
        val a = openLive(0) // Diya Kapoor: followed, notifications off
        assertEquals(a.getString(R.string.followed), a.onPage<TextView>(R.id.textViewFollow).text.toString())
        // Each tap waits 1000 ms for the request; the server's relation must then show
        // notifications on, while the button offers to turn them off.
        tap(a.onPage(R.id.layoutNotification), 1000)
        waitUntil { relation(100002)["isNotificationOn"].asBoolean }
        assertEquals(a.getString(R.string.noti_off), a.onPage<TextView>(R.id.textViewNotiOnOff).text.toString())
        tap(a.onPage(R.id.layoutNotification), 1000)
        waitUntil { !relation(100002)["isNotificationOn"].asBoolean }
        // Following and unfollowing are each checked on the server first and then on the button's
        // label.
        tap(a.onPage(R.id.textViewFollow), 1000)
        waitUntil { !relation(100002)["isFollower"].asBoolean }
        assertEquals(a.getString(R.string.follow), a.onPage<TextView>(R.id.textViewFollow).text.toString())
        tap(a.onPage(R.id.textViewFollow), 1000)
        waitUntil { relation(100002)["isFollower"].asBoolean }
        assertEquals(a.getString(R.string.followed), a.onPage<TextView>(R.id.textViewFollow).text.toString())
    }

    @Test
    fun a7_a8_whoIsWatchingAndProfiles() {
        val a = openLive(0)
        tap(a.onPage(R.id.layoutAudienceCount), 1000)
        val list = sheet()
        // The viewer list fills from the server, so the wait ends on its first row, not when the
        // sheet opens.
        waitUntil { (list.findViewById<RecyclerView>(R.id.recyclerViewList).adapter?.itemCount ?: 0) > 0 }
        assertTrue(texts(list.findViewById<RecyclerView>(R.id.recyclerViewList).row(0)).contains("Anaya Gupta"))
        assertTrue(texts(list.window!!.decorView).contains(a.getString(R.string.whos_watching)))
        list.dismiss()

        tap(a.onPage(R.id.layoutProfile))
        val host = startedIntent()
        assertEquals(ProfileBottomSheetActivity::class.java.name, host.component!!.className)
        // The profile sheet gets the host's id, and both isHost and fromAudience are true; a
        // viewer tapped in the chat gets isHost false.
        assertEquals(100002L, host.getSerializableExtra("targetWooTvId"))
        assertTrue(host.getBooleanExtra("isHost", false) && host.getBooleanExtra("fromAudience", false))

        // A second engine logs in to R1002 as user 100008, so a chat line from another viewer
        // reaches the page.
        val viewer = ZegoExpressEngine() // a viewer in the room chats
        viewer.loginRoom("R1002", ZegoUser("100008", "Anaya Gupta"), ZegoRoomConfig(), null)
        viewer.sendBarrageMessage("R1002", "Hi all", null)
        waitUntil { "Hi all" in texts(a) }
        val chat = a.onPage<RecyclerView>(R.id.recyclerViewMsg)
        // The index of the first chat row holding the message; first throws if no row does.
        val line = (0 until chat.adapter!!.itemCount).first { texts(chat.row(it)).contains("Hi all") }
        tap(chat.row(line).findViewById(R.id.textViewUserName))
        val chatter = startedIntent()
        assertEquals(100008L, chatter.getSerializableExtra("targetWooTvId"))
        assertFalse(chatter.getBooleanExtra("isHost", true))
    }

    @Test
    fun a9_reportTheStream() {
        val a = openLive(0)
        tap(a.onPage(R.id.imageViewMore))
        tap(sheet().findViewById(R.id.textViewReportThisStream))
        val reasons = sheet()
        assertTrue(texts(reasons.window!!.decorView).contains("Why are you reporting this account?"))
        // After choosing a reason the report button must be enabled; reporting then opens Home,
        // closes this screen and blocks the host on the server.
        tap(reasons.findViewById<RecyclerView>(R.id.recyclerViewList).row(0).findViewById(R.id.radioButtonTitle)) // Spam
        assertTrue(reasons.findViewById<View>(R.id.buttonReportAccount).isEnabled)
        tap(reasons.findViewById(R.id.buttonReportAccount))
        assertEquals(HomeActivity::class.java.name, startedIntent().component!!.className)
        assertTrue(a.isFinishing)
        assertTrue(relation(100002)["isBlocked"].asBoolean)
    }

    @Test
    fun a9_blockTheHost() {
        val a = openLive(1) // Rohan Das
        tap(a.onPage(R.id.imageViewMore))
        tap(sheet().findViewById(R.id.textViewBlockThisAccount))
        assertEquals(HomeActivity::class.java.name, startedIntent().component!!.className)
        assertTrue(relation(100005)["isBlocked"].asBoolean)
    }

    @Test
    fun a10_a11_shareAndMoreLives() {
        // Category 2 lists 6 lives, newest first, so position 0 is Sara Khan.
        val a = openLive(0, category = 2, lives = 6) // "New", newest first: Sara Khan, Rohan Das, ...
        tap(a.onPage(R.id.imageViewShare))
        val share = startedIntent()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The first argument is the failure message, so a wrong share text shows in full; the link
        // must carry the utm_medium and the utm_source s1006.
        assertTrue(text, text.startsWith("Watch Sara Khan live!") && text.contains(server.baseUrl() + "l?utm_medium=WOOTV_LIVE_STREAM&utm_source=s1006"))

        tap(a.onPage(R.id.imageViewMoreLives))
        val more = sheet().findViewById<RecyclerView>(R.id.recyclerViewList)
        assertEquals(6, more.adapter!!.itemCount)
        assertTrue(texts(more.row(1)).contains("Rohan Das"))
        // Choosing row 1 moves this pager to item 1 instead of starting another screen.
        tap(more.row(1).findViewById(R.id.layoutRoot), 600)
        assertEquals(1, pager(a).currentItem)
        assertEquals(1, a.currentPosition)

        tap(a.onPage(R.id.imageViewMoreLives))
        // Row 5 is the last of the 6 lives, and only its row shows the way back to Home.
        val last = sheetList().row(5).findViewById<View>(R.id.layoutExploreLive)
        assertEquals(View.VISIBLE, last.visibility)
        tap(last)
        assertEquals(HomeActivity::class.java.name, startedIntent().component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun a12_voteForTheHostInTheFest() {
        val a = openLive(1) // Rohan Das takes part in the fest
        val vote = a.onPage<TextView>(R.id.buttonVote)
        assertEquals(a.getString(R.string.vote), vote.text.toString())
        tap(vote, 1000)
        waitUntil { a.onPage<TextView>(R.id.buttonVote).text.toString() == a.getString(R.string.voted) }
        // The fest list is read as this viewer; the host with id 100005 must then show voted true.
        val hosts = call("GET", "streaming-api/v1/wootv/fest/host/list", prefs.getWooTvAccessToken(app))["data"].asJsonObject["hostListWootvFestDto"].asJsonObject["userDto"].asJsonArray
        assertTrue(hosts.map { it.asJsonObject }.single { it["wootvId"].asLong == 100005L }["voted"].asBoolean)
    }

    @Test
    fun a13_askToCoHostThenCancel() {
        val host = Host("R1002", 100002)
        val a = openLive(0)
        tap(a.onPage(R.id.layoutJoin)) // no camera/mic permission yet: the system asks
        // The request asks for camera then microphone, in that order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        val asked = shadowOf(a).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED for both, so the screen shows its own explanation
        // instead of asking again.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1)) // denied for good
        assertTrue(texts(sheet().window!!.decorView).contains(a.getString(R.string.permission_message_camera_audio)))
        tap(sheet().findViewById(R.id.textViewOk)) // Allow: the app's system settings
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", startedIntent().action)
        val settingsDialog = sheet()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Pausing then resuming is the return from system settings; with both permissions now
        // granted, the settings dialog must close.
        screen.pause().resume() // back from the settings
        assertFalse(settingsDialog.isShowing)
        tap(a.onPage(R.id.layoutJoin))
        tap(sheet().findViewById(R.id.buttonSendARequest), 1000)
        waitUntil { a.onPage<TextView>(R.id.textViewJoin).text.toString() == a.getString(R.string.requested) }
        assertTrue(texts(sheet().window!!.decorView).contains(a.getString(R.string.request_sent)))
        // While a request is pending the pager refuses swipes; cancelling the request gives swipes
        // back.
        assertFalse(pager(a).isUserInputEnabled)
        host.heard("cmd {\"type\":\"coHostDto\",\"coHostDto\":{\"action\":\"COHOST_SEND_REQUEST_TO_HOST\"")
        // The server's pending list for the room, read as the host, must hold this viewer at index
        // 0, and hold none after the cancel.
        val pending = host.api("GET", "streaming-api/v1/coHost/request/pending?roomId=R1002")["data"].asJsonObject["userDto"].asJsonArray
        assertEquals(100011L, pending[0].asJsonObject["wootvId"].asLong)

        sheet().dismiss()
        tap(a.onPage(R.id.layoutJoin))
        tap(sheet().findViewById(R.id.buttonCancelRequest), 1000)
        host.heard("cmd {\"type\":\"coHostDto\",\"coHostDto\":{\"action\":\"COHOST_CANCEL_REQUEST\"")
        assertEquals(0, host.api("GET", "streaming-api/v1/coHost/request/pending?roomId=R1002")["data"].asJsonObject["userDto"].asJsonArray.size())
        assertTrue(pager(a).isUserInputEnabled)
    }

    @Test
    fun a14_a15_answerTheHostsInvitesAndStopCoHosting() {
        // Granting first means accepting an invite needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val me = 100011L
        val host = Host("R1002", 100002)
        host.invite(me) // before I open the live: my list carries the invite
        val a = openLive(0)
        assertTrue(texts(sheet().window!!.decorView).any { it.endsWith(a.getString(R.string.invites_you_to_join_their_stream)) })
        tap(sheet().findViewById(R.id.textViewDecline), 1000)
        host.heard("cmd {\"type\":\"coHostDto\",\"coHostDto\":{\"action\":\"COHOST_REJECT_HOST_REQUEST\"")

        host.invite(me) // while I watch (ZIM): accept; my stream goes into the room; the host removes me
        waitUntil { dialog() != null }
        assertTrue(texts(sheet().window!!.decorView).contains("Diya Kapoor " + a.getString(R.string.invites_you_to_join_their_stream)))
        assertFalse(pager(a).isUserInputEnabled)
        tap(sheet().findViewById(R.id.textViewAccept), 1000)
        host.heard("stream ADD R1002_co_$me")
        assertEquals(View.VISIBLE, a.onPage<View>(R.id.layoutCoHost1).visibility)
        // The request id is cut out of the recorded accept command: the text between "requestId":"
        // and the next quote.
        val req = host.events.first { "COHOST_ACCEPT_HOST_REQUEST" in it }.substringAfter("\"requestId\":\"").substringBefore('"')
        host.api("DELETE", "streaming-api/v1/coHost/users/remove?requestId=$req")
        host.heard("stream DELETE R1002_co_$me")
        assertEquals(View.GONE, a.onPage<View>(R.id.layoutCoHost1).visibility)
        assertTrue(pager(a).isUserInputEnabled)

        // events is cleared each round, so an earlier ADD or DELETE line cannot satisfy the next
        // round's checks.
        for (stop in listOf("close", "back")) { // again: accept, then I stop with the slot's close button / Back
            host.events.clear()
            host.invite(me)
            waitUntil { dialog() != null }
            tap(sheet().findViewById(R.id.textViewAccept), 1000)
            host.heard("stream ADD R1002_co_$me")
            if (stop == "close") tap(a.onPage<View>(R.id.layoutCoHost1).findViewById(R.id.imageViewCloseCoHost), 1000)
            else { a.onBackPressedDispatcher.onBackPressed(); idle(1000) }
            host.heard("stream DELETE R1002_co_$me")
            host.heard("cmd {\"type\":\"coHostDto\",\"coHostDto\":{\"action\":\"COHOST_REMOVED\"")
        }
        // The round ending with Back leaves co-hosting and closes the screen, which then opens
        // Home.
        assertTrue(a.isFinishing)
        assertEquals(HomeActivity::class.java.name, startedIntent().component!!.className)
    }

    @Test
    fun a16_referralBonusOnFirstOpen() {
        val id = server.wootvIdFor(DEMO_PHONE)!!
        // The stored login data ends with the referral code WOO0001; the bonus takes the wallet
        // from 500 to 525, after which the saved code is null.
        prefs.saveLoginData(app, Data(id, "", true, "Demo User", null, null, null, false, null, null, "WOO0001"))
        val a = openLive(0)
        waitUntil { "You and your friend earned 25 gems!" in dialogTexts() }
        assertEquals(525L, server.wallet(100011)[0])
        assertEquals(null, prefs.getLoginData(a)!!.referralCode)
    }

    @Test
    fun a17_leaveTheStream() {
        val host = Host("R1002", 100002)
        val a = openLive(0)
        host.heard("joined 100011")
        tap(a.onPage(R.id.imageViewMsg))
        a.onBackPressedDispatcher.onBackPressed() // the first Back only closes the message input
        assertFalse(a.findViewById<View>(R.id.layoutMessage).isShown)
        assertFalse(a.isFinishing)
        tap(a.onPage(R.id.imageViewClose))
        assertEquals(HomeActivity::class.java.name, startedIntent().component!!.className)
        assertTrue(a.isFinishing)
        host.events.clear()
        // Clearing events first means only lines heard after the pause count; pausing leaves the
        // engine's room, and destroying leaves the ZIM room.
        screen.pause()
        host.heard("count 1") // room logout
        screen.stop().destroy()
        host.heard("left 100011") // ZIM logout
    }

    @Test
    fun a18_toldTheLiveEnded() {
        val host = Host("R1002", 100002)
        val a = openLive(0)
        waitUntil { "Diya Kapoor" in texts(a) }
        host.engine.stopPublishingStream() // the host's stream goes
        // The view is looked up as nullable because the ended layout appears only once the host's
        // stream is gone.
        waitUntil { a.onPage<View?>(R.id.layoutLiveEnded) != null }
        assertEquals("Diya Kapoor", a.onPage<TextView>(R.id.textViewLiveEndedUserName).text.toString())
        // The ended page keeps swiping enabled, so the viewer can move on to another live.
        assertTrue(pager(a).isUserInputEnabled)
        tap(a.onPage(R.id.textViewLiveEndedFollow), 1000) // unfollow from the ended page
        waitUntil { !relation(100002)["isFollower"].asBoolean }
        tap(a.onPage(R.id.imageViewLiveEndedClose))
        assertEquals(HomeActivity::class.java.name, startedIntent().component!!.className)
    }
}
