package com.jalvovan.wootv.activity

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.CustomMessageCallback
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.appconfig.Data
import com.jalvovan.wootv.utils.AppUtils
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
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
import im.zego.zim.enums.ZIMErrorCode
import org.json.JSONObject

class HostActivity : AppCompatActivity(), IAnimListener
{

    private var appLaunchData: Data? = null
    private lateinit var viewBinding: ActivityHostBinding
    private var userID: String = ""
    private var roomID: String = ""
    private val roomName: String = ""
    private var userName: String? = null
    private var streamID: String? = null
    // Maps a co-host stream ID to its layout. The values are only layoutCoHost1 or layoutCoHost2,
    // and insertion order is kept for the slot check in onRoomStreamUpdate.
    private lateinit var streamViewMap: LinkedHashMap<String, RelativeLayout>
    // Paired with slot 1 (requestId1) and slot 2 (requestId2), and passed on when a stream fills
    // that slot.
    private var requestId1: String? = null
    private var requestId2: String? = null

    // Joins the room on the streaming engine and the chat service, registers the event
    // handlers for messages, streams and device states, then starts preview and publishing.
    private fun startPreviewByZegoCloud()
    {
        setMessageOnList()
        val welcomeMsg = MessageList(
            AppUtils.convertWooTvIdToLong(userID),
            "", resources.getString(R.string.welcome_room_msg),
            ContextCompat.getDrawable(this, R.drawable.ic_info2), false
        )
        addMessageOnList(welcomeMsg)
        val user = ZegoUser(userID, userName)
        val config = ZegoRoomConfig()
        config.token = appLaunchData?.zegoAuthToken.toString()
        config.isUserStatusNotify = true
        // The chat login and room entry run only after the engine room login returns code 0, so a
        // failed room login leaves chat offline.
        WooTvApplication.engine.loginRoom(roomID, user, config) { errorCode, _ ->
            if (errorCode == 0) {
                val zegoUser = ZIMUserInfo()
                zegoUser.userID = userID
                zegoUser.userName = userName
                WooTvApplication.zim.login(zegoUser) {
                    val roomInfo = ZIMRoomInfo()
                    roomInfo.roomID = roomID
                    // The chat room uses roomID both as its ID and as its display name.
                    roomInfo.roomName = roomID
                    val config = ZIMRoomAdvancedConfig()
                    WooTvApplication.zim.enterRoom(roomInfo, config) { _, errorInfo ->
                        if (errorInfo.code == ZIMErrorCode.SUCCESS) {

                        }
                    }
                }
            }
        }
        // The handlers are set after loginRoom is called. Its callback is asynchronous, so they
        // are in place before the chat room is entered.
        WooTvApplication.zim.setEventHandler(object : ZIMEventHandler() {
            override fun onReceiveRoomMessage(
                zim: ZIM?,
                messageList: ArrayList<ZIMMessage>?,
                fromRoomID: String?
            ) {
                super.onReceiveRoomMessage(zim, messageList, fromRoomID)
                try {
                    // Only the first message of the batch is parsed. It must be a command message
                    // holding JSON with a "type" key. An empty list, a failed cast or a missing
                    // key throws, and the batch is dropped by the catch.
                    Log.e("Message",
                        (messageList?.get(0) as ZIMCommandMessage).message.toString(Charsets.UTF_8))
                    val msg = (messageList[0] as ZIMCommandMessage).message.toString(Charsets.UTF_8)
                    val jsonObject = JSONObject(msg)
                    val type = jsonObject["type"].toString()
                    // The whole list is passed on, even though only the first entry was checked.
                    zimOnReceiveRoomMessage(type, messageList)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onRoomMemberJoined(
                zim: ZIM?,
                memberList: ArrayList<ZIMUserInfo>?,
                roomID: String?
            ) {
                super.onRoomMemberJoined(zim, memberList, roomID)
                // memberList must be non-null here. The user's own join is not announced.
                for (i in memberList?.indices!!) {
                    if (memberList[i].userID != userID) {
                        val joinMsg = MessageList(
                            AppUtils.convertWooTvIdToLong(memberList[i].userID),
                            memberList[i].userName.toString(),
                            resources.getString(R.string.has_entered), null, false
                        )
                        addMessageOnList(joinMsg)
                    }
                }
            }
        })
        // The engine lives on the application object, so it is cleared first and this activity's
        // handler replaces any one set earlier.
        WooTvApplication.engine.setEventHandler(null)
        WooTvApplication.engine.setEventHandler(object : IZegoEventHandler()
        {

            override fun onRoomStateUpdate(
                roomID: String,
                state: ZegoRoomState,
                errorCode: Int,
                extendedData: JSONObject
            )
            {
                if (state == ZegoRoomState.CONNECTING) {
                    val connectingMsg = MessageList(
                        AppUtils.convertWooTvIdToLong(userID),
                        "", resources.getString(R.string.connecting),
                        ContextCompat.getDrawable(this@HostActivity, R.drawable.ic_info2), false
                    )
                    addMessageOnList(connectingMsg)
                    // The offline warning is shown only while the room is reconnecting.
                    if (!AppUtils.isOnline(this@HostActivity)) {
                        AppUtils.showMessage(
                            viewBinding.layoutRoot,
                            resources.getString(R.string.no_internet_description),
                            AppUtils.Companion.MessageType.ERROR
                        )
                    }
                } else if (state == ZegoRoomState.CONNECTED)
                {
                    val connectedMsg = MessageList(
                        AppUtils.convertWooTvIdToLong(userID),
                        "", resources.getString(R.string.connected_successfully),
                        ContextCompat.getDrawable(this@HostActivity, R.drawable.ic_verified), false
                    )
                    addMessageOnList(connectedMsg)
                }

            }

            override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?)
            {
                super.onIMRecvCustomCommand(roomID, fromUser, command)
                try {
                    val gson = Gson()
                    // Parsing with JSONObject first makes malformed text throw into the catch
                    // before Gson maps it.
                    val customMessageCallback = gson.fromJson(
                        JSONObject(command).toString(),
                        CustomMessageCallback::class.java
                    )
                    // Custom commands carry no sender ID; the icon comes from the command type.
                    val msg = MessageList(
                        null,
                        "",
                        customMessageCallback.message,
                        AppUtils.getCorrespondingDrawable(this@HostActivity, customMessageCallback.type),
                        false
                    )
                    addMessageOnList(msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onRoomStreamUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                extendedData: JSONObject?
            )
            {
                // This field is the one later passed to startPublishingStream, and here it is set
                // to the first stream in the update, whatever the update type.
                streamID = streamList?.get(0)?.streamID.toString()
                val size = streamList!!.size
                for (i in 0 until size)
                {
                    if (updateType == ZegoUpdateType.ADD)
                    {
                        // Slot 1 is the default view; the branches below overwrite it before
                        // playback starts.
                        val playCanvas = ZegoCanvas(viewBinding.surfaceViewCoHost1)
                        // A stream already in a slot is ignored, so a repeated ADD does not play
                        // it twice.
                        if (!streamViewMap.containsKey(streamList[i]?.streamID.toString())) {
                            // Slot choice: an empty map takes slot 1. With one entry, the free
                            // slot is taken. LinkedHashMap keeps insertion order, so
                            // keys.toList()[0] is that single existing stream.
                            if (streamViewMap.size == 0) {
                                playCanvas.view = viewBinding.surfaceViewCoHost1
                                streamViewMap[streamList[i]?.streamID.toString()] =
                                    viewBinding.layoutCoHost1
                                showCoHost1()
                                // Each slot has its own request ID: slot 1 reports requestId1 and
                                // slot 2 reports requestId2.
                                callConnectRequestApi(requestId1)
                            } else if (streamViewMap.size == 1)
                            {
                                if (streamViewMap[streamViewMap.keys.toList()[0]].equals(viewBinding.layoutCoHost1))
                                {
                                    playCanvas.view = viewBinding.surfaceViewCoHost2
                                    streamViewMap[streamList[i]?.streamID.toString()] =
                                        viewBinding.layoutCoHost2
                                    showCoHost2()
                                    callConnectRequestApi(requestId2)
                                } else {
                                    playCanvas.view = viewBinding.surfaceViewCoHost1
                                    streamViewMap[streamList[i]?.streamID.toString()] =
                                        viewBinding.layoutCoHost1
                                    showCoHost1()
                                    callConnectRequestApi(requestId1)
                                }
                            }
                            playCanvas.viewMode = ZegoViewMode.ASPECT_FILL
                            WooTvApplication.engine.startPlayingStream(
                                streamList[i]?.streamID.toString(),
                                playCanvas
                            )
                        }
                    } else {
                        if (streamViewMap.containsKey(streamList[i]?.streamID.toString()))
                        {
                            streamViewMap[streamList[i]?.streamID.toString()]?.visibility =
                                View.GONE
                            WooTvApplication.engine.stopPlayingStream(streamList[i]?.streamID.toString())
                            // Removing the entry frees its slot, so the next ADD can reuse that
                            // layout.
                            streamViewMap.remove(streamList[i]?.streamID.toString())
                        }
                    }
                }
            }

            override fun onIMRecvBarrageMessage(
                roomID: String?,
                messageList: ArrayList<ZegoBarrageMessageInfo>?
            ) {
                super.onIMRecvBarrageMessage(roomID, messageList)
                // Only the first barrage message of the batch is shown, flagged true unlike the
                // system notices.
                val msg = MessageList(
                    AppUtils.convertWooTvIdToLong(messageList?.get(0)?.fromUser?.userID.toString()),
                    messageList?.get(0)?.fromUser?.userName.toString(),
                    messageList?.get(0)?.message.toString(),
                    ContextCompat.getDrawable(this@HostActivity, R.drawable.ic_msg), true)
                addMessageOnList(msg)
            }


            override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState?)
            {
                super.onRemoteCameraStateUpdate(streamID, state)
                // Events for streams that hold no co-host slot are ignored.
                if(streamViewMap.containsKey(streamID))
                {
                    // Slots are told apart by which layout the stream was mapped to.
                    if(streamViewMap[streamID].equals(viewBinding.layoutCoHost1))
                    {
                        // Every state other than DISABLE shows the video again.
                        if(state == ZegoRemoteDeviceState.DISABLE) {
                            viewBinding.surfaceViewCoHost1.visibility = View.GONE
                            viewBinding.imageViewCameraOnOffCoHost1.visibility = View.VISIBLE
                        } else {
                            viewBinding.surfaceViewCoHost1.visibility = View.VISIBLE
                            viewBinding.imageViewCameraOnOffCoHost1.visibility = View.GONE
                        }
                    }
                    else if(streamViewMap[streamID].equals(viewBinding.layoutCoHost2))
                    {
                        if(state == ZegoRemoteDeviceState.DISABLE) {
                            viewBinding.surfaceViewCoHost2.visibility = View.GONE
                            viewBinding.imageViewCameraOnOffCoHost2.visibility = View.VISIBLE
                        } else {
                            viewBinding.surfaceViewCoHost2.visibility = View.VISIBLE
                            viewBinding.imageViewCameraOnOffCoHost2.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState?)
            {
                super.onRemoteMicStateUpdate(streamID, state)
                if(streamViewMap.containsKey(streamID))
                {
                    if(streamViewMap[streamID].equals(viewBinding.layoutCoHost1))
                    {
                        // Every state other than MUTE hides the muted icon.
                        if(state == ZegoRemoteDeviceState.MUTE) {
                            viewBinding.imageViewAudioOnOffCoHost1.visibility = View.VISIBLE
                        } else {
                            viewBinding.imageViewAudioOnOffCoHost1.visibility = View.GONE
                        }
                    }
                    else
                    {
                        if(state == ZegoRemoteDeviceState.MUTE) {
                            viewBinding.imageViewAudioOnOffCoHost2.visibility = View.VISIBLE
                        } else {
                            viewBinding.imageViewAudioOnOffCoHost2.visibility = View.GONE
                        }
                    }
                }
            }


            override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int)
            {
                super.onRoomOnlineUserCountUpdate(roomID, count)
                viewBinding.textViewAudienceCount.text = count.toString()
            }
        })
        // The effects environment is started before the preview, so the local camera frames pass
        // through it.
        WooTvApplication.engine.startEffectsEnv()
        val canvas = ZegoCanvas(viewBinding.surfaceView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        // The host's own camera is previewed on the main surface and then published under
        // streamID.
        WooTvApplication.engine.startPreview(canvas)
        WooTvApplication.engine.startPublishingStream(streamID)
    }


}
