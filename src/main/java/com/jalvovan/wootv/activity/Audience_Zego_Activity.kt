/*
 * Plays live rooms in a vertical ViewPager2, one page per entry of userDtoArrayList. Selecting a
 * page joins that room on the shared Express engine and in ZIM, plays the host stream into the
 * page's SurfaceView and unloads other preloaded pages. Engine and ZIM callbacks from
 * setEventListener feed the chat list, the viewer count, gift animations and the two co-host slots
 * tracked in streamViewMap. Page actions call AudienceVM or WooTvFestVM, and observers registered
 * in onCreate write the results back into userDtoArrayList and refresh the adapter. Gem purchases
 * store the chosen plan in selectedGemsPlans, and every payment path ends in gemsPurchaseApiCall
 * for that plan.
 */
package com.jalvovan.wootv.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.adapter.AudienceCountAdapter
import com.jalvovan.wootv.adapter.MoreLiveAudienceAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.appconfig.Data
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.GooglePlayBillingManager
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.AudienceVM
import com.jalvovan.wootv.viewmodel.WooTvFestVM
import com.jalvovan.wootv.viewmodel.vmfactory.AudienceVMFactory
import com.jalvovan.wootv.viewmodel.vmfactory.WooTvFestVMFactory
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.sendgift.AnimationDto
import com.jalvovan.wootv.utils.Constant.Companion.CoHostRequestType
import com.jalvovan.wootv.utils.OnAlertListener
import com.jalvovan.wootv.utils.OnDialogListener
import com.jalvovan.wootv.utils.OnResultListener
import im.zego.zim.entity.ZIMCommandMessage
import im.zego.zim.entity.ZIMMessage
import kotlin.text.Charsets
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import android.util.Log
import com.jalvovan.wootv.model.CustomMessageCallback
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
import im.zego.zim.entity.ZIMUserInfo
import android.view.SurfaceView
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zim.entity.ZIMRoomAdvancedConfig
import im.zego.zim.entity.ZIMRoomInfo
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.sendgift.SendGiftResponse
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.wootvfestvote.WootvFestVoteResponse
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovan.wootv.adapter.GiftAdapter
import com.jalvovan.wootv.adapter.ReportAccountAdapter
import com.jalvovan.wootv.adapter.WalletAdapter
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.jalvovan.wootv.adapter.PaymentGatewayListAdapter
import com.jalvovan.wootv.model.gemsplans.PurchaseDetails
import com.jalvovan.wootv.utils.OnPaymentResultListener
import java.io.File

/**This activity shows live audience screen
 *
 * Audience screen that shows up to two co-host streams in fixed slots and mirrors each co-host's
 * remote camera and microphone state.
 *
 * Shows live rooms as a vertical pager where selecting a page joins that page's room. It also
 * hears animation callbacks as the IAnimListener.
 *
 * Audience screen: sends gifts, shows recommendations page by page and opens profiles. Gift
 * animations are played through the listener it implements.
 *
 * Audience screen that watches report/block, fest-vote and gems-purchase results from its view
 * models and reflects them in the list, wallet and navigation.
 */
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    /**
     * Internal rather than private, so code in the same module that is handed this activity can
     * reach it. It is created in onCreate, and nothing may use it before that.
     */
    internal lateinit var audienceVM: AudienceVM
    /**
     * Inflated first thing in onCreate. Every view lookup in this class goes through it, including
     * the pager, the loader, the message bar and the gift player, so no UI code may run before
     * onCreate sets it.
     */
    internal lateinit var viewBinding: ActivityAudienceBinding

    /**
     * Last scroll state reported to pageChangeCallback. Only that callback reads it, to start
     * preloading neighbouring streams when a drag begins.
     */
    private var currentState: Int = 0
    /**
     * Index into userDtoArrayList for the room being watched; the stream callbacks index with it
     * directly, so it must stay in range.
     * This is the row in userDtoArrayList that the next follow or unfollow response updates.
     */
    var currentPosition: Int = 0

    /**
     * Gem balance shown when the gift sheet opens. onCreate seeds it from preferences, and the
     * send-gift and gems-purchase observers replace it with walletDto.gems from each successful
     * response.
     */
    private var availableGems: Long = 0
    /**
     * Created once in onCreate. The single Repository built on it backs both view models.
     */
    private var apiService: ApiInterface? = null
    /**
     * Set while a co-host invite dialog is pending, and cleared on reject by either side.
     * Mirrors the last call to disableScrolling() or enableScrolling().
     */
    private var shouldDisableScrolling: Boolean = false
    /**
     * Id of the profile last requested through getProfileApiCall. The profile observer passes it
     * on to ProfileBottomSheetActivity as the "targetWooTvId" extra.
     */
    private var targetWooTvId: Long? = null
    /**
     * Set by getProfileApiCall and cleared by the first profile emission the observer sees. Each
     * request therefore opens at most one profile screen, and an emission that arrives while no
     * request is pending is dropped.
     */
    private var isProfileRequested = false

    /**
     * Built on the same repository as audienceVM. It is used only for the fest vote call and its
     * observer.
     */
    private lateinit var wooTvFestVM: WooTvFestVM
    /**
     * Row whose voted flag the vote observer overwrites. It is set from the clicked position just
     * before festVoteApiCall.
     */
    private var votedPosition: Int = 0

    /**
     * Page index passed in as "position". It is used for the initial setCurrentItem and for the
     * first onItemPageSelected that setAdapter posts.
     */
    private var selectedItemPosition: Int = 0

    /**
     * Pager adapter built in setAdapter over userDtoArrayList itself. Its infoViewHolder is the
     * handle through which the co-host slots, chat list, counters and Join label are updated.
     */
    private var audienceAdapter: AudienceAdapter? = null

    /**
     * Rebuilt each time the audience sheet opens. Later room-user pages only notify it.
     */
    private var audienceCountAdapter: AudienceCountAdapter? = null

    /**
     * Rebuilt each time the more-lives sheet opens. The recommendation observer pushes appended
     * rows into it.
     */
    private var moreLiveAudienceAdapter: MoreLiveAudienceAdapter? = null

    /**
     * Loaded from preferences in onCreate. It supplies the room login token in loginIntoRoom and
     * the report header and reasons in showReportBottomSheet.
     */
    var appLaunchData: Data? = null

    /**
     * Room that the engine and ZIM are in. joinRoom reads it to choose between a fresh login and a
     * room switch, and ZIM messages from any other room are ignored by comparing their room id
     * against it.
     */
    private var currentRoomID: String = ""
    private var streamID: String = ""
    /**
     * Host user id of the page last passed to load. Stream, member and barrage callbacks compare
     * user ids against it to tell the host apart from co-hosts and viewers.
     */
    private var hostId: String = ""
    /**
     * Name of the host of the page last passed to load. It is used in the co-host invite text.
     */
    private var hostName: String = ""
    private var userName: String = ""
    /**
     * This user's id as text, read from preferences. It is compared with coHostId to decide
     * whether a co-host slot belongs to this device, which then publishes its own stream instead
     * of playing one.
     */
    private var userID: String = ""

    /**
     * Positions whose stream load() started during a drag. removeAllOtherLoadItems stops every one
     * of them except the selected page.
     */
    private val loadedItemSet: HashSet<Int> = HashSet()

    /**
     * Passed by reference to AudienceAdapter and MoreLiveAudienceAdapter. Appended recommendation
     * pages, and follow, notification or vote flags changed in place, are therefore what those
     * adapters render.
     */
    internal var userDtoArrayList: ArrayList<UserDto> = ArrayList<UserDto>()

    /**
     * Sent with every recommendation request. onCreate builds it by string concatenation, so a
     * missing extra becomes the text "null".
     */
    private var selectedCategory: String = "all"

    /**
     * Cursor for the next recommendation page, kept together with index. Both come from the intent
     * only when a token extra exists, and afterwards from each recommendation response.
     */
    private var paginationToken: String? = null
    private var index: Int? = null
    /**
     * True while the last recommendation response carried both an index and a token, meaning
     * another page may exist.
     */
    private var isLoadMoreAvailable = true
    /**
     * Guard against duplicate recommendation requests. It is cleared when a request is sent, and
     * set again when a response is not a success or when more pages remain. Both the pager and the
     * more-lives sheet check it before fetching.
     */
    private var isFirstTimeCall = true

    /**
     * Viewers collected page by page for the audience sheet. It is cleared on each count click and
     * then filled by the room-users observer.
     */
    private var usersList = ArrayList<Users>()

    private var indexForAudienceCount: Int? = null
    /**
     * Null until the first room-users response, which sets it from whether both index and token
     * came back.
     */
    private var isLoadMoreAvailableForAudienceCount: Boolean? = null
    private var paginationTokenForAudienceCount: String? = null
    /**
     * Plays the same guard role for room-user pages that isFirstTimeCall plays for
     * recommendations. Closing either list sheet with its close icon sets it back to true.
     */
    private var isFirstTimeCallForAudienceCount = true
    /**
     * Lets the end-of-live branch of onPlayerStateUpdate run only once per page. load sets it back
     * to true for each page.
     */
    private var isNeedToUpdateUi = true
    /**
     * Passed on to ProfileBottomSheetActivity. It is true for the host's profile opened from the
     * page and false for a name tapped in the chat.
     */
    private var isHost: Boolean = false

    /**
     * Permission dialog kept after the user has been sent to settings, so that onResume can
     * dismiss it once camera and audio are granted.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Gift catalogue read from preferences. play() looks up a gift's md5 here before it plays the
     * local video.
     */
    internal var giftList = ArrayList<GiftsDto>()

    /**
     * Main-thread handler that delays page selection by 300 ms after a swipe and after the initial
     * setCurrentItem.
     */
    val handler = Handler(Looper.getMainLooper())

    /* Variables for Multiple Videos */
    /**
     * Keyed by stream ID. Insertion order decides which co-host counts as first in showCoHostView,
     * and putting an existing key again keeps its position.
     * Keyed by stream ID; an entry exists only while that stream's co-host view is in use.
     * Insertion order matters: co-host close clicks pick an entry by its index in this map's key
     * order.
     * Co-host streams keyed by stream id, in the order they were first added.
     */
    private var streamViewMap: LinkedHashMap<String, CoHostDto> = linkedMapOf()

    /**
     * Request id from the last co-host request response. The cancel button of the request sheet
     * sends it.
     */
    private var requestId: String = ""
    /**
     * Set to userID when this user takes co-host slot 1 in showCoHostViewContent; coHostId2 does
     * the same for slot 2. Both are public, so code outside the class can read them.
     */
    var coHostId1: String = ""
    var coHostId2: String = ""

    /**
     * Used once in onCreate, to configure the gift player on a later main-loop turn.
     */
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * App-specific external files directory, or the shared external storage path when that
     * directory is unavailable. Gift videos are read from it as giftId.mp4.
     */
    private val dir: String by lazy {
        getExternalFilesDir(null)?.absolutePath
            ?: Environment.getExternalStorageDirectory().path
    }

    /**
     * Set when the permission dialog redirects the user to settings, so that onResume knows to
     * check the permissions again.
     */
    private var shouldNeedToCheckPermission = false

    /**
     * Plan chosen in the recharge sheet. Every payment path reads its planId when the payment
     * result arrives, not when the payment starts.
     */
    private var selectedGemsPlans: GemsPlanDto? = null
    /**
     * Billing helper. It is set up in onCreate, queried in onResume and destroyed in onDestroy.
     */
    private var sdkManager: GooglePlayBillingManager? = null

    /**
     * Defers to the interface default and makes no change to the config here.
     */
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }


    /**
     * Reads a Serializable extra with the typed API on Android 13 and later, and with the
     * deprecated untyped call before that. In both cases a missing extra, or one of another type,
     * yields null.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
            key,
            T::class.java
        )

        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    /**
     * The order of steps matters. The view models must exist before any observer is registered.
     * setAdapter posts the first page selection 300 ms later, and every observer below is
     * registered before that post runs, so they are all in place when the first room is joined.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAudienceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        audienceVM = ViewModelProvider(this, AudienceVMFactory(repository)).get(AudienceVM::class.java)
        wooTvFestVM = ViewModelProvider(this, WooTvFestVMFactory(repository)).get(WooTvFestVM::class.java)
        if (intent != null) {
            // The extra is cast without a null check, so this activity must be started with a
            // "userDtoArrayList" extra.
            userDtoArrayList =
                intent.serializable<ArrayList<UserDto>>("userDtoArrayList") as ArrayList<UserDto>
            selectedItemPosition = intent.getIntExtra("position", 0)
            selectedCategory = "" + intent.getStringExtra("selectedCategory")
            // index is read only when a pagination token was passed, so an intent with no token
            // leaves both of them null.
            if (intent.getStringExtra("paginationToken") != null) {
                paginationToken = "" + intent.getStringExtra("paginationToken")
                index = intent.getIntExtra("index", 0)
            }
            // The page passed in is also the starting currentPosition, set before any selection
            // callback runs.
            currentPosition = selectedItemPosition
        }
        // String templates turn a null id or name into the text "null", and that text then goes
        // into the room and ZIM logins.
        userID = "${SharedPreferenceUtil.getInstance()?.getWooTvId(this)}"
        userName = "${SharedPreferenceUtil.getInstance()?.getUserProfile(this)?.name}"
        appLaunchData = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
        // Each value keeps its default (an empty list, zero gems) when preferences hold none.
        if (SharedPreferenceUtil.getInstance()?.getGiftList(this) != null) {
            giftList = SharedPreferenceUtil.getInstance()?.getGiftList(this)!!
        }
        if (SharedPreferenceUtil.getInstance()?.getGemsCount(this) != null) {
            availableGems = SharedPreferenceUtil.getInstance()?.getGemsCount(this)!!
        }
        // A stored referral code is sent once. The call is made, the observer shows the reward
        // message, and the code is cleared from the saved login data so that later launches skip
        // this block.
        if(!AppUtils.checkNullValue("${SharedPreferenceUtil.getInstance()?.getLoginData(this)?.referralCode}")){
            audienceVM.referredApiCall(this,"${SharedPreferenceUtil.getInstance()?.getLoginData(this)?.referralCode}")
            setReferredObserver()
            //--- Update new UserData --//
            val loginData = SharedPreferenceUtil.getInstance()?.getLoginData(this)
            loginData?.referralCode = null
            SharedPreferenceUtil.getInstance()?.saveLoginData(this, loginData)
        }
        setOnClickListeners()
        setAdapter()
        setEventListener()
        sendGiftsObserver()
        setRecommendationObserver()
        setProfileObserver()
        setFollowObserver()
        setUnFollowObserver()
        setReportAndBlockObserver()
        setWooTvFestVoteObserver()
        setRoomUsersObserver()
        setEnableHostNotificationObserver()
        setDisableHostNotificationObserver()
        setCoHostRequestObserver()
        setGemsPurchaseObserver()
        setPhonePayInitiateTransactionObserver()
        setPaytmInitiateTransactionObserver()
        // Posting defers the player setup to a later main-loop turn, after onCreate has returned.
        // This activity becomes the player's listener, so onVideoComplete and onFailed can restore
        // scrolling.
        uiHandler.post {
            viewBinding.playerView.setScaleType(ScaleType.FIT_CENTER)
            viewBinding.playerView.setAnimListener(this)
        }
        // Billing is set up here and torn down in onDestroy. onResume queries it for owned in-app
        // purchases.
        sdkManager = GooglePlayBillingManager().getInstance()
        sdkManager?.setUpBilling(this)

        // When the first list entry carries a request id, the invite dialog opens at once, before
        // any room has been loaded.
        if(!AppUtils.checkNullValue("${userDtoArrayList[0].requestId}")) {
            showCoHostRequestDialog("${userDtoArrayList[0].requestId}")
        }

        //--- Firebase / Mixpanel Analytics ---//
        WooTvApplication.getInstance()?.sendFirebaseEvent("Viewer_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Viewer_screen_landing")
    }

    /**
     * Page selection hides the message bar and keyboard and then selects the room after 300 ms.
     * Dragging preloads streams, and coming to rest on the last page fetches the next
     * recommendation page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewBinding.layoutMessage.visibility = View.GONE
            AppUtils.hideKeyboard(
                this@Audience_Zego_Activity,
                viewBinding.layoutRoot
            )
            // No post is removed here, so a fast series of swipes runs onItemPageSelected once per
            // swipe, in order, and the last call decides the room.
            handler.postDelayed({
                onItemPageSelected(position)
            }, 300L)

        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            currentState = state
            if (currentState == ViewPager2.SCROLL_STATE_DRAGGING) {
                // As soon as a drag starts, the current page and the one below it are added to
                // loadedItemSet and loaded, so the next stream is already playing when the swipe
                // lands. load ignores a position past the end of the list.
                addLoadItem(currentPosition)
                addLoadItem(currentPosition + 1)
            }
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Example: with 10 rooms, settling on position 9 while the guard is open and
                // token, index and category are all present sends one request. The guard then
                // stays closed until the observer reopens it.
                if (currentPosition == userDtoArrayList.size - 1 && isFirstTimeCall && isLoadMoreAvailable && !AppUtils.checkNullValue("${paginationToken}") && !AppUtils.checkNullValue(
                        "${index}"
                    ) && !AppUtils.checkNullValue(selectedCategory)
                ) {
                    isFirstTimeCall = false
                    AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
                    recommendationApiCall(
                        "${paginationToken}",
                        "${index}"
                    )
                }
            }
        }
    }


    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity starts. It receives the result of the PhonePe web view and reports the
     * purchase for the current plan only when that result carries both a merchant transaction id
     * and a SUCCESS status.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data.let {
                    if (it?.getStringExtra("merchantTransactionId") != null && it.getStringExtra(
                            "status"
                        ) != null
                    ) {
                        if ("${it.getStringExtra("status")}" == Constant.Companion.ResponseStatus.SUCCESS.toString()
                        ) {
                            audienceVM.gemsPurchaseApiCall(
                                this,
                                "${selectedGemsPlans?.planId}",
                                Constant.Companion.PaymentModes.PHONEPE.toString(),
                                "${it.getStringExtra("merchantTransactionId")}"
                            )

                        }
                    }
                }
            }
        }


    /**
     * Accept dismisses the dialog and calls the API only when camera and audio are granted;
     * otherwise it requests them without dismissing. Reject calls the API and releases the scroll
     * lock that was taken when the invite arrived.
     */
    private fun showCoHostRequestDialog(requestId: String?) {
        AppUtils.showCoHostRequestDialog(this@Audience_Zego_Activity,
            hostName + " " + resources.getString(R.string.invites_you_to_join_their_stream),
            object : OnAlertListener {
                override fun getAlertDialog(result: AlertDialog) {
                    if (AppUtils.isCameraAudioPermissionGranted(this@Audience_Zego_Activity)) {
                        result.dismiss()
                        audienceVM.coHostRequestApiCall(
                            this@Audience_Zego_Activity, "accept", null, null, requestId
                        )
                    } else {
                        AppUtils.checkCameraAudioPermissions(this@Audience_Zego_Activity)
                    }
                }
            },
            object : OnResultListener {
                override fun getResult(result: String) {
                    audienceVM.coHostRequestApiCall(
                        this@Audience_Zego_Activity, "reject", null, null, requestId
                    )
                    shouldDisableScrolling = false
                    enableScrolling()
                }
            })
    }

    /**
     * Wires back navigation, the message field and the send button. The page's own buttons are
     * wired through the adapter in setAdapter.
     */
    private fun setOnClickListeners() {
        onBackPressedDispatcher.addCallback(this@Audience_Zego_Activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first closes an open message bar; only a second back leaves the room.
                    if (viewBinding.layoutMessage.isVisible) {
                        viewBinding.layoutMessage.isVisible = false
                    } else {

                        // Stop own co-host publishing before leaving the room
                        streamViewMap.forEach { (zegoStreamID, coHostDto) ->
                           if (coHostDto?.coHostId==userID){
                               WooTvApplication.engine.apply {
                                   stopPreview()
                                   stopPublishingStream()
                               }
                               audienceVM.removeCoHostApiCall(this@Audience_Zego_Activity, coHostDto.requestId.toString())
                           }
                        }

                        // Leaving always starts HomeActivity, and finishAffinity closes this
                        // activity together with those below it in the task.
                        startActivity(
                            Intent(
                                this@Audience_Zego_Activity, HomeActivity::class.java
                            )
                        )
                        finishAffinity()

                    }
                }
            })

        viewBinding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled whenever the field holds any character, spaces included.
                // Trimming happens only when the message is sent.
                viewBinding.imageViewMsgSend.isEnabled = s?.toString()?.length!! > 0
            }

        })

        // Disabling the button first blocks repeated taps while a send is in flight. Success
        // re-enables it through the listener, and sendMessage re-enables it when it gets an error
        // code.
        viewBinding.layoutSendButton.setOnClickListener {
            if (viewBinding.imageViewMsgSend.isEnabled) {
                viewBinding.imageViewMsgSend.isEnabled = false
                viewBinding.layoutMessage.isVisible = false
                AppUtils.hideKeyboard(this@Audience_Zego_Activity, viewBinding.layoutRoot)
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_chat_viewer")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_chat_viewer")
                sendMessage(
                    currentPosition,
                    viewBinding.editTextMessage.text.toString().trim(),
                    object : OnDialogListener {
                        override fun onClickListener() {
                            viewBinding.imageViewMsgSend.isEnabled = true
                            // Echoes "You: msg" into the chat and clears the input.
                            AudienceZegoSendMessageListener(this@Audience_Zego_Activity).onClickListener()
                        }
                    })
            }
        }

    }



    /**
     * A null message clears the chat, which unload uses when it leaves a page. Any other message
     * is appended and the list scrolls to the end. The chat adapter is refreshed in both cases.
     */
    fun addMsgOnChatList(msg: MessageList?) {
        if (msg != null) {
            audienceAdapter?.msgList?.add(msg)
            audienceAdapter?.infoViewHolder?.recyclerViewMsg?.scrollToPosition(
                audienceAdapter?.msgList!!.size - 1
            )
        } else {
            audienceAdapter?.msgList?.clear()
        }
        audienceAdapter?.msgAdapter?.notifyDataSetChanged()

    }

    fun addWooTvWelcomeMsg() {
        // This is the first chat line after every reset: setEventListener adds it on start, and
        // unload adds it again after clearing the chat.
        var wootvId = AppUtils.convertWooTvIdToLong(userID)
        var message = resources.getString(R.string.welcome_room_msg)
        var icInfo2 = ContextCompat.getDrawable(this@Audience_Zego_Activity, R.drawable.ic_info2)
        addMsgOnChatList(
            MessageList(
                wootvId, "", message, icInfo2, false
            )
        )
    }

    /**
     * Parses only the first message of the batch, as a ZIMCommandMessage whose UTF-8 bytes are
     * JSON; the payload sits under a key equal to the type. Malformed JSON throws, and the ZIM
     * handler catches it.
     */
    @Throws(JSONException::class)
    private fun zimOnReceiveRoomMessage(
        type: String, messageList: ArrayList<ZIMMessage>
    ) {
        if (type == "animationDto") {
            var gson = Gson()
            var jsonDataObject = gson.fromJson(
                JSONObject(
                    String(
                        (messageList[0] as ZIMCommandMessage).message,
                        Charsets.UTF_8
                    )
                ).get("animationDto").toString(), AnimationDto::class.java
            )

            // The host's bean count from the sender's payload replaces the counter, so every
            // viewer shows the latest total after each gift.
            audienceAdapter?.infoViewHolder?.textViewGiftCount?.text = jsonDataObject.hostBeans

            // The animation plays with the sender's name, and a chat line follows it.
            play(jsonDataObject.giftId, jsonDataObject.name)
            var wootvId = jsonDataObject.wootvId
            var name = jsonDataObject.name
            var message = resources.getString(R.string.send_a_gift)

            var drawable = ContextCompat.getDrawable(this@Audience_Zego_Activity, R.drawable.ic_msg)

            addMsgOnChatList(
                MessageList(
                    wootvId, name, message, drawable, true
                )
            )

        } else if (type == "coHostDto") {

            var gson = Gson()
            var jsonDataObject = gson.fromJson(
                JSONObject(
                    String(
                        (messageList[0] as ZIMCommandMessage).message, Charsets.UTF_8
                    )
                ).get("coHostDto").toString(), CoHostDto::class.java
            )
            var action = jsonDataObject.action
            // An invite shows the dialog only when it names this user as co-host. Scrolling stays
            // locked until the invite is accepted or rejected.
            if (action == CoHostRequestType.HOST_SEND_REQUEST_TO_COHOST.toString()) {

                if (jsonDataObject.coHostId == this.userID) {
                    shouldDisableScrolling = true
                    disableScrolling()
                    showCoHostRequestDialog(jsonDataObject.requestId.toString())
                }
            } else if (action == CoHostRequestType.HOST_ACCEPT_COHOST_REQUEST.toString()) {

                // The accepted co-host is stored under its stream id before showCoHostView runs,
                // because that method reads the map to pick a slot.
                streamViewMap[jsonDataObject.streamId.toString()] = jsonDataObject
                showCoHostView()

            } else if (action == CoHostRequestType.HOST_REJECT_COHOST_REQUEST.toString()) {

                // A host rejection restores the Join label and releases the scroll lock that was
                // taken when the request was sent.
                audienceAdapter?.infoViewHolder?.textViewJoin?.text =
                    resources.getString(R.string.join)
                shouldDisableScrolling = false
                enableScrolling()

            } else if (action == CoHostRequestType.HOST_CANCEL_REQUEST.toString()) {

                /**cohost cancel request**/
            } else if (action == CoHostRequestType.HOST_CONNECTED.toString()) {

                /**cohost started stream**/
            } else if (action == CoHostRequestType.COHOST_REMOVED.toString()) {
                // A removal stops publishing when this user is the removed co-host, and otherwise
                // only stops playing that stream.
                stopPublishingWithCorrespondingViewHide(coHostDto = jsonDataObject)

            }
        }

    }

  /**
   * Installs one ZIM handler and one engine handler. Both close over this activity's fields, so
   * each callback acts on whatever page and room are current when it arrives.
   */
  private fun setEventListener() {

    // The welcome line is added before any handler is set, so it stays first in the chat.
    addWooTvWelcomeMsg()

    WooTvApplication.zim.setEventHandler(object : ZIMEventHandler() {
      override fun onReceiveRoomMessage(
        zim: ZIM?,
        messageList: ArrayList<ZIMMessage>?,
        fromRoomID: String?
      ) {
        super.onReceiveRoomMessage(zim, messageList, fromRoomID)
        // Messages from any other room are dropped, which also covers late deliveries from a room
        // that was just left.
        if (fromRoomID == currentRoomID) {
          try {
            Log.e(
              "Message",
              "${(messageList?.get(0) as ZIMCommandMessage).message.toString(Charsets.UTF_8)}"
            )
            // The message is decoded again to read "type". Any failure here or in
            // zimOnReceiveRoomMessage is logged, and the message is skipped.
            val type = JSONObject((messageList[0] as ZIMCommandMessage).message.toString(Charsets.UTF_8)).get("type").toString()
            zimOnReceiveRoomMessage(type, messageList)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }

      // Announces each newly joined member in the chat, except the host.
      override fun onRoomMemberJoined(
        zim: ZIM?,
        memberList: ArrayList<ZIMUserInfo>?,
        roomID: String?
      ) {
        super.onRoomMemberJoined(zim, memberList, roomID)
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
      // The end-of-live branch runs only for this error code, only while no co-host stream is
      // shown, and only once per page. Online, it stops local preview and publishing, marks the
      // current row ended and refreshes the page. Offline, it shows a message and keeps the flag
      // set, so a later callback can try again.
      override fun onPlayerStateUpdate(
        streamID: String?,
        state: ZegoPlayerState?,
        errorCode: Int,
        extendedData: JSONObject?
      ) {
        super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
        if (errorCode == 1004020 && isNeedToUpdateUi && streamViewMap.size==0) {
          val isOnline =AppUtils.isOnline(this@Audience_Zego_Activity)
          if(isOnline)
          {
            Log.e("errorCode.....", "${errorCode}.....$currentPosition")
            isNeedToUpdateUi = false
            WooTvApplication.engine.stopPreview()
            WooTvApplication.engine.stopPublishingStream()
            // The row is changed in place, so the adapter shows the live-ended state for this page
            // whenever the page is rebound.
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

      // Only CONNECTING and CONNECTED are announced in the chat; other room states are ignored.
      override fun onRoomStateUpdate(
        roomID: String,
        state: ZegoRoomState,
        errorCode: Int,
        extendedData: JSONObject
      ) {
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


      // The command text is parsed as JSON and mapped to CustomMessageCallback, whose type picks
      // the chat icon. Parse errors are logged and the command is dropped.
      override fun onIMRecvCustomCommand(
        roomID: String?,
        fromUser: ZegoUser?,
        command: String?
      ) {
        super.onIMRecvCustomCommand(roomID, fromUser, command)
        try {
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

      // Streams from hostId drive the page's live state: DELETE ends the live and unlocks
      // scrolling, and any other update marks it live. Every other stream is a co-host. Example:
      // with no co-host shown, an ADD goes to slot 1; with one co-host in slot 1 it goes to slot
      // 2, and with one in slot 2 it goes to slot 1; with two shown it is not placed.
      override fun onRoomStreamUpdate(
        roomID: String?,
        updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?
      ) {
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
              userDtoArrayList[currentPosition].isLiveEnded = false
              audienceAdapter?.onRoomStreamUpdate(updateType, currentPosition)
            }

          }else{
            if (updateType == ZegoUpdateType.ADD) {
              var coHostResponse= CoHostDto("",hostId,"","",streamList[it]?.streamID.toString(),null)
              // A stream already in the map was placed by a co-host action and is not placed a
              // second time.
              if(!streamViewMap.containsKey(streamList[it]?.streamID.toString())) {
                if (streamViewMap.size == 0) {
                  showCoHost1UI(coHostResponse)
                } else if (streamViewMap.size == 1) {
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
              // Any update other than ADD for a co-host stream stops playing it and frees its
              // slot.
              stopPlayingStream(streamList[it]?.streamID.toString())
            }
          }
        }
      }

      // The engine's online count replaces the counter text directly.
      override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) {
        super.onRoomOnlineUserCountUpdate(roomID, count)
        audienceAdapter?.infoViewHolder?.textViewAudienceCount?.text = count.toString()
      }

      override fun onIMRecvBarrageMessage(
        roomID: String?,
        messageList: ArrayList<ZegoBarrageMessageInfo>?
      ) {
        super.onIMRecvBarrageMessage(roomID, messageList)
        // Every barrage message is shown. The host's name gets the "_(Host)" suffix so it stands
        // out in the chat.
        messageList?.forEach { info ->
          val msg = MessageList(
              AppUtils.convertWooTvIdToLong(info?.fromUser?.userID.toString()),
                if (hostId == info?.fromUser?.userID) "${info?.fromUser?.userName}_(Host)" else info?.fromUser?.userName.toString(),
                info?.message.toString(),
                ContextCompat.getDrawable(this@Audience_Zego_Activity, R.drawable.ic_msg),
              true
            )
          // Each message is built in the callback and appended through a post on the pager, so the
          // chat list is changed on the main thread.
          viewBinding.viewPager.post {
            addMsgOnChatList(msg)
          }
        }
      }

      // A stream that is not in streamViewMap is taken to be the host's and toggles the top
      // camera-off icon and cover. A mapped stream updates the slot that its coHostLayout points
      // to, found by comparing view references.
      override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        super.onRemoteCameraStateUpdate(streamID, state)
        if (!streamViewMap.containsKey(streamID)) {
          if (state == ZegoRemoteDeviceState.DISABLE) {
            audienceAdapter?.infoViewHolder?.imageViewTopCameraOff?.visibility = View.VISIBLE
            audienceAdapter?.infoViewHolder?.offView?.visibility = View.VISIBLE
          } else {
            audienceAdapter?.infoViewHolder?.imageViewTopCameraOff?.visibility = View.GONE
            audienceAdapter?.infoViewHolder?.offView?.visibility = View.GONE
          }
        } else {
          if(streamViewMap[streamID]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost1)
          {
            setCameraOnOffCoHost(state,true)
          }else if(streamViewMap[streamID]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost2)
          {
            setCameraOnOffCoHost(state,false)
          }
        }
      }

      // Same split as the camera callback: unmapped streams toggle the host's mute icon, and
      // mapped ones toggle the audio icon of their slot.
      override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        super.onRemoteMicStateUpdate(streamID, state)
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

    /**
     * DISABLE hides the slot's video and shows the camera-off icon. Any other state, null
     * included, shows the video and hides the icon.
     */
    private fun setCameraOnOffCoHost(state: ZegoRemoteDeviceState?, isCoHost1: Boolean) {
        if (state == ZegoRemoteDeviceState.DISABLE) {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_camera_off
                    )
                )
            } else {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_camera_off
                    )
                )
            }
        } else {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility = View.GONE
            } else {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility = View.GONE
            }
        }
    }

    /**
     * MUTE shows the slot's mute icon; any other state hides it.
     */
    private fun setAudioOnOffCoHost(state: ZegoRemoteDeviceState?, isCoHost1: Boolean) {
        if (state == ZegoRemoteDeviceState.MUTE) {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_mute
                    )
                )
            } else {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_mute
                    )
                )
            }
        } else {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility = View.GONE
            } else {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility = View.GONE
            }
        }
    }

    /**
     * With one entry, that entry goes to slot 1. With two, only the second entry is placed,
     * because the first already holds a slot. Other sizes do nothing. Putting an existing key
     * again in the show methods keeps its place in key order.
     */
    private fun showCoHostView() {
        if (streamViewMap.size == 1) {
            showCoHost1UI(streamViewMap[streamViewMap.keys.toList()[0]]!!)
        } else if (streamViewMap.size == 2) {
            // Put the second co-host into whichever slot the first one does not occupy
            if (streamViewMap[streamViewMap.keys.toList()[0]]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost1) {
                showCoHost2UI(streamViewMap[streamViewMap.keys.toList()[1]]!!)
            } else {
                showCoHost1UI(streamViewMap[streamViewMap.keys.toList()[1]]!!)
            }
        }
    }

    /**
     * Records slot 1 on the entry itself and stores the entry, so later camera, mic and close
     * handling can find the slot through the map. For this user it unmutes, turns on the front
     * camera, previews into slot 1 and publishes under the entry's stream id, then locks scrolling
     * and hides Join.
     */
    private fun showCoHost1UI(coHostData: CoHostDto) {
        coHostData.coHostLayout = audienceAdapter?.infoViewHolder?.layoutCoHost1
        streamViewMap[coHostData.streamId.toString()] = coHostData
        val coHost1View: SurfaceView? = audienceAdapter?.infoViewHolder?.surfaceViewCoHost1
        val canvas2 = ZegoCanvas(coHost1View)
        canvas2.viewMode = ZegoViewMode.ASPECT_FILL
        // The local user publishes their own stream; others are only played
        if (coHostData.coHostId == userID) {
            WooTvApplication.engine.mutePublishStreamAudio(false)
            WooTvApplication.engine.enableCamera(true)
            WooTvApplication.engine.useFrontCamera(true)
            WooTvApplication.engine.startPreview(canvas2)
            WooTvApplication.engine.startPublishingStream(coHostData.streamId)
            shouldDisableScrolling = true
            disableScrolling()
            audienceAdapter?.infoViewHolder?.layoutJoin?.visibility = View.GONE
        } else {
            WooTvApplication.engine.startPlayingStream(coHostData.streamId, canvas2)
        }
        showCoHostViewContent(coHostData, true)
    }

    /**
     * Same steps as showCoHost1UI, but for slot 2; the two methods must stay in step.
     */
    private fun showCoHost2UI(coHostData: CoHostDto) {
        coHostData.coHostLayout = audienceAdapter?.infoViewHolder?.layoutCoHost2
        streamViewMap[coHostData.streamId.toString()] = coHostData
        val coHost2View: SurfaceView? = audienceAdapter?.infoViewHolder?.surfaceViewCoHost2
        val canvas2 = ZegoCanvas(coHost2View)
        canvas2.viewMode = ZegoViewMode.ASPECT_FILL
        // The local user publishes their own stream; others are only played
        if (coHostData.coHostId == userID) {
            WooTvApplication.engine.mutePublishStreamAudio(false)
            WooTvApplication.engine.enableCamera(true)
            WooTvApplication.engine.useFrontCamera(true)
            WooTvApplication.engine.startPreview(canvas2)
            WooTvApplication.engine.startPublishingStream(coHostData.streamId)
            shouldDisableScrolling = true
            disableScrolling()
            audienceAdapter?.infoViewHolder?.layoutJoin?.visibility = View.GONE
        } else {
            WooTvApplication.engine.startPlayingStream(coHostData.streamId, canvas2)
        }
        showCoHostViewContent(coHostData, false)
    }

    // Shows the co-host slot; the controls are only visible when the co-host is this user.
    private fun showCoHostViewContent(coHostData: CoHostDto, isCoHost1: Boolean) {
        // Both the slot and its video are made visible, because setCameraOnOffCoHost may have
        // hidden the surface for an earlier co-host.
        if (isCoHost1) {
            audienceAdapter?.infoViewHolder?.layoutCoHost1?.visibility = View.VISIBLE
            audienceAdapter?.infoViewHolder?.surfaceViewCoHost1?.visibility = View.VISIBLE
            // This user's slot gets the close, flip, camera and mic controls, with the camera and
            // mic icons reset to their on state. Another co-host's slot hides all four.
            if (coHostData.coHostId == userID) {
                coHostId1 = userID
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_unmute)
                )
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_camera_on)
                )
            } else {
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility = View.GONE
            }
        } else {
            audienceAdapter?.infoViewHolder?.layoutCoHost2?.visibility = View.VISIBLE
            audienceAdapter?.infoViewHolder?.surfaceViewCoHost2?.visibility = View.VISIBLE
            if (coHostData.coHostId == userID) {
                coHostId2 = userID
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_unmute)
                )
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_camera_on)
                )
            } else {
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility = View.GONE
            }
        }
    }

    // Stops this user's own publishing, or only plays back the stream of another co-host.
    private fun stopPublishingWithCorrespondingViewHide(coHostDto: CoHostDto) {
        // The slot is hidden before the entry is removed, because the layout is reached through
        // the entry. Join is shown again and the scroll lock is released.
        if (coHostDto.coHostId == userID) {
            audienceAdapter?.infoViewHolder?.textViewJoin?.text = resources.getString(R.string.join)
            audienceAdapter?.infoViewHolder?.layoutJoin?.visibility = View.VISIBLE
            streamViewMap[coHostDto.streamId]?.coHostLayout?.visibility = View.GONE
            WooTvApplication.engine.stopPreview()
            WooTvApplication.engine.stopPublishingStream()
            shouldDisableScrolling = false
            enableScrolling()
            streamViewMap.remove(coHostDto.streamId)
        } else {
            stopPlayingStream(coHostDto.streamId.toString())
        }
    }

    /**
     * Unknown stream ids are ignored, so a repeated removal does nothing. The slot is hidden
     * through the entry before the entry is removed, and engine errors are logged.
     */
    private fun stopPlayingStream(streamID: String) {
        if (streamViewMap.containsKey(streamID)) {
            try {
                WooTvApplication.engine.stopPlayingStream(streamID)
                streamViewMap[streamID]?.coHostLayout?.visibility = View.GONE
                streamViewMap.remove(streamID)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Respects the lock kept in shouldDisableScrolling, so a pending request or an active co-host
     * session keeps the pager fixed. disableScrolling needs no such check.
     */
    internal fun enableScrolling() {
        if (!shouldDisableScrolling) {
            viewBinding.viewPager.isUserInputEnabled = true
        }
    }

    internal fun disableScrolling() {
        viewBinding.viewPager.isUserInputEnabled = false
    }

    /**
     * Runs after the 300 ms delay. It updates currentPosition, joins the page's room, plays its
     * stream and stops any other preloaded stream. An invalid position throws inside the try and
     * is only logged.
     */
    fun onItemPageSelected(position: Int) {
        currentPosition = position

        try {
            joinRoom(userDtoArrayList.get(position).roomId)
            load(position)

            removeAllOtherLoadItems(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setAdapter() {
        audienceAdapter = AudienceAdapter(this, this@Audience_Zego_Activity, userDtoArrayList)
        viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewBinding.viewPager.adapter = audienceAdapter
        // Jumps without animation. The change callback is registered after this line, so it does
        // not see this jump, which is why the first selection is posted by hand below.
        viewBinding.viewPager.setCurrentItem(selectedItemPosition, false)

        audienceAdapter?.setOnClickListener(object : AudienceAdapter.OnClickListener {
            // Closing the page leaves the whole task and returns to HomeActivity.
            override fun setOnCloseClickListener(position: Int) {
                startActivity(Intent(this@Audience_Zego_Activity, HomeActivity::class.java))
                finishAffinity()
            }

            override fun setOnMoreClickListener(position: Int) {
                showMoreBottomSheet(position)
            }

            // Clearing the list and reopening the guard makes the next room-users response open a
            // fresh sheet instead of updating an old adapter.
            override fun setOnAudienceCountClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_watch_viewer")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_watch_viewer")
                usersList.clear()
                isFirstTimeCallForAudienceCount = true
                AppUtils.showLoader(
                    this@Audience_Zego_Activity,
                    viewBinding.layoutLoader.imageViewLoader
                )
                audienceVM.getRoomUsersApiCall(
                    this@Audience_Zego_Activity,
                    currentRoomID, null, null
                )
            }

            // The clicked row's host is followed or unfollowed, while the follow observers write
            // the result to the row at currentPosition.
            override fun setOnFollowClickListener(position: Int, isFollow: Boolean) {
                if (isFollow) {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.followApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                } else {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.unFollowApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                }
            }

            override fun setOnNotificationClickListener(
                position: Int,
                isNotificationOn: Boolean
            ) {
                // Same pattern for host notifications; both notification observers also write to
                // the row at currentPosition.
                if (isNotificationOn) {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.enableHostNotificationApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                } else {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.disableHostNotificationApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                }
            }

            // isHost is set before the call because the profile observer reads it when it builds
            // the profile intent.
            override fun setOnProfileClickListener(position: Int) {
                isHost = true
                getProfileApiCall(userDtoArrayList[position].hostId)
            }

            override fun setOnGiftClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_gift_viewer")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_gift_viewer")
                showSendGiftBottomSheet(userDtoArrayList[position])
            }

            override fun setOnMoreLiveClickListener(position: Int) {
                showMoreLivesBottomSheet()
            }

            override fun setOnShareClickListener(position: Int) {
                AppUtils.shareContent(
                    this@Audience_Zego_Activity,
                    userDtoArrayList[position].shareMessage + " \n" + userDtoArrayList[position].shareLink
                )
            }

            override fun setOnMsgIconClickListener(position: Int) {
                viewBinding.layoutMessage.visibility = View.VISIBLE
                viewBinding.editTextMessage.requestFocus()
                viewBinding.editTextMessage.isSelected = true
                WindowCompat.getInsetsController(window, viewBinding.layoutRoot)?.show(
                    WindowInsetsCompat.Type.ime()
                )
            }

            override fun setOnRootClickListener(position: Int) {
                viewBinding.layoutMessage.visibility = View.GONE
            }

            override fun setOnNameClickListener(wootvId: Long?) {
                if (!AppUtils.checkNullValue(wootvId.toString())) {
                    isHost = false
                    getProfileApiCall(wootvId!!)
                }
            }

            override fun setOnVoteClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_vote_audience")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_vote_audience")
                // The position is saved before the call, so the vote observer knows which row to
                // update.
                votedPosition = position
                festVoteApiCall(userDtoArrayList[position].hostId)
            }

            override fun setOnJoinClickListener(position: Int) {
                if (AppUtils.isCameraAudioPermissionGranted(this@Audience_Zego_Activity)) {
                    // The Join label doubles as the request state. While it reads Requested, the
                    // sheet offers cancel; otherwise it offers send. Without camera and audio
                    // permission neither sheet opens, and the permissions are requested instead.
                    if (audienceAdapter?.infoViewHolder?.textViewJoin?.text.toString() == (getString(
                            R.string.requested
                        ))
                    ) {
                        showSendCoHostRequestBottomSheet(
                            userDtoArrayList[position].coverPhoto,
                            SharedPreferenceUtil.getInstance()
                                ?.getUserProfile(this@Audience_Zego_Activity)?.profilePhoto
                                .toString(),
                            false
                        )
                    } else {
                        showSendCoHostRequestBottomSheet(
                            userDtoArrayList[position].coverPhoto,
                            SharedPreferenceUtil.getInstance()
                                ?.getUserProfile(this@Audience_Zego_Activity)?.profilePhoto
                                .toString(),
                            true
                        )
                    }
                } else {
                    AppUtils.checkCameraAudioPermissions(this@Audience_Zego_Activity)
                }
            }

            // The adapter's position indexes streamViewMap in key order, except that a lone entry
            // is always index 0. The server removal goes out first, then the local teardown. Any
            // failure, such as an index past the map's size, still stops local preview and
            // publishing.
            override fun setOnCoHostCloseClickListener(position: Int) {
                try {
                    //If there is only one item, its position is 0
                    var pos: Int = position
                    if (streamViewMap.size == 1) {
                        pos = 0
                    }
                    audienceVM.removeCoHostApiCall(
                        this@Audience_Zego_Activity,
                        streamViewMap[streamViewMap.keys.toList()[pos]]?.requestId.toString()
                    )
                    stopPublishingWithCorrespondingViewHide(streamViewMap[streamViewMap.keys.toList()[pos]]!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    WooTvApplication.engine.stopPreview()
                    WooTvApplication.engine.stopPublishingStream()
                }
            }

        })

        // The first selection is posted by hand, with the same 300 ms delay that swipes use.
        handler.postDelayed({
            onItemPageSelected(selectedItemPosition)
        }, 300)


        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * The first call logs into the engine and ZIM and hooks the chat list's touch handling. Later
     * calls switch the engine room and move ZIM from the old room to the new one, and a call for
     * the same room does nothing. currentRoomID is set last in every case.
     */
    private fun joinRoom(roomID: String) {
        if (AppUtils.checkNullValue(currentRoomID)) {
            loginIntoRoom(roomID)
            if (audienceAdapter?.infoViewHolder?.recyclerViewMsg != null) {
                controlHorizontalScrollingInViewPager2(
                    audienceAdapter?.infoViewHolder?.recyclerViewMsg!!

                )
            }
        } else if (currentRoomID != roomID) {
            // switchRoom moves the engine from the old room to the new one without a separate
            // logout and login; ZIM is moved separately through leaveZimRoom.
            WooTvApplication.engine.switchRoom(currentRoomID, roomID)
            leaveZimRoom(currentRoomID, roomID)
        }
        this@Audience_Zego_Activity.currentRoomID = roomID
    }

    /**
     * Resets the per-page state: host fields, the co-host map and both slots. It finds the page's
     * view holder through the RecyclerView that ViewPager2 keeps as its first child, and if that
     * page is not bound yet, no stream starts. During a drag it also runs for the next page, so
     * these fields then describe that page until the next call.
     */
    private fun load(position: Int) {
        if (position >= 0 && position <= userDtoArrayList.size - 1) {
            try {
                hostId = userDtoArrayList[position].hostId.toString()
                hostName = userDtoArrayList[position].name.toString()
                streamID = userDtoArrayList[position].streamId
                isNeedToUpdateUi = true
                // Co-host entries belong to the previous page's room, so they are dropped and both
                // slots hidden before the new stream plays.
                streamViewMap.clear()
                audienceAdapter?.infoViewHolder?.layoutCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.layoutCoHost2?.visibility = View.GONE

                val recyclerView = viewBinding.viewPager.getChildAt(0) as RecyclerView
                val viewHolder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(position)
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
        // An explicit iterator is used so entries can be removed while the set is walked, without
        // a ConcurrentModificationException.
        val iterator = loadedItemSet.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value != position) {
                iterator.remove()
                unload(value)
            }
        }
    }

    /**
     * Stopping a page's stream also resets the chat to just the welcome line. Positions out of
     * range are skipped.
     */
    private fun unload(position: Int) {
        if (position >= 0 && position <= userDtoArrayList.size - 1) {
            val userDto = userDtoArrayList[position]
            val streamID = userDto.streamId
            WooTvApplication.engine.stopPlayingStream(streamID)
            addMsgOnChatList(null)
            addWooTvWelcomeMsg()
        }
    }

    private fun addLoadItem(position: Int) {
        // The set makes repeated drags load each position only once until that position is
        // unloaded.
        if (!loadedItemSet.contains(position)) {
            loadedItemSet.add(position)
            load(position)
        }
    }

    /**
     * Logs out of both the engine room and ZIM first, ignoring errors, so each first join starts
     * from a fresh session. isUserStatusNotify asks the engine to report user changes in the room.
     * The login result is only logged.
     */
    private fun loginIntoRoom(roomId: String) {
        val user = ZegoUser(userID, userName)
        val config = ZegoRoomConfig()
        // The token comes from the app launch data; when that data is absent, the token is the
        // text "null".
        config.token = appLaunchData?.zegoAuthToken.toString()
        config.isUserStatusNotify = true

        try {
            WooTvApplication.engine.logoutRoom()
            WooTvApplication.zim.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WooTvApplication.engine.loginRoom(roomId, user, config) { errorCode, extendedData ->
            Log.e("AUDIENCE_ERROR_CODE", "" + errorCode)
        }
        loginIntoZim(roomId)
    }

    private fun loginIntoZim(roomId: String) {
        val zimUserInfo = ZIMUserInfo()
        zimUserInfo.userID = userID
        zimUserInfo.userName = userName
        // The room is entered inside the login callback whatever its error, with the room id used
        // as the name too. The enter result is not checked.
        WooTvApplication.zim.login(zimUserInfo) { errorInfo ->
            val roomInfo = ZIMRoomInfo()
            roomInfo.roomID = roomId
            roomInfo.roomName = roomId
            val config = ZIMRoomAdvancedConfig()
            WooTvApplication.zim.enterRoom(roomInfo, config) { _, _ ->
            }
        }
    }

    /**
     * The new room is entered only after leaving the old one completes. A null previous id leaves
     * ZIM where it is.
     */
    private fun leaveZimRoom(prevRoomId: String?, roomId: String) {
        if (prevRoomId != null) {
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
     * only when the send succeeds; a non-zero errorCode keeps the text and enables sending again.
     */
    private fun sendMessage(position: Int, msg: String, result: OnDialogListener) {
        WooTvApplication.engine.sendBarrageMessage(
            userDtoArrayList[position].roomId,
            msg
        ) { errorCode, messageID ->
            if (errorCode != 0) {
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                viewBinding.imageViewMsgSend.isEnabled = true
                return@sendBarrageMessage
            }
            result.onClickListener()
        }
    }

    /**
     * Room logout happens only when the activity is finishing, not on every pause, so a
     * backgrounded screen stays in its room. The gift player is stopped at the same time.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            Log.e("ONPAUSE..", "ONPAUSE..")
            viewBinding.playerView.stopPlay()
            WooTvApplication.engine.logoutRoom()
        }
    }

    /**
     * The billing client is released on every destroy. ZIM logout waits for a finishing destroy,
     * so a configuration change keeps the ZIM session.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("ONDESTROY..", "ONDESTROY..")
        sdkManager?.destroyBillingClient()
        if (isFinishing) {
            WooTvApplication.zim.logout()
        }
    }

    /**
     * Report goes through the reason sheet and AudienceZegoReportResultListener. Block calls
     * reportAndBlockApiCall with a null reason right away, and a successful block returns the user
     * home through the report/block observer.
     */
    private fun showMoreBottomSheet(position: Int) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val layoutView: View = layoutInflater.inflate(R.layout.bottomsheet_audience_more, null)
        val imageViewClose: ImageView = layoutView.findViewById(R.id.imageViewClose)
        val textViewReportThisStream: TextView = layoutView.findViewById(R.id.textViewReportThisStream)
        val textViewBlockThisAccount: TextView = layoutView.findViewById(R.id.textViewBlockThisAccount)

        textViewReportThisStream.setOnClickListener {
            val onResultApi = AudienceZegoReportResultListener(this@Audience_Zego_Activity, position, dialog)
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

    /**
     * isSendRequest chooses between the send and cancel buttons. Send asks to join the current
     * room. Cancel sends the last stored requestId, then restores Join and releases the scroll
     * lock without waiting for the server.
     */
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
            audienceVM.coHostRequestApiCall(this@Audience_Zego_Activity, "send", null, currentRoomID, null)
            dialog.dismiss()
        }

        buttonCancelRequest.setOnClickListener {
            dialog.dismiss()
            audienceVM.coHostRequestApiCall(this@Audience_Zego_Activity, "cancel", null, null, requestId)
            audienceAdapter?.infoViewHolder?.textViewJoin?.text = resources.getString(R.string.join)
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

    /**
     * Location is added only when both coordinates pass checkNullValue in string form; otherwise
     * both are sent as null.
     */
    private fun recommendationApiCall(paginationToken: String?, index: String) {
        AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
        val lat: Double? = SharedPreferenceUtil.getInstance()?.getLocationAddress(this@Audience_Zego_Activity)?.latitude
        val lng: Double? = SharedPreferenceUtil.getInstance()?.getLocationAddress(this@Audience_Zego_Activity)?.longitude
        if (!AppUtils.checkNullValue(lat.toString()) && !AppUtils.checkNullValue(lng.toString())) {
            audienceVM.getRecommendationApiCall(this@Audience_Zego_Activity, selectedCategory, paginationToken, index, lat.toString(), lng.toString())
        } else {
            audienceVM.getRecommendationApiCall(this@Audience_Zego_Activity, selectedCategory, paginationToken, index, null, null)
        }
    }

    //get userProfile details
    private fun getProfileApiCall(wooTvId: Long) {
        // The id is stored before the call so the observer can pass it on. The loader stays up
        // until the observer hides it.
        targetWooTvId = wooTvId
        AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
        isProfileRequested = true
        audienceVM.getProfileApiCall(
            this@Audience_Zego_Activity,
            wooTvId
        )
    }

    //create fest vote
    private fun festVoteApiCall(targetWooTvId: Long?) {
        // The vote observer hides the loader on every outcome.
        AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestVoteApiCall(
            this@Audience_Zego_Activity,
            targetWooTvId
        )
    }


    //send gift observer
    private fun sendGiftsObserver() {
        // A successful gift updates the balance from the wallet, the host's bean count and the
        // chat, and plays the animation under "You". A success without an animationDto changes
        // nothing except hiding the loader. A Failure shows the server text, and every other case
        // shows a generic error.
        audienceVM.sendGiftLiveData.observe(
            this@Audience_Zego_Activity
        ) { responseListener: ResponseListener<SendGiftResponse?>? ->
            if (responseListener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (responseListener.data!!.data.animationDto != null) {
                        availableGems = responseListener.data!!.data.walletDto.gems
                        audienceAdapter?.infoViewHolder?.textViewGiftCount?.text =
                            responseListener.data!!.data.animationDto!!.hostBeans
                        play(
                            responseListener.data!!.data.animationDto!!.giftId, resources.getString(
                                R.string.you
                            )
                        )
                        addMsgOnChatList(
                            MessageList(
                                null,
                                resources.getString(R.string.you),
                                resources.getString(R.string.send_a_gift),
                                ContextCompat.getDrawable(
                                    this@Audience_Zego_Activity,
                                    R.drawable.ic_msg
                                ),
                                true
                            )
                        )
                    }
                }
            } else if (responseListener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    responseListener.failureData.toString()
                )
            } else if (responseListener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }


    //Recommendation observer
    private fun setRecommendationObserver() {
        // Any emission other than Success reopens the pagination guard, so the next scroll can
        // retry. Example: a response with index 20 and a token appends its rows and reopens the
        // guard. A response without a token sets isLoadMoreAvailable to false, so the guard stays
        // closed and the explore-live footer is shown.
        audienceVM.recommendationLiveData.observe(
            this@Audience_Zego_Activity
        ) { responseListener: ResponseListener<HomeResponse?>? ->
            if (responseListener !is ResponseListener.Success) isFirstTimeCall = true
            if (responseListener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (responseListener.data?.data?.recommendationDto?.userDto != null) {
                        index = responseListener.data?.data?.recommendationDto?.index
                        paginationToken =
                            responseListener.data?.data?.recommendationDto?.paginationToken
                        // Another page counts as available only when both values are non-null.
                        isLoadMoreAvailable = index != null && paginationToken != null

                        // Rows are appended to the shared list and both adapters are handed that
                        // list, so pages already in the pager keep their positions.
                        userDtoArrayList.addAll(responseListener.data!!.data!!.recommendationDto!!.userDto!!)
                        audienceAdapter?.updateDataList(userDtoArrayList)
                        moreLiveAudienceAdapter?.updateDataList(userDtoArrayList)
                        if (isLoadMoreAvailable) {
                            isFirstTimeCall = true
                        }
                        // The footer is hidden only while another page can still be fetched.
                        if (isLoadMoreAvailable && !AppUtils.checkNullValue(paginationToken.toString()) && !AppUtils.checkNullValue(
                                index.toString()
                            ) && !AppUtils.checkNullValue(selectedCategory)
                        ) {
                            moreLiveAudienceAdapter?.showExploreLive(false)
                        } else {
                            moreLiveAudienceAdapter?.showExploreLive(true)
                        }
                    }
                }
            } else if (responseListener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    responseListener.failureData.toString()
                )
            } else if (responseListener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }


    //get profile details
    private fun setProfileObserver() {
        audienceVM.getProfileLiveData.observe(
            this@Audience_Zego_Activity
        ) { responseListener: ResponseListener<ProfileResponse?>? ->
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@observe
            isProfileRequested = false
            if (responseListener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    // Only a SUCCESS status opens the profile. The profile data, its id and
                    // whether it is the host travel as extras.
                    startActivity(
                        Intent(
                            this@Audience_Zego_Activity,
                            ProfileBottomSheetActivity::class.java
                        ).putExtra("targetWooTvId", targetWooTvId as Serializable?)
                            .putExtra("fromAudience", true).putExtra("isHost", isHost)
                            .putExtra("profileData", responseListener.data?.data as Serializable?)
                    )
                } else {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        responseListener.data?.message.toString()
                    )
                }
            } else if (responseListener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    responseListener.failureData.toString()
                )
            } else if (responseListener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }

// LiveData observers for room users, follow and unfollow responses, which update
// the loader, the audience lists and the follow state of the current user.
    private fun setRoomUsersObserver() {
        audienceVM.roomUsersLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (it.data?.data != null) {
                        indexForAudienceCount = it.data?.data!!.index
                        paginationTokenForAudienceCount = it.data?.data!!.paginationToken
                        isLoadMoreAvailableForAudienceCount =
                            indexForAudienceCount != null && paginationTokenForAudienceCount != null
                        usersList.addAll(it.data?.data!!.users)
                        // The first page opens the sheet, and later pages only notify its adapter.
                        // The guard is reopened only when more pages remain, so the sheet's scroll
                        // listener stops requesting after the last page.
                        if (isFirstTimeCallForAudienceCount) {
                            showAudienceBottomSheet()
                        } else {
                            audienceCountAdapter?.notifyDataSetChanged()
                        }
                        if (isLoadMoreAvailableForAudienceCount == true) {
                            isFirstTimeCallForAudienceCount = true
                        }
                    }
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setFollowObserver() {
        audienceVM.followLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (it.data?.data != null) {
                        // When the response carries data, its flags are used. Without data, the
                        // follow is taken to have turned both following and notifications on; the
                        // unfollow observer does the same with false.
                        userDtoArrayList[currentPosition]?.isFollower =
                            it.data?.data!!.isFollower
                    } else {
                        userDtoArrayList[currentPosition]?.isFollower = true
                    }
                    if (it.data?.data != null) {
                        userDtoArrayList[currentPosition]?.isNotificationON =
                            it.data?.data!!.isNotificationOn
                    } else {
                        userDtoArrayList[currentPosition]?.isNotificationON = true
                    }
                    audienceAdapter?.notifyDataSetChanged()
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setUnFollowObserver() {
        audienceVM.unFollowLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                    if (it.data?.data != null) {
                        userDtoArrayList[currentPosition]?.isFollower =
                            it.data?.data!!.isFollower
                    } else {
                        userDtoArrayList[currentPosition]?.isFollower = false
                    }

                    if (it.data?.data != null) {
                        userDtoArrayList[currentPosition]?.isNotificationON =
                            it.data?.data!!.isNotificationOn
                    } else {
                        userDtoArrayList[currentPosition]?.isNotificationON = false
                    }
                    audienceAdapter?.notifyDataSetChanged()
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setEnableHostNotificationObserver() {
        audienceVM.enableHostNotificationLiveData.observe(this) { responseListener ->
            when (responseListener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // Without data, or without a value in it, notifications count as on; the
                        // disable observer uses off in the same way.
                        if (responseListener?.data?.data != null) {
                            val notificationOn =
                                responseListener?.data?.data?.isNotificationOn ?: true
                            userDtoArrayList[currentPosition].isNotificationON =
                                notificationOn
                        } else {
                            userDtoArrayList[currentPosition].isNotificationON =
                                true
                        }
                        audienceAdapter?.notifyDataSetChanged()
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "${responseListener.failureData}"
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setDisableHostNotificationObserver() {
        audienceVM.disableHostNotificationLiveData.observe(this) { responseListener ->
            when (responseListener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (responseListener?.data?.data != null) {
                            val notificationOn =
                                responseListener?.data?.data?.isNotificationOn ?: false
                            userDtoArrayList[currentPosition].isNotificationON =
                                notificationOn
                        } else {
                            userDtoArrayList[currentPosition].isNotificationON =
                                false
                        }
                        audienceAdapter?.notifyDataSetChanged()
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "${responseListener.failureData}"
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setCoHostRequestObserver() {
        // The response's action picks the effect. A sent request marks Join as Requested, shows a
        // confirmation and locks scrolling. Accepting the host's invite stores the co-host and
        // shows its slot. Rejecting restores Join and unlocks scrolling. Any response that carries
        // a coHostDto updates requestId for a later cancel.
        audienceVM.coHostRequestLiveData.observe(this) { responseListener ->
            when (responseListener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                        if (responseListener.data.data.coHostDto.action == Constant.Companion.CoHostRequestType.COHOST_SEND_REQUEST_TO_HOST.toString()) {
                            audienceAdapter?.infoViewHolder?.textViewJoin?.let {
                                it.text = resources.getString(R.string.requested)
                            }
                            AppUtils.showMsgDialogWithSingleButton(
                                this@Audience_Zego_Activity,
                                resources.getString(R.string.request_sent),
                                resources.getString(R.string.you_will_join_as_soon_as_host_accept_your_request),
                                resources.getString(R.string.okay),
                                null
                            )
                            shouldDisableScrolling = true
                            disableScrolling()

                        } else if (responseListener.data.data.coHostDto.action == Constant.Companion.CoHostRequestType.COHOST_ACCEPT_HOST_REQUEST.toString()) {

                            // The map key is the stream id as text, which matches how the ZIM path
                            // and showCoHost1UI key their entries.
                            streamViewMap["${responseListener.data.data.coHostDto.streamId}"] =
                                responseListener.data.data.coHostDto

                            showCoHostView()

                        } else if (responseListener.data.data.coHostDto.action == Constant.Companion.CoHostRequestType.COHOST_REJECT_HOST_REQUEST.toString()) {
                            audienceAdapter?.infoViewHolder?.textViewJoin?.let {
                                it.text = resources.getString(R.string.join)
                            }
                            shouldDisableScrolling = false
                            enableScrolling()
                        }

                        if (responseListener?.data?.data?.coHostDto != null) {
                            requestId =
                                responseListener?.data?.data?.coHostDto?.requestId.toString()
                        }
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "${responseListener.failureData}"
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setReportAndBlockObserver() {
        // A successful report or block leaves for HomeActivity and clears the task, unless the
        // activity is already finishing.
        audienceVM.getReportAndBlockLiveData().observe(this) { it ->
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if ((it.data as FollowUnFollowResponse?)?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    when {
                        !this.isFinishing -> {
                            val i = Intent(this, HomeActivity::class.java)
                            startActivity(i)
                            finishAffinity()
                        }
                    }
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setWooTvFestVoteObserver() {
        wooTvFestVM.getWooTvFestVoteLiveData().observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if ((it.data as WootvFestVoteResponse?)?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    if (it.data.data != null) {
                        // Only the voted flag of the row saved at click time changes. A
                        // non-success status shows the server message instead.
                        userDtoArrayList[votedPosition].voted = (it.data.data.voted)
                        audienceAdapter?.notifyDataSetChanged()
                    }
                } else {
                    when {
                        else -> AppUtils.showShortMsg(
                            this,
                            (it.data as WootvFestVoteResponse?)?.message.toString()
                        )
                    }
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setGemsPurchaseObserver() {
        // A successful purchase stores the new gem and bean counts, updates the in-memory balance
        // and clears the saved Google Play transaction. A non-success status and a Failure also
        // clear that transaction; an Error only reports.
        audienceVM.getGemsPurchaseLiveData().observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if ((it.data as GemsPurchaseResponse?)?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_success_audience")
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_success_audience")
                    SharedPreferenceUtil?.getInstance()?.saveGooglePlayTransaction(this, null)
                    SharedPreferenceUtil?.getInstance()?.saveGemsCount(this, it.data.data.walletDto.gems)
                    SharedPreferenceUtil?.getInstance()
                        ?.saveBeansCount(this, it.data.data.walletDto.beans)
                    availableGems = it.data.data.walletDto.gems
                    AppUtils.showShortMsg(this, it.data.data.message)
                } else {
                    WooTvApplication.getInstance()
                        ?.sendFirebaseEvent("Payment_success_audience_" + (it.data as GemsPurchaseResponse?)?.data)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_success_audience_" + (it.data as GemsPurchaseResponse?)?.data)
                    SharedPreferenceUtil?.getInstance()?.saveGooglePlayTransaction(this, null)
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
                SharedPreferenceUtil?.getInstance()?.saveGooglePlayTransaction(this, null)
                WooTvApplication.getInstance()
                    ?.sendFirebaseEvent("Gems_purchase_api_failure_audience_" + it.failureData)
                WooTvApplication.getInstance()
                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_failure_audience_" + it.failureData)
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                WooTvApplication.getInstance()
                    ?.sendFirebaseEvent("Gems_purchase_api_error_audience_" + it.failureData)
                WooTvApplication.getInstance()
                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_error_audience_" + it.failureData)
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setPhonePayInitiateTransactionObserver() {
        // A started PhonePe transaction opens WebViewActivity through resultLauncher, which
        // reports the purchase when the page returns success.
        audienceVM.phonePayTransactionLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        WooTvApplication.getInstance()?.sendFirebaseEvent("Phone_pe_landing")
                        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Phone_pe_landing")
                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("url", it.data!!.data.redirecturl)
                        intent.putExtra("dynamicLink", it.data!!.data.dynamicLink)
                        intent.putExtra("title", resources.getString(R.string.app_name))
                        resultLauncher.launch(intent)
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())

                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setPaytmInitiateTransactionObserver() {
        // A started Paytm transaction hands its order data to launchPaytm.
        audienceVM.paytmTransactionLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        launchPaytm(it.data!!.data)
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Shows the server's reward message once the referral call made in onCreate succeeds.
     */
    private fun setReferredObserver() {
        audienceVM.referredLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        AppUtils.showBonusRewardDialogWithSingleButton(
                            this,
                            it.data!!.data.message,
                            resources.getString(R.string.okay),
                            null
                        )
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * The purchase can be confirmed through the SDK callback or, with app invoke, through
     * onActivityResult with request code 101. Both require TXN_SUCCESS and an order id before they
     * call gemsPurchaseApiCall.
     */
    private fun launchPaytm(data: com.jalvovan.wootv.model.paytm.Data) {
        WooTvApplication.getInstance()?.sendFirebaseEvent("Paytm_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Paytm_landing")

        val paytmOrder = PaytmOrder(
            data.orderId,
            data.mid,
            data.txnToken,
            data.amount,
            data.callbackUrl
        )

        val transactionManager =
            TransactionManager(paytmOrder, object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(bundle: Bundle?) {
                    // Only TXN_SUCCESS counts; any other status in this callback shows nothing.
                    if (bundle?.getString("STATUS") == "TXN_SUCCESS") {
                        try {
                            if (bundle?.getString("ORDERID") != null) {
                                audienceVM.gemsPurchaseApiCall(
                                    this@Audience_Zego_Activity,
                                    "${selectedGemsPlans?.planId}",
                                    Constant.Companion.PaymentModes.PAYTM.toString(),
                                    bundle.getString("ORDERID").toString()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun someUIErrorOccurred(errorMessage: String?) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Something went wrong, Please try after sometime"
                    )
                }


                override fun networkNotAvailable() {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.no_internet_description)
                    )

                }

                override fun onErrorLoadingWebPage(errorCode: Int, errorMessage: String, failingUrl: String) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Something went wrong, Please try after sometime"
                    )

                }

                override fun clientAuthenticationFailed(errorMessage: String?) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Something went wrong, Please try after sometime"
                    )
                }

                override fun onErrorProceed(errorMessage: String?) {}
                override fun onBackPressedCancelTransaction() {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "You've cancelled the PAYTM billing process..."
                    )
                }

                override fun onTransactionCancel(errorMessage: String?, response: Bundle?) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Your transaction has been cancelled..."
                    )
                }
            })

        transactionManager.setAppInvokeEnabled(true)
        // The request code 101 used here is the one that onActivityResult checks.
        transactionManager.startTransaction(this, 101)

    }

    /**
     * Parses the "response" extra as JSON. A parse failure or a missing STATUS key ends in the
     * outer catch, which shows the cancelled message. A missing ORDERID key is caught by the inner
     * try and only logged.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (data != null) {
                try {
                    val jsonObject = JSONObject(data.getStringExtra("response").toString())

                    if (jsonObject.getString("STATUS") == "TXN_SUCCESS") {
                        try {
                            if (!AppUtils.checkNullValue(jsonObject.getString("ORDERID"))) {
                                audienceVM.gemsPurchaseApiCall(
                                    this,
                                    "${selectedGemsPlans?.planId}",
                                    Constant.Companion.PaymentModes.PAYTM.toString(),
                                    jsonObject.getString("ORDERID").toString()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity, "Your transaction has been cancelled..."
                    )
                }
            }
        }
    }

    /** Show bottom sheet to pick a report reason
     * @param onResultListener receives the selected reason type
     */
    private fun showReportBottomSheet(onResultListener: OnResultListener) {
        // The selected reason lives in a Ref.ObjectRef, which is handed to
        // AudienceZegoReportReasonListener together with the button. The reason starts empty and
        // the button starts disabled. Clicking the button passes the current reason to
        // onResultListener and closes the sheet.
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        val buttonReportAccount = view.findViewById<Button>(R.id.buttonReportAccount)
        val selectedReasonType = Ref.ObjectRef<String>().apply { element = "" }

        val reportAndBlockDto = appLaunchData?.reportAndBlockDto
        textViewTitle.text = reportAndBlockDto?.header

        buttonReportAccount.visibility = View.VISIBLE
        buttonReportAccount.isEnabled = false
        val reportAccountAdapter = ReportAccountAdapter(this, reportAndBlockDto?.reportReasons)
        recyclerViewList.layoutManager = LinearLayoutManager(this)
        recyclerViewList.adapter = reportAccountAdapter
        reportAccountAdapter.setOnClickListener(AudienceZegoReportReasonListener(recyclerViewList,
            buttonReportAccount,
                selectedReasonType, reportAndBlockDto, reportAccountAdapter))
        buttonReportAccount.setOnClickListener {
            onResultListener.getResult(selectedReasonType.element)
            dialog.dismiss()
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**Bottom sheet to show all the audience in room
     */
    private fun showAudienceBottomSheet() {
        // Opens over usersList with five columns. Reaching the bottom at rest, with the guard
        // open, closes the guard and fetches the next page if more pages are available; the
        // observer reopens the guard. Closing with the close icon also resets the guard.
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        textViewTitle?.text = resources.getString(R.string.whos_watching)
        audienceCountAdapter = AudienceCountAdapter(this, usersList)
        recyclerViewList.also {
            it.layoutManager = GridLayoutManager(this,5)
            it.adapter = audienceCountAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isFirstTimeCallForAudienceCount) {
                            isFirstTimeCallForAudienceCount = false
                            if (isLoadMoreAvailableForAudienceCount!!) {
                                AppUtils.showLoader(this@Audience_Zego_Activity,
                                    viewBinding.layoutLoader.imageViewLoader)
                                if (paginationTokenForAudienceCount != null && indexForAudienceCount != null) {
                                    audienceVM.getRoomUsersApiCall(this@Audience_Zego_Activity,
                                        currentRoomID,
                                        paginationTokenForAudienceCount.toString(),
                                        indexForAudienceCount.toString())
                                } else {
                                    audienceVM.getRoomUsersApiCall(this@Audience_Zego_Activity,
                                        currentRoomID, null, null)
                                }
                            }
                        }
                    }
                }
            })
        }

        imageViewClose.setOnClickListener {
            isFirstTimeCallForAudienceCount = true
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }


    /**Bottom Sheet to show available dynamic rooms
     */
    private fun showMoreLivesBottomSheet() {
        // Built fresh over the shared list on each open, and scrolled sideways. Reaching the end
        // at rest requests the next recommendation page under the same guard the pager uses;
        // otherwise the explore-live footer is shown.
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        textViewTitle?.text = resources.getString(R.string.explore_more_lives)
        moreLiveAudienceAdapter = MoreLiveAudienceAdapter(this, selectedCategory, userDtoArrayList)
        recyclerViewList.also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = moreLiveAudienceAdapter
        }
        moreLiveAudienceAdapter?.setOnClickListener(AudienceZegoMoreLivesListener(dialog, this))
        if (!AppUtils.checkNullValue(paginationToken.toString())
            && !AppUtils.checkNullValue(index.toString())
            && !AppUtils.checkNullValue(selectedCategory)) {
            moreLiveAudienceAdapter?.showExploreLive(false)
        } else {
            moreLiveAudienceAdapter?.showExploreLive(true)
        }

        recyclerViewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollHorizontally(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFirstTimeCall && isLoadMoreAvailable && !AppUtils.checkNullValue(paginationToken.toString()) &&
                        !AppUtils.checkNullValue(index.toString()) &&
                        !AppUtils.checkNullValue(selectedCategory)) {
                        isFirstTimeCall = false
                        AppUtils.showLoader(this@Audience_Zego_Activity,
                            viewBinding.layoutLoader.imageViewLoader)
                        recommendationApiCall(paginationToken.toString(), index.toString())
                        moreLiveAudienceAdapter?.showExploreLive(false)
                    } else {
                        moreLiveAudienceAdapter?.showExploreLive(true)
                    }
                }
            }
        })
        imageViewClose.setOnClickListener {

            isFirstTimeCallForAudienceCount = true
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }


    /**Bottom sheet to show gift list and available gems in wallet
     */
    private fun showSendGiftBottomSheet(receiverDto: UserDto) {
        // Shows the balance as it is when the sheet opens. AudienceZegoSendGiftListener receives
        // the balance view, the receiver and the dialog for the send itself.
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_send_gift, null)
        val textViewBalance = view.findViewById<TextView>(R.id.textViewBalance)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewGifts = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        textViewBalance.text = availableGems.toString()
        val giftAdapter = GiftAdapter(this, giftList)
        recyclerViewGifts.also {
            it.layoutManager = GridLayoutManager(this,5)
            it.adapter = giftAdapter
        }
        giftAdapter.setOnClickListener(AudienceZegoSendGiftListener(textViewBalance, this,
            receiverDto, dialog))
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**Bottom sheet to show plans to purchase gems
     */
    internal fun showRechargeGemsBottomSheet(giftDto: GiftsDto) {
        // The first plan is preselected and stored in selectedGemsPlans, and tapping another plan
        // sets selectedGemsPlans and refreshes the grid. A plan with exactly one purchase channel
        // pays through that channel directly at position 0; any other plan opens the channel list.
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_recharge_gems, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val recyclerViewList = view.findViewById<RecyclerView>(R.id.recyclerViewList)
        val buttonRecharge = view.findViewById<Button>(R.id.buttonRecharge)
        var gemsPlansDtoList: java.util.ArrayList<GemsPlanDto> =
            java.util.ArrayList()

        gemsPlansDtoList = if (SharedPreferenceUtil.getInstance()
                ?.getGemsPlansDtoList(this) != null
        ) {
            SharedPreferenceUtil.getInstance()
                ?.getGemsPlansDtoList(this)!!
        } else {
            java.util.ArrayList()
        }
        if (gemsPlansDtoList.size > 0) {
            // Marking the first plan selected gives the sheet a highlighted choice and a non-null
            // selectedGemsPlans before any tap.
            gemsPlansDtoList[0].isSelected = true
            selectedGemsPlans = gemsPlansDtoList[0]
        }

        val walletAdapter = WalletAdapter(this, gemsPlansDtoList, true)
        recyclerViewList.also {
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = walletAdapter
        }
        walletAdapter.setOnClickListener(object : WalletAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                selectedGemsPlans = gemsPlansDtoList[position]
                walletAdapter.notifyDataSetChanged()
            }
        })
        buttonRecharge.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_recharge_audience")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_recharge_audience")
            dialog.dismiss()
            // Example: purchaseDetails with one entry goes straight to its gateway, while two
            // entries, or null, open the channel sheet.
            val isSinglePurchaseOption =
                (selectedGemsPlans?.purchaseDetails != null && selectedGemsPlans?.purchaseDetails?.size == 1)
            if (isSinglePurchaseOption) {
                proceedWithPaymentGateways(selectedGemsPlans?.purchaseDetails?.get(0)!!, 0)
            } else {
                showPurchaseGemsBottomSheet(selectedGemsPlans)
            }

        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

// The members below are one part of the Audience_Zego_Activity class: the purchase sheet,
// the payment gateway flows, the permission handling and the gift video playback.
    @SuppressLint("SetTextI18n")
    private fun showPurchaseGemsBottomSheet(selectedGems: GemsPlanDto?) {
        // Shows the plan's gems and price, with one button per purchase channel.
        // AudienceZegoPurchaseGemsListener receives the dialog and the plan. A plan without
        // purchase details shows no buttons.
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val viewLayout = layoutInflater.inflate(R.layout.bottomsheet_selected_recharge_gems, null)


        val imageViewClose = viewLayout.findViewById<ImageView>(R.id.imageViewClose)
        val textViewGems = viewLayout.findViewById<TextView>(R.id.textViewGemsAmount)
        val textViewAmount = viewLayout.findViewById<TextView>(R.id.textViewAmount)
        val recyclerViewButtons = viewLayout.findViewById<RecyclerView>(R.id.recyclerViewButtons)

        textViewGems.text = "${selectedGems?.gemsCount}"
        textViewAmount.text = "${selectedGems?.priceUnit} ${selectedGems?.price}"

        if (selectedGems?.purchaseDetails != null) {
            val adapter: PaymentGatewayListAdapter =
                PaymentGatewayListAdapter(this, selectedGems.purchaseDetails!!)
            recyclerViewButtons.layoutManager = LinearLayoutManager(this)
            recyclerViewButtons.adapter = adapter
            adapter.setOnClickListener(AudienceZegoPurchaseGemsListener(dialog, selectedGems, this))
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        dialog.setContentView(viewLayout)
        dialog.show()
    }


    /**
     * Fires the gems-pack event only when the preference reports that it has not fired yet, logs
     * the chosen channel, then dispatches on the channel's name. An unknown channel does nothing,
     * and positionOfGooglePlay is used only for Google Play.
     */
    internal fun proceedWithPaymentGateways(
        purchaseDetails: PurchaseDetails,
        positionOfGooglePlay: Int
    ) {
        // TRIGGER EVENT GEMS PACK SELECTION
        if (SharedPreferenceUtil.getInstance()?.isGemsPackSelectionEventTriggered(this) == false) {
            WooTvApplication.getInstance()?.callEventApi(Constant.Companion.EventTypes.GEMS_PACK_SELECTED.toString(), null)
        }

        WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_recharge_audience_" + purchaseDetails.purchaseChannel)
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_recharge_audience_" + purchaseDetails.purchaseChannel)
        when (purchaseDetails.purchaseChannel) {

            Constant.Companion.PaymentModes.GOOGLE_PLAY.toString() -> {
                initiateGooglePlay(positionOfGooglePlay)
            }
            Constant.Companion.PaymentModes.PHONEPE.toString() -> {
                initiatePhonePe()
            }
            Constant.Companion.PaymentModes.PAYTM.toString() -> {
                initiatePaytm()
            }

        }
    }

    /**
     * Each resume queries owned in-app purchases and hands each one to the billing helper while
     * its flag allows, so a purchase completed while the screen was away is still processed. After
     * a settings redirect, it closes the permission dialog once both permissions are granted.
     */
    override fun onResume() {
        super.onResume()

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)

        // Results arrive in the billing callback, and each purchase is handled only while
        // shouldExecuteByQueryPurchaseAsync is true.
        sdkManager?.billingClient?.queryPurchasesAsync(
            queryPurchasesParams.build()
        ) { billingResult: BillingResult, purchases: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                for (purchase in purchases) {
                    if (sdkManager?.shouldExecuteByQueryPurchaseAsync == true) {
                        // Process the purchase
                        sdkManager?.handleConsumableProduct(purchase)
                    }
                }
            }
        }

        // PERMISSION CHECK
        if (shouldNeedToCheckPermission && AppUtils.isCameraAudioPermissionGranted(this))
            alertDialog?.dismiss()

    }

    /**
     * On success, the purchase token is reported with the plan and logged to analytics. On
     * failure, only the response code is logged and sent as an event.
     */
    private fun initiateGooglePlay(
        positionOfGooglePlay: Int
    ) {
        sdkManager?.launchTheBilling(selectedGemsPlans, positionOfGooglePlay,
            object : OnPaymentResultListener {
                override fun onSuccess(purchaseToken: String) {
                    audienceVM.gemsPurchaseApiCall(
                        this@Audience_Zego_Activity,
                        selectedGemsPlans?.planId.toString(),
                        Constant.Companion.PaymentModes.GOOGLE_PLAY.toString(),
                        purchaseToken
                    )

                    WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_request_audience_" + selectedGemsPlans?.planId + "_" + Constant.Companion.PaymentModes.GOOGLE_PLAY + "_" + purchaseToken)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_request_audience_" + selectedGemsPlans?.planId + "_" + Constant.Companion.PaymentModes.GOOGLE_PLAY + "_" + purchaseToken)

                }

                override fun onFailure(responseCode: Int) {
                    when (responseCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            Log.d("PAYMENT_RESULT", "USER CANCELLED")

                        }
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            Log.d("PAYMENT_RESULT", "ITEM ALREADY OWNED")

                        }
                        else -> {
                            Log.d("PAYMENT_RESULT", "SOMETHING WENT WRONG, PLEASE TRY AGAIN LATER")
                        }
                    }
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_failure_audience_" + responseCode)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_failure_audience_" + responseCode)

                }
            }
        )
    }

    private fun initiatePhonePe() {
        // The loader stays up until the PhonePe observer hides it; initiatePaytm follows the same
        // pattern with its own observer.
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        audienceVM.phonePayInitiateTransactionApiCall(
            this@Audience_Zego_Activity,
            selectedGemsPlans?.planId.toString()
        )
    }

    private fun initiatePaytm() {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        audienceVM.paytmInitiateTransactionApiCall(
            this@Audience_Zego_Activity,
            selectedGemsPlans?.planId.toString()
        )
    }

    /**
     * Expects two results, camera then audio. When either is denied and the system will not show a
     * rationale for one of them, a mandatory dialog offers settings. The dialog is kept and the
     * flag set, so onResume can close it after the grant. Arrays shorter than two throw into the
     * catch, and the throw is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == Constant.REQUEST_CODE_PICK_CAMERA) {
            try {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale(permissions[0]) || !shouldShowRequestPermissionRationale(
                            permissions[1]
                        )
                    ) {
                        AppUtils.showMendatoryMsgDialog(
                            this,
                            resources.getString(R.string.permission_message_camera_audio),
                            resources.getString(R.string.deny),
                            resources.getString(R.string.allow),
                            null,
                            object : OnAlertListener {
                                override fun getAlertDialog(alertDialog: AlertDialog) {
                                    this@Audience_Zego_Activity.alertDialog = alertDialog
                                    shouldNeedToCheckPermission = true
                                    AppUtils.redirectToSettings(this@Audience_Zego_Activity)
                                }
                            })
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /*
     *This functions controls horizontal scrolling in ViewPager
     * */
    private fun controlHorizontalScrollingInViewPager2(recyclerView: RecyclerView) {
        // Delegates to AudienceZegoOnTouchListener on the chat list. It is attached once, on the
        // first room join.
        recyclerView.addOnItemTouchListener(
            AudienceZegoOnTouchListener(
                recyclerView,
                this
            )
        )
    }


    /*
     * Gift Related implementation
     * 1. play gift
     * */
    private fun play(giftId: String, name: String) {
        // The sender's name is HTML-escaped before it is bolded, so markup in a name shows as
        // plain text.
        viewBinding.textViewGiftSenderName.visibility = View.VISIBLE
        viewBinding.textViewGiftSenderName.text =
            HtmlCompat.fromHtml("<b>" + TextUtils.htmlEncode(name) + "</b> " + resources.getString(R.string.send_a_gift), HtmlCompat.FROM_HTML_MODE_LEGACY)
        try {
            // A background thread hashes dir/giftId.mp4 and plays it only when the hash equals the
            // md5 stored for that gift id; an unknown gift id or a mismatch plays nothing. The
            // pager is locked while the video plays and is unlocked by onVideoComplete or
            // onFailed.
            Thread {
                val local_video = File(dir + "/" + giftId + ".mp4")
                val md5 = AppUtils.getFileMD5(local_video)
                for (i in giftList.indices) {
                    if (giftList[i].giftId == giftId) {
                        if (giftList[i].md5 == md5) {
                            viewBinding.viewPager.isUserInputEnabled = false
                            viewBinding.playerView.startPlay(local_video)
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

    override fun onVideoStart() {
        Log.i("TAG", "onVideoStart")
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

    }

    /**
     * Player callbacks may arrive off the main thread, so the view changes go through
     * runOnUiThread.
     */
    override fun onVideoComplete() {
        runOnUiThread {
            viewBinding.viewPager.isUserInputEnabled = true
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
    }

    override fun onVideoDestroy() {
        Log.i("TAG", "onVideoDestroy")
    }

    /**
     * A failed playback undoes the same UI state that completion does.
     */
    override fun onFailed(errorType: Int, errorMsg: String) {
        runOnUiThread {
            viewBinding.viewPager.isUserInputEnabled = true
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
        Log.i("TAG", "onFailed errorType=$errorType errorMsg=$errorMsg")
    }
}
