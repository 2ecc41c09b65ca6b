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

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    private lateinit var audienceVM: AudienceVM
    private lateinit var viewBinding: ActivityAudienceBinding

    /**
     * Holds the last ViewPager2 scroll state.
     */
    private var currentState: Int = 0
    private var currentPosition: Int = 0

    private var availableGems: Long = 0
    private var apiService: ApiInterface? = null
    private var shouldDisableScrolling: Boolean = false
    private var targetWooTvId: Long? = null

    private lateinit var wooTvFestVM: WooTvFestVM
    private var votedPosition: Int = 0

    private var selectedItemPosition: Int = 0

    private var audienceAdapter: AudienceAdapter? = null

    private var audienceCountAdapter: AudienceCountAdapter? = null

    private var moreLiveAudienceAdapter: MoreLiveAudienceAdapter? = null

    var appLaunchData: Data? = null

    private var currentRoomID: String = ""
    private var streamID: String = ""
    private var hostId: String = ""
    private var hostName: String = ""
    private var userName: String = ""
    private var userID: String = ""

    private val loadedItemSet: HashSet<Int> = HashSet()

    private var userDtoArrayList = ArrayList<UserDto>()

    private var selectedCategory: String = "all"

    private var paginationToken: String? = null
    private var index: Int? = null
    private var isLoadMoreAvailable = true
    private var isFirstTimeCall = true

    private var usersList = ArrayList<Users>()

    private var indexForAudienceCount: Int? = null
    private var isLoadMoreAvailableForAudienceCount: Boolean? = null
    private var paginationTokenForAudienceCount: String? = null
    private var isFirstTimeCallForAudienceCount = true
    private var isNeedToUpdateUi = true
    private var isHost: Boolean = false

    private var alertDialog: AlertDialog? = null

    private var giftList = ArrayList<GiftsDto>()

    private val handler = Handler(Looper.getMainLooper())

    private var streamViewMap: LinkedHashMap<String, CoHostDto> = linkedMapOf()

    private var requestId: String = ""
    var coHostId1: String = ""
    var coHostId2: String = ""

    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Uses the app-specific external directory, and falls back to the shared storage root when it
     * is unavailable.
     */
    private val dir: String by lazy {
        getExternalFilesDir(null)?.absolutePath
            ?: Environment.getExternalStorageDirectory().path
    }

    private var shouldNeedToCheckPermission = false

    private var selectedGemsPlans: GemsPlanDto? = null
    private var sdkManager: GooglePlayBillingManager? = null

    /**
     * Keeps the listener's default behaviour for the animation config.
     */
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }


    /**
     * On API 33 and above this uses the typed lookup; older versions use the deprecated lookup
     * with a safe cast. Both return null when the key is missing or holds another type.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
            key,
            T::class.java
        )

        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAudienceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        audienceVM = ViewModelProvider(this, AudienceVMFactory(repository)).get(AudienceVM::class.java)
        wooTvFestVM = ViewModelProvider(this, WooTvFestVMFactory(repository)).get(WooTvFestVM::class.java)
        if (intent != null) {
            // The cast is not a safe cast, so the caller must always pass "userDtoArrayList", or
            // this throws.
            userDtoArrayList =
                intent.serializable<ArrayList<UserDto>>("userDtoArrayList") as ArrayList<UserDto>
            selectedItemPosition = intent.getIntExtra("position", 0)
            // Prefixing with "" turns a missing extra into the text "null", not a Kotlin null, so
            // selectedCategory is never null.
            selectedCategory = "" + intent.getStringExtra("selectedCategory")
            // Index is read only when a token was passed; otherwise both stay null and the
            // load-more check below never passes.
            if (intent.getStringExtra("paginationToken") != null) {
                paginationToken = "" + intent.getStringExtra("paginationToken")
                index = intent.getIntExtra("index", 0)
            }
            currentPosition = selectedItemPosition
        }
        userID = "${SharedPreferenceUtil.getInstance()?.getWooTvId(this)}"
        userName = "${SharedPreferenceUtil.getInstance()?.getUserProfile(this)?.name}"
        appLaunchData = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
        if (SharedPreferenceUtil.getInstance()?.getGiftList(this) != null) {
            giftList = SharedPreferenceUtil.getInstance()?.getGiftList(this)!!
        }
        if (SharedPreferenceUtil.getInstance()?.getGemsCount(this) != null) {
            availableGems = SharedPreferenceUtil.getInstance()?.getGemsCount(this)!!
        }
        // The referral call is made once, and then referralCode is cleared in the saved login
        // data. It is cleared straight away, whatever the call returns, so later launches do not
        // send it again.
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
        // Posted so that the player is configured on a later main-loop pass, after onCreate
        // returns.
        uiHandler.post {
            viewBinding.playerView.setScaleType(ScaleType.FIT_CENTER)
            viewBinding.playerView.setAnimListener(this)
        }
        sdkManager = GooglePlayBillingManager().getInstance()
        sdkManager?.setUpBilling(this)

        // Needs at least one entry in userDtoArrayList; an empty list throws here. Only the first
        // entry's requestId can open the co-host dialog.
        if(!AppUtils.checkNullValue("${userDtoArrayList[0].requestId}")) {
            showCoHostRequestDialog("${userDtoArrayList[0].requestId}")
        }

        //--- Firebase / Mixpanel Analytics ---//
        WooTvApplication.getInstance()?.sendFirebaseEvent("Viewer_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Viewer_screen_landing")
    }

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
            // Each selection posts its own delayed callback, so quick swipes run
            // onItemPageSelected once per page after 300 ms.
            handler.postDelayed({
                onItemPageSelected(position)
            }, 300L)

        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            currentState = state
            // When a drag starts, the current and next positions are both marked as loaded.
            if (currentState == ViewPager2.SCROLL_STATE_DRAGGING) {
                addLoadItem(currentPosition)
                addLoadItem(currentPosition + 1)
            }
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Loads more only when idle on the last item, e.g. position 9 of 10 items. Null
                // token or index values become "null" through the templates before they are
                // checked.
                if (currentPosition == userDtoArrayList.size - 1 && isFirstTimeCall && isLoadMoreAvailable && !AppUtils.checkNullValue("${paginationToken}") && !AppUtils.checkNullValue(
                        "${index}"
                    ) && !AppUtils.checkNullValue(selectedCategory)
                ) {
                    // Cleared before the call so that further idle states on the last page cannot
                    // start a second request.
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
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result Intent may be null. The ?. in the first check covers that, and the
                // later uses are smart-cast.
                result.data.let {
                    if (it?.getStringExtra("merchantTransactionId") != null && it.getStringExtra(
                            "status"
                        ) != null
                    ) {
                        // The status text must equal the enum constant's toString() exactly.
                        if ("${it.getStringExtra("status")}" == Constant.Companion.ResponseStatus.SUCCESS.toString()
                        ) {
                            // If no plan is selected, the plan id sent is the text "null".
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

}
