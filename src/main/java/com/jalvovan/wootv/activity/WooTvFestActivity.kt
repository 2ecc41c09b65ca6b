package com.jalvovan.wootv.activity

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.WooTvFestVotesAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.appconfig.WootvFestDto
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.wootvfestgifter.GifterWootvFestDto
import com.jalvovan.wootv.model.wootvfesthost.HostWootvFestDto
import com.jalvovan.wootv.model.wootvfesthostlist.HostListWootvFestDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.WooTvFestVM
import com.jalvovan.wootv.viewmodel.vmfactory.WooTvFestVMFactory

class WooTvFestActivity : AppCompatActivity(), IAnimListener {

    private var apiService: ApiInterface? = null
    private lateinit var wooTvFestVM: WooTvFestVM
    lateinit var viewBinding: ActivityWooTvFestBinding
    var wootvFestDto: WootvFestDto? = null
    private var selectedTab = 1
    private var wooTvFestVotesAdapter: WooTvFestVotesAdapter? = null
    private var hostWootvFestDto: HostWootvFestDto? = null
    private var gifterWootvFestDto: GifterWootvFestDto? = null
    private var hostListWootvFestDto: HostListWootvFestDto? = null
    private var gemsBeansCount = ""
    private var targetWooTvId: Long? = null
    private var userName = ""
    private var rankPlace = ""
    private var votedHostPosition = 0
    private var isNeedToShowLeaderboard = false
    private var giftList: ArrayList<GiftsDto> = ArrayList()

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so the public storage
     * root is used instead.
     */
    private val dir by lazy { getExternalFilesDir(null)?.absolutePath ?:  Environment.getExternalStorageDirectory().path }
    var filterArrayList: ArrayList<Filter> = ArrayList()
    var selectedFilter: Filter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWooTvFestBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        val viewModelFactory = WooTvFestVMFactory(repository = repository)
        wooTvFestVM = ViewModelProvider(this, viewModelFactory)[WooTvFestVM::class.java]
        wootvFestDto = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.homeScreenSettingsDto?.wootvFestDto
        if (wootvFestDto != null) {
            setHeader()
            setWooTvFestHostObserver()
            setWooTvFestGifterObserver()
            setWooTvFestHostListObserver()
            setWooTvFestVoteObserver()
            setProfileObserver()
            setOnClickListener()
        } else {
            // finish() does not end onCreate, so the gift list setup and the landing events below
            // still run.
            finish()
        }
        if (SharedPreferenceUtil.getInstance()?.getGiftList(this) != null) {
            // The list is read a second time here, and !! relies on that read also being non-null.
            giftList = SharedPreferenceUtil.getInstance()?.getGiftList(this)!!
            // Posting to the main looper delays the player setup until after onCreate has
            // returned.
            uiHandler.post {
                viewBinding.playerView.setScaleType(ScaleType.FIT_XY)
                viewBinding.playerView.setAnimListener(this)
            }
        }
        WooTvApplication.getInstance()?.sendFirebaseEvent("Fest_icon_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Fest_icon_landing")
    }


    private fun setHeader() {
        viewBinding.textViewTitle.setText(wootvFestDto?.heading.toString())
        val categoryList = wootvFestDto?.categories
        // Tab labels are only replaced when there are exactly three categories, in host, gifter,
        // votes order; otherwise the layout's own text stays.
        if (!categoryList.isNullOrEmpty() && categoryList.size == 3) {
            viewBinding.textViewHost.setText(categoryList.get(0)?.name.toString())
            viewBinding.textViewGifters.setText(categoryList.get(1)?.name.toString())
            viewBinding.textViewVotes.setText(categoryList.get(2)?.name.toString())
        }
        if (wootvFestDto?.filter.isNullOrEmpty().not()) {
            // This is a cast, not a copy, so marking an entry selected also changes the list held
            // by wootvFestDto.
            filterArrayList = wootvFestDto!!.filter as ArrayList<Filter>
            filterArrayList[0].selected = true
            viewBinding.textViewFilter.setText(filterArrayList[0].name)
            selectedFilter = wootvFestDto!!.filter?.get(0)
        }
        try {
            // If there are no filters, filterArrayList[0] throws and is caught here, so the first
            // host request is never sent and the loader is not shown.
            festHostApiCall(wootvFestDto?.categories?.get(0)?.type.toString(), filterArrayList[0].type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun festHostApiCall(tab: String?, filter: String?) {
        // Content stays hidden until the host response arrives.
        viewBinding.layoutContent.visibility = View.GONE
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestHostApiCall(this@WooTvFestActivity, tab, filter)
    }

    private fun festGifterApiCall(tab: String?) {
        viewBinding.layoutContent.visibility = View.GONE
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestGifterApiCall(this@WooTvFestActivity, tab)
    }

    private fun festHostListApiCall() {
        viewBinding.layoutContent.visibility = View.GONE
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestHostListApiCall(this@WooTvFestActivity)
    }

    private fun festVoteApiCall(targetWooTvId: Long?) {
        // Unlike the other requests, a vote does not hide the content, so the list stays visible
        // behind the loader.
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestVoteApiCall(this@WooTvFestActivity, targetWooTvId)
    }

    private fun getProfileApiCall(targetWooTvId: Long?, needWooTvShowLeaderboard: Boolean) {
        // Target and leaderboard flag are stored before the network check, so they are updated
        // even when no request is made.
        this.targetWooTvId = targetWooTvId
        this.isNeedToShowLeaderboard = needWooTvShowLeaderboard
        if (NetworkUtil.networkStatusCheck(this)) {
            AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
            wooTvFestVM.getProfileApiCall(this@WooTvFestActivity, targetWooTvId)
        } else {
            AppUtils.showMessage(viewBinding.layoutRoot, resources.getString(R.string.no_internet_description), AppUtils.Companion.MessageType.ERROR)
        }
    }

}
