/*
 * Runs the host side of a live broadcast. It reads the room and the selected tags from the
 * launching intent, logs into the streaming engine room and then the chat service room, previews
 * and publishes the host camera, and reacts to engine and chat callbacks. Those callbacks add
 * lines to the message list, place up to two co-host streams into two fixed slots, and play gift
 * animations. User actions call HostVM, and the LiveData observers registered in onCreate turn
 * each response into a bottom sheet, a toast or a layout change. Three paged lists (audience,
 * pending co-host requests, co-host candidates) share one pattern: a list cleared on open, a token
 * and an index kept from each page, and a one-shot flag that allows one page load per reach of the
 * list bottom. onDestroy undoes the handlers, preview, playback and logins set up in
 * startPreviewByZegoCloud.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.jalvovan.wootv.adapter.AudienceCountAdapter
import com.jalvovan.wootv.adapter.CoHostInviteAdapter
import com.jalvovan.wootv.adapter.CoHostRequestAdapter
import com.jalvovan.wootv.adapter.MessageAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.appconfig.Data
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.HostVM
import com.jalvovan.wootv.viewmodel.vmfactory.HostVMFactory
import java.io.File
import java.io.Serializable
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import com.jalvovan.wootv.R
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.utils.OnResultListener
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.sendgift.AnimationDto
import im.zego.zim.entity.ZIMCommandMessage
import im.zego.zim.entity.ZIMMessage
import java.util.ArrayList
import kotlin.text.Charsets
import org.json.JSONObject
import android.util.Log
import com.jalvovan.wootv.model.CustomMessageCallback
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
import im.zego.zim.entity.ZIMRoomAdvancedConfig
import im.zego.zim.entity.ZIMRoomInfo
import im.zego.zim.entity.ZIMUserInfo
import im.zego.zim.enums.ZIMErrorCode
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.adapter.VoiceAdapter
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset
import java.util.Locale
import androidx.lifecycle.Observer
import com.jalvovan.wootv.repository.ResponseListener
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import com.jalvovan.wootv.utils.AppUtils.Companion.getFileMD5
import com.jalvovan.wootv.utils.AppUtils.Companion.hideLoader
import com.jalvovan.wootv.utils.AppUtils.Companion.showShortMsg

/**
 * Host streaming screen. It listens for animation callbacks from playerView through IAnimListener.
 * The observers turn HostVM responses into navigation or toasts. The screen also hosts the co-host
 * invite list, the removal of co-hosts from two slots, and gift animation playback.
 */
class HostActivity : AppCompatActivity(), IAnimListener {
    /**
     * Page index returned with the last audience page. Together with paginationToken it requests
     * the next page, and if either is null the observer treats the list as complete.
     */
    private var index: Int? = null

    /**
     * Launch configuration read from shared preferences in onCreate. Its coHostEnabled decides
     * whether the request and invite buttons show, and its zegoAuthToken becomes the room login
     * token.
     */
    private var appLaunchData: Data? = null

    // App-specific external files directory, falling back to the shared external storage root
    private val dir: String by lazy {
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // elvis fallback exists.
        val storageDir: File? = getExternalFilesDir(null)
        storageDir?.absolutePath ?: Environment.getExternalStorageDirectory().path
    }
    /**
     * Main-looper handler used for the deferred player setup and for the one-second timer.
     * onDestroy removes every callback on it, which is what stops the timer chain.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    private var audienceCountAdapter: AudienceCountAdapter? = null
    private var msgAdapter: MessageAdapter? = null

    private lateinit var viewBinding: ActivityHostBinding
    /**
     * Tag id to tag label, shown as chips. onCreate requires this intent extra and throws if it is
     * absent.
     */
    private var selectedTags: HashMap<Int, String> = hashMapOf()

    /** web response interface  */
    private var apiService: ApiInterface? = null
    /**
     * Built in onCreate through HostVMFactory, so it must exist before any observer is registered
     * or any click can reach it.
     */
    private lateinit var hostVM: HostVM
    /**
     * Room returned when the stream was started. It supplies the room ID, the host stream ID, the
     * title, the cover photo and the share text.
     */
    private var roomData: com.jalvovan.wootv.model.starthoststreaming.Data? = null
    private var userID: String = ""
    private var roomID: String = ""
    private val roomName = "TestRoom"
    private var userName: String = ""
    /**
     * Starts as the host's own stream from roomData and is published under that ID.
     * onRoomStreamUpdate later overwrites it with the first stream of every update, and onDestroy
     * stops playing whatever ID it holds last.
     */
    private var streamID: String = ""
    /**
     * Text of hostBeans from the latest gift animation message, "0" until one arrives. It is shown
     * in the gift counter and handed to LiveEndedActivity on leaving.
     */
    private var beansCount: String = "0"
    /**
     * Elapsed broadcast seconds, advanced once per timer tick.
     */
    private var seconds: Int = 0
    private var isLoadMoreAvailable: Boolean = false  //this variable will check whether here are still more items to fetch from server
    /**
     * User whose profile was requested last, forwarded to the profile screen when the response
     * succeeds.
     */
    private var targetWooTvId: Long? = null
    /**
     * Set just before a profile call and cleared by the observer. A recreated activity starts with
     * false, so the last profile response that LiveData replays to a new observer is ignored
     * instead of opening the profile screen again.
     */
    private var isProfileRequested = false
    /**
     * Token from the last audience page; null means no further page can be requested.
     */
    private var paginationToken: String? = null
    /**
     * True while the host camera is enabled. Camera flipping only acts while it is true.
     */
    private var isCameraClicked = true
    /**
     * True while the published audio is unmuted.
     */
    private var isVoiceClicked = true
    /**
     * Tracks which camera is in use so the flip button can alternate between front and back.
     */
    private var isCameraFrontOpen = true


    /**
     * The audience observer also reads this flag to choose between opening the audience sheet
     * (true) and only refreshing its adapter (false).
     */
    private var isFirstTimeCall: Boolean = true  //variable to check if the request is called before or not so that only one call will be made
    /**
     * Audience members accumulated across pages. It is cleared each time the audience count is
     * tapped, and the sheet's adapter holds this same list.
     */
    private var usersList = ArrayList<Users>()
    /**
     * Gift catalog from preferences. play() looks up a gift's expected md5 here before starting
     * the animation.
     */
    private var giftList = ArrayList<GiftsDto>()
    /**
     * Chat lines shown by MessageAdapter. The adapter holds this same list, so addMessageOnList
     * only appends and notifies.
     */
    private var msgList = ArrayList<MessageList>()
    /**
     * The linked map keeps stream views in insertion order.
     * Maps a co-host stream ID to its layout. The values are only layoutCoHost1 or layoutCoHost2,
     * and insertion order is kept for the slot check in onRoomStreamUpdate and for
     * setCorrespondingRequestId, which reads the first key.
     */
    private var streamViewMap = linkedMapOf<String, RelativeLayout>()
    // Paired with slot 1 (requestId1) and slot 2 (requestId2), and passed on when a stream fills
    // that slot. A removal response is matched against them to pick which layout to hide.
    private var requestId1: String = ""
    private var requestId2: String = ""

    private var coHostRequestAdapter: CoHostRequestAdapter? = null
    /**
     * Pages are appended here, so the adapter sees every page fetched so far.
     */
    private var coHostPendingRequestList = ArrayList<UserDto>()
    /**
     * Page index for the pending co-host requests. Unlike the audience call, it is passed to the
     * view model as is rather than as text.
     */
    private var indexForCoHostRequest: Int? = null
    private var isLoadMoreAvailableForCoHostRequest: Boolean = false  //this variable will check whether here are still more items to fetch from server
    /**
     * Token from the last pending-request page; null ends paging for that list.
     */
    private var paginationTokenForCoHostRequest: String? = null
    private var isFirstTimeCallForCoHostRequest: Boolean = true  //variable to check if the request is called before or not so that only one call will be made

    /**
     * Adapter of the invite sheet, kept so later pages can refresh it without reopening the sheet.
     */
    private var coHostInviteAdapter: CoHostInviteAdapter? = null
    /**
     * Co-host candidates accumulated across pages. The invite button clears it before loading page
     * one.
     */
    private var coHostUsersList = ArrayList<UserDto>()
    /**
     * Page index and token for the candidate list follow the same rule as the other two lists:
     * both must be non-null for more pages to load.
     */
    private var indexForCoHostUsers: Int? = null
    private var isLoadMoreAvailableForCoHostUsers: Boolean = false
    private var paginationTokenForCoHostUsers: String? = null
    /**
     * One-shot gate for candidate paging. It also tells the observer whether to open the invite
     * sheet or only refresh it.
     */
    private var isFirstTimeCallForCoHostUsers: Boolean = true

    /**
     * Receives the result of ProfileBottomSheetActivity, which setProfileObserver launches. Only
     * RESULT_OK results carrying a "status" extra are read.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                if (data?.getStringExtra("status") != null) {
                    data.getStringExtra("status").toString() == Constant.Companion.ResponseStatus.SUCCESS.toString()
                }
            }
        }


    /**
     * Typed extra reader. On API 33 and above it uses the class-taking getSerializableExtra, and
     * below that it uses the deprecated untyped call with a safe cast, so a wrong type yields
     * null. The reified T supplies the class.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    /**
     * Order matters: the binding is inflated before any view access, and the intent and preference
     * values are read before startPreviewByZegoCloud uses roomID, streamID, userID and
     * appLaunchData. The view model is created before the observers and click handlers that call
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (intent != null) {
            // Same API-level split as the serializable helper. A missing extra, or one of the
            // wrong type below API 33, leaves roomData null.
            roomData = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("data", com.jalvovan.wootv.model.starthoststreaming.Data::class.java)
            } else @Suppress("DEPRECATION") intent.getSerializableExtra("data") as? com.jalvovan.wootv.model.starthoststreaming.Data

            // The double-bang means a broadcast cannot start without the selectedTags extra. On
            // API 33 and above the extra is read as a raw HashMap and then cast to the typed map.
            if (Build.VERSION.SDK_INT >= 33) {
                selectedTags =
                    intent.getSerializableExtra("selectedTags", HashMap::class.java)!! as HashMap<Int, String>
            } else {
                selectedTags =
                    (@Suppress("DEPRECATION") intent.getSerializableExtra("selectedTags") as? HashMap<Int, String>)!!
            }


            // Calling toString on a nullable chain turns a null room or field into the text
            // "null", which is then used as the room or stream ID.
            roomID = roomData?.roomId.toString()
            streamID = roomData?.streamId.toString()
            // The same ID is the user ID for both the streaming engine and the chat service. It is
            // also used to skip the host's own entry in join notices.
            userID = SharedPreferenceUtil.getInstance()?.getWooTvId(this).toString()
            userName = SharedPreferenceUtil.getInstance()?.getUserProfile(this)?.name.toString()

            // Without a stored gift list, giftList stays empty, so play() finds no md5 and shows
            // no animation.
            if (SharedPreferenceUtil.getInstance()?.getGiftList(this) != null) {
                giftList = SharedPreferenceUtil.getInstance()?.getGiftList(this)!!
            }

            appLaunchData = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
            // Only an explicit false hides the buttons. If no launch data is stored, coHostEnabled
            // is null, the comparison fails, and both buttons stay visible.
            if (appLaunchData?.coHostEnabled == false) {
                viewBinding.layoutRequest.visibility = View.GONE
                viewBinding.layoutInvite.visibility = View.GONE
            } else {
                viewBinding.layoutRequest.visibility = View.VISIBLE
                viewBinding.layoutInvite.visibility = View.VISIBLE
            }

            viewBinding.textViewTitle.text = roomData?.title
            viewBinding.editTextTitle.setText(roomData?.title)

            // The cover is center-cropped first and then given 12-pixel rounded corners, in that
            // transform order.
            Glide.with(this)
                .load(roomData?.coverPhoto)
                .transform(CenterCrop(), RoundedCorners(12))
                .into(viewBinding.imageViewProfile)

            // Chips are added in the HashMap's iteration order, which need not match the order in
            // which the tags were chosen.
            for (item in selectedTags) {
                viewBinding.chipGroupSelectedTag.addView(
                    AppUtils.getSelectedChipWithoutClose(
                        this,
                        item.key,
                        item.value,
                        null
                    )
                )
            }
        }

        // The view model comes from ViewModelProvider, so a recreated activity gets the same
        // HostVM and the LiveData values it last held.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        hostVM = ViewModelProvider(this, HostVMFactory(repository))[HostVM::class.java]

        // Posting defers the player configuration to a later main-loop message. The activity
        // registers itself as the animation listener there, before any gift can play.
        uiHandler.post {
            viewBinding.playerView.setScaleType(ScaleType.FIT_CENTER)
            viewBinding.playerView.setAnimListener(this)
        }

        // Joins the rooms and starts publishing immediately on entry. The message list is also
        // created inside this call, before any line is added.
        startPreviewByZegoCloud()

        // setOnClickListeners also forces the camera on and the audio unmuted, matching the
        // initial flag values. The observers are registered last, once every field they touch has
        // been set.
        setOnClickListeners()
        showTimer()
        setRoomUpdateObserver()
        setRoomUsersObserver()
        setProfileObserver()
        setCoHostRequestObserver()
        setCoHostPendingRequestObserver()
        setCoHostUsersObserver()
        setRemoveCoHostObserver()

        // Records the landing on this screen with both analytics services.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Host_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Host_screen_landing")
    }

    /**
     * Wires every control on the screen. It starts by publishing unmuted audio and enabling the
     * camera so the engine matches isVoiceClicked and isCameraClicked, which both start true.
     */
    private fun setOnClickListeners() {
        WooTvApplication.engine.mutePublishStreamAudio(false)
        WooTvApplication.engine.enableCamera(true)

        viewBinding.imageViewClose.setOnClickListener {
            logout()
        }

        viewBinding.textViewTitle.setOnClickListener {
            viewBinding.layoutHostInfo.visibility = View.GONE
            viewBinding.layoutEditTitle.visibility = View.VISIBLE
        }

        // Three outcomes. An unchanged title only closes the editor. An empty title shows a
        // message and keeps the editor open. A new title shows the loader and calls the room
        // update API, and the header changes only when setRoomUpdateObserver sees a successful
        // status.
        viewBinding.buttonTitleSave.setOnClickListener {
            AppUtils.hideKeyboard(this, viewBinding.layoutRoot)

            val title = viewBinding.editTextTitle.text.toString().trim()
            // The comparison uses the trimmed text, so adding only surrounding spaces counts as
            // unchanged.
            if (title != roomData?.title) {
                if (title.isNotEmpty()) {
                    AppUtils.showLoader(
                        this@HostActivity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    hostVM.roomUpdateApiCall(
                        this,
                        roomID,
                        viewBinding.editTextTitle.text.toString().trim()
                    )
                } else {
                    AppUtils.showShortMsg(this, resources.getString(R.string.please_enter_title))
                }
            } else {
                viewBinding.layoutEditTitle.visibility = View.GONE
                viewBinding.layoutHostInfo.visibility = View.VISIBLE
            }
        }

        // Clearing the list and re-arming the flag makes the first response open a new sheet with
        // page one, not append to an old one.
        viewBinding.layoutAudienceCount.setOnClickListener {
            usersList.clear()
            isFirstTimeCall = true
            AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
            hostVM.getRoomUsersApiCall(this, roomID, null, null)
        }

        // The two layouts swap visibility to expand or collapse the extra buttons.
        viewBinding.imageViewMore.setOnClickListener {
            viewBinding.layoutButtonsMore.visibility = View.GONE
            viewBinding.layoutButtonsLess.visibility = View.VISIBLE
        }

        viewBinding.layoutButtonsLess.setOnClickListener {
            viewBinding.layoutButtonsLess.visibility = View.GONE
            viewBinding.layoutButtonsMore.visibility = View.VISIBLE
        }

        // Opening the chat input focuses the field and shows the keyboard. Sending is reached
        // through layoutSendButton.
        viewBinding.imageViewMsg.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_chat_host")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_chat_host")
            viewBinding.editTextMessage.requestFocus()
            AppUtils.showKeyboard(this@HostActivity, viewBinding.editTextMessage)
            viewBinding.layoutMessage.visibility = View.VISIBLE
            viewBinding.editTextMessage.isSelected = true
        }

        // The share text is the room's share message, a line break, then the share link.
        viewBinding.imageViewShare.setOnClickListener {
            AppUtils.shareContent(
                this,
                roomData?.shareMessage.plus(" \n").plus(roomData?.shareLink)
            )
        }

        // The panel's listeners are wired again on every open by showBeautyBottomSheet.
        viewBinding.imageViewBeautification.setOnClickListener {
            viewBinding.layoutBeautification.visibility = View.VISIBLE
            showBeautyBottomSheet()
        }

        viewBinding.imageViewVoice.setOnClickListener {
            showVoiceBottomSheet()
        }

        // Tapping the background hides the message input and toggles the overlay content
        viewBinding.layoutRoot.setOnClickListener {
            viewBinding.layoutMessage.visibility = View.GONE
            AppUtils.hideKeyboard(this@HostActivity, viewBinding.layoutRoot)
            if (viewBinding.layoutContent.visibility == View.VISIBLE) {
                viewBinding.layoutContent.visibility = View.GONE
            } else {
                viewBinding.layoutContent.visibility = View.VISIBLE
            }
        }

        // The send icon doubles as a busy flag. Disabling it before sendMsg makes repeated taps do
        // nothing until the send callback enables it again.
        viewBinding.layoutSendButton.setOnClickListener {
            if (viewBinding.imageViewMsgSend.isEnabled) {
                viewBinding.imageViewMsgSend.isEnabled = false
                sendMsg()
            }
        }

        viewBinding.imageViewFlipCamera.setOnClickListener {
            setFlipCamera()
        }

        viewBinding.imageViewNoCamera.setOnClickListener {
            setCameraOnOff()
        }

        viewBinding.imageViewMute.setOnClickListener {
            setVoiceForMute()
        }

        viewBinding.layoutRequest.setOnClickListener {
            AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
            coHostPendingRequestList.clear()
            isFirstTimeCallForCoHostRequest = true
            hostVM.coHostPendingRequestApiCall(this@HostActivity, roomID, null, null)
        }

        viewBinding.layoutInvite.setOnClickListener {
            AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
            coHostUsersList.clear()
            isFirstTimeCallForCoHostUsers = true
            hostVM.coHostUsersApiCall(this@HostActivity, roomID, null, null)
        }

        // Each close icon removes the co-host through the request ID stored for its slot. If none
        // was stored, the request carries the empty string.
        viewBinding.imageViewCloseCoHost1.setOnClickListener {
            hostVM.removeCoHostApiCall(this, requestId1)
        }

        viewBinding.imageViewCloseCoHost2.setOnClickListener {
            hostVM.removeCoHostApiCall(this, requestId2)
        }

        // The send icon starts disabled; the text watcher below enables it once the field has
        // text.
        viewBinding.imageViewMsgSend.isEnabled = false

        // Send button is enabled only while the message field has text
        viewBinding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewBinding.imageViewMsgSend.isEnabled = s?.toString()?.length!! > 0
            }
        })

        // Back closes the chat input first. Otherwise it asks for confirmation through logout, so
        // back never closes the screen without the dialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewBinding.layoutMessage.visibility == View.VISIBLE) {
                    viewBinding.layoutMessage.visibility = View.GONE
                } else {
                    logout()
                }
            }
        })
    }

    /**
     * When the dialog reports a result, the screen moves to LiveEndedActivity with the room ID and
     * the latest bean count. finishAffinity then closes this activity and those below it in the
     * task, and onDestroy tears down the session.
     */
    private fun logout() {
        AppUtils.showMsgDialogWithDoubleButton(
            this,
            resources.getString(R.string.are_you_sure_want_to_leave),
            resources.getString(R.string.no),
            resources.getString(R.string.yes),
            null,
            object : OnResultListener {
                override fun getResult(result: String) {
                    val intent = Intent(this@HostActivity, LiveEndedActivity::class.java)
                    intent.putExtra("roomId", roomID)
                    intent.putExtra("beansCount", beansCount)
                    startActivity(intent)
                    finishAffinity()
                }
            }
        )
    }

    /**
     * Sends the trimmed field text as a room barrage message. On success it collapses the input
     * and echoes the text locally as "you", because the host's own barrage is added here rather
     * than through onIMRecvBarrageMessage.
     */
    private fun sendMsg() {
        // A non-zero error code keeps the text in the field and enables sending again; only a
        // successful send adds the message to the local list.
        WooTvApplication.engine.sendBarrageMessage(
            roomID, viewBinding.editTextMessage.text.toString().trim()
        ) { errorCode, _ ->
            if (errorCode != 0) {
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                viewBinding.imageViewMsgSend.isEnabled = true
                return@sendBarrageMessage
            }
            // Success restores the bottom buttons, closes the input and hides the keyboard before
            // echoing the text.
            viewBinding.layoutBottomButtons.visibility = View.VISIBLE
            viewBinding.layoutMessage.visibility = View.GONE
            AppUtils.hideKeyboard(this, viewBinding.layoutRoot)
            // The echo has no wootvId. The text is read from the field again here, before the
            // field is cleared below.
            val msg = MessageList(
                null, resources.getString(R.string.you),
                viewBinding.editTextMessage.text.toString().trim(),
                ContextCompat.getDrawable(this, R.drawable.ic_msg), true
            )
            addMessageOnList(msg)
            viewBinding.editTextMessage.text.clear()
            // Re-enabling comes after clearing, and the text watcher also disables the icon once
            // the field is empty.
            viewBinding.imageViewMsgSend.isEnabled = true
        }
    }

    /**
     * Creates the adapter over msgList once, vertical and scrolled to the newest line. A tap on a
     * sender name opens that user's profile when AppUtils.checkNullValue accepts the text form of
     * the line's wootvId.
     */
    private fun setMessageOnList() {
        msgAdapter = MessageAdapter(this, msgList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerViewMsg.layoutManager = layoutManager
        viewBinding.recyclerViewMsg.adapter = msgAdapter
        viewBinding.recyclerViewMsg.scrollToPosition(msgList.size - 1)
        msgAdapter?.setOnClickListener(object : MessageAdapter.OnClickListener {
            override fun setOnNameClickListener(position: Int) {
                if (!AppUtils.checkNullValue(msgList[position].wootvId.toString())) {
                    getProfileApiCall(msgList[position].wootvId!!)
                }
            }
        })
    }

    /**
     * Every chat line, notice and gift notice goes through here: append, refresh the whole
     * adapter, scroll to the last position.
     */
    private fun addMessageOnList(msg: MessageList) {
        msgList.add(msg)
        msgAdapter?.notifyDataSetChanged()
        viewBinding.recyclerViewMsg.scrollToPosition(msgList.size - 1)
    }

    /**
     * Does nothing while the camera is off. Otherwise it switches between front and back and
     * records the side now in use.
     */
    private fun setFlipCamera() {
        if (isCameraClicked) {
            if (isCameraFrontOpen) {
                isCameraFrontOpen = false
                WooTvApplication.engine.useFrontCamera(false)
            } else {
                isCameraFrontOpen = true
                WooTvApplication.engine.useFrontCamera(true)
            }
        }
    }

    /**
     * Toggles the published audio. While muted, the top mute badge is visible and the button shows
     * the mute icon; unmuting reverses both.
     */
    private fun setVoiceForMute() {
        if (isVoiceClicked) {
            isVoiceClicked = false
            WooTvApplication.engine.mutePublishStreamAudio(true)
            viewBinding.imageViewTopMute.visibility = View.VISIBLE
            viewBinding.imageViewMute.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_mute
                )
            )
        } else {
            isVoiceClicked = true
            WooTvApplication.engine.mutePublishStreamAudio(false)
            viewBinding.imageViewTopMute.visibility = View.GONE
            viewBinding.imageViewMute.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_unmute
                )
            )
        }
    }

    /**
     * Toggles the host camera. While off, offView covers the preview, the top badge shows, and
     * camera flipping is blocked through isCameraClicked.
     */
    private fun setCameraOnOff() {
        if (isCameraClicked) {
            isCameraClicked = false
            WooTvApplication.engine.enableCamera(false)
            viewBinding.offView.visibility = View.VISIBLE
            viewBinding.imageViewTopCameraOff.visibility = View.VISIBLE
            viewBinding.imageViewNoCamera.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_camera_off
                )
            )
        } else {
            isCameraClicked = true
            WooTvApplication.engine.enableCamera(true)
            viewBinding.offView.visibility = View.GONE
            viewBinding.imageViewTopCameraOff.visibility = View.GONE
            viewBinding.imageViewNoCamera.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_camera_on
                )
            )
        }
    }

    /**
     * Turns on the engine's beauty effects and preselects skin tone (1). A single
     * ZegoEffectsBeautyParam is handed to the seek bar listener, so every slider change for any
     * tab goes through that one object.
     */
    private fun showBeautyBottomSheet() {
        WooTvApplication.engine.enableEffectsBeauty(true)
        val param = ZegoEffectsBeautyParam()
        setSelectedBeauty(1)
        viewBinding.textViewSkinTone.setOnClickListener {
            setSelectedBeauty(1)
        }
        viewBinding.textViewBlusher.setOnClickListener {
            setSelectedBeauty(2)
        }
        viewBinding.textViewSmoothing.setOnClickListener {
            setSelectedBeauty(3)
        }
        viewBinding.textViewSharpening.setOnClickListener {
            setSelectedBeauty(4)
        }
        viewBinding.seekBar.setOnSeekBarChangeListener(LiveCoverBeautySeekBarListener(param))
        viewBinding.imageViewBeautyClose.setOnClickListener {
            viewBinding.layoutBeautification.visibility = View.GONE
        }
    }

    // 1 = skin tone, 2 = blusher, 3 = smoothing, 4 = sharpening
    private fun setSelectedBeauty(id: Int) {
        // getFont returns null for a missing font resource, and the double-bang turns that into a
        // crash here.
        var textFont = ResourcesCompat.getFont(
            this, R.font.worksans_bold
        )!!
        var textNormalFont = ResourcesCompat.getFont(
            this, R.font.worksans_regular
        )!!
        // All four tabs are reset to unselected and regular weight, so exactly one tab is bold
        // after the when below, or none for an id outside 1 to 4.
        viewBinding.textViewSkinTone.isSelected = false
        viewBinding.textViewBlusher.isSelected = false
        viewBinding.textViewSmoothing.isSelected = false
        viewBinding.textViewSharpening.isSelected = false

        viewBinding.textViewSkinTone.typeface = textNormalFont
        viewBinding.textViewBlusher.typeface = textNormalFont
        viewBinding.textViewSmoothing.typeface = textNormalFont
        viewBinding.textViewSharpening.typeface = textNormalFont
        // The choice is stored in LiveCoverActivity.selectedBeauty, next to the per-effect values
        // that the slider is restored from.
        LiveCoverActivity.selectedBeauty = id
        when (id) {
            1 -> {
                viewBinding.textViewSkinTone.isSelected = true
                viewBinding.textViewSkinTone.typeface = textFont
                // For example, id 3 bolds the smoothing tab and moves the slider to
                // LiveCoverActivity.smoothingValue. An id outside 1 to 4 leaves the slider where
                // it was.
                viewBinding.seekBar.progress = LiveCoverActivity.skinToneValue
            }
            2 -> {
                viewBinding.textViewBlusher.isSelected = true
                viewBinding.textViewBlusher.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.blusherValue
            }
            3 -> {
                viewBinding.textViewSmoothing.isSelected = true
                viewBinding.textViewSmoothing.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.smoothingValue
            }
            4 -> {
                viewBinding.textViewSharpening.isSelected = true
                viewBinding.textViewSharpening.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.sharpeningValue
            }
        }
    }

    // The first message's payload is JSON keyed by the command type.
    private fun zimOnReceiveRoomMessage(
        type: String, messageList: ArrayList<ZIMMessage>
    ) {
        // Unknown types fall through with no effect. Any parse or cast error thrown here
        // propagates to the try/catch in onReceiveRoomMessage.
        when (type) {
            "animationDto" -> {
                val gson = Gson()
                // Only the first message of the batch is read. A non-command message makes the
                // cast throw, and the caller catches it.
                val message = (messageList[0] as ZIMCommandMessage).message
                val jsonString = String(message, Charsets.UTF_8)
                // For a payload such as {"type":"animationDto","animationDto":{...}}, the nested
                // object is taken out, turned back into text, and mapped by Gson.
                val jsonObject = JSONObject(jsonString).get(
                    "animationDto"
                )
                val animationDto = gson.fromJson(jsonObject.toString(), AnimationDto::class.java)
                // The new total replaces the old one rather than adding to it, so the counter
                // always shows the server's latest host bean count.
                beansCount = animationDto.hostBeans
                viewBinding.textViewGiftCount.text = beansCount
                play(animationDto.giftId, animationDto.name)
                // The gift notice carries the sender's wootvId, so the sender name in the list
                // opens their profile.
                addMessageOnList(
                    MessageList(
                        animationDto.wootvId,
                        animationDto.name,
                        resources.getString(R.string.send_you_a_gift),
                        ContextCompat.getDrawable(this, R.drawable.ic_msg),
                        true
                    )
                )
            }
            "coHostDto" -> {
                val gson = Gson()
                val message = (messageList[0] as ZIMCommandMessage).message
                val jsonString = String(message, Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString).get(
                    "coHostDto"
                )
                val coHostDto = gson.fromJson(jsonObject.toString(), CoHostDto::class.java)

                // The action text is compared with the enum names of CoHostRequestType. Only the
                // send-request and accept actions change anything on this screen.
                when {
                    coHostDto.action.equals(Constant.Companion.CoHostRequestType.COHOST_SEND_REQUEST_TO_HOST.toString()) -> {
                        // A co-host asked to join, so the request dot appears. It is cleared when
                        // the request sheet opens or a pending-request page comes back empty.
                        viewBinding.imageViewRequestDot.visibility = View.VISIBLE
                    }
                    coHostDto.action.equals(Constant.Companion.CoHostRequestType.COHOST_ACCEPT_HOST_REQUEST.toString()) -> {
                        // The co-host accepted the host's invite, so its request ID is stored for
                        // the slot that its stream will fill.
                        setCorrespondingRequestId(coHostDto.requestId.toString())
                    }
                    coHostDto.action.equals(Constant.Companion.CoHostRequestType.COHOST_REJECT_HOST_REQUEST.toString()) -> {

                    }
                    coHostDto.action.equals(Constant.Companion.CoHostRequestType.COHOST_CANCEL_REQUEST.toString()) -> {

                    }
                    coHostDto.action.equals(Constant.Companion.CoHostRequestType.COHOST_CONNECTED.toString()) -> {

                    }
                }
            }
        }
    }

    // Joins the room on the streaming engine and the chat service, registers the event
    // handlers for messages, streams and device states, then starts preview and publishing.
    private fun startPreviewByZegoCloud()
    {
        // The list must exist before the welcome line is added. The welcome line has the host's
        // ID, no name, an info icon and false, like the other system notices.
        setMessageOnList()
        val welcomeMsg = MessageList(
            AppUtils.convertWooTvIdToLong(userID),
            "", resources.getString(R.string.welcome_room_msg),
            ContextCompat.getDrawable(this, R.drawable.ic_info2), false
        )
        addMessageOnList(welcomeMsg)
        val user = ZegoUser(userID, userName)
        val config = ZegoRoomConfig()
        // Without launch data the token becomes the text "null". User status notification is
        // requested for this room.
        config.token = appLaunchData?.zegoAuthToken.toString()
        config.isUserStatusNotify = true
        // The chat login and chat room entry are chained inside the engine login callback, so they
        // run only after the streaming login returns error code 0. The chat room uses the room ID
        // as both its ID and its name.
        WooTvApplication.engine.loginRoom(roomID, user, config) { errorCode, _ ->
            if (errorCode == 0) {
                val zegoUser = ZIMUserInfo()
                zegoUser.userID = userID
                zegoUser.userName = userName
                WooTvApplication.zim.login(zegoUser) {
                    val roomInfo = ZIMRoomInfo()
                    roomInfo.roomID = roomID
                    roomInfo.roomName = roomID
                    val config = ZIMRoomAdvancedConfig()
                    WooTvApplication.zim.enterRoom(roomInfo, config) { _, errorInfo ->
                        if (errorInfo.code == ZIMErrorCode.SUCCESS) {

                        }
                    }
                }
            }
        }
        // Both handlers are registered right away, without waiting for the logins, so early room
        // events reach this screen.
        WooTvApplication.zim.setEventHandler(object : ZIMEventHandler() {
            override fun onReceiveRoomMessage(
                zim: ZIM?,
                messageList: ArrayList<ZIMMessage>?,
                fromRoomID: String?
            ) {
                super.onReceiveRoomMessage(zim, messageList, fromRoomID)
                // Everything is inside the try. A null or empty list, a non-command message,
                // malformed JSON or a missing "type" all end in printStackTrace with no visible
                // change.
                try {
                    Log.e("Message",
                        (messageList?.get(0) as ZIMCommandMessage).message.toString(Charsets.UTF_8))
                    val msg = (messageList[0] as ZIMCommandMessage).message.toString(Charsets.UTF_8)
                    val jsonObject = JSONObject(msg)
                    // The "type" field picks the branch in zimOnReceiveRoomMessage, which reads
                    // the same first message again.
                    val type = jsonObject["type"].toString()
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
                // Each member other than the host gets a "has entered" line with the member's ID
                // and name and no icon.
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
        // Any previously set engine handler is cleared before this screen's handler is set.
        WooTvApplication.engine.setEventHandler(null)
        WooTvApplication.engine.setEventHandler(object : IZegoEventHandler()
        {

            // CONNECTING adds a notice and, when the device is offline, also shows the no-internet
            // error. CONNECTED adds a success notice, and any other state adds nothing.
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

            // A custom command is JSON mapped to CustomMessageCallback. Its type picks the icon
            // through AppUtils.getCorrespondingDrawable, and its message is shown with no sender.
            // A null or malformed command lands in the catch.
            override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?)
            {
                super.onIMRecvCustomCommand(roomID, fromUser, command)
                try {
                    val gson = Gson()
                    val customMessageCallback = gson.fromJson(
                        JSONObject(command).toString(),
                        CustomMessageCallback::class.java
                    )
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

            // Places added streams into two slots. With an empty map, stream A takes slot 1 and
            // sends connect with requestId1. Stream B then takes slot 2 with requestId2. If A
            // leaves and C arrives, only B remains, in slot 2, so C takes slot 1. A stream
            // arriving while both slots are taken is skipped and never played.
            override fun onRoomStreamUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                extendedData: JSONObject?
            )
            {
                // Every update, an addition or a removal, overwrites streamID with its first
                // stream. onDestroy later uses that value.
                streamID = streamList?.get(0)?.streamID.toString()
                val size = streamList!!.size
                for (i in 0 until size)
                {
                    if (updateType == ZegoUpdateType.ADD)
                    {
                        // The canvas starts on the first surface, and its view is then reassigned
                        // to the surface of whichever slot is chosen.
                        val playCanvas = ZegoCanvas(viewBinding.surfaceViewCoHost1)
                        // A stream ID already in the map is ignored, so a repeated ADD does not
                        // play the same stream twice.
                        if (!streamViewMap.containsKey(streamList[i]?.streamID.toString())) {
                            if (streamViewMap.size == 0) {
                                playCanvas.view = viewBinding.surfaceViewCoHost1
                                streamViewMap[streamList[i]?.streamID.toString()] =
                                    viewBinding.layoutCoHost1
                                showCoHost1()
                                callConnectRequestApi(requestId1)
                            } else if (streamViewMap.size == 1)
                            {
                                // With one stream mapped, the new stream takes whichever slot that
                                // stream does not hold. setCorrespondingRequestId applies the same
                                // rule, so the request ID stored earlier matches the slot chosen
                                // here.
                                if (streamViewMap[streamViewMap.keys.toList()[0]] == viewBinding.layoutCoHost1)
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
                            } else {
                                continue
                            }
                            // Only a newly placed stream reaches this point; the continue above
                            // skips a stream when both slots are taken.
                            playCanvas.viewMode = ZegoViewMode.ASPECT_FILL
                            WooTvApplication.engine.startPlayingStream(
                                streamList[i]?.streamID.toString(),
                                playCanvas
                            )
                        }
                    } else {
                        // Any update type other than ADD is handled as a removal. The slot is
                        // hidden, playback stops, and the entry is dropped, which frees the slot
                        // for the next stream.
                        if (streamViewMap.containsKey(streamList[i]?.streamID.toString()))
                        {
                            streamViewMap[streamList[i]?.streamID.toString()]?.visibility =
                                View.GONE
                            WooTvApplication.engine.stopPlayingStream(streamList[i]?.streamID.toString())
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
                // Every barrage message of the batch is shown, flagged true unlike the
                // system notices.
                messageList?.forEach { info ->
                    val msg = MessageList(
                        AppUtils.convertWooTvIdToLong(info?.fromUser?.userID.toString()),
                        info?.fromUser?.userName.toString(),
                        info?.message.toString(),
                        ContextCompat.getDrawable(this@HostActivity, R.drawable.ic_msg), true)
                    addMessageOnList(msg)
                }
            }


            // Updates only streams held in a slot. DISABLE hides that slot's video and shows the
            // camera-off icon, and any other state shows the video again.
            override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState?)
            {
                super.onRemoteCameraStateUpdate(streamID, state)
                if(streamViewMap.containsKey(streamID))
                {
                    if(streamViewMap[streamID] == viewBinding.layoutCoHost1)
                    {
                        if(state == ZegoRemoteDeviceState.DISABLE) {
                            viewBinding.surfaceViewCoHost1.visibility = View.GONE
                            viewBinding.imageViewCameraOnOffCoHost1.visibility = View.VISIBLE
                        } else {
                            viewBinding.surfaceViewCoHost1.visibility = View.VISIBLE
                            viewBinding.imageViewCameraOnOffCoHost1.visibility = View.GONE
                        }
                    }
                    else if(streamViewMap[streamID] == viewBinding.layoutCoHost2)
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

            // A MUTE state shows the slot's mute badge, and any other state hides it. The else
            // branch covers slot 2, since a mapped layout is only ever slot 1 or slot 2.
            override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState?)
            {
                super.onRemoteMicStateUpdate(streamID, state)
                if(streamViewMap.containsKey(streamID))
                {
                    if(streamViewMap[streamID] == viewBinding.layoutCoHost1)
                    {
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


            // The engine's online count replaces the audience count text; tapping that count loads
            // the full list.
            override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int)
            {
                super.onRoomOnlineUserCountUpdate(roomID, count)
                viewBinding.textViewAudienceCount.text = count.toString()
            }
        })
        // Starts the effects environment, previews the host camera on the main surface in
        // aspect-fill, and publishes under the current streamID. onDestroy stops the effects and
        // the preview.
        WooTvApplication.engine.startEffectsEnv()
        val canvas = ZegoCanvas(viewBinding.surfaceView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        WooTvApplication.engine.startPreview(canvas)
        WooTvApplication.engine.startPublishingStream(streamID)
    }

    //function to display co-host1
    private fun showCoHost1() {
        // Clears the mute and camera-off badges left by an earlier occupant of the slot. The
        // remote state callbacks then set them from the new stream.
        viewBinding.layoutCoHost1.visibility = View.VISIBLE
        viewBinding.surfaceViewCoHost1.visibility = View.VISIBLE
        viewBinding.imageViewAudioOnOffCoHost1.visibility = View.GONE
        viewBinding.imageViewCameraOnOffCoHost1.visibility = View.GONE
    }

    //function to display co-host2
    private fun showCoHost2() {
        // Same reset as showCoHost1, for the second slot's badges.
        viewBinding.layoutCoHost2.visibility = View.VISIBLE
        viewBinding.surfaceViewCoHost2.visibility = View.VISIBLE
        viewBinding.imageViewAudioOnOffCoHost2.visibility = View.GONE
        viewBinding.imageViewCameraOnOffCoHost2.visibility = View.GONE
    }

    //function to call co-host request API call
    private fun callConnectRequestApi(requestId: String) {
        // The connect call is skipped when AppUtils.checkNullValue flags the ID, such as for a
        // slot whose request ID was never stored.
        if (!AppUtils.checkNullValue(requestId)) {
            hostVM.coHostRequestApiCall(
                this@HostActivity,
                "connect",
                null,
                null,
                requestId
            )
        }
    }

    //function to set correspondingRequestId
    private fun setCorrespondingRequestId(requestId: String) {
        // Stores the ID for the slot that the next stream will take. With an empty map it becomes
        // requestId1. With {A to slot 2} it also becomes requestId1. With two streams mapped,
        // nothing is stored.
        when (streamViewMap.size) {
            0 -> {
                requestId1 = requestId
            }
            1 -> {
                val key = streamViewMap.keys.toList()[0]
                when (streamViewMap[key]) {
                    viewBinding.layoutCoHost1 -> {  //the only stream is shown at co-host1, so the new request takes the co-host2 place
                        requestId2 = requestId
                    }
                    else -> {   //otherwise the new request takes the co-host1 place
                        requestId1 = requestId
                    }
                }
            }
        }
    }

    //function to show timer
    private fun showTimer() {
        // Each tick shows the current count and then increments it, so the first text is 00:00:00.
        // For example, 3725 seconds shows 01:02:05. The local seconds inside run shadows the
        // field. The runnable reposts itself every 1000 ms until onDestroy clears the handler, and
        // each call of this method starts another chain on the same counter.
        val handler = uiHandler
        handler.post(object : Runnable {
            override fun run() {
                val remainingTime = seconds
                seconds++

                // Update the TextView with the elapsed time
                val hours = remainingTime / 3600
                val minutes = (remainingTime % 3600) / 60
                val seconds = remainingTime % 60
                val timeString =
                    String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                viewBinding.textViewTimer.text = timeString

                // Schedule the next update after 1 second
                handler.postDelayed(this, 1000)
            }
        })
    }

    //function to display the voice bottomsheet
    private fun showVoiceBottomSheet() {
        // Lists the voice presets from WooTvApplication.voiceList in a two-row horizontal grid. A
        // tap applies the preset for that position and refreshes the adapter.
        val bottomSheetDialog = BottomSheetDialog(this@HostActivity, R.style.SheetDialog)
        val dialogView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = dialogView.findViewById<RecyclerView>(R.id.recyclerViewList)

        val voiceAdapter = VoiceAdapter(this@HostActivity, WooTvApplication.voiceList)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        recyclerViewList.layoutManager = layoutManager
        recyclerViewList.adapter = voiceAdapter
        voiceAdapter.setOnClickListener(object : VoiceAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                setPreselectedAudio(selectedVoice = position)
                voiceAdapter.notifyDataSetChanged()
            }
        })

        imageViewClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        var isBottomSheetDialogCancellable = true
        bottomSheetDialog.let {
            it.setCancelable(isBottomSheetDialogCancellable)
            it.setContentView(dialogView)
            it.show()
        }
    }

    //function to show audience list
    private fun showAudienceBottomSheet() {
        // A new adapter over usersList is created on each open, in a five-column grid. Reaching
        // the bottom loads the next page through the scroll listener.
        val bottomSheetDialog = BottomSheetDialog(this@HostActivity, R.style.SheetDialog)
        val dialogView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = dialogView.findViewById<RecyclerView>(R.id.recyclerViewList)

        textViewTitle?.text = resources.getString(R.string.whos_watching)

        audienceCountAdapter = AudienceCountAdapter(this@HostActivity, usersList)
        val layoutManager = GridLayoutManager(this@HostActivity, 5)
        recyclerViewList.layoutManager = layoutManager
        recyclerViewList.adapter = audienceCountAdapter
        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) { //if we are not able to scroll down
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { //idle means this recyclerView has stopped scrolling
                        if (isFirstTimeCall) { //check if this is the first time this method is getting called
                            // The flag is cleared before the request goes out, so further idle
                            // events at the bottom send nothing. The observer sets it back to true
                            // when another page exists or when a response fails.
                            isFirstTimeCall = false
                            if (isLoadMoreAvailable) { // if it is true we will load more items
                                AppUtils.showLoader(
                                    this@HostActivity,
                                    viewBinding.layoutLoader.imageViewLoader
                                )
                                if (paginationToken != null && index != null) { //this means a request is already made which has some data items & now we have to fetch the next items
                                    hostVM.getRoomUsersApiCall(
                                        this@HostActivity,
                                        roomID,
                                        paginationToken.toString(),
                                        index.toString()
                                    )
                                } else { //here no previous items are available & we have to fetch data for the first time
                                    hostVM.getRoomUsersApiCall(this@HostActivity, roomID, null, null)
                                }
                            }
                        }
                    }
                }
            }
        })

        imageViewClose.setOnClickListener {
            // Only the close icon resets the flag. Dismissing the sheet by back or outside tap
            // leaves it as it was until the audience count is tapped again.
            isFirstTimeCall = true
            bottomSheetDialog.dismiss()
        }
        var isBottomSheetDialogCancellable = true
        bottomSheetDialog.let {
            it.setCancelable(isBottomSheetDialogCancellable)
            it.setContentView(dialogView)
            it.show()
        }
    }

    //function used to change the voice on click of recyclerView item
    private fun setPreselectedAudio(selectedVoice: Int) {
        // The position order must match the voice list the adapter shows. For example, position 3
        // applies MEN_TO_WOMEN and position 0 removes any change. Positions above 10 do nothing.
        when (selectedVoice) {
            0 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.NONE)
            1 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.WOMEN_TO_CHILD)
            2 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.MEN_TO_CHILD)
            3 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.MEN_TO_WOMEN)
            4 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.FOREIGNER)
            5 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.ANDROID)
            6 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.FEMALE_FRESH)
            7 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.OPTIMUS_PRIME)
            8 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.MALE_MAGNETIC)
            9 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.ETHEREAL)
            10 -> WooTvApplication.engine?.setVoiceChangerPreset(ZegoVoiceChangerPreset.WOMEN_TO_MEN)
        }
    }

    //function to display co-host request
    private fun showCoHostRequestBottomSheet() {
        // Opening the sheet clears the request dot. Reject and accept dismiss the sheet after
        // sending their call, and tapping a user opens that user's profile.
        viewBinding.imageViewRequestDot.visibility = View.GONE
        val bottomSheetDialog = BottomSheetDialog(this@HostActivity, R.style.SheetDialog)
        val dialogView = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = dialogView.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = dialogView.findViewById<RecyclerView>(R.id.recyclerViewList)

        textViewTitle?.text = resources.getString(R.string.request_received)

        coHostRequestAdapter = CoHostRequestAdapter(this@HostActivity, coHostPendingRequestList)
        val layoutManager = LinearLayoutManager(this@HostActivity)
        recyclerViewList.layoutManager = layoutManager
        recyclerViewList.adapter = coHostRequestAdapter
        coHostRequestAdapter?.setOnClickListener(object : CoHostRequestAdapter.OnClickListener {
            override fun setOnRejectClickListener(position: Int) {
                hostVM.coHostRequestApiCall(
                    this@HostActivity,
                    "reject",
                    null,
                    null,
                    coHostPendingRequestList[position].requestId.toString()
                )
                bottomSheetDialog.dismiss()
            }

            override fun setOnAcceptClickListener(position: Int) {
                // The request ID is stored before the accept call, so when the co-host's stream
                // arrives, onRoomStreamUpdate finds the ID for the slot it fills.
                setCorrespondingRequestId(coHostPendingRequestList[position].requestId.toString())

                hostVM.coHostRequestApiCall(
                    this@HostActivity,
                    "accept",
                    null,
                    null,
                    coHostPendingRequestList[position].requestId.toString()
                )
                bottomSheetDialog.dismiss()
            }

            override fun setOnUserClickListener(position: Int) {
                getProfileApiCall(coHostPendingRequestList[position].wootvId)
            }
        })
        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) { //if we are not able to scroll down
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { //idle means this recyclerView has stopped scrolling
                        if (isFirstTimeCallForCoHostRequest) { //check if this is the first time this method is getting called
                            // The same one-shot gate as the audience sheet. The pending-request
                            // observer re-arms it only while more pages exist.
                            isFirstTimeCallForCoHostRequest = false
                            if (isLoadMoreAvailableForCoHostRequest) { // if it is true we will load more items
                                AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
                                if (paginationTokenForCoHostRequest != null && indexForCoHostRequest != null) { //this means a request is already made which has some data items & now we have to fetch the next items
                                    hostVM.coHostPendingRequestApiCall(
                                        this@HostActivity,
                                        roomID,
                                        paginationTokenForCoHostRequest.toString(),
                                        indexForCoHostRequest
                                    )
                                } else { //here no previous items are available & we have to fetch data for the first time
                                    hostVM.coHostPendingRequestApiCall(
                                        this@HostActivity,
                                        roomID,
                                        null,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })

        imageViewClose.setOnClickListener {
            isFirstTimeCallForCoHostRequest = true
            bottomSheetDialog.dismiss()
        }
        var isBottomSheetDialogCancellable = true
        bottomSheetDialog.let {
            it.setCancelable(isBottomSheetDialogCancellable)
            it.setContentView(dialogView)
            it.show()
        }
    }

    /**
     * An invite sends "send" with the candidate's ID and the room ID and no request ID. Cancel
     * sends "cancel" with only the candidate's requestId. Either action dismisses the sheet, and
     * the list is not reloaded here.
     */
    private fun showCoHostInviteBottomSheet() {
        val context = this
        val bottomSheetDialog = BottomSheetDialog(context, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)

        textViewTitle?.text = resources.getString(R.string.invite_co_host)
        coHostInviteAdapter = CoHostInviteAdapter(context, coHostUsersList)
        recyclerViewList.layoutManager = LinearLayoutManager(context)
        recyclerViewList.adapter = coHostInviteAdapter
        coHostInviteAdapter?.setOnClickListener(object :
            CoHostInviteAdapter.OnClickListener {
            override fun setOnUserClickListener(position: Int) {
                getProfileApiCall(coHostUsersList[position].wootvId)
            }

            override fun setOnInviteClickListener(position: Int) {
                hostVM.coHostRequestApiCall(
                    context, "send",
                    coHostUsersList[position].wootvId.toString(),
                    roomID, null
                )
                bottomSheetDialog.dismiss()
            }

            override fun setOnCancelClickListener(position: Int) {
                hostVM.coHostRequestApiCall(
                    context, "cancel", null, null,
                    coHostUsersList[position].requestId.toString()
                )
                bottomSheetDialog.dismiss()
            }
        })

        // Load the next page of co-host candidates once the list is scrolled to the bottom
        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isFirstTimeCallForCoHostUsers
                    ) {
                        // The gate closes before loading, and setCoHostUsersObserver re-arms it
                        // only when the page reports more pages.
                        isFirstTimeCallForCoHostUsers = false
                        if (isLoadMoreAvailableForCoHostUsers) {
                            AppUtils.showLoader(context, viewBinding.layoutLoader.imageViewLoader)
                            if (paginationTokenForCoHostUsers != null && indexForCoHostUsers != null)
                                hostVM.coHostUsersApiCall(
                                    context,
                                    roomID, paginationTokenForCoHostUsers.toString(),
                                    indexForCoHostUsers
                                )
                            else
                                hostVM.coHostUsersApiCall(context, roomID, null, null)
                        }
                    }
                }
            }
        })

        imageViewClose.setOnClickListener {
            isFirstTimeCallForCoHostUsers = true
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    override fun onDestroy() {
        // Clearing the handler stops the timer. Both event handlers are detached so no callback
        // reaches the views after destruction. The chat logout and room logout come last, after
        // preview and playback are stopped.
        super.onDestroy()
        uiHandler.removeCallbacksAndMessages(null)
        WooTvApplication.zim.setEventHandler(null)
        WooTvApplication.engine.setEventHandler(null)
        WooTvApplication.engine.stopEffectsEnv()
        WooTvApplication.engine.stopPreview()
        WooTvApplication.engine.stopPlayingStream(streamID)
        WooTvApplication.zim.logout()
        WooTvApplication.engine.logoutRoom()
    }

    private fun setRoomUpdateObserver() {
        // Only a successful status copies the edited title into the header and closes the editor.
        // A success response with another status only hides the loader and leaves the editor open.
        hostVM.roomUpdateLiveData.observe(this, Observer { it ->
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        viewBinding.textViewTitle.text =
                            viewBinding.editTextTitle.text.toString().trim()
                        viewBinding.layoutEditTitle.visibility = View.GONE
                        viewBinding.layoutHostInfo.visibility = View.VISIBLE
                    }
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        })
    }

    private fun setRoomUsersObserver() {
        // A worked trace: a tap arms the flag and page 1 arrives with a token and an index. The
        // users are added, the sheet opens, and the flag is re-armed. Scrolling to the bottom
        // clears the flag and requests page 2. If page 2 has a null token, the list grows, the
        // adapter is refreshed, and the flag stays false, so later scrolls load nothing.
        hostVM.roomUsersLiveData.observe(this, Observer { it ->
            if (it !is ResponseListener.Success) isFirstTimeCall = true
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val userDetail = it.data?.data
                        if (userDetail != null) {
                            index = userDetail.index
                            paginationToken = userDetail.paginationToken
                            // Both the index and the token must be present for another page to be
                            // requested.
                            isLoadMoreAvailable = index != null && paginationToken != null
                            usersList.addAll(userDetail.users)
                            if (isFirstTimeCall)
                                showAudienceBottomSheet()
                            else
                                audienceCountAdapter?.notifyDataSetChanged()
                            if (isLoadMoreAvailable) isFirstTimeCall = true
                        }
                    }
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        })
    }

    /**
     * Records the target, shows the loader and marks the request as pending before the call, so
     * that setProfileObserver accepts the response.
     */
    private fun getProfileApiCall(wootvId: Long) {
        targetWooTvId = wootvId
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        isProfileRequested = true
        hostVM.getProfileApiCall(this, wootvId)
    }

    private fun setProfileObserver() {
        hostVM.getProfileLiveData.observe(this, Observer {
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@Observer
            // Cleared before the branches, so every outcome, including errors, uses up the pending
            // request.
            isProfileRequested = false
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // On success, the profile screen gets the target ID, the host flag, the
                        // room ID and the profile payload, and its result returns through
                        // resultLauncher.
                        val intent = Intent(this, ProfileBottomSheetActivity::class.java)
                        intent.putExtra("targetWooTvId", targetWooTvId as Serializable?)
                        intent.putExtra("fromHost", true)
                        intent.putExtra("roomID", roomID)
                        intent.putExtra("profileData", it.data.data as Serializable)
                        resultLauncher.launch(intent)
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                        return@Observer
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }
            }
        })
    }

    private fun setCoHostRequestObserver() {
        // Handles the responses to the send, cancel, accept, reject and connect calls. A
        // successful status only hides the loader, and any other status shows the server's
        // message.
        hostVM.coHostRequestLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if(it.data.data?.coHostDto != null){
                            if(it.data.data.coHostDto!!.action == Constant.Companion.CoHostRequestType.HOST_ACCEPT_COHOST_REQUEST.toString()){
                            }
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                        return@Observer
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }
            }
        })
    }

    private fun setCoHostPendingRequestObserver() {
        // Same paging pattern as the audience list. An empty or missing page clears the request
        // dot and shows "no request found", and the list keeps what it already holds.
        hostVM.coHostPendingRequestLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // For example, a first page of three requests with both a token and an
                        // index opens the sheet and re-arms the gate. A page without a token is
                        // added but leaves the gate closed.
                        if (it.data.data?.userDto != null && it.data.data.userDto.size > 0) {
                            indexForCoHostRequest = it.data.data.index
                            paginationTokenForCoHostRequest = it.data.data.paginationToken
                            isLoadMoreAvailableForCoHostRequest = indexForCoHostRequest != null && paginationTokenForCoHostRequest != null
                            coHostPendingRequestList.addAll(it.data.data.userDto)
                            if(isFirstTimeCallForCoHostRequest){
                                showCoHostRequestBottomSheet()
                            } else {
                                coHostRequestAdapter?.notifyDataSetChanged()
                            }

                            if (isLoadMoreAvailableForCoHostRequest) {
                                isFirstTimeCallForCoHostRequest = true
                            }
                        } else {
                            viewBinding.imageViewRequestDot.visibility = View.GONE
                            AppUtils.showShortMsg(this, resources.getString(R.string.no_request_found))
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                        return@Observer
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }
            }
        })
    }

    private fun setCoHostUsersObserver() {
        // Same paging pattern for invite candidates. An empty page shows "no users found", and any
        // other status shows the server's message.
        hostVM.coHostUsersLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (it.data.data.userDto != null && it.data.data.userDto!!.isNotEmpty()) {
                            indexForCoHostUsers = it.data.data.index
                            paginationTokenForCoHostUsers = it.data.data.paginationToken
                            isLoadMoreAvailableForCoHostUsers =
                                indexForCoHostUsers != null && paginationTokenForCoHostUsers != null
                            coHostUsersList.addAll(it.data.data.userDto!!)
                            if (isFirstTimeCallForCoHostUsers) {
                                showCoHostInviteBottomSheet()
                            } else {
                                coHostInviteAdapter?.notifyDataSetChanged()
                            }
                            if (isLoadMoreAvailableForCoHostUsers) {
                                isFirstTimeCallForCoHostUsers = true
                            }

                        } else {
                            showShortMsg(
                                this@HostActivity,
                                resources.getString(R.string.no_users_found)
                            )
                        }

                    } else {
                        showShortMsg(this@HostActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

            }
        }
    }

    private fun setRemoveCoHostObserver() {
        // Matches the removed request ID against the two slots. Kotlin's when takes the first
        // match, so if both IDs are equal, only slot 1 is hidden. Hiding the layout leaves
        // streamViewMap and playback untouched until the stream's removal update arrives in
        // onRoomStreamUpdate.
        hostVM.removeCoHostLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // Hide the slot of the co-host whose request was removed
                        when (it.data.data.coHostDto.requestId) {
                            requestId1 -> {
                                viewBinding.layoutCoHost1.visibility = View.GONE
                            }
                            requestId2 -> {
                                viewBinding.layoutCoHost2.visibility = View.GONE
                            }
                        }

                    } else {
                        showShortMsg(this@HostActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

            }
        }
    }

    /**
     * Shows the sender banner, then checks and plays the cached animation on a new thread.
     * onVideoComplete and onFailed hide the banner again.
     */
    private fun play(giftId: String, userName: String) {
        viewBinding.textViewGiftSenderName.visibility = View.VISIBLE
        // htmlEncode escapes the sender name, so markup inside a name is shown as text and only
        // the bold tag added here applies.
        viewBinding.textViewGiftSenderName.text =
            HtmlCompat.fromHtml(
                "<b>${TextUtils.htmlEncode(userName)}</b> ${resources.getString(R.string.send_you_a_gift)}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        try {
            // Play the gift animation only if the cached file matches the expected md5
            Thread {
                // The animation is read from dir/giftId.mp4, and its md5 is computed on this
                // worker thread rather than on the main thread.
                val file = File("${dir}/${giftId}.mp4")
                val md5 = getFileMD5(file)
                // The first catalog entry with this gift ID decides the outcome. If no entry
                // matches, nothing plays and nothing is logged.
                for (i in 0 until giftList.size) {
                    if (giftList[i].giftId == giftId) {
                        if (giftList[i].md5 == md5) {
                            viewBinding.playerView.startPlay(file)
                        } else {
                            Log.e("TAG", "md5 is not match, error md5=$md5")
                        }
                        break
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs only; the banner is shown in play() before the animation starts.
     */
    override fun onVideoStart() {
        Log.i("TAG", "onVideoStart")
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    /**
     * runOnUiThread posts the banner change to the main thread, whichever thread the player calls
     * back on.
     */
    override fun onVideoComplete() {
        runOnUiThread {
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
        Log.i("TAG", "onVideoComplete")
    }

    override fun onVideoDestroy() {
        Log.i("TAG", "onVideoDestroy")
    }

    /**
     * A failed animation hides the banner too, so it does not stay on screen without an animation.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        runOnUiThread {
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
        Log.i("TAG", "onFailed errorType=$errorType errorMsg=$errorMsg")
    }

    /**
     * Keeps the interface's default handling of the animation configuration.
     */
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }

}
