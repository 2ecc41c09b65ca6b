/*
 * Shows a three-tab leaderboard. The host and gifter tabs fill a top-three podium and a scrolling
 * list, and the third tab lists hosts the user can vote for. onCreate reads the fest configuration
 * from saved launch data, registers one LiveData observer per request kind and wires the clicks.
 * Each tab tap shows a loader and asks WooTvFestVM for data; the matching observer hides the
 * loader, stores the response in a per-tab field and calls setData, which redraws from the field
 * that matches selectedTab. Podium and row taps fetch a profile, and the profile observer then
 * opens ProfileBottomSheetActivity.
 */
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
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.adapter.WooTvFestHostAdapter
import com.jalvovan.wootv.utils.Constant
import androidx.core.view.isVisible
import com.jalvovan.wootv.model.wootvfestgifter.UserDto
import com.jalvovan.wootv.model.wootvfesthost.HostDto
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.adapter.LeaderboardFilterAdapter
import com.jalvovan.wootv.repository.ResponseListener
import android.content.Intent
import android.util.Log
import com.tencent.qgame.animplayer.AnimConfig
import java.io.File

/**
 * Leaderboard screen with host, gifter and host list tabs. Tabs 1 and 2 share the podium views and
 * the list view. Also acts as the IAnimListener for the winner animation that play() starts when a
 * response carries a winner.
 */
class WooTvFestActivity : AppCompatActivity(), IAnimListener {

    /**
     * Built once in onCreate and passed to Repository with !!, so it holds a value for the rest of
     * the activity's life. Nothing in this class sets it back to null.
     */
    private var apiService: ApiInterface? = null
    /**
     * Created in onCreate through WooTvFestVMFactory, before any observer is registered or request
     * is sent. Because it comes from ViewModelProvider, a recreated activity gets the same
     * instance, and its LiveData can still hold the last result when the observers attach again.
     */
    private lateinit var wooTvFestVM: WooTvFestVM
    /**
     * Inflated first in onCreate. Every other method reaches its views through this binding, so
     * none of them may run before setContentView.
     */
    lateinit var viewBinding: ActivityWooTvFestBinding
    /**
     * Read from the saved app-launch data in onCreate; when it is null the activity finishes
     * without registering observers or click listeners. It supplies the heading, the category
     * types sent as the tab argument of the host and gifter requests, and the filter list.
     */
    var wootvFestDto: WootvFestDto? = null
    /**
     * Tab codes are 1 = host, 2 = gifters, 3 = votes (the host list). setTabSelection does nothing
     * for any other value, so the screen opens on the host tab. Starts at 1, which the profile
     * observer treats as the leaderboard tab.
     */
    private var selectedTab = 1
    /**
     * Recreated by setData for every host-list response that has no empty-state payload. The vote
     * observer calls notifyDataSetChanged on it after writing the new voted value into the list it
     * displays.
     */
    private var wooTvFestVotesAdapter: WooTvFestVotesAdapter? = null
    /**
     * Latest host-tab payload. The three response fields survive tab switches, but each one is
     * replaced only when its observer receives a success that carries it, and setData reads only
     * the field for selectedTab. The reward dialogs and the podium taps on tab 1 also read this
     * field.
     */
    private var hostWootvFestDto: HostWootvFestDto? = null
    /**
     * Latest gifter-tab payload, read by setTop3GifterData, by the podium taps and by the list
     * clicks while selectedTab is 2.
     */
    private var gifterWootvFestDto: GifterWootvFestDto? = null
    /**
     * Latest host-list payload for tab 3. The row click, the vote click and the vote observer all
     * index into its userDto list by adapter position.
     */
    private var hostListWootvFestDto: HostListWootvFestDto? = null
    /**
     * gemsBeansCount, userName and rankPlace are kept on the activity rather than in the listener
     * so the values of the last tapped row stay available after the click.
     */
    private var gemsBeansCount = ""
    /**
     * Id whose profile was last requested. It is kept here so the profile observer, which runs
     * later, can put it into the intent as targetWooTvId.
     */
    private var targetWooTvId: Long? = null
    /**
     * True only between sending a profile request and the next emission of the profile LiveData.
     * It starts false, so a value that LiveData replays when the observer attaches is skipped and
     * does not open the profile screen again.
     */
    private var isProfileRequested = false
    private var userName = ""
    private var rankPlace = ""
    /**
     * Index into hostListWootvFestDto.userDto of the row whose vote button was last tapped. It is
     * set before the vote request, so the observer knows which row gets the returned voted value.
     */
    private var votedHostPosition = 0
    /**
     * Copied from the second argument of getProfileApiCall: true for the three podium slots and
     * false for list rows. It is forwarded as the isNeedToShowLeaderboardView extra.
     */
    private var isNeedToShowLeaderboard = false
    /**
     * Gifts saved in preferences, each with a giftId and an md5. When none are saved the list
     * stays empty, play finds no match and never starts the player, and onCreate does not attach
     * this activity as the animation listener.
     */
    private var giftList: ArrayList<GiftsDto> = ArrayList()

    /**
     * Main-looper handler. onCreate posts the player setup to it, so that setup runs after the
     * current main-thread message has finished.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Directory that play searches for <giftId>.mp4: the app-specific external files directory, or
     * the shared external storage root when getExternalFilesDir returns null. Because it is lazy,
     * it is first resolved inside play's worker thread.
     */
    private val dir by lazy { getExternalFilesDir(null)?.absolutePath ?:  Environment.getExternalStorageDirectory().path }
    /**
     * After setHeader this is the configuration's own filter list. The bottom-sheet adapter
     * receives the same list, so any isSelected change made through it stays on these objects
     * between openings.
     */
    var filterArrayList: ArrayList<Filter> = ArrayList()
    /**
     * The type of this filter goes with every host request. It also picks the icons: all gives
     * points icons and the info buttons, beans gives beans icons and votes gives thumbs-up. For
     * the list, any other type or no filter also gives thumbs-up. It is null when the
     * configuration has no filters.
     */
    var selectedFilter: Filter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWooTvFestBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        // The factory hands the repository to the view model; the repository gets the API service
        // and this activity as its context.
        val viewModelFactory = WooTvFestVMFactory(repository = repository)
        wooTvFestVM = ViewModelProvider(this, viewModelFactory)[WooTvFestVM::class.java]
        // The ?. chain yields null if the preference instance, the launch data, the home-screen
        // settings or the fest entry is null.
        wootvFestDto = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.homeScreenSettingsDto?.wootvFestDto
        if (wootvFestDto != null) {
            // setHeader sends the first host request before the observers below are registered.
            // The result is still shown, because LiveData delivers its latest value to an observer
            // once that observer becomes active.
            setHeader()
            setWooTvFestHostObserver()
            setWooTvFestGifterObserver()
            setWooTvFestHostListObserver()
            setWooTvFestVoteObserver()
            setProfileObserver()
            setOnClickListener()
        } else {
            // finish() does not end onCreate, so the gift-list setup and the landing events below
            // still run for an activity that is finishing.
            finish()
        }
        // The player's scale type and animation listener are set only when a gift list is saved.
        // Without one the player view keeps its defaults and its callbacks do not reach this
        // activity.
        if (SharedPreferenceUtil.getInstance()?.getGiftList(this) != null) {
            giftList = SharedPreferenceUtil.getInstance()?.getGiftList(this)!!
            uiHandler.post {
                viewBinding.playerView.setScaleType(ScaleType.FIT_XY)
                viewBinding.playerView.setAnimListener(this)
            }
        }
        // The landing event goes to both analytics services on every creation, including
        // recreation after a configuration change.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Fest_icon_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Fest_icon_landing")
    }


    /**
     * Fills the title and tab labels from the configuration, marks the first filter as selected,
     * then sends the first host request. It is called only when wootvFestDto is non-null.
     */
    private fun setHeader() {
        viewBinding.textViewTitle.setText(wootvFestDto?.heading.toString())
        val categoryList = wootvFestDto?.categories
        // Labels are replaced only when exactly three categories arrive, in host, gifters, votes
        // order; with any other count the layout's own texts stay. The isNullOrEmpty check also
        // lets the compiler treat categoryList as non-null.
        if (!categoryList.isNullOrEmpty() && categoryList.size == 3) {
            viewBinding.textViewHost.setText(categoryList.get(0)?.name.toString())
            viewBinding.textViewGifters.setText(categoryList.get(1)?.name.toString())
            viewBinding.textViewVotes.setText(categoryList.get(2)?.name.toString())
        }
        // This runs only for a non-empty filter list, so indexing element 0 below cannot go out of
        // range.
        if (wootvFestDto?.filter.isNullOrEmpty().not()) {
            // This is the same list, not a copy, so marking an entry selected also changes the
            // list held by wootvFestDto.
            filterArrayList = wootvFestDto!!.filter
            filterArrayList[0].isSelected = true
            viewBinding.textViewFilter.setText(filterArrayList[0].name)
            // selectedFilter becomes the same object as filterArrayList[0], which is now marked
            // selected.
            selectedFilter = wootvFestDto!!.filter?.get(0)
        }
        // The try catches the IndexOutOfBoundsException from get(0) when categories is an empty
        // list; in that case no request is sent and no loader appears. When categories is null the
        // chain gives null, and toString() sends the text "null" as the tab.
        try {
            // If there are no filters, the first host request is sent with no filter type.
            festHostApiCall(wootvFestDto?.categories?.get(0)?.type.toString(), selectedFilter?.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the content and shows the loader before asking the view model. The host observer hides
     * the loader again, and setData makes layoutContent visible. tab is a category type and filter
     * is a filter type or null.
     */
    fun festHostApiCall(tab: String?, filter: String?) {
        viewBinding.layoutContent.visibility = View.GONE
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestHostApiCall(this@WooTvFestActivity, tab, filter)
    }

    /**
     * Follows the same pattern as festHostApiCall for the gifter category, but sends no filter;
     * the filter row is hidden on this tab.
     */
    private fun festGifterApiCall(tab: String?) {
        viewBinding.layoutContent.visibility = View.GONE
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestGifterApiCall(this@WooTvFestActivity, tab)
    }

    /**
     * Sends no category or filter argument; the loader and the hidden content are undone by the
     * host-list observer.
     */
    private fun festHostListApiCall() {
        viewBinding.layoutContent.visibility = View.GONE
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestHostListApiCall(this@WooTvFestActivity)
    }

    /**
     * Unlike the other requests, this one leaves layoutContent visible, so the list stays on
     * screen under the loader while the vote is pending.
     */
    private fun festVoteApiCall(targetWooTvId: Long?) {
        AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestVoteApiCall(this@WooTvFestActivity, targetWooTvId)
    }

    /**
     * Stores the id and the podium flag before checking connectivity, so both change even when no
     * request goes out. With no network it shows an error message in the root layout and leaves
     * isProfileRequested and the loader untouched.
     */
    private fun getProfileApiCall(targetWooTvId: Long?, needWooTvShowLeaderboard: Boolean) {
        this.targetWooTvId = targetWooTvId
        this.isNeedToShowLeaderboard = needWooTvShowLeaderboard
        if (NetworkUtil.networkStatusCheck(this)) {
            AppUtils.showLoader(this@WooTvFestActivity, viewBinding.layoutLoader.imageViewLoader)
            isProfileRequested = true
            wooTvFestVM.getProfileApiCall(this@WooTvFestActivity, targetWooTvId)
        } else {
            AppUtils.showMessage(viewBinding.layoutRoot, resources.getString(R.string.no_internet_description), AppUtils.Companion.MessageType.ERROR)
        }
    }

    /**
     * Redraws the current tab from its stored response. Tabs 1 and 2 share the podium, header,
     * info box and list, and take the same steps: header, info text, empty state, a podium-only
     * state for one to three entries, otherwise the full podium plus list. Tab 3 sets up the votes
     * adapter itself. If the selected tab's response field is still null, the method returns
     * without change, except on tab 3, which reaches the shared tail with no adapter.
     */
    private fun setData() {
        var adapter: WooTvFestHostAdapter? = null
        viewBinding.layoutContent.visibility = VISIBLE
        if (selectedTab == 1 && hostWootvFestDto != null) {
            if (!AppUtils.checkNullValue(hostWootvFestDto?.header.toString())) {
                viewBinding.textViewHeader.visibility = VISIBLE
                viewBinding.textViewHeader.text = hostWootvFestDto?.header.toString()
            }
            // The info box shows the iText as HTML and is hidden when the response has none.
            if (hostWootvFestDto?.iText != null) {
                viewBinding.layoutInfo.visibility = VISIBLE
                viewBinding.textViewInfo.text = HtmlCompat.fromHtml(hostWootvFestDto?.iText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else
                viewBinding.layoutInfo.visibility = GONE
            // When there are no entries and an empty-state payload is present, the message is
            // shown with its image and the podium is hidden. Without an empty-state payload the
            // let block is skipped, and drawing continues on the full path with an empty list.
            if (hostWootvFestDto?.userDto == null || hostWootvFestDto?.userDto?.size == 0) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewNoData.visibility = VISIBLE
                    viewBinding.layout123.visibility = GONE
                    Glide.with(this).load(it.emptyResponseImageUrl.toString()).into(viewBinding.imageViewNoData)
                    return
                }
            }
            // For one to three entries, the podium-only layout is used only when emptyWootvFestDto
            // is present. The filled slots come from the list, the others are reset to the
            // placeholder image with blank texts, and the empty-state message replaces the list.
            // Example: two hosts plus an empty-state payload fill slots 1 and 2 and clear slot 3.
            // Without that payload the same entries take the full path below.
            if (hostWootvFestDto?.userDto?.size == 1) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName2.text = ""
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans2.setImageDrawable(null)
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount2.text = ""
                    viewBinding.textViewBeansCount3.text = ""
                    // Returning here skips the adapter setup, so the list keeps its previous
                    // adapter, but showNoDataView has hidden it.
                    return
                }
            } else if (hostWootvFestDto?.userDto?.size == 2) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
                    setTop3HostData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.imageViewInfo2, viewBinding.textViewBeansCount2)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (hostWootvFestDto?.userDto?.size == 3) {
                hostWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
                    setTop3HostData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.imageViewInfo2, viewBinding.textViewBeansCount2)
                    setTop3HostData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.imageViewInfo3, viewBinding.textViewBeansCount3)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    return
                }
            }
            // Full path: more than three entries, or one to three entries without an empty-state
            // payload.
            viewBinding.scrollViewNoData.visibility = GONE
            viewBinding.layout123.visibility = VISIBLE
            viewBinding.recyclerViewFest.visibility = VISIBLE
            // Each slot is filled only if its index exists in the list; slots beyond the count are
            // not touched here.
            val hostCount = hostWootvFestDto?.userDto?.size ?: 0
            if (hostCount > 0) setTop3HostData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.imageViewInfo1, viewBinding.textViewBeansCount1)
            if (hostCount > 1) setTop3HostData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.imageViewInfo2, viewBinding.textViewBeansCount2)
            if (hostCount > 2) setTop3HostData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.imageViewInfo3, viewBinding.textViewBeansCount3)
            // The info flag and the list icon follow the filter type. all gives the points icon
            // with info buttons, beans gives the beans icon, and anything else, including votes or
            // no filter, gives the thumbs-up icon without info.
            var showInfo = selectedFilter?.type == Constant.Companion.FilterType.all.toString()
            var chartId = R.drawable.ic_thumbs_up
            if (selectedFilter?.type == Constant.Companion.FilterType.all.toString()) {
                chartId = R.drawable.ic_points
            } else if (selectedFilter?.type == Constant.Companion.FilterType.beans.toString()) {
                chartId = R.drawable.ic_beans
            }
            // The host adapter gets the host list as its first list argument and null as the
            // second; the gifter branch passes them the other way round.
            adapter = WooTvFestHostAdapter(this, hostWootvFestDto?.userDto, null, chartId, showInfo)
        } else if (selectedTab == 2 && gifterWootvFestDto != null) {
            if (!AppUtils.checkNullValue(gifterWootvFestDto?.header.toString())) {
                viewBinding.textViewHeader.visibility = VISIBLE
                viewBinding.textViewHeader.text = gifterWootvFestDto?.header.toString()
            }
            if (gifterWootvFestDto?.iText != null) {
                viewBinding.layoutInfo.visibility = VISIBLE
                viewBinding.textViewInfo.text = HtmlCompat.fromHtml(gifterWootvFestDto?.iText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else
                viewBinding.layoutInfo.visibility = GONE
            if (gifterWootvFestDto?.userDto == null || gifterWootvFestDto?.userDto?.size == 0) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewNoData.visibility = VISIBLE
                    viewBinding.layout123.visibility = GONE
                    Glide.with(this).load(it.emptyResponseImageUrl.toString()).into(viewBinding.imageViewNoData)
                    return
                }
            }
            if (gifterWootvFestDto?.userDto?.size == 1) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName2.text = ""
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans2.setImageDrawable(null)
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount2.text = ""
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (gifterWootvFestDto?.userDto?.size == 2) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
                    setTop3GifterData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.textViewBeansCount2)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    viewBinding.imageViewProfile3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user))
                    viewBinding.textViewUserName3.text = ""
                    viewBinding.imageViewBeans3.setImageDrawable(null)
                    viewBinding.textViewBeansCount3.text = ""
                    return
                }
            } else if (gifterWootvFestDto?.userDto?.size == 3) {
                gifterWootvFestDto?.emptyWootvFestDto?.let {
                    setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
                    setTop3GifterData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.textViewBeansCount2)
                    setTop3GifterData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.textViewBeansCount3)
                    showNoDataView(it.emptyResponseTitle.toString(), it.emptyResponseSubTitle.toString())
                    return
                }
            }
            viewBinding.scrollViewNoData.visibility = GONE
            viewBinding.layout123.visibility = VISIBLE
            viewBinding.recyclerViewFest.visibility = VISIBLE
            val gifterCount = gifterWootvFestDto?.userDto?.size ?: 0
            if (gifterCount > 0) setTop3GifterData(0, viewBinding.imageViewProfile1, viewBinding.textViewUserName1, viewBinding.imageViewBeans1, viewBinding.textViewBeansCount1)
            if (gifterCount > 1) setTop3GifterData(1, viewBinding.imageViewProfile2, viewBinding.textViewUserName2, viewBinding.imageViewBeans2, viewBinding.textViewBeansCount2)
            if (gifterCount > 2) setTop3GifterData(2, viewBinding.imageViewProfile3, viewBinding.textViewUserName3, viewBinding.imageViewBeans3, viewBinding.textViewBeansCount3)
            // Gifters get no chart icon and no info buttons in the list.
            adapter = WooTvFestHostAdapter(this, null, gifterWootvFestDto?.userDto, null, false)
        } else if (selectedTab == 3) {
            if (hostListWootvFestDto != null) {
                if (hostListWootvFestDto?.emptyWootvFestDto == null) {
                    viewBinding.scrollViewNoData.visibility = GONE
                    viewBinding.layout123.visibility = GONE
                    viewBinding.recyclerViewFest.visibility = VISIBLE
                    viewBinding.textViewDay.text = hostListWootvFestDto?.header
                    if (!AppUtils.checkNullValue(hostListWootvFestDto?.subHeader.toString())) {
                        viewBinding.textViewHeader.visibility = VISIBLE
                        viewBinding.textViewHeader.text = hostListWootvFestDto?.subHeader
                    }
                    // A new votes adapter is built for each response. Its click callbacks read
                    // hostListWootvFestDto at tap time, so they index whatever list that field
                    // holds when the tap happens.
                    wooTvFestVotesAdapter = WooTvFestVotesAdapter(this, hostListWootvFestDto?.userDto)
                    val linearLayoutManager = LinearLayoutManager(this)
                    linearLayoutManager.orientation = RecyclerView.VERTICAL
                    viewBinding.recyclerViewFest.layoutManager = linearLayoutManager
                    viewBinding.recyclerViewFest.adapter = wooTvFestVotesAdapter
                    wooTvFestVotesAdapter?.setOnClickListener(object : WooTvFestVotesAdapter.OnClickListener {
                        override fun setOnItemClickListener(position: Int) {
                            // A list row opens the profile without the leaderboard view.
                            getProfileApiCall(hostListWootvFestDto?.userDto?.get(position)?.wootvId, false)
                        }

                        override fun setOnVoteClickListener(position: Int) {
                            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_vote")
                            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_vote")
                            // The row position is stored for the vote observer before the request
                            // goes out.
                            votedHostPosition = position
                            festVoteApiCall(hostListWootvFestDto?.userDto?.get(position)?.wootvId)
                        }
                    })
                    // Returning here keeps the shared tail below from replacing the votes adapter
                    // with the host adapter, which is null on this tab.
                    return
                } else {
                    // An empty-state payload on tab 3 shows only the image and the title; the
                    // subtitle, day and header are hidden. There is no return here, so the shared
                    // tail runs and sets a null adapter on the list, which then shows no rows.
                    Glide.with(this).load(hostListWootvFestDto?.emptyWootvFestDto?.emptyResponseImageUrl.toString()).into(viewBinding.imageViewNoData)
                    viewBinding.textViewNoDataTitle.text = hostListWootvFestDto?.emptyWootvFestDto?.emptyResponseTitle.toString()
                    viewBinding.scrollViewNoData.visibility = VISIBLE
                    viewBinding.imageViewNoData.visibility = VISIBLE
                    viewBinding.textViewNoDataSubTitle.visibility = GONE
                    viewBinding.textViewDay.visibility = GONE
                    viewBinding.textViewHeader.visibility = GONE
                }
            }
        } else {
            return
        }
        // Shared tail for tabs 1 and 2, and for the tab 3 empty state: a fresh vertical layout
        // manager and the adapter built above.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerViewFest.layoutManager = linearLayoutManager
        viewBinding.recyclerViewFest.adapter = adapter
        adapter?.setOnClickListener(object : WooTvFestHostAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                // The position is looked up in the current tab's list, and the profile opens
                // without the leaderboard view, as for tab 3 rows.
                if (selectedTab == 1) getProfileApiCall(hostWootvFestDto?.userDto?.get(position)?.wootvId, false)
                else if (selectedTab == 2) getProfileApiCall(gifterWootvFestDto?.userDto?.get(position)?.wootvId, false)
            }

            // The info callback reads beans and votes from hostWootvFestDto; the host adapter is
            // given showInfo true only under the all filter. Example: an entry with 1200 beans and
            // 35 votes gives "1200" followed by the beans string and "35" followed by the votes
            // string.
            override fun setOnInfoClickListener(position: Int) {
                showRewardDialog("${hostWootvFestDto?.userDto?.get(position)?.beansCollected} ${resources.getString(R.string.beans)}", "${hostWootvFestDto?.userDto?.get(position)?.votesCollected} ${resources.getString(R.string.votes)}")
            }
        })
    }

    // Click listeners of the fest screen: back, the host/gifters/votes tabs, the filter,
    // the beans and votes reward info, and the top user rows.
    private fun setOnClickListener() {

        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }


        viewBinding.textViewHost.setOnClickListener {
            // Tapping any tab, including the one already shown, calls setTabSelection, which sends
            // a new request; the stored response fields are not reused for drawing until it
            // returns.
            selectedTab = 1
            setTabSelection()
        }


        viewBinding.textViewGifters.setOnClickListener {

            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_gifter_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_gifter_fest")
            selectedTab = 2
            setTabSelection()
        }


        viewBinding.textViewVotes.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_votes_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_votes_fest")
            selectedTab = 3
            setTabSelection()
        }


        viewBinding.layoutFilter.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_filter_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_filter_fest")
            showFilterBottomSheet()
        }


        // The reward dialog opens only while info icon 1 is visible. setTop3HostData shows that
        // icon under the all filter, and setTop3GifterData hides it, so on the gifter tab this tap
        // does nothing. The values always come from host entry 0.
        viewBinding.layoutBeans1.setOnClickListener {
            if (viewBinding.imageViewInfo1.isVisible) {

                val beans =
                    hostWootvFestDto?.userDto?.get(0)?.beansCollected.toString() + " " + resources.getString(
                        R.string.beans
                    )

                val votes =
                    hostWootvFestDto?.userDto?.get(0)?.votesCollected + " " + resources.getString(
                        R.string.votes
                    )

                showRewardDialog(beans, votes)
            }

        }


        // Same as slot 1, using host entry 1 and info icon 2.
        viewBinding.layoutBeans2.setOnClickListener {


            if (viewBinding.imageViewInfo2.isVisible) {

                val beans =
                    hostWootvFestDto?.userDto?.get(1)?.beansCollected.toString() + " " + resources.getString(
                        R.string.beans
                    )

                val votes =
                    hostWootvFestDto?.userDto?.get(1)?.votesCollected + " " + resources.getString(
                        R.string.votes
                    )

                showRewardDialog(beans, votes)

            }


        }

        // Same as slot 1, using host entry 2 and info icon 3.
        viewBinding.layoutBeans3.setOnClickListener {


            if (viewBinding.imageViewInfo3.isVisible) {

                val beans =
                    hostWootvFestDto?.userDto?.get(2)?.beansCollected.toString() + " " + resources.getString(
                        R.string.beans
                    )

                val votes =
                    hostWootvFestDto?.userDto?.get(2)?.votesCollected + " " + resources.getString(
                        R.string.votes
                    )

                showRewardDialog(beans, votes)

            }

        }


        // For slot 2, the shown count, the name and the rank label are captured on every tap for
        // the profile extras, even when no request follows. A request with the podium flag set is
        // sent only when the current tab's list has at least two entries; on tab 3 nothing is
        // requested.
        viewBinding.layoutUser2.setOnClickListener {
            var wootVId : Long? = null
            gemsBeansCount = viewBinding.textViewBeansCount2.text.toString().trim()
            userName = viewBinding.textViewUserName2.text.toString().trim()
            rankPlace = "2nd"

            if (selectedTab == 1) {
                if (hostWootvFestDto?.userDto != null && (hostWootvFestDto?.userDto?.size ?: 0) >= 2) {
                    wootVId = hostWootvFestDto?.userDto?.get(1)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            } else if (selectedTab == 2) {
                if (gifterWootvFestDto?.userDto != null && (gifterWootvFestDto?.userDto?.size ?: 0) >= 2) {
                    wootVId = gifterWootvFestDto?.userDto?.get(1)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            }



            //go to user profile
        }


        // Slot 1 works like slot 2, with entry 0, rank "1st" and at least one entry required.
        viewBinding.layoutUser1.setOnClickListener {
            var wootVId : Long? = null
            gemsBeansCount = viewBinding.textViewBeansCount1.text.toString().trim()
            userName = viewBinding.textViewUserName1.text.toString().trim()
            rankPlace = "1st"

            if (selectedTab == 1) {
                if (hostWootvFestDto?.userDto != null && (hostWootvFestDto?.userDto?.size ?: 0) >= 1) {
                    wootVId = hostWootvFestDto?.userDto?.get(0)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            } else if (selectedTab == 2) {
                if (gifterWootvFestDto?.userDto != null && (gifterWootvFestDto?.userDto?.size ?: 0) >= 1) {
                    wootVId = gifterWootvFestDto?.userDto?.get(0)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            }


            //go to user profile
        }


        // Slot 3 works like slot 2, with entry 2, rank "3rd" and at least three entries required.
        viewBinding.layoutUser3.setOnClickListener {

            var wootVId : Long? = null
            gemsBeansCount = viewBinding.textViewBeansCount3.text.toString().trim()
            userName = viewBinding.textViewUserName3.text.toString().trim()
            rankPlace = "3rd"

            if (selectedTab == 1) {
                if (hostWootvFestDto?.userDto != null && (hostWootvFestDto?.userDto?.size ?: 0) >= 3) {
                    wootVId = hostWootvFestDto?.userDto?.get(2)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            } else if (selectedTab == 2) {
                if (gifterWootvFestDto?.userDto != null && (gifterWootvFestDto?.userDto?.size ?: 0) >= 3) {
                    wootVId = gifterWootvFestDto?.userDto?.get(2)?.wootvId
                    getProfileApiCall(wootVId, true)
                }
            }

        }



    }

    /**
     * Fills one podium slot from the host entry at position; every caller keeps position below the
     * list size. The photo loads circle-cropped with ic_user as the placeholder.
     */
    private fun setTop3HostData(
        position: Int,
        imageView: ImageView,
        textViewName: TextView,
        imageViewSymbol: ImageView,
        imageViewInfo: ImageView,
        textViewBeans: TextView
    ) {
        val load = Glide.with(this).load(
            hostWootvFestDto?.userDto?.get(position)?.profilePhotoUrl.toString()
        )
        load.circleCrop().placeholder(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_user
            )
        ).into(imageView)
        // The symbol and info icon depend on the currently selected ranking filter
        if (selectedFilter?.type == Constant.Companion.FilterType.all.toString()) {
            imageViewSymbol.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_points))
            imageViewInfo.visibility = View.VISIBLE
        } else if (selectedFilter?.type == Constant.Companion.FilterType.beans.toString()) {
            imageViewSymbol.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_beans))
            imageViewInfo.visibility = View.GONE
        } else if (selectedFilter?.type == Constant.Companion.FilterType.votes.toString()) {
            imageViewSymbol.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_thumbs_up))
            imageViewInfo.visibility = View.GONE
        }
        // If the filter type is none of all, beans or votes, or there is no filter, the symbol and
        // the info icon keep their current state. The name and the count are set in every case.
        textViewName.text = hostWootvFestDto?.userDto?.get(position)?.firstName.toString()
        textViewBeans.text = hostWootvFestDto?.userDto?.get(position)?.count.toString()
    }

    /**
     * Fills one podium slot from the gifter entry at position, with a diamond symbol. Each call
     * hides all three info icons, not only this slot's, so the beans-area taps stay inactive until
     * a host draw under the all filter shows the icons again.
     */
    private fun setTop3GifterData(
        position: Int,
        imageView: ImageView,
        textViewName: TextView,
        imageViewSymbol: ImageView,
        textViewBeans: TextView
    ) {
        val load = Glide.with(this).load(
            gifterWootvFestDto?.userDto?.get(position)?.profilePhotoUrl.toString()
        )
        load.circleCrop().placeholder(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_user
            )
        ).into(imageView)
        imageViewSymbol.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_diamond
            )
        )
        textViewName.text =
            gifterWootvFestDto?.userDto?.get(position)?.firstName.toString()
        textViewBeans.text =
            gifterWootvFestDto?.userDto?.get(position)?.count.toString()
        viewBinding.imageViewInfo1.visibility = View.GONE
        viewBinding.imageViewInfo2.visibility = View.GONE
        viewBinding.imageViewInfo3.visibility = View.GONE
    }



    /**
     * Shows the message area and hides the list, but makes layout123 visible, so callers that show
     * a fully empty state hide layout123 afterwards. The subtitle is made visible here because the
     * tab 3 empty state hides it.
     */
    private fun showNoDataView(title: String, subTitle: String) {
        viewBinding.imageViewNoData.visibility = View.GONE
        viewBinding.layout123.visibility = View.VISIBLE
        viewBinding.scrollViewNoData.visibility = View.VISIBLE
        viewBinding.recyclerViewFest.visibility = View.GONE
        viewBinding.textViewNoDataTitle.text = title
        viewBinding.textViewNoDataSubTitle.text = subTitle
        viewBinding.textViewNoDataSubTitle.visibility = View.VISIBLE
    }

    // Styles the fest tabs (host, gifters, votes) and loads the data and analytics for the chosen one.
    private fun setTabSelection() {
        // The request is sent first, then the tabs are styled. The selected tab's text turns white
        // and bold with a purple_50 underline 6 pixels tall; the others turn grey and regular with
        // a grey_80 underline 3 pixels tall. LayoutParams.height is in pixels, so the underline's
        // physical thickness depends on screen density.
        val context: Context = this
        // getFont returns null if the font cannot be loaded, and !! then throws.
        val font = ResourcesCompat.getFont(context, R.font.worksans_bold)!!
        val fontDefault = ResourcesCompat.getFont(context, R.font.worksans_regular)!!
        if (selectedTab == 1) {
            festHostApiCall(
                wootvFestDto?.categories?.get(0)?.type.toString(),
                selectedFilter?.type
            )
            // The day label belongs to tab 3 only; tabs 1 and 2 hide it and show the podium. Only
            // tab 1 shows the filter row.
            viewBinding.textViewDay.visibility = View.GONE
            viewBinding.layoutFilter.visibility = View.VISIBLE
            viewBinding.layout123.visibility = View.VISIBLE

            viewBinding.textViewHost.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewBinding.textViewHost.typeface = font

            viewBinding.viewHost.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.purple_50
                )
            )
            var params = viewBinding.viewHost.layoutParams as LinearLayout.LayoutParams
            params.height = 6
            viewBinding.viewHost.layoutParams = params

            viewBinding.textViewGifters.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_50
                )
            )
            viewBinding.textViewGifters.typeface = fontDefault

            viewBinding.viewGifters.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewGifters.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewGifters.layoutParams = params

            viewBinding.textViewVotes.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewVotes.typeface = fontDefault

            viewBinding.viewVotes.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewVotes.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewVotes.layoutParams = params

            // The podium symbols are set to points before the response arrives; setTop3HostData
            // later replaces them for the filled slots according to the filter.
            viewBinding.imageViewBeans1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_points
                )
            )
            viewBinding.imageViewBeans2.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_points
                )
            )
            viewBinding.imageViewBeans3.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_points
                )
            )
        } else if (selectedTab == 2) {
            // The gifter request sends the second category's type. layoutInfo is shown now and
            // hidden again by setData if the response has no iText.
            festGifterApiCall(wootvFestDto?.categories?.get(1)?.type.toString())
            viewBinding.textViewDay.visibility = View.GONE
            viewBinding.layoutInfo.visibility = View.VISIBLE
            viewBinding.layoutFilter.visibility = View.GONE
            viewBinding.layout123.visibility = View.VISIBLE
            viewBinding.textViewGifters.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            viewBinding.textViewGifters.typeface = font

            viewBinding.viewGifters.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.purple_50
                )
            )
            var params = viewBinding.viewGifters.layoutParams as LinearLayout.LayoutParams
            params.height = 6
            viewBinding.viewGifters.layoutParams = params

            viewBinding.textViewHost.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewHost.typeface = fontDefault

            viewBinding.viewHost.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewHost.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewHost.layoutParams = params

            viewBinding.textViewVotes.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewVotes.typeface = fontDefault

            viewBinding.viewVotes.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_80))
            params = viewBinding.viewVotes.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewVotes.layoutParams = params

            // Diamond icons are shown before the response arrives, the same icons that
            // setTop3GifterData sets.
            viewBinding.imageViewBeans1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_diamond
                )
            )
            viewBinding.imageViewBeans2.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_diamond
                )
            )
            viewBinding.imageViewBeans3.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_diamond
                )
            )

            WooTvApplication.getInstance()?.sendFirebaseEvent("Gifter_landing_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gifter_landing_fest")
        } else if (selectedTab == 3) {
            // Tab 3 hides the info box, the filter row and the podium before the request returns,
            // and setData keeps the podium hidden on this tab.
            festHostListApiCall()
            viewBinding.textViewDay.visibility = View.VISIBLE
            viewBinding.layoutInfo.visibility = View.GONE
            viewBinding.layoutFilter.visibility = View.GONE
            viewBinding.layout123.visibility = View.GONE
            viewBinding.textViewVotes.setTextColor(ContextCompat.getColor(context, R.color.white))
            viewBinding.textViewVotes.typeface = font

            viewBinding.viewVotes.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.purple_50
                )
            )
            var params = viewBinding.viewVotes.layoutParams as LinearLayout.LayoutParams
            params.height = 6
            viewBinding.viewVotes.layoutParams = params

            viewBinding.textViewHost.setTextColor(ContextCompat.getColor(context, R.color.grey_50))
            viewBinding.textViewHost.typeface = fontDefault

            viewBinding.viewHost.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewHost.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewHost.layoutParams = params

            viewBinding.textViewGifters.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_50
                )
            )
            viewBinding.textViewGifters.typeface = fontDefault

            viewBinding.viewGifters.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_80
                )
            )
            params = viewBinding.viewGifters.layoutParams as LinearLayout.LayoutParams
            params.height = 3
            viewBinding.viewGifters.layoutParams = params

            // The landing events for tabs 2 and 3 are sent on every tap of those tabs; tab 1 sends
            // none here.
            WooTvApplication.getInstance()?.sendFirebaseEvent("Votes_landing_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Votes_landing_fest")
        }
    }

    /**
     * Bottom sheet listing filterArrayList. Picking a row updates the filter label and reloads the
     * host board for the chosen filter.
     */
    private fun showFilterBottomSheet() {
        // The sheet is rebuilt on every opening, and the adapter shows filterArrayList with its
        // current isSelected marks. Row taps go to FilterBottomSheetClickListener, which receives
        // the list view, this activity, the dialog and the adapter.
        val context: Context = this
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        // Inflated without a parent, because the view becomes the dialog's content afterwards.
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose: ImageView = view.findViewById(R.id.imageViewClose)
        val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        val recyclerViewList: RecyclerView = view.findViewById(R.id.recyclerViewList)

        textViewTitle.setText(resources.getString(R.string.show_by))

        val leaderboardFilterAdapter = LeaderboardFilterAdapter(context, filterArrayList)
        recyclerViewList.layoutManager = LinearLayoutManager(context)
        recyclerViewList.adapter = leaderboardFilterAdapter

        leaderboardFilterAdapter.setOnClickListener(
            FilterBottomSheetClickListener(recyclerViewList, this, dialog, leaderboardFilterAdapter)
        )

        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }

        // The sheet is cancelable, so a back press also closes it besides the close icon.
        dialog.apply {
            setCancelable(true)
            setContentView(view)
        }.show()
    }

    /**
     * Shows already formatted beans and votes texts in a dialog 70% of the screen wide. It is used
     * by the podium info areas and by the list's info callback.
     */
    private fun showRewardDialog(beans: String, votes: String) {
        WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_information_icon_fest")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_information_icon_fest")
        val context: Context = this
        val alertDialogBuilder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_reward,
            findViewById<LinearLayout>(R.id.layoutRewardRoot)
        )
        alertDialogBuilder.apply {
            setView(view)
        }
        alertDialogBuilder.setCancelable(true)


        val textViewBeans: TextView = view.findViewById(R.id.textViewBeans)
        val textViewVotes: TextView = view.findViewById(R.id.textViewVotes)

        textViewBeans.setText(beans)
        textViewVotes.setText(votes)

        // The close handler is attached after create() because it needs the dialog instance to
        // dismiss.
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        view.findViewById<TextView>(R.id.textViewClose).setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_information_icon_closed_fest")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_information_icon_closed_fest")

            alertDialog.dismiss()

        }
        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background shows.
        if (alertDialog.window != null) {
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        }

        alertDialog.show()

        // Size the dialog to 70% of the screen width
        val displayMetrics = DisplayMetrics()
        // From API 30 on, the activity's display gives its real metrics; earlier versions read
        // display 0, the default display, from DisplayManager. Example: a width of 1080 px gives
        // (1080 × 0.7f).toInt() = 756 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            ContextCompat.getSystemService(context, DisplayManager::class.java)
                ?.getDisplay(0)
                ?.getMetrics(displayMetrics)
        }

        val layoutParams = WindowManager.LayoutParams()
        // copyFrom keeps the window's current attributes, so only the width changes.
        layoutParams.copyFrom(alertDialog.window?.attributes)
        val displayWidth: Int = displayMetrics.widthPixels
        val dialogWindowWidth = (displayWidth * 0.7f).toInt()
        layoutParams.width = dialogWindowWidth

        alertDialog.window?.attributes = layoutParams
    }

    /**
     * Success dialog shown after a vote. It sets no texts, only the layout, and closes itself. The
     * 1000 ms tick does nothing; only onFinish matters, at about 1500 ms.
     */
    private fun showSuccessDialog() {
        val context: Context = this
        val alertDialogBuilder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_success,
            findViewById<LinearLayout>(R.id.layoutRewardRoot)
        )
        alertDialogBuilder.apply {
            setView(view)
        }
        alertDialogBuilder.setCancelable(true)

        val alertDialog: AlertDialog = alertDialogBuilder.create()

        successDialog(alertDialog)

        // Dismiss the success dialog automatically once the timer runs out
        val countDownTimer = object : CountDownTimer(1500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                alertDialog.dismiss()
            }
        }
        countDownTimer.start()
    }

    /**
     * Shows the given dialog with a transparent window background and a width of 70% of the
     * display, by the same steps as showRewardDialog.
     */
    private fun successDialog(alertDialog: AlertDialog) {
        if (alertDialog.window != null) {
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        }

        alertDialog.show()

        // Size the dialog to 70% of the screen width
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            ContextCompat.getSystemService(this, DisplayManager::class.java)
                ?.getDisplay(0)
                ?.getMetrics(displayMetrics)
        }

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alertDialog.window?.attributes)
        val displayWidth: Int = displayMetrics.widthPixels
        val dialogWindowWidth = (displayWidth * 0.7f).toInt()
        layoutParams.width = dialogWindowWidth
        alertDialog.window?.attributes = layoutParams
    }

    /**
     * The loader is hidden on every outcome. A success status with a host payload stores it and
     * redraws. A success whose payload lacks the host section changes nothing, and layoutContent
     * stays hidden from festHostApiCall. A non-success status shows the server's message.
     */
    private fun setWooTvFestHostObserver() {
        wooTvFestVM.wooTvFestHostLiveData.observe(this){
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (it?.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        it.data?.data?.let { data ->
                            data.hostWootvFestDto?.let {
                                hostWootvFestDto = it
                                setData()

                                // The winner animation starts only after the podium is drawn, and
                                // only from responses that include the host section.
                                if(!AppUtils.checkNullValue(data.winnerAnimationDto?.gifterId.toString())) {
                                    play(data.winnerAnimationDto?.gifterId.toString(), data.winnerAnimationDto?.text.toString())
                                }
                            }

                        }
                    } else {
                        AppUtils.showShortMsg(this, it?.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                else -> {
                    // Any other ResponseListener state falls here and shows a generic message.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    val errorMessage = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, errorMessage)
                }
            }
        }
    }

    /**
     * Handles gifter results the same way as the host observer, storing gifterWootvFestDto and
     * starting the winner animation when the response carries one.
     */
    private fun setWooTvFestGifterObserver() {
        wooTvFestVM.wooTvFestGifterLiveData.observe(this){
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (it?.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        it.data?.data?.let { data ->
                            data.gifterWootvFestDto?.let {
                                gifterWootvFestDto = it
                                setData()

                                if(!AppUtils.checkNullValue(data.winnerAnimationDto?.gifterId.toString())) {
                                    play(data.winnerAnimationDto?.gifterId.toString(), data.winnerAnimationDto?.text.toString())
                                }
                            }

                        }
                    } else {
                        AppUtils.showShortMsg(this, it?.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    val errorMessage = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, errorMessage)
                }
            }
        }
    }

    // Observers for host list, vote and profile results, plus the gift animation playback
    // and animation listener callbacks.
    private fun setWooTvFestHostListObserver() {
        wooTvFestVM.getWooTvFestHostListLiveData().observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // A success without hostListWootvFestDto keeps the previous list field and
                        // leaves layoutContent hidden.
                        if (it.data.data?.hostListWootvFestDto != null) {
                            hostListWootvFestDto = it.data.data.hostListWootvFestDto
                            setData()
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    private fun setWooTvFestVoteObserver() {
        wooTvFestVM.getWooTvFestVoteLiveData().observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // On a successful vote, the success dialog shows, the voted value from the
                        // response is written into the row at votedHostPosition, and the whole
                        // list is redrawn. Nothing is fetched again.
                        if (it.data.data != null) {
                            showSuccessDialog()
                            hostListWootvFestDto?.userDto?.get(votedHostPosition)?.voted =
                                it.data.data.voted

                            wooTvFestVotesAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Builds the profile screen's extras from state stored at tap time: target id, podium flag,
     * count, name and rank. isHostOnLeaderboard is true only on tab 1, where the filter name and
     * type are also sent; on the other tabs the votes label goes as selectedFilter, with no type.
     */
    private fun setProfileObserver() {
        wooTvFestVM.getGetProfileLiveData().observe(this) {
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@observe
            // The flag is cleared before the when, so a failure also ends the pending request.
            isProfileRequested = false
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent(this, ProfileBottomSheetActivity::class.java)
                        intent.putExtra("targetWooTvId", targetWooTvId)
                        // The response's data object travels as an extra, so its type must be one
                        // that putExtra accepts.
                        intent.putExtra("profileData", it.data.data)
                        intent.putExtra("isNeedToShowLeaderboardView", isNeedToShowLeaderboard)
                        if (selectedTab == 1) {
                            intent.putExtra("isHostOnLeaderboard", true)
                        } else {
                            intent.putExtra("isHostOnLeaderboard", false)
                        }
                        intent.putExtra("gemsBeansCount", gemsBeansCount)
                        intent.putExtra("userName", userName)
                        intent.putExtra("rankPlace", rankPlace)
                        if (selectedTab == 1) {
                            intent.putExtra("selectedFilter", selectedFilter?.name)
                            intent.putExtra("selectedFilterType", selectedFilter?.type)
                        } else {
                            intent.putExtra("selectedFilter", getString(R.string.votes))
                        }
                        startActivity(intent)
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Shows the winner text at once on the main thread, then checks and plays the file on a new
     * thread, because hashing a file means reading all of it. startPlay is called from that worker
     * thread. onVideoComplete and onFailed hide the text again.
     */
    private fun play(giftId: String, name: String) {
        viewBinding.textViewAnimName.visibility = View.VISIBLE
        // The text is parsed as HTML, so markup in the winner text is rendered.
        viewBinding.textViewAnimName.text = HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY)
        try {
            Thread {
                // The animation file is expected at dir/<giftId>.mp4, and it plays only if
                // its MD5 equals the md5 of the gift with the same giftId in giftList. If no gift
                // matches, nothing plays and nothing is logged.
                val file = File(dir + "/" + giftId + ".mp4")
                val md5 = AppUtils.getFileMD5(file)
                for (gift in giftList) {
                    if (gift.giftId == giftId) {
                        if (gift.md5 == md5) {
                            viewBinding.playerView.startPlay(file)
                        } else {
                            Log.e("TAG", "md5 is not match, error md5=$md5")
                        }
                        // break stops at the first gift with this id, so a later gift with the
                        // same id is never checked.
                        break
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onVideoStart and onVideoDestroy only log, and onVideoRender does nothing for each frame.
     */
    override fun onVideoStart() {
        Log.i("TAG", "onVideoStart")
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    /**
     * runOnUiThread makes the view change on the main thread whichever thread calls back.
     */
    override fun onVideoComplete() {
        runOnUiThread { viewBinding.textViewAnimName.visibility = View.GONE }
    }

    override fun onVideoDestroy() {
        Log.i("TAG", "onVideoDestroy")
    }

    /**
     * A failed playback hides the winner text in the same way as completion, then logs the error
     * type and message.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        runOnUiThread { viewBinding.textViewAnimName.visibility = View.GONE }
        Log.i("TAG", "onFailed errorType=$errorType errorMsg=$errorMsg")
    }

}
