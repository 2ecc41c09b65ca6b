package com.jalvovan.wootv.activity

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.CustomMessageCallback
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.utils.AppUtils
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zim.ZIM
import im.zego.zim.callback.ZIMEventHandler
import im.zego.zim.entity.ZIMCommandMessage
import im.zego.zim.entity.ZIMMessage
import im.zego.zim.entity.ZIMUserInfo
import org.json.JSONObject

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
  /* Variables for Multiple Videos */
  private var streamViewMap = LinkedHashMap<String, CoHostDto>()
  private var audienceAdapter: AudienceAdapter?=null
  /**
   * Index into userDtoArrayList for the room being watched; the stream callbacks index with it
   * directly, so it must stay in range.
   */
  var currentPosition = 0
  lateinit var viewBinding: ActivityAudienceBinding
  private var currentRoomID = ""
  private var streamID = ""
  private var hostId = ""
  private var userName = ""
  private var userID = ""
  var userDtoArrayList = ArrayList<UserDto>()
  private var isNeedToUpdateUi = true
  private fun setEventListener() {

    addWooTvWelcomeMsg()

    WooTvApplication.zim.setEventHandler(object : ZIMEventHandler() {
      override fun onReceiveRoomMessage(
        zim: ZIM?,
        messageList: ArrayList<ZIMMessage>?,
        fromRoomID: String?
      ) {
        super.onReceiveRoomMessage(zim, messageList, fromRoomID)
        // Messages from any room other than the one being watched are ignored.
        if (fromRoomID == currentRoomID) {
          // Only the first message in the batch is read. A null list or a non-command message
          // throws on the cast and is swallowed below, so nothing is shown.
          try {
            Log.e(
              "Message",
              "${(messageList?.get(0) as ZIMCommandMessage).message.toString(Charsets.UTF_8)}"
            )
            val type = JSONObject((messageList[0] as ZIMCommandMessage).message.toString(Charsets.UTF_8)).get("type").toString()
            zimOnReceiveRoomMessage(type, messageList)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }

      override fun onRoomMemberJoined(
        zim: ZIM?,
        memberList: ArrayList<ZIMUserInfo>?,
        roomID: String?
      ) {
        super.onRoomMemberJoined(zim, memberList, roomID)
        // A null member list throws here. The host is left out of the "has entered" notices.
        memberList!!.indices.forEach {
          if (memberList[it].userID != hostId) {
            addMsgOnChatList(
                MessageList(
                    AppUtils.convertWooTvIdToLong(memberList[it].userID.toString()),
                    memberList[it].userName.toString(),
                    resources.getString(R.string.has_entered),
                    null,
                    false
                )
            )
          }
        }
      }
    })

    WooTvApplication.engine.setEventHandler(null) // Removing previously added event handler
    WooTvApplication.engine.setEventHandler(object : IZegoEventHandler() {
      override fun onPlayerStateUpdate(
        streamID: String?,
        state: ZegoPlayerState?,
        errorCode: Int,
        extendedData: JSONObject?
      ) {
        super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
        // Acts once per activity: isNeedToUpdateUi is cleared below, so later callbacks with this
        // code do nothing. It is skipped while any co-host stream is shown.
        if (errorCode == 1004020 && isNeedToUpdateUi && streamViewMap.size==0) {
          val isOnline =AppUtils.isOnline(this@Audience_Zego_Activity)
          if(isOnline)
          {
            Log.e("errorCode.....", "${errorCode}.....$currentPosition")
            isNeedToUpdateUi = false
            WooTvApplication.engine.stopPreview()
            WooTvApplication.engine.stopPublishingStream()
            userDtoArrayList[currentPosition].isLiveEnded = true
            audienceAdapter?.onRoomStreamUpdate(ZegoUpdateType.DELETE, currentPosition)
            viewBinding.layoutMessage.visibility = View.GONE
            AppUtils.hideKeyboard(this@Audience_Zego_Activity, viewBinding.layoutRoot)
            enableScrolling()
          }else{
            AppUtils.showMessage(viewBinding.layoutRoot,resources.getString(R.string.no_internet_description),AppUtils.Companion.MessageType.ERROR)

          }

        }
      }

      override fun onRoomStateUpdate(
        roomID: String,
        state: ZegoRoomState,
        errorCode: Int,
        extendedData: JSONObject
      ) {
        // Other room states add no chat line.
        if (state == ZegoRoomState.CONNECTING){
          addMsgOnChatList(
            MessageList(
              AppUtils.convertWooTvIdToLong(userID),
              "",
              resources.getString(R.string.connecting),
              ContextCompat.getDrawable(
                this@Audience_Zego_Activity,
                R.drawable.ic_info2
              ),
              false
            )
          )
        }else if (state == ZegoRoomState.CONNECTED){
          addMsgOnChatList(
            MessageList(
              AppUtils.convertWooTvIdToLong(userID),
              "",
              resources.getString(R.string.connected_successfully),
              ContextCompat.getDrawable(
                this@Audience_Zego_Activity,
                R.drawable.ic_verified
              ),
              false
            )
          )
        }
      }


      override fun onIMRecvCustomCommand(
        roomID: String?,
        fromUser: ZegoUser?,
        command: String?
      ) {
        super.onIMRecvCustomCommand(roomID, fromUser, command)
        try {
          // Malformed JSON is caught below and the command is dropped. The resulting chat line has
          // no sender ID.
          val customMessage = Gson().fromJson(JSONObject(command).toString(), CustomMessageCallback::class.java)
          addMsgOnChatList(
              MessageList(
                  null,
                  "",
                  customMessage.message,
                  AppUtils.getCorrespondingDrawable(this@Audience_Zego_Activity, customMessage.type),
                  false
              )
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      override fun onRoomStreamUpdate(
        roomID: String?,
        updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?
      ) {
        // A null stream list throws here. Streams from the host drive the live/ended state of the
        // current page; all other streams are treated as co-hosts.
        streamList!!.indices.forEach {
          if(streamList[it]?.user?.userID == hostId) {
            if (updateType == ZegoUpdateType.DELETE) {
              WooTvApplication.engine.stopPreview()
              WooTvApplication.engine.stopPublishingStream()
              userDtoArrayList[currentPosition].isLiveEnded = true
              audienceAdapter?.onRoomStreamUpdate(updateType, currentPosition)
              viewBinding.layoutMessage.visibility = View.GONE
              AppUtils.hideKeyboard(this@Audience_Zego_Activity, viewBinding.layoutRoot)
              enableScrolling()
            } else {
              // Any update other than DELETE, such as ADD, marks the current live as running
              // again.
              userDtoArrayList[currentPosition].isLiveEnded = false
              audienceAdapter?.onRoomStreamUpdate(updateType, currentPosition)
            }

          }else{
            if (updateType == ZegoUpdateType.ADD) {
              var coHostResponse= CoHostDto("",hostId,"","",streamList[it]?.streamID.toString(),null)
              // A stream ID already shown is ignored, as is a third co-host once two slots are
              // filled.
              if(!streamViewMap.containsKey(streamList[it]?.streamID.toString())) {
                if (streamViewMap.size == 0) {
                  showCoHost1UI(coHostResponse)
                } else if (streamViewMap.size == 1) {
                  // With one co-host on screen, the new one takes whichever slot the first does
                  // not occupy.
                  var firstCoHost =streamViewMap.keys.toList()[0]
                  if(streamViewMap[firstCoHost]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost1)
                  {
                    showCoHost2UI(coHostResponse)
                  }else{
                    showCoHost1UI(coHostResponse)
                  }
                }
              }
            } else {
              stopPlayingStream(streamList[it]?.streamID.toString())
            }
          }
        }
      }

      override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) {
        super.onRoomOnlineUserCountUpdate(roomID, count)
        audienceAdapter?.infoViewHolder?.textViewAudienceCount?.text = count.toString()
      }

      override fun onIMRecvBarrageMessage(
        roomID: String?,
        messageList: ArrayList<ZegoBarrageMessageInfo>?
      ) {
        super.onIMRecvBarrageMessage(roomID, messageList)
        // Only the first barrage message is shown. The host's name gets the "_(Host)" suffix so it
        // stands out in the chat.
        val msg = MessageList(
            AppUtils.convertWooTvIdToLong(messageList?.get(0)?.fromUser?.userID.toString()),
              if (hostId == messageList?.get(0)?.fromUser?.userID) "${messageList!![0].fromUser?.userName}_(Host)" else messageList?.get(0)?.fromUser?.userName.toString(),
              messageList?.get(0)?.message.toString(),
              ContextCompat.getDrawable(this@Audience_Zego_Activity, R.drawable.ic_msg),
            true
          )
        // Added through the view pager's message queue, not directly from the callback.
        viewBinding.viewPager.post {
          addMsgOnChatList(msg)
        }
      }

      override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        super.onRemoteCameraStateUpdate(streamID, state)
        // A stream ID not in streamViewMap is taken to be the host's, so the top camera-off icon
        // and overlay are toggled.
        if (!streamViewMap.containsKey(streamID)) {
          if (state == ZegoRemoteDeviceState.DISABLE) {
            audienceAdapter?.infoViewHolder?.imageViewTopCameraOff?.visibility = View.VISIBLE
            audienceAdapter?.infoViewHolder?.offView?.visibility = View.VISIBLE
          } else {
            audienceAdapter?.infoViewHolder?.imageViewTopCameraOff?.visibility = View.GONE
            audienceAdapter?.infoViewHolder?.offView?.visibility = View.GONE
          }
        } else {
          // A co-host's state goes to the slot its layout occupies; true selects slot 1, false
          // slot 2. A stream in neither slot is ignored.
          if(streamViewMap[streamID]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost1)
          {
            setCameraOnOffCoHost(state,true)
          }else if(streamViewMap[streamID]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost2)
          {
            setCameraOnOffCoHost(state,false)
          }
        }
      }

      override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        super.onRemoteMicStateUpdate(streamID, state)
        // Same routing as the camera callback: unknown streams count as the host's and toggle the
        // top mute icon.
        if (!streamViewMap.containsKey(streamID)) {
          if (state == ZegoRemoteDeviceState.MUTE) {
            audienceAdapter?.infoViewHolder?.imageViewTopMute?.visibility = View.VISIBLE
          } else {
            audienceAdapter?.infoViewHolder?.imageViewTopMute?.visibility = View.GONE
          }
        } else {
          if(streamViewMap[streamID]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost1)
          {
            setAudioOnOffCoHost(state,true)
          }else if(streamViewMap[streamID]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost2)
          {
            setAudioOnOffCoHost(state,false)
          }
        }
      }

    })

  }


}
