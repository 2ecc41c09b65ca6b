package com.jalvovan.wootv.activity

import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.appconfig.Data
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.GooglePlayBillingManager
import com.jalvovan.wootv.utils.OnDialogListener
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.AudienceVM
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zim.entity.ZIMRoomAdvancedConfig
import im.zego.zim.entity.ZIMRoomInfo
import im.zego.zim.entity.ZIMUserInfo

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    private var currentRoomID: String = ""
    private var streamID: String = ""
    private var hostId: String = ""
    private var hostName: String = ""
    private var userName: String = ""
    private var userID: String = ""
    private val loadedItemSet = HashSet<Int>()
    internal var userDtoArrayList: ArrayList<UserDto> = ArrayList<UserDto>()
    private var selectedCategory: String = "all"
    private var appLaunchData: Data? = null
    private var sdkManager: GooglePlayBillingManager? = null
    internal lateinit var audienceVM: AudienceVM
    internal lateinit var viewBinding: ActivityAudienceBinding
    private var shouldDisableScrolling: Boolean = false
    private var isNeedToUpdateUi: Boolean = true
    private var streamViewMap = LinkedHashMap<String, CoHostDto>()
    private var requestId: String = ""
    private var audienceAdapter: AudienceAdapter? = null

    private fun joinRoom(roomID: String) {
        // While currentRoomID fails checkNullValue, a full engine and chat login is done instead
        // of a switch.
        if (AppUtils.checkNullValue(currentRoomID)) {
            loginIntoRoom(roomID)
            if (audienceAdapter?.infoViewHolder?.recyclerViewMsg != null) {
                controlHorizontalScrollingInViewPager2(
                    audienceAdapter?.infoViewHolder?.recyclerViewMsg!!

                )
            }
        } else if (currentRoomID != roomID) {
            // A room is already joined, so the engine switches in place instead of logging out and
            // in. The chat room is moved separately.
            WooTvApplication.engine.switchRoom(currentRoomID, roomID)
            leaveZimRoom(currentRoomID, roomID)
        }
        // This is stored last because switchRoom and leaveZimRoom above still need the previous
        // ID. Joining the same room ID again only re-stores it.
        this@Audience_Zego_Activity.currentRoomID = roomID
    }

    private fun load(position: Int) {
        if (position >= 0 && position <= userDtoArrayList.size - 1) {
            try {
                hostId = userDtoArrayList[position].hostId.toString()
                hostName = userDtoArrayList[position].name.toString()
                streamID = userDtoArrayList[position].streamId
                isNeedToUpdateUi = true
                // The previous stream's co-host views are cleared so they don't show on the new
                // page.
                streamViewMap.clear()
                audienceAdapter?.infoViewHolder?.layoutCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.layoutCoHost2?.visibility = View.GONE

                // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
                val recyclerView = viewBinding.viewPager.getChildAt(0) as RecyclerView
                val viewHolder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(position)
                // The holder is null when the page is not laid out yet. Then the stream is not
                // started, but the position stays in loadedItemSet.
                if (viewHolder != null) {
                    val surfaceView = viewHolder.itemView.findViewById<SurfaceView>(R.id.surfaceView)
                    val canvas = ZegoCanvas(surfaceView)
                    canvas.viewMode = ZegoViewMode.ASPECT_FILL
                    WooTvApplication.engine.startPlayingStream(streamID, canvas)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun removeAllOtherLoadItems(position: Int) {
        val iterator = loadedItemSet.iterator()
        // Removal goes through the iterator to avoid ConcurrentModificationException. Afterwards
        // only `position` can remain in loadedItemSet.
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value != position) {
                iterator.remove()
                unload(value)
            }
        }
    }

    private fun unload(position: Int) {
        if (position >= 0 && position <= userDtoArrayList.size - 1) {
            val userDto = userDtoArrayList[position]
            val streamID = userDto.streamId
            WooTvApplication.engine.stopPlayingStream(streamID)
            // The chat list is reset, then only the welcome message is shown for the next stream.
            addMsgOnChatList(null)
            addWooTvWelcomeMsg()
        }
    }

    private fun addLoadItem(position: Int) {
        // This guard keeps a page that is already loaded from starting its stream twice.
        if (!loadedItemSet.contains(position)) {
            loadedItemSet.add(position)
            load(position)
        }
    }

    private fun loginIntoRoom(roomId: String) {
        val user = ZegoUser(userID, userName)
        val config = ZegoRoomConfig()
        config.token = appLaunchData?.zegoAuthToken.toString()
        config.isUserStatusNotify = true

        // Any earlier engine and chat sessions are logged out first. A failure there is only
        // printed, so the new login still runs.
        try {
            WooTvApplication.engine.logoutRoom()
            WooTvApplication.zim.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The engine login is not awaited. The chat login below starts at once, and the engine
        // login only logs its error code.
        WooTvApplication.engine.loginRoom(roomId, user, config) { errorCode, extendedData ->
            Log.e("AUDIENCE_ERROR_CODE", "" + errorCode)
        }
        loginIntoZim(roomId)
    }

    private fun loginIntoZim(roomId: String) {
        val zimUserInfo = ZIMUserInfo()
        zimUserInfo.userID = userID
        zimUserInfo.userName = userName
        // The chat room is entered only from the login callback, so it always follows login.
        // errorInfo is not checked.
        WooTvApplication.zim.login(zimUserInfo) { errorInfo ->
            val roomInfo = ZIMRoomInfo()
            roomInfo.roomID = roomId
            roomInfo.roomName = roomId
            val config = ZIMRoomAdvancedConfig()
            WooTvApplication.zim.enterRoom(roomInfo, config) { _, _ ->
            }
        }
    }

    private fun leaveZimRoom(prevRoomId: String?, roomId: String) {
        if (prevRoomId != null) {
            // The next room is entered from the leave callback, so leaving always comes first. A
            // null previous ID does nothing, and no room is entered.
            WooTvApplication.zim.leaveRoom(prevRoomId) { state, errorInfo ->
                val roomInfo = ZIMRoomInfo()
                roomInfo.roomID = roomId
                roomInfo.roomName = roomId
                val config = ZIMRoomAdvancedConfig()
                WooTvApplication.zim.enterRoom(roomInfo, config) { _, _ ->
                }
            }
        }
    }

    /**
     * There is no bounds check: an invalid position throws IndexOutOfBoundsException. result fires
     * whatever errorCode is returned.
     */
    private fun sendMessage(position: Int, msg: String, result: OnDialogListener) {
        WooTvApplication.engine.sendBarrageMessage(
            userDtoArrayList[position].roomId,
            msg
        ) { errorCode, messageID ->
            result.onClickListener()
        }
    }

    override fun onPause() {
        super.onPause()
        // The room is left only when the activity is finishing, not when it just goes to the
        // background.
        if (isFinishing) {
            Log.e("ONPAUSE..", "ONPAUSE..")
            viewBinding.playerView.stopPlay()
            WooTvApplication.engine.logoutRoom()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("ONDESTROY..", "ONDESTROY..")
        sdkManager?.destroyBillingClient()
        // The billing client is released on every destroy. The chat logout happens only on a real
        // finish, not on a configuration change.
        if (isFinishing) {
            WooTvApplication.zim.logout()
        }
    }

    private fun showMoreBottomSheet(position: Int) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val layoutView: View = layoutInflater.inflate(R.layout.bottomsheet_audience_more, null)
        val imageViewClose: ImageView = layoutView.findViewById(R.id.imageViewClose)
        val textViewReportThisStream: TextView = layoutView.findViewById(R.id.textViewReportThisStream)
        val textViewBlockThisAccount: TextView = layoutView.findViewById(R.id.textViewBlockThisAccount)

        textViewReportThisStream.setOnClickListener {
            val onResultApi = object : OnResultListener {
                override fun sendRequestCallBack(
                    isSuccess: Boolean,
                    message: String?,
                    reportReason: String?

                ) {
                    // A report passes its reason. Block below passes null, and that is the only
                    // difference between the two calls.
                    audienceVM.reportAndBlockApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId,
                        reportReason
                    )
                    dialog.dismiss()
                }
            }
            showReportBottomSheet(onResultApi)
        }
        textViewBlockThisAccount.setOnClickListener {
            AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
            audienceVM.reportAndBlockApiCall(this@Audience_Zego_Activity, userDtoArrayList[position].hostId, null)
            dialog.dismiss()
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(layoutView)
        dialog.show()
    }

    private fun showSendCoHostRequestBottomSheet(hostProfilePic: String, userProfilePic: String, isSendRequest: Boolean) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val layoutView: View = layoutInflater.inflate(R.layout.bottomsheet_request_send, null)
        val imageViewClose: ImageView = layoutView.findViewById(R.id.imageViewClose)
        val imageViewHost: ImageView = layoutView.findViewById(R.id.imageViewHost)
        val imageViewUser: ImageView = layoutView.findViewById(R.id.imageViewUser)
        val buttonSendARequest: Button = layoutView.findViewById(R.id.buttonSendARequest)
        val buttonCancelRequest: Button = layoutView.findViewById(R.id.buttonCancelRequest)
        val textViewMsg: TextView = layoutView.findViewById(R.id.textViewMsg)

        Glide.with(this@Audience_Zego_Activity).load(hostProfilePic).circleCrop().placeholder(R.drawable.ic_user).into(imageViewHost)
        Glide.with(this@Audience_Zego_Activity).load(userProfilePic).circleCrop().placeholder(R.drawable.ic_user).into(imageViewUser)
        // Exactly one of the send and cancel buttons is shown, depending on whether a request is
        // still pending.
        if (isSendRequest) {
            textViewMsg.text = resources.getString(R.string.your_followers_will_be_able_to_watch_nthis_stream)
            buttonSendARequest.visibility = View.VISIBLE
            buttonCancelRequest.visibility = View.GONE
        } else {
            textViewMsg.text = resources.getString(R.string.you_already_sent_a_request_to_join_this_stream)
            buttonSendARequest.visibility = View.GONE
            buttonCancelRequest.visibility = View.VISIBLE
        }

        buttonSendARequest.setOnClickListener {
            // Send uses the current room ID. Cancel below uses requestId instead.
            audienceVM.coHostRequestApiCall(this@Audience_Zego_Activity, "send", null, currentRoomID, null)
            dialog.dismiss()
        }

        buttonCancelRequest.setOnClickListener {
            dialog.dismiss()
            audienceVM.coHostRequestApiCall(this@Audience_Zego_Activity, "cancel", null, null, requestId)
            audienceAdapter?.infoViewHolder?.textViewJoin?.text = resources.getString(R.string.join)
            // The flag is cleared before enableScrolling so the pager can swipe again.
            shouldDisableScrolling = false
            enableScrolling()
        }

        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(layoutView)
        dialog.show()
    }

    private fun recommendationApiCall(paginationToken: String?, index: String) {
        AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
        val lat: Double? = SharedPreferenceUtil.getInstance()?.getLocationAddress(this@Audience_Zego_Activity)?.latitude
        val log: Double? = SharedPreferenceUtil.getInstance()?.getLocationAddress(this@Audience_Zego_Activity)?.longitude
        // Coordinates are sent only when both pass checkNullValue as text. Otherwise the
        // recommendation call goes out with no location.
        if (!AppUtils.checkNullValue(lat.toString()) && !AppUtils.checkNullValue(log.toString())) {
            audienceVM.getRecommendationApiCall(this@Audience_Zego_Activity, selectedCategory, paginationToken, index, lat.toString(), log.toString())
        } else {
            audienceVM.getRecommendationApiCall(this@Audience_Zego_Activity, selectedCategory, paginationToken, index, null, null)
        }
    }
}
