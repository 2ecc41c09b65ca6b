/*
 * Base class for live tests. It places the device at a location, logs in with the gift list
 * fetched, grants the live permissions and walks from Home to LiveCoverActivity and then
 * HostActivity in room R3001. Peer stands for another device in the room, with its own Zego engine
 * and ZIM client. It appends each chat message, stream update, remote device state, room command
 * and member leave to lists that tests read afterwards. rows and rowTexts read a RecyclerView's
 * rows even when they are off screen, and api() calls the server as any user. The Config applies
 * the DeviceGeocoder shadow to every subclass.
 */
package com.jalvovan.wootv.live

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HostActivity
import com.jalvovan.wootv.activity.LiveCoverActivity
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo
import im.zego.zegoexpress.entity.ZegoCanvas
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Going live from Home as the demo user, with the device (location, geocoder) and other devices of the room. */
@Config(shadows = [AppTest.DeviceGeocoder::class])
abstract class LiveBase : AppTest() {

    /**
     * The permissions openCover grants by default: media images, camera, microphone and both
     * location levels.
     */
    val livePermissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Feeds one GPS fix stamped with the current time, so it counts as fresh.
     */
    fun deviceAt(lat: Double, lng: Double) {
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    fun <T : View> Activity.v(id: Int): T = findViewById(id)
    fun <T : View> Dialog.v(id: Int): T = findViewById(id)

    /** Logged in (the process starts logged in, so the app config is fetched), Home -> Go Live. */
    fun openCover(grant: Array<String> = livePermissions): LiveCoverActivity {
        // Besides the config, waits for the gift list, which the live screen's gifts rely on.
        logInWithConfig { prefs.getGiftList(app) != null }
        shadowOf(app).grantPermissions(*grant)
        val home = startApp()
        waitUntil { prefs.getUserProfile(app) != null }
        // Empties launches Home queued for its own prompts, so next(home) returns the cover.
        while (started() != null) Unit // Home's own permission prompts
        home.v<View>(R.id.imageViewLive).performClick()
        return next(home) as LiveCoverActivity
    }

    /** The host screen's controller (the system ends it once it finishes). */
    lateinit var hostScreen: ActivityController<HostActivity>

    /** LC1 + LC5 with everything granted and the device in Mumbai: the host screen of room R3001. */
    fun goLive(): HostActivity {
        // The location is set before the cover opens, so the cover's lookup finds it.
        deviceAt(19.06, 72.83)
        val cover = openCover()
        // The cover fills in the title itself, and Live is tapped only once it has.
        waitUntil { cover.v<EditText>(R.id.editTextTitle).text.isNotEmpty() }
        cover.v<View>(R.id.buttonLive).performClick()
        // Built from the intent the cover started. Kept in hostScreen so tests can pause, stop and
        // destroy it.
        hostScreen = Robolectric.buildActivity(HostActivity::class.java, startedIntent()).setup()
        // Gives the host time to connect before tests read its chat and counts.
        return hostScreen.get().also { idle(500) }
    }

    /** The rows of a list, as its adapter draws them (laid out, or bound for the purpose when off screen). */
    fun rows(rv: RecyclerView): List<View> = (0 until rv.adapter!!.itemCount).map { i ->
        rv.findViewHolderForAdapterPosition(i)?.itemView ?: run {
            // The adapter's type is star-projected, so the cast is needed to create and bind
            // holders.
            @Suppress("UNCHECKED_CAST")
            val a = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Rows that are not laid out get a fresh holder bound to that position. It is never
            // attached to the list.
            a.createViewHolder(rv, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView
        }
    }

    /**
     * Each row's texts are trimmed and joined with single spaces, as in "name id Accept".
     */
    fun rowTexts(rv: RecyclerView): List<String> = rows(rv).map { texts(it).joinToString(" ") { s -> s.trim() } }

    /** A call to the server replacement as another user (another device), answering its JSON. */
    fun api(user: Long, method: String, path: String, body: String? = null, token: String? = null): JSONObject =
        JSONObject(call(method, path + (if (path.contains('?')) '&' else '?') + "wootvId=" + user, token ?: server.issueToken(user), body).toString())

    /** Another device in the room: Zego engine + ZIM, recording what reaches it. */
    inner class Peer(val id: Long, val name: String) {
        // Each of the lists below records in arrival order.
        val engine = ZegoExpressEngine()
        val zim = ZIM()
        val barrage = mutableListOf<String>()
        val streams = mutableListOf<Pair<ZegoUpdateType, String>>()
        val commands = mutableListOf<JSONObject>()
        val camera = mutableListOf<ZegoRemoteDeviceState>()
        val mic = mutableListOf<ZegoRemoteDeviceState>()
        val left = mutableListOf<String>()

        fun join(roomId: String): Peer {
            // Handlers are set before login, so no callback from joining is missed.
            engine.setEventHandler(object : IZegoEventHandler() {
                override fun onIMRecvBarrageMessage(roomID: String, list: ArrayList<ZegoBarrageMessageInfo>) {
                    list.forEach { barrage += it.fromUser.userName + ": " + it.message }
                }
                override fun onRoomStreamUpdate(roomID: String, type: ZegoUpdateType, list: ArrayList<ZegoStream>, e: JSONObject) {
                    list.forEach { streams += type to it.streamID }
                }
                override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) { camera += state }
                override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState) { mic += state }
            })
            engine.loginRoom(roomId, ZegoUser(id.toString(), name), ZegoRoomConfig(), null)
            zim.setEventHandler(object : ZIMEventHandler() {
                override fun onReceiveRoomMessage(zim: ZIM, list: ArrayList<ZIMMessage>, fromRoomID: String) {
                    // Every room message is taken as a command, and its payload bytes are parsed
                    // as one JSON object.
                    list.forEach { commands += JSONObject(String((it as ZIMCommandMessage).message)) }
                }
                override fun onRoomMemberLeft(zim: ZIM, list: ArrayList<ZIMUserInfo>, roomID: String) {
                    list.forEach { left += it.userID }
                }
            })
            // The room is entered only inside the login callback, so it happens after login.
            zim.login(ZIMUserInfo().apply { userID = id.toString(); userName = name }) {
                zim.enterRoom(ZIMRoomInfo().apply { roomID = roomId; roomName = roomId }, ZIMRoomAdvancedConfig()) { _, _ -> }
            }
            // Lets the join and its callbacks settle before the peer is used.
            idle(200)
            return this
        }

        // A canvas with no view plays the stream without rendering, which is enough to get remote
        // state callbacks.
        fun play(streamId: String) = engine.startPlayingStream(streamId, ZegoCanvas(null))

        /** The co-host actions the server sent into the room. */
        fun coHostActions() = commands.filter { it.getString("type") == "coHostDto" }.map { it.getJSONObject("coHostDto").getString("action") }
    }

    companion object {
        /**
         * The two viewer ids that tests log in as and send api() calls as.
         */
        const val VIEWER_A = 100007L // Ishaan Verma
        const val VIEWER_B = 100008L // Anaya Gupta
    }
}
