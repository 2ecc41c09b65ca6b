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

/**
 * Host streaming screen. It listens for animation callbacks from playerView through IAnimListener.
 */
class HostActivity : AppCompatActivity(), IAnimListener {
    private var index: Int? = null

    private var appLaunchData: Data? = null

    // App-specific external files directory, falling back to the shared external storage root
    private val dir: String by lazy {
        val storageDir: File? = getExternalFilesDir(null)
        storageDir?.absolutePath ?: Environment.getExternalStorageDirectory().path
    }
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    private var audienceCountAdapter: AudienceCountAdapter? = null
    private var msgAdapter: MessageAdapter? = null

    private lateinit var viewBinding: ActivityHostBinding
    private var selectedTags: HashMap<Int, String> = hashMapOf()

    /** web response interface  */
    private var apiService: ApiInterface? = null
    private lateinit var hostVM: HostVM
    private var roomData: com.jalvovan.wootv.model.starthoststreaming.Data? = null
    private var userID: String = ""
    private var roomID: String = ""
    private val roomName = "TestRoom"
    private var userName: String = ""
    private var streamID: String = ""
    private var beansCount: String = "0"
    private var seconds: Int = 0
    private var isLoadMoreAvailable: Boolean = false
    private var targetWooTvId: Long? = null
    private var paginationToken: String? = null
    private var isCameraClicked = true
    private var isVoiceClicked = true
    private var isCameraFrontOpen = true


    private var isFirstTimeCall: Boolean = true
    private var usersList = ArrayList<Users>()
    private var giftList = ArrayList<GiftsDto>()
    private var msgList = ArrayList<MessageList>()
    /**
     * The linked map keeps stream views in insertion order.
     */
    private var streamViewMap = linkedMapOf<String, RelativeLayout>()
    private var requestId1: String = ""
    private var requestId2: String = ""

    private var coHostRequestAdapter: CoHostRequestAdapter? = null
    private var coHostPendingRequestList = ArrayList<UserDto>()
    private var indexForCoHostRequest: Int? = null
    private var isLoadMoreAvailableForCoHostRequest: Boolean = false
    private var paginationTokenForCoHostRequest: String? = null
    private var isFirstTimeCallForCoHostRequest: Boolean = true

    private var coHostInviteAdapter: CoHostInviteAdapter? = null
    private var coHostUsersList = ArrayList<UserDto>()
    private var indexForCoHostUsers: Int? = null
    private var isLoadMoreAvailableForCoHostUsers: Boolean = false
    private var paginationTokenForCoHostUsers: String? = null
    private var isFirstTimeCallForCoHostUsers: Boolean = true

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
     * On API 33+ this uses the typed getter; below that, a value of the wrong type is turned into
     * null by the safe cast instead of throwing.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (intent != null) {
            // roomData stays null when the "data" extra is absent or, below API 33, of another
            // type.
            roomData = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("data", com.jalvovan.wootv.model.starthoststreaming.Data::class.java)
            } else @Suppress("DEPRECATION") intent.getSerializableExtra("data") as? com.jalvovan.wootv.model.starthoststreaming.Data

            if (Build.VERSION.SDK_INT >= 33) {
                // The !! throws if the "selectedTags" extra is missing. The cast to HashMap<Int,
                // String> is unchecked, so key and value types are not verified here.
                selectedTags =
                    intent.getSerializableExtra("selectedTags", HashMap::class.java)!! as HashMap<Int, String>
            } else {
                // On older APIs, the !! also throws when the extra exists but is not a HashMap.
                selectedTags =
                    (@Suppress("DEPRECATION") intent.getSerializableExtra("selectedTags") as? HashMap<Int, String>)!!
            }


            // toString() on a null value yields the text "null", so these IDs become "null" rather
            // than empty when roomData or the stored values are missing.
            roomID = roomData?.roomId.toString()
            streamID = roomData?.streamId.toString()
            userID = SharedPreferenceUtil.getInstance()?.getWooTvId(this).toString()
            userName = SharedPreferenceUtil.getInstance()?.getUserProfile(this)?.name.toString()

            // giftList keeps its empty default when no gift list is stored.
            if (SharedPreferenceUtil.getInstance()?.getGiftList(this) != null) {
                giftList = SharedPreferenceUtil.getInstance()?.getGiftList(this)!!
            }

            appLaunchData = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)
            // Only an explicit false hides the co-host controls; missing launch data or a null
            // flag leaves them visible.
            if (appLaunchData?.coHostEnabled == false) {
                viewBinding.layoutRequest.visibility = View.GONE
                viewBinding.layoutInvite.visibility = View.GONE
            } else {
                viewBinding.layoutRequest.visibility = View.VISIBLE
                viewBinding.layoutInvite.visibility = View.VISIBLE
            }

            viewBinding.textViewTitle.text = roomData?.title
            viewBinding.editTextTitle.setText(roomData?.title)

            Glide.with(this)
                .load(roomData?.coverPhoto)
                .transform(CenterCrop(), RoundedCorners(12))
                .into(viewBinding.imageViewProfile)

            // Chips follow the HashMap's iteration order, which is not the order the tags were
            // picked in.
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

        val context = this
        apiService = ApiClient.createService(ApiInterface::class.java, context)
        // The !! would throw if createService returned null; Repository takes a non-null
        // ApiInterface.
        val repository = Repository(apiService!!, context)
        hostVM = ViewModelProvider(this, HostVMFactory(repository))[HostVM::class.java]

        // Posting runs this on a later main-loop pass, after onCreate has returned.
        uiHandler.post {
            viewBinding.playerView.setScaleType(ScaleType.FIT_CENTER)
            viewBinding.playerView.setAnimListener(this)
        }

        startPreviewByZegoCloud()

        setOnClickListeners()
        showTimer()
        setRoomUpdateObserver()
        setRoomUsersObserver()
        setProfileObserver()
        setCoHostRequestObserver()
        setCoHostPendingRequestObserver()
        setCoHostUsersObserver()
        setRemoveCoHostObserver()

        // Both analytics services get the same event name for this screen.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Host_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Host_screen_landing")
    }






    /**
     * Uses the listener's default answer, so the config is left unchanged.
     */
    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }

}
