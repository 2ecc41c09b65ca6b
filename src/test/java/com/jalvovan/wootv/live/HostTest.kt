/*
 * End-to-end tests of the host's live screen in room R3001, reached through LiveBase.goLive.
 * Viewers are Peer objects that join through their own Zego engine and ZIM client, chat, send
 * gifts through api(), and request or receive co-host invitations. The host edits the title, lists
 * watchers, shares, toggles camera and mic, adjusts beauty and voice, manages co-hosts and ends
 * the live. The host UI is checked against what each peer recorded, what the fake server returned
 * through api() and server.roomState. Order matters within a test, because later steps depend on
 * the peer having joined and on earlier server state.
 */
package com.jalvovan.wootv.live

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.HostActivity
import com.jalvovan.wootv.activity.LiveCoverActivity
import com.jalvovan.wootv.activity.LiveEndedActivity
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.application.WooTvApplication
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoUpdateType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HostTest : LiveBase() {
    /**
     * The host's published stream in room R3001, which peers see in their stream updates and play.
     */
    private val stream = "R3001_100011"

    /**
     * Each chat row is flattened to its joined, trimmed texts, as in "name: message".
     */
    private fun chat(host: HostActivity) = rowTexts(host.v(R.id.recyclerViewMsg))

    /**
     * The Zego and ZIM join updates the host's count and chat. The api() call registers the viewer
     * with the server's room, which watcher lists and gifts depend on.
     */
    private fun viewer(id: Long = VIEWER_A, name: String = "Ishaan Verma") = Peer(id, name).join("R3001").also {
        api(id, "GET", "streaming-api/v2/host/room/users?roomId=R3001") // the viewer's app reaches the room on the server too
    }

    @Test // HO1, HO4, HO12, LE1
    fun broadcastChatThenEndTheLive() {
        val host = goLive()
        assertTrue(chat(host).containsAll(listOf("Connecting…", "Connected successfully")))
        // The audience count includes the host, so it reads 1 alone and 2 once the viewer joins.
        assertEquals("1", host.text(R.id.textViewAudienceCount))
        val a = viewer()
        waitUntil { host.text(R.id.textViewAudienceCount) == "2" }
        // The viewer sees exactly one stream update: the ADD of the host's stream.
        assertEquals(listOf(ZegoUpdateType.ADD to stream), a.streams)
        assertTrue(chat(host).contains("Ishaan Verma has entered"))
        val t0 = host.text(R.id.textViewTimer)
        idle(500)
        // A string comparison is enough because the timer has a fixed width with zero-padded
        // digits (see the 00:00:ss check below), so later times sort higher.
        assertTrue(host.text(R.id.textViewTimer) > t0)

        a.engine.sendBarrageMessage("R3001", "Hello host!", null) // HO4
        waitUntil { chat(host).contains("Ishaan Verma: Hello host!") }
        host.v<View>(R.id.imageViewMsg).performClick()
        assertEquals(View.VISIBLE, host.v<View>(R.id.layoutMessage).visibility)
        // Send stays disabled while the message box is empty.
        assertTrue(!host.v<View>(R.id.imageViewMsgSend).isEnabled)
        host.v<EditText>(R.id.editTextMessage).setText("Welcome!")
        host.v<View>(R.id.layoutSendButton).performClick()
        // The peer receives the host's name before the text, while the host's own list shows it as
        // "You".
        waitUntil { a.barrage.contains("Demo User: Welcome!") }
        assertTrue(chat(host).contains("You: Welcome!"))

        api(100009, "POST", "user-api/v1/users/follow?targetWootvId=100011") // a new follower
        host.v<View>(R.id.imageViewClose).performClick() // HO12
        assertTrue(dialogTexts().contains("Are you sure want to leave?"))
        // The confirmation sheet's OK finishes the host screen.
        tap(sheet().v(R.id.textViewOk))
        assertTrue(host.isFinishing)
        // The controller is taken through destroy by hand so that the release of the stream and
        // rooms runs. Only then do the peer's DELETE update and the host's leave (id 100011)
        // arrive.
        hostScreen.pause().stop().destroy()
        idle()
        assertEquals(ZegoUpdateType.DELETE to stream, a.streams.last()) // publishing and the rooms released
        assertEquals(listOf("100011"), a.left)

        // next() returns the screen started after the host finished, the summary.
        val ended = next() as LiveEndedActivity // LE1
        waitUntil { ended.text(R.id.textViewViewers).isNotEmpty() }
        assertEquals("ENDED", server.roomState("R3001"))
        assertTrue(ended.text(R.id.textViewTime).matches(Regex("00:00:\\d\\d")))
        assertEquals("1", ended.text(R.id.textViewViewers))
        // The follow made during the live counts as one new follower.
        assertEquals("1", ended.text(R.id.textViewNewFollowers))
        assertEquals("0", ended.text(R.id.textViewBeans))
        assertEquals("Great stream, Demo User! 🎉", ended.text(R.id.textViewCongrats))
        ended.v<View>(R.id.textViewBackToHome).performClick()
        assertTrue(ended.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test // HO5
    fun giftsArriveWithTheirAnimation() {
        val host = goLive()
        viewer()
        // The second wallet entry, read before the gift so the rise of exactly 20 can be checked.
        val beans = server.wallet(100011)[1]
        api(VIEWER_A, "POST", "gift-transaction-api/v2/gifts/send", """{"hostId":"100011","roomId":"R3001","giftId":"G003"}""")
        // G003 moves the gift counter from 0 to 20, and G002 later adds 5, giving 25.
        waitUntil { host.text(R.id.textViewGiftCount) == "20" }
        assertEquals(beans + 20, server.wallet(100011)[1])
        assertTrue(chat(host).contains("Ishaan Verma: sent you a gift"))
        // The sender label stays visible while the animation plays and turns GONE at its end.
        waitUntil { host.v<View>(R.id.textViewGiftSenderName).visibility == View.GONE } // played to the end

        File(app.getExternalFilesDir(null), "G002.mp4").writeText("damaged") // its MD5 no longer matches
        api(VIEWER_A, "POST", "gift-transaction-api/v2/gifts/send", """{"hostId":"100011","roomId":"R3001","giftId":"G002"}""")
        waitUntil { host.text(R.id.textViewGiftCount) == "25" }
        idle(500)
        // The gift is still counted, but its animation does not play, so the sender label stays
        // up.
        assertEquals(View.VISIBLE, host.v<View>(R.id.textViewGiftSenderName).visibility) // not played
        assertEquals("Ishaan Verma sent you a gift", host.text(R.id.textViewGiftSenderName))
    }

    @Test // HO2, HO3, HO6, HO7
    fun renameWatchersShareAndControls() {
        val host = goLive()
        val a = viewer()
        host.v<View>(R.id.textViewTitle).performClick() // HO2
        assertEquals(View.VISIBLE, host.v<View>(R.id.layoutEditTitle).visibility)
        assertEquals(View.GONE, host.v<View>(R.id.layoutHostInfo).visibility)
        // A whitespace-only title is rejected with a toast and the editor stays open.
        host.v<EditText>(R.id.editTextTitle).setText(" ")
        host.v<View>(R.id.buttonTitleSave).performClick()
        assertEquals("Please enter title", toast())
        host.v<EditText>(R.id.editTextTitle).setText("Late night jam")
        host.v<View>(R.id.buttonTitleSave).performClick()
        waitUntil { host.text(R.id.textViewTitle) == "Late night jam" }
        assertEquals(View.GONE, host.v<View>(R.id.layoutEditTitle).visibility)
        // Another viewer's recommendation feed carrying the new title shows that the rename
        // reached the server.
        val feed = api(VIEWER_B, "GET", "streaming-api/v2/user/recommendation/all").getJSONObject("data")
            .getJSONObject("recommendationDto").getJSONArray("userDto")
        assertTrue((0 until feed.length()).any { feed.getJSONObject(it).getString("title") == "Late night jam" })

        host.v<View>(R.id.layoutAudienceCount).performClick() // HO3
        // sheetList() fails until the bottom sheet and its list exist, so failures are retried.
        waitUntil { runCatching { sheetList() }.isSuccess }
        assertTrue(dialogTexts().contains("Who's watching"))
        // Only the viewer is listed; the host is not among the watchers.
        assertEquals(listOf("Ishaan Verma"), rowTexts(sheetList()))
        sheet().dismiss()

        host.v<View>(R.id.imageViewShare).performClick() // HO6
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text starts with the host's name and ends with the room's share parameter.
        assertTrue(shared, shared.startsWith("Watch Demo User live!") && shared.endsWith("utm_source=s3001"))

        // The peer must play the stream to receive remote camera and mic state callbacks.
        a.play(stream) // HO7, as the viewer sees it
        host.v<View>(R.id.imageViewNoCamera).performClick()
        assertEquals(View.VISIBLE, host.v<View>(R.id.imageViewTopCameraOff).visibility)
        host.v<View>(R.id.imageViewFlipCamera).performClick() // the camera is off: nothing to flip
        host.v<View>(R.id.imageViewNoCamera).performClick()
        assertEquals(View.GONE, host.v<View>(R.id.imageViewTopCameraOff).visibility)
        host.v<View>(R.id.imageViewMute).performClick()
        assertEquals(View.VISIBLE, host.v<View>(R.id.imageViewTopMute).visibility)
        idle()
        // Camera off and back on give DISABLE then OPEN. The flip between them adds nothing, and
        // mute adds one MUTE.
        assertEquals(listOf(ZegoRemoteDeviceState.DISABLE, ZegoRemoteDeviceState.OPEN), a.camera)
        assertEquals(listOf(ZegoRemoteDeviceState.MUTE), a.mic)

        // The beauty panel reads the static skin-tone value, so it opens on 70 with Skin tone
        // selected.
        LiveCoverActivity.skinToneValue = 70
        host.v<View>(R.id.imageViewBeautification).performClick()
        assertEquals(70, host.v<SeekBar>(R.id.seekBar).progress)
        assertTrue(host.v<View>(R.id.textViewSkinTone).isSelected)
        val smoothing = LiveCoverActivity.smoothingValue
        tap(host.v(R.id.textViewBlusher))
        val seekBar = host.v<SeekBar>(R.id.seekBar)
        // x is paddingLeft plus 0.4 times the track width. A down-up touch there sets progress to
        // 40 on a 0 to 100 bar, which goes to blusher (rosy).
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a touch at 40% of the bar
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * 0.4f, seekBar.height / 2f, 0))
        val beauty = WooTvApplication.engine.effectsBeautyParam
        // Only rosy changes: smoothing keeps its earlier value and whitening keeps the skin tone's
        // 70.
        assertEquals(listOf(40, smoothing, 70), listOf(beauty.rosyIntensity, beauty.smoothIntensity, beauty.whitenIntensity))
        tap(host.v(R.id.textViewSkinTone))
        tap(host.v(R.id.textViewBlusher))
        // Switching away and back keeps the blusher's 40.
        assertEquals(40, seekBar.progress)

        host.v<View>(R.id.imageViewVoice).performClick()
        val voices = sheetList()
        assertEquals(WooTvApplication.voiceList.map { it.title }, rowTexts(voices))
        // Tapping the fifth row selects it and clears any other selection.
        rows(voices)[4].findViewById<View>(R.id.textViewTitle).performClick()
        assertEquals(listOf(4), WooTvApplication.voiceList.indices.filter { WooTvApplication.voiceList[it].isSelected })
    }

    @Test // HO8, HO10
    fun coHostRequestsAcceptedShownAndRemoved() {
        val host = goLive()
        host.v<View>(R.id.layoutRequest).performClick()
        // With no pending request, tapping gives a toast and the red dot stays hidden.
        waitUntil { toast() == "No request found" }
        assertEquals(View.GONE, host.v<View>(R.id.imageViewRequestDot).visibility)

        val a = viewer()
        // The viewer's request goes through the server, which lights the host's request dot.
        api(VIEWER_A, "POST", "streaming-api/v1/coHost/request/send", """{"roomId":"R3001"}""")
        waitUntil { host.v<View>(R.id.imageViewRequestDot).visibility == View.VISIBLE }
        host.v<View>(R.id.layoutRequest).performClick()
        waitUntil { runCatching { sheetList() }.isSuccess }
        // A row joins the name, the WT-prefixed id and the Accept label.
        assertEquals(listOf("Ishaan Verma WT100007 Accept"), rowTexts(sheetList()))
        rows(sheetList())[0].findViewById<View>(R.id.textViewAccept).performClick()
        // Accepting sends a coHostDto command into the ZIM room with the action the peer reads.
        waitUntil { a.coHostActions().contains("HOST_ACCEPT_COHOST_REQUEST") }

        // The co-host publishes "room_co_id". The server then announces HOST_CONNECTED and the
        // host shows the first co-host slot.
        a.engine.startPublishingStream("R3001_co_100007") // HO10: the co-host goes on air
        waitUntil { a.coHostActions().contains("HOST_CONNECTED") }
        assertEquals(View.VISIBLE, host.v<View>(R.id.layoutCoHost1).visibility)
        assertEquals(View.GONE, host.v<View>(R.id.imageViewCameraOnOffCoHost1).visibility)
        a.engine.enableCamera(false)
        a.engine.mutePublishStreamAudio(true)
        // The peer's camera-off and mute reach the host as icons on the co-host slot.
        waitUntil { host.v<View>(R.id.imageViewCameraOnOffCoHost1).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, host.v<View>(R.id.imageViewAudioOnOffCoHost1).visibility)
        // Closing the slot removes the co-host and announces COHOST_REMOVED to the room.
        host.v<View>(R.id.imageViewCloseCoHost1).performClick()
        waitUntil { host.v<View>(R.id.layoutCoHost1).visibility == View.GONE }
        assertTrue(a.coHostActions().contains("COHOST_REMOVED"))

        val b = viewer(VIEWER_B, "Anaya Gupta") // HO8: a rejected request
        api(VIEWER_B, "POST", "streaming-api/v1/coHost/request/send", """{"roomId":"R3001"}""")
        waitUntil { host.v<View>(R.id.imageViewRequestDot).visibility == View.VISIBLE }
        host.v<View>(R.id.layoutRequest).performClick()
        // Waits until the list actually holds the second viewer's request before taking row 0.
        waitUntil { runCatching { sheetList() }.isSuccess && rowTexts(sheetList()).any { it.contains("Anaya Gupta") } }
        rows(sheetList())[0].findViewById<View>(R.id.imageViewReject).performClick()
        waitUntil { b.coHostActions().contains("HOST_REJECT_COHOST_REQUEST") }
    }

    @Test // HO9, HO11
    fun inviteAViewerAndInspectOne() {
        val host = goLive()
        val a = viewer()
        host.v<View>(R.id.layoutInvite).performClick() // HO9
        waitUntil { runCatching { sheetList() }.isSuccess }
        assertTrue(dialogTexts().contains("Invite co-host"))
        val names = rowTexts(sheetList())
        // Found by name prefix, because the invite list may hold other rows.
        val row = names.indexOfFirst { it.startsWith("Ishaan Verma") }
        rows(sheetList())[row].findViewById<View>(R.id.textViewInvite).performClick()
        waitUntil { a.coHostActions().contains("HOST_SEND_REQUEST_TO_COHOST") }
        host.v<View>(R.id.layoutInvite).performClick()
        // Reopening the list shows the pending invite on that row as a Cancel button.
        waitUntil { dialog() != null && rows(sheetList())[row].findViewById<View>(R.id.buttonCancelRequest).visibility == View.VISIBLE }
        rows(sheetList())[row].findViewById<View>(R.id.buttonCancelRequest).performClick()
        waitUntil { a.coHostActions().contains("HOST_CANCEL_REQUEST") }

        a.engine.sendBarrageMessage("R3001", "Hi!", null) // HO11: the host taps the viewer's name in the chat
        waitUntil { chat(host).contains("Ishaan Verma: Hi!") }
        val msgs = host.v<RecyclerView>(R.id.recyclerViewMsg)
        // Chat rows follow message order, so the message's index is also its row. Tapping the name
        // starts the profile sheet with the host-side extras.
        rows(msgs)[chat(host).indexOf("Ishaan Verma: Hi!")].findViewById<View>(R.id.textViewUserName).performClick()
        val sheet = startedIntent()
        assertEquals(ProfileBottomSheetActivity::class.java.name, sheet.component!!.className)
        assertEquals(VIEWER_A, sheet.getSerializableExtra("targetWooTvId"))
        assertEquals(true, sheet.getBooleanExtra("fromHost", false))
        assertEquals("R3001", sheet.getStringExtra("roomID"))
    }
}
