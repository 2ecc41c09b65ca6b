/*
 * Shows a home screen with three parts: a row of categories, a banner carousel that advances on a
 * timer, and a paged list of host cards, all filled from one recommendation request made through
 * HomeVM. onViewCreated picks the first stored category and calls recommendationApiCall. That call
 * joins the selected tag ids, adds location when present, and hands the request to the view model.
 * The recommendation observer appends banners and hosts, keeps the index/token cursor, and either
 * builds or refreshes the adapters. A later request starts on a scroll to the bottom, a category
 * tap, a filter result or a filter reset. These paths share the two lists, the cursor and the
 * isFirstTimeCall flag. On first launch a chain of coach marks runs, and an upgrade dialog can
 * appear on each resume.
 */
package com.jalvovan.wootv.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.Audience_Zego_Activity
import com.jalvovan.wootv.activity.FilterActivity
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.SearchActivity
import com.jalvovan.wootv.activity.WooTvFestActivity
import com.jalvovan.wootv.adapter.HomeAdapter
import com.jalvovan.wootv.adapter.HomeBannerAdapter
import com.jalvovan.wootv.adapter.HomeCategoryAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.FragmentHomeBinding
import com.jalvovan.wootv.model.appconfig.Categories
import com.jalvovan.wootv.model.appconfig.Tags
import com.jalvovan.wootv.model.home.Carousals
import com.jalvovan.wootv.model.home.Data as HomeData
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.login.Data as LoginDto
import com.jalvovan.wootv.model.notificationnotifyme.NotificationNotifyMeResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.HomeVM
import com.jalvovan.wootv.viewmodel.vmfactory.HomeVMFactory
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import java.util.stream.Collectors
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType

/**
 * Holds all screen state in fields. viewBinding, homeVM and apiService are set in onCreateView, so
 * every other method assumes the view has been created.
 */
class HomeFragment : Fragment() {
    /**
     * Filled from stored launch data in onViewCreated. The category adapter receives this same
     * list, and its first entry is flagged isSelected.
     */
    private var categoryList: ArrayList<Categories> = ArrayList()
    /**
     * Sent as the category of every recommendation request. "all" is used only until a stored
     * category replaces it with its type.
     */
    private var selectedCategory = "all"
    /**
     * Compared with TABLE_VIEW in setDataForHost: a table value gives a one-column list, and any
     * other value gives a two-column grid.
     */
    private var selectedCategoryView = Constant.Companion.ViewType.GRID_VIEW.toString()
    /**
     * Paging index from the last successful response. It is null before the first page and after a
     * category change, and it is sent as a string together with paginationToken for the next page.
     */
    private var index: Int?= null
    /**
     * Paging token paired with index. A next-page request is sent only when both are non-null;
     * otherwise the first page is requested again.
     */
    private var paginationToken: String?= null
    /**
     * Row whose notify-me button started the pending request. The notify-me observer updates this
     * row, so a second tap before the reply redirects that update to the later row.
     */
    private var buttonClickedPosition: Int = 0
    /**
     * Set in onCreateView. Observers and listeners read it later, so they must not run before the
     * view exists.
     */
    private lateinit var viewBinding: FragmentHomeBinding
    /**
     * Created on each onCreateView and given to the repository that the view model factory uses.
     */
    private var apiService: ApiInterface? = null
    /**
     * True only when the last successful response carried both index and paginationToken. The
     * scroll listener requests another page only while this is true.
     */
    private var isLoadMoreAvailable = false
    /**
     * Created once, with the first non-empty banner list; later banner updates only notify it. It
     * is built over bannerList, so clearing or appending to that list changes what it shows.
     */
    private var homeBannerAdapter: HomeBannerAdapter? = null
    /**
     * Rebuilt by setDataForHost for each first page and only notified for later pages.
     */
    private var homeAdapter: HomeAdapter? = null
    /**
     * Selected filter tags keyed by id. The keys become the comma-separated tag string of the
     * request. The map is sent to the filter screen and replaced by the one it returns.
     */
    private var tagSelectedListHasMap: HashMap<Int, Tags> = HashMap()
    /**
     * Scoped to this fragment. Both observers attach to its LiveData, and every request goes
     * through it.
     */
    private lateinit var homeVM: HomeVM
    /**
     * Plays two roles. First, it gates paging: a bottom scroll sends a request only while it is
     * true and sets it false at once. Second, on success it marks a first page: the host adapter
     * is rebuilt, and banners are cleared if none came. Example: after a category tap it is true,
     * so the reply rebuilds the adapter. If that reply has a cursor, the flag becomes true again.
     * The next bottom scroll sets it false, so page two is appended and the adapter is only
     * notified.
     */
    private var isFirstTimeCall = true
    /**
     * Host rows from every loaded page in order. Category changes and filter results clear it. The
     * host adapter is built over it, and live clicks pass the whole list on.
     */
    private var userDtoArrayList: ArrayList<UserDto> = ArrayList()
    /**
     * Banners gathered from responses, shown by homeBannerAdapter and cycled by the swipe
     * runnable.
     */
    private var bannerList: ArrayList<Carousals> = ArrayList()
    /**
     * The host activity cast to HomeActivity. The coach marks look up bottom-bar icons through it,
     * and banner clicks redirect through the host activity.
     */
    private var homeActivity: HomeActivity?= null

    // the timer for swipe banner
    private var swipeTimer:Timer= Timer()
    /**
     * Created with the first banner batch. It moves the pager one page each time the timer task
     * posts it.
     */
    private  var runnable: Runnable? = null
    /**
     * Handler on the main looper. The Timer runs its tasks on its own thread, so it posts the
     * runnable here to touch the pager on the UI thread.
     */
    private var handler: Handler? = null
    /**
     * Next page the runnable shows; it wraps to 0 once it reaches the banner count. Example with 3
     * banners: it shows 0, 1, 2, then sees 3 >= 3 and shows 0 again.
     */
    private var currentPage = 0
    /**
     * Set when a category tap has cancelled and replaced the timer. showHomeBanner schedules the
     * new timer once and then clears this flag.
     */
    private var isSwipeRestartNeeded = false

    /**
     * Registered in a property initializer, during construction and so before the lifecycle
     * reaches STARTED, as the Activity Result API requires. It handles the filter screen's reply.
     * A result other than RESULT_OK, or one without the "selectedTags" extra, leaves filters and
     * lists untouched.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            if (data != null && data.hasExtra("selectedTags")) {
                // Replaces the whole map rather than merging, so tags removed on the filter screen
                // are dropped here as well.
                tagSelectedListHasMap = serializable(
                    data,
                    "selectedTags"
                )!!
                // The badge shows the tag count; for example, 3 selected tags display "3". An
                // empty map hides both the badge and the reset link.
                if (tagSelectedListHasMap.size > 0) {
                    viewBinding.textViewFilter.visibility = View.VISIBLE
                    viewBinding.textViewFilter.text =
                        tagSelectedListHasMap.size.toString()
                } else {
                    viewBinding.textViewFilter.visibility = View.GONE
                    viewBinding.layoutResetFilter.visibility = View.GONE
                }

                // Both lists are cleared before the request because the observer appends to them.
                userDtoArrayList.clear()
                bannerList.clear()
                recommendationApiCall(null, null)
            }
        }
    }

    /**
     * Reads a Serializable extra of the reified type. On API 33 and above it uses the typed
     * getSerializableExtra(key, Class). Below that it uses the untyped call with a safe cast,
     * which yields null when the key is missing or holds another type. reified is needed so
     * T::class.java can be named at run time.
     */
    private inline fun <reified T : Serializable> serializable(
        intent: Intent,
        key: String
    ) = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
        key,
        T::class.java
    ) else intent.getSerializableExtra(key) as? T

    /**
     * Inflates the binding and builds the service and the view model. ViewModelProvider returns
     * this fragment's existing HomeVM when there is one, and uses the factory only when none
     * exists yet.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewBinding = FragmentHomeBinding.inflate(inflater, container, false)

        apiService = ApiClient.createService(ApiInterface::class.java,requireContext())
        homeVM = ViewModelProvider(this, HomeVMFactory(Repository(apiService!!, requireContext())))[HomeVM::class.java]

        // A null activity gives null. A non-null activity of another type throws
        // ClassCastException, so this fragment must be hosted by HomeActivity.
        homeActivity = activity as HomeActivity?

        return viewBinding.root
    }

    /**
     * Loads the categories and starts the first request, then wires clicks, the category row and
     * both observers. After that it sets fest visibility, shows the one-time coach marks and shows
     * any pending login messages. The request is sent before the observer attaches, but LiveData
     * delivers its latest value once an observer becomes active, so that reply still arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set category Data
        if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.homeScreenSettingsDto?.categories != null) {
            // Only a non-empty list selects its first category and loads hosts; with no stored
            // categories, no recommendation request is made here.
            categoryList = SharedPreferenceUtil.getInstance()
                ?.getAppLaunchData(requireContext())?.homeScreenSettingsDto?.categories!!
            if (categoryList.size > 0) {
                selectedCategory = categoryList[0].type
                selectedCategoryView = categoryList[0].viewType
                categoryList[0].isSelected = true
                // Select Recommendation Api Call Only Once Time
                recommendationApiCall(null, null)
            }
        }

        setOnClickListener()
        setDataForCategory()
        setRecommendationObserver()
        setNotificationNotifyMeObserver()

        // set fest icon visibility
        if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.homeScreenSettingsDto?.wootvFestDto != null) {
            // The fest entry is shown only when stored launch data holds a fest object.
            viewBinding.layoutWooTvFest.visibility = View.VISIBLE
        }else{
            viewBinding.layoutWooTvFest.visibility = View.GONE
        }

        // Set Search feature show case
        if (SharedPreferenceUtil.getInstance()?.shouldShowCaseHide(requireContext()) == false) {
            // The tour starts with the search coach mark. The saved flag keeps it from showing
            // again on later views, and a null preference instance also skips it.
            showSearchShowCase("Hey!\nYou can find all the profiles here.")
            SharedPreferenceUtil.getInstance()?.saveShowCaseHide(requireContext(),true)
        }

        // Display Popup Of Deactivation Message
        if (SharedPreferenceUtil.getInstance()?.getLoginData(requireContext())?.disableMessage != null) {
            // The deactivation text is shown once. It is then set to null in the stored login
            // data, so later views don't show it again.
            AppUtils.showMsgDialogWithSingleButton(
                requireActivity(),
                SharedPreferenceUtil.getInstance()?.getLoginData(requireContext())?.disableMessage.toString(),
                "",
                requireContext().resources.getString(R.string.okay),
                null
            )
            val loginDto: LoginDto? = SharedPreferenceUtil.getInstance()?.getLoginData(requireContext())
            loginDto?.disableMessage= null
            SharedPreferenceUtil.getInstance()?.saveLoginData(requireContext(),loginDto)
        }

        // Display Popup  Of Bouns Reward
        if (SharedPreferenceUtil.getInstance()?.getLoginData(requireContext())?.signupBonusMessage != null) {
            // Same one-time pattern for the signup bonus: show the dialog, null the field, save
            // the login data.
            AppUtils.showBonusRewardDialogWithSingleButton(
                requireActivity(),
                SharedPreferenceUtil.getInstance()?.getLoginData(requireContext())?.signupBonusMessage.toString(),
                requireContext().resources.getString(R.string.okay),
                null
            )
            val loginDto: LoginDto? = SharedPreferenceUtil.getInstance()?.getLoginData(requireContext())
            loginDto?.signupBonusMessage= null
            SharedPreferenceUtil.getInstance()?.saveLoginData(requireContext(),loginDto)
        }

        // Logs the same landing event name through both of the application instance's event
        // methods.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Home_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Home_screen_landing")
    }

    /**
     * Attaches the search, filter, fest and reset handlers and the scroll listener that drives
     * paging.
     */
    private fun setOnClickListener() {
        //Click On Search
        viewBinding.imageViewSearch.setOnClickListener {
            // Each click here logs its event name through both event methods before it navigates.
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_search_home")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_search_home")
            startActivity(Intent(requireActivity(), SearchActivity::class.java))
        }

        //Click on Filter
        viewBinding.layoutFilter.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_filter_home")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_filter_home")
            // The current tag map goes to the filter screen, and its reply returns through
            // resultLauncher rather than startActivity.
            val intent = Intent(requireActivity(), FilterActivity::class.java)
            intent.putExtra("selectedTags", tagSelectedListHasMap)
            resultLauncher.launch(intent)
        }

        //Click on Fest Icon
        viewBinding.layoutWooTvFest.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_fest_icon")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_fest_icon")
            startActivity(Intent(requireActivity(), WooTvFestActivity::class.java))
        }

        // Reset Filter
        viewBinding.textViewResetFilter.setOnClickListener {
            // Refresh Api call
            tagSelectedListHasMap.clear()
            // Clears the tags, hides the badge and reset link, and requests the first page with no
            // tags.
            viewBinding.layoutResetFilter.visibility= View.GONE
            viewBinding.textViewFilter.visibility= View.GONE
            recommendationApiCall(null, null)
        }

        //Pagination
        viewBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // Fires when the scroll moves down and the bottom is reached, that is, scrollY >=
                // content height minus viewport height. Example: content 3000 px in a 1200 px
                // viewport fires at scrollY 1800 or more. Because isFirstTimeCall turns false at
                // once, further scroll events during the request are ignored. With no more pages,
                // nothing is sent and the gate stays closed.
                if (scrollY > oldScrollY && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && isFirstTimeCall) {
                    isFirstTimeCall = false

                    if (isLoadMoreAvailable) {
                        // Loader Show
                        AppUtils.showLoader(requireContext(), viewBinding.layoutLoader.imageViewLoader)
                        // Sends the stored cursor when both parts exist; otherwise the first page
                        // is fetched.
                        if (paginationToken != null && index != null) {
                            recommendationApiCall(paginationToken.toString(), index.toString())
                        }else{
                            recommendationApiCall(null, null)
                        }
                    }
                }
            }
        })
    }

    // Adopter Set For Category
    private fun setDataForCategory(){
        // Builds the horizontal category row over categoryList. A tap resets the banner timer,
        // both lists and the cursor, switches category and view type, and requests a first page.
        val homeCategoryAdapter = HomeCategoryAdapter(requireContext(), categoryList)
        val horizontalLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recyclerViewCategory.layoutManager = horizontalLayoutManager
        viewBinding.recyclerViewCategory.adapter = homeCategoryAdapter

        homeCategoryAdapter.setOnClickListener(object : HomeCategoryAdapter.OnClickListener {
            override fun setOnCategoryClickListener(position: Int) {
                // runnable is non-null only after banners have been shown once. A cancelled
                // java.util.Timer cannot schedule again, so a fresh Timer is created, and the flag
                // tells showHomeBanner to start it.
                if (runnable != null) {
                    handler?.removeCallbacks(runnable!!)
                    swipeTimer.cancel()
                    swipeTimer = Timer()
                    isSwipeRestartNeeded = true
                }

                bannerList.clear()
                userDtoArrayList.clear()
                paginationToken= null
                index= null
                selectedCategory = categoryList[position].type
                selectedCategoryView = categoryList[position].viewType

                // Redraws the whole row so the selection display follows the tap.
                homeCategoryAdapter.notifyDataSetChanged()

                // Marks the coming reply as a first page, so the host adapter and layout manager
                // are rebuilt for the new view type.
                isFirstTimeCall = true
                recommendationApiCall(null,null)
            }
        })
    }

    //Home Recommendation Api Call
    private fun recommendationApiCall(token: String?, indexCount: String?) {
        // A null token and index ask for the first page. On API 24 and above the tag keys are
        // joined with a stream; below that, a loop does the same. For keys 4 and 9 either path
        // gives "4,9" or "9,4", in HashMap iteration order, and an empty map gives "".
        if (NetworkUtil.networkStatusCheck(requireContext())) {
            AppUtils.showLoader(requireContext(), viewBinding.layoutLoader.imageViewLoader)
            var tagsString = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tagsString = tagSelectedListHasMap.keys.stream().map { o1 -> o1.toString() }
                    .collect(Collectors.joining(","))
            } else {
                // elementAt walks the key set for each index. A comma follows every key except the
                // last.
                for (i in tagSelectedListHasMap.keys.indices) {
                    if (i == tagSelectedListHasMap.keys.size - 1) {
                        tagsString += tagSelectedListHasMap.keys.elementAt(i)
                    } else {
                        tagsString += tagSelectedListHasMap.keys.elementAt(i).toString() + ","
                    }
                }
            }

            // Location is read twice from stored preferences. Both values are sent only when
            // neither string fails AppUtils.checkNullValue; otherwise both are sent as null.
            val latitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(requireContext())?.latitude
            val longitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(requireContext())?.longitude
            if (!AppUtils.checkNullValue(latitude.toString()) && !AppUtils.checkNullValue(longitude.toString())){
                homeVM.getRecommendationApiCall(requireContext(), selectedCategory, token, indexCount,latitude.toString(),longitude.toString(), tagsString)
            }else {
                homeVM.getRecommendationApiCall(requireContext(), selectedCategory, token, indexCount, null, null, tagsString)
            }
        } else {
            // Offline: the loader is hidden and the paging gate reopens, so a later bottom scroll
            // can retry before the message shows.
            AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
            isFirstTimeCall = true
            AppUtils.showMessage(viewBinding.layoutMain, resources.getString(R.string.no_internet_description), AppUtils.Companion.MessageType.ERROR)
        }
    }

    // Show Banner List
    private fun showHomeBanner(){
        // An empty bannerList hides the slider. A non-empty one either refreshes the existing
        // adapter, restarting the timer if needed, or creates the adapter, dot tabs, click handler
        // and swipe timer.
        if (bannerList.size > 0) {
            viewBinding.bannerSlider.visibility = View.VISIBLE
            // Once the adapter exists, new banners only trigger a refresh. The mediator and click
            // listener are set up only with the first banner batch; the timer is scheduled then and
            // again after a category change replaced it.
            if (homeBannerAdapter != null) {
                homeBannerAdapter?.notifyDataSetChanged()
                if (isSwipeRestartNeeded) {
                    isSwipeRestartNeeded = false
                    currentPage = 0
                    // The first tick comes after 500 ms and then every 5000 ms. currentPage resets
                    // to 0 so the restarted cycle begins at the first banner.
                    swipeTimer.schedule(object : TimerTask() {
                        override fun run() {
                            if (runnable != null && handler != null) {
                                handler!!.post(runnable!!)
                            }
                        }
                    }, 500, 5000)
                }
            }else{
                // The adapter is given bannerList itself, which is why later appends only need
                // notifyDataSetChanged.
                homeBannerAdapter = HomeBannerAdapter(requireContext(), requireActivity(), bannerList)
                viewBinding.viewPagerBanner.adapter = homeBannerAdapter
                // Attaches the dot indicator to the pager. The empty configure lambda leaves the
                // tabs without text.
                TabLayoutMediator(viewBinding.bannerTabLayout, viewBinding.viewPagerBanner) { tab, position -> }.attach()

                homeBannerAdapter?.setOnClickListener(object : HomeBannerAdapter.OnClickListener {
                    override fun setOnBannerClickListener(position: Int) {
                        // Hands the tapped banner's actionUrl as a string to the host activity's
                        // redirection method.
                        if (!bannerList.isEmpty()){
                            (activity as HomeActivity).redirectionByClickOnPN(bannerList[position].actionUrl.toString())
                        }
                    }
                })

                // show auto swipe banners using timer
                try {
                    // Handler and runnable are created together here, with the first banners, and
                    // are reused for all later timer restarts.
                    handler = Handler(Looper.getMainLooper())
                    runnable = Runnable {
                        // Wraps before the move, so an index left past the end by a shrunken list
                        // goes back to the first banner.
                        if (currentPage >= bannerList!!.size) {
                            currentPage =0
                        }
                        // Sets the page and then increments, so the first tick shows page 0, which
                        // is already visible; the pager first moves visibly on the second tick.
                        viewBinding.viewPagerBanner?.setCurrentItem(currentPage++, true)
                    }
                    // The same 500 ms delay and 5000 ms period as the restart path.
                    swipeTimer.schedule(object : TimerTask() {
                        override fun run() {
                            if (runnable != null && handler != null) {
                                handler!!.post(runnable!!)
                            }
                        }
                    }, 500, 5000)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }else{
            viewBinding.bannerSlider.visibility = View.GONE
        }
    }

    // Set Adapter For Host
    private fun setDataForHost(){
        // Creates a new HomeAdapter over userDtoArrayList for each first page. A table view gets a
        // vertical list with the adapter flag true; otherwise it gets a two-column vertical grid
        // with the flag false.
        val isTableView = selectedCategoryView == Constant.Companion.ViewType.TABLE_VIEW.toString()
        if (isTableView){
            homeAdapter = HomeAdapter(requireContext(), userDtoArrayList, true)
            val homeDataLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
            viewBinding.recyclerViewHost.layoutManager = homeDataLayoutManager
        }else{
            homeAdapter = HomeAdapter(requireContext(), userDtoArrayList, false)
            val homeDataLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
            viewBinding.recyclerViewHost.layoutManager = homeDataLayoutManager
        }

        viewBinding.recyclerViewHost.adapter = homeAdapter

        homeAdapter?.setOnClickListener(object : HomeAdapter.OnClickListener {
            // A live tap opens the audience screen with the full host list, the tapped position,
            // the category and the current cursor.
            override fun setOnLiveClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_live_content_home")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_live_content_home")
                startActivity(
                    Intent(
                        requireActivity(),
                        Audience_Zego_Activity::class.java
                    )
                        .putExtra("userDtoArrayList", userDtoArrayList)
                        .putExtra("position", position)
                        .putExtra("selectedCategory", selectedCategory)
                        .putExtra("paginationToken", paginationToken)
                        .putExtra("index", index)
                )
            }

            override fun setOnButtonClickListener(position: Int) {
                // Compares the row's actionUrl with the scheme prefix plus the notifyMe constant,
                // and then with the watchNow constant; other values do nothing.
                if (userDtoArrayList[position].actionUrl == "wootv://" + Constant.Companion.ActionUrl.notifyMe) {
                    // The position is kept so the notify-me observer knows which row's text to
                    // change.
                    buttonClickedPosition = position
                    AppUtils.showLoader(requireContext(), viewBinding.layoutLoader.imageViewLoader)
                    homeVM.getNotificationNotifyMeApiCall(
                        requireContext(),
                        userDtoArrayList[position].hostId.toString(),
                        userDtoArrayList[position].roomId
                    )
                } else if (userDtoArrayList[position].actionUrl == "wootv://" + Constant.Companion.ActionUrl.watchNow) {
                    // Watch now sends a one-item list at position 0, without category or cursor
                    // extras.
                    val list: ArrayList<UserDto> = ArrayList()
                    list.add(userDtoArrayList[position])
                    startActivity(
                        Intent(
                            requireActivity(),
                            Audience_Zego_Activity::class.java
                        ).putExtra("userDtoArrayList", list)
                            .putExtra("position", 0)
                    )
                }
            }
        })
    }

    // Set Recommendation Api Call Observer
    private fun setRecommendationObserver() {
        // Handles recommendation replies. Every non-Success result reopens the paging gate. A
        // Success whose status is not SUCCESS changes nothing else here: even the loader, shown
        // when the request started, stays up.
        homeVM.getRecommendationLiveData().observe(viewLifecycleOwner) { listener ->
            if (listener !is ResponseListener.Success) isFirstTimeCall = true
            if (listener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                val response: HomeResponse? = listener.data
                if (response?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    val homeData: HomeData? = response?.data
                    val homeDtoArrayList = homeData?.recommendationDto?.userDto
                    // A non-null userDto list, even an empty one, counts as data. A null list or
                    // null data shows the blank state instead.
                    if (homeDtoArrayList != null && homeData != null) {
                        viewBinding.layoutResetFilter.visibility= View.GONE

                        val carousals = homeData.bannerDto?.carousals
                        // Response carousels are copied into a new list before they are appended.
                        if (carousals != null) {
                            val carousalList: ArrayList<Carousals> = ArrayList()
                            carousalList.addAll(carousals)

                            // Carousels are appended to bannerList, which is emptied only on a
                            // category or filter change or on a first-page response without
                            // carousels.
                            bannerList.addAll(carousalList)
                            showHomeBanner()
                        }else{
                            // Banners are cleared and hidden only on a first page without
                            // carousels; a later page without them keeps the current banners.
                            if (isFirstTimeCall){
                                bannerList.clear()
                                showHomeBanner()
                            }
                        }

                        viewBinding.recyclerViewHost.visibility = View.VISIBLE
                        viewBinding.layoutBlank.visibility = View.GONE

                        // recommendationDto is non-null here because userDto was read through it.
                        index= homeData.recommendationDto!!.index
                        paginationToken= homeData.recommendationDto!!.paginationToken
                        // Check . For Pagination
                        isLoadMoreAvailable= (index != null && paginationToken != null)

                        // New rows are appended after the existing ones, so clearing must happen
                        // before a new first-page request.
                        userDtoArrayList.addAll(homeDtoArrayList)

                        // A first page builds the adapter and layout manager; a later page only
                        // notifies the existing adapter.
                        if (isFirstTimeCall){
                            setDataForHost()
                        }else{
                            homeAdapter?.notifyDataSetChanged()
                        }

                        // The gate reopens only when another page exists. After a final page
                        // reached by paging it stays false, and scrolling requests nothing until a
                        // category tap or a failure resets it.
                        if (isLoadMoreAvailable){
                            isFirstTimeCall = true
                        }
                    }else {
                        // Blank state: banners and list are hidden, and the header, title and
                        // image come from emptyRecommendationDto.
                        viewBinding.bannerSlider.visibility = View.GONE
                        viewBinding.recyclerViewHost.visibility = View.GONE
                        viewBinding.layoutBlank.visibility= View.VISIBLE
                        viewBinding.textViewHeader.text= homeData?.emptyRecommendationDto?.header
                        viewBinding.textViewTitle.text= homeData?.emptyRecommendationDto?.title
                        Glide.with(requireContext())
                            .load(homeData?.emptyRecommendationDto?.imageUrl)
                            .into(viewBinding.imageViewBlankImage)

                        // The reset link appears only when filters are active, so the user can
                        // clear them from the empty screen.
                        if (tagSelectedListHasMap.size> 0) {
                            viewBinding.layoutResetFilter.visibility= View.VISIBLE
                        }else{
                            viewBinding.layoutResetFilter.visibility= View.GONE
                        }
                    }
                }
            } else if (listener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // Online failures whose text contains "401" send the user to login, and any other
                // failure shows its text. Offline failures show the no-internet message instead.
                if (NetworkUtil.networkStatusCheck(requireContext())) {
                    try {
                        if (listener.failureData != null && listener.failureData.toString().contains("401")){
                            AppUtils.redirectToLogin(requireActivity())
                        }else{
                            AppUtils.showShortMsg(requireContext(), listener.failureData.toString())
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                } else {
                    AppUtils.showMessage(viewBinding.layoutMain, resources.getString(R.string.no_internet_description), AppUtils.Companion.MessageType.ERROR)
                }
            } else if (listener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            } else {
                // Error and any other result type get the same generic message after the loader is
                // hidden.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            }
        }
    }

    // Set NotifyMe Api Call Oberver
    private fun setNotificationNotifyMeObserver() {
        // Handles notify-me replies. A SUCCESS status changes the button text at
        // buttonClickedPosition to the returned notifiedText; failures show the failure text or a
        // generic message.
        homeVM.getNotificationNotifyMeLiveData().observe(
            viewLifecycleOwner
        ) { listener ->
            if (listener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                val response: NotificationNotifyMeResponse? = listener.data
                if (response?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    homeAdapter?.updateText(listener.data!!.data!!.notifiedText, buttonClickedPosition)
                }
            } else if (listener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), listener.failureData.toString())
            } else if (listener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(requireContext(), resources.getString(R.string.something_went_wrong))
            }
        }
    }

    // show coachmarks for search
    private fun showSearchShowCase(msg: String) {
        // First coach mark of a fixed chain: search, filter, leaderboard, live, wallet, profile.
        // Each step's dismiss listener starts the next, and each step is skipped while the
        // activity is finishing. Exceptions from building or showing a guide are printed rather
        // than thrown.
        if (!requireActivity().isFinishing) {
            try {
                // The message is wrapped in a colored font tag and parsed by HtmlCompat, and the
                // result is cast to Spannable for the content span. Only this step sets a circle
                // pointer.
                val builder = GuideView.Builder(requireContext())
                    .setTitle("Search")
                    .setContentSpan(
                        HtmlCompat.fromHtml(
                            "<font color='#7444B8'>" +
                                    msg + "</font>", 0
                        ) as Spannable
                    )
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)

                builder.setTargetView(viewBinding.imageViewSearch)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setPointerType(PointerType.circle)
                    .setGuideListener {
                        // Runs when the search guide is dismissed; a tap anywhere dismisses it.
                        showFilterShowCase("Use this bar\nto narrow down the displayed results\nbased on your interest.")
                    }
                    .build().show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    // show coachmarks for filter
    private fun showFilterShowCase(msg: String) {
        if (!requireActivity().isFinishing) {
            try {
                val builder = GuideView.Builder(requireContext())
                    .setTitle("Filter")
                    .setContentSpan(
                        HtmlCompat.fromHtml(
                            "<font color='#7444B8'>" +
                                    msg + "</font>", 0
                        ) as Spannable
                    )
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)

                // The filter icon lives in this fragment's binding, like the search icon.
                builder.setTargetView(viewBinding.imageViewFilter)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener {
                        // Dismissing the filter guide starts the leaderboard step.
                        showLeaderboardShowCase("Track your progress and see\nwhere you stand among the top performers.\nKeep pushing your limits and strive for the top spot!")
                    }
                    .build().show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    // show coachmarks for leaderboard
    private fun showLeaderboardShowCase(msg: String) {
        if (!requireActivity().isFinishing) {
            try {
                val builder = GuideView.Builder(requireContext())
                    .setTitle("Leaderboard")
                    .setContentSpan(
                        HtmlCompat.fromHtml(
                            "<font color='#7444B8'>" +
                                    msg + "</font>", 0
                        ) as Spannable
                    )
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)
                // Targets from here on are bottom-bar icons looked up in the host activity's views
                // through homeActivity.
                val itemLeaderboard: ImageView? = homeActivity?.findViewById(R.id.imageViewLeaderBoard)
                builder.setTargetView(itemLeaderboard)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener {
                        showLiveShowCase("Go Live!\nInteract with live audience and earn real money!")
                    }
                    .build().show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    // show coachmarks for live
    private fun showLiveShowCase(msg: String) {
        if (!requireActivity().isFinishing) {
            try {
                val builder = GuideView.Builder(requireContext())
                    .setTitle("Go Live")
                    .setContentSpan(
                        HtmlCompat.fromHtml(
                            "<font color='#7444B8'>" +
                                    msg + "</font>", 0
                        ) as Spannable
                    )
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)

                // The live step targets the host activity's live icon.
                val itemLive: ImageView? = homeActivity?.findViewById(R.id.imageViewLive)
                builder.setTargetView(itemLive)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener {
                        showWalletShowCase("Your personal wallet is here!\nManage your deposit & earning here.")
                    }
                    .build().show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    // show coachmarks for wallet
    private fun showWalletShowCase(msg: String) {
        if (!requireActivity().isFinishing) {
            try {
                val builder = GuideView.Builder(requireContext())
                    .setTitle("Wallet")
                    .setContentSpan(
                        HtmlCompat.fromHtml(
                            "<font color='#7444B8'>" +
                                    msg + "</font>", 0
                        ) as Spannable
                    )
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)

                // The wallet step targets the host activity's wallet icon.
                val itemWallet: ImageView? = homeActivity?.findViewById(R.id.imageViewWallet)
                builder.setTargetView(itemWallet)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener {
                        showMeShowCase("Explore your profile here\nand add thoughts and experiences.")
                    }
                    .build().show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    // show coachmarks for profile
    private fun showMeShowCase(msg: String) {
        if (!requireActivity().isFinishing) {
            try {
                val builder = GuideView.Builder(requireContext())
                    .setTitle("Profile")
                    .setContentSpan(
                        HtmlCompat.fromHtml(
                            "<font color='#7444B8'>" +
                                    msg + "</font>", 0
                        ) as Spannable
                    )
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.anywhere)

                // The profile step is last; its empty listener ends the chain.
                val itemMe: ImageView? = homeActivity?.findViewById(R.id.imageViewMe)
                builder.setTargetView(itemMe)
                    .setContentTextSize(12)
                    .setTitleTextSize(14)
                    .setGuideListener {  }
                    .build().show()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on every resume and shows an upgrade dialog while stored launch data holds
     * appUpgradeDto.
     */
    override fun onResume() {
        super.onResume()
        if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.appUpgradeDto != null) {
            // Display Dialog For App Upgrade
            val isForceUpdateRequired = SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.appUpgradeDto?.isUpgradeMandatory ?: false
            // A mandatory upgrade offers only an update button that opens the store, and nothing
            // clears the data, so the dialog returns on each resume.
            if (isForceUpdateRequired) {
                AppUtils.showMsgDialogWithSingleButton(
                    requireActivity(),
                    SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.appUpgradeDto?.upgradeText.toString(),
                    "",
                    requireContext().resources.getString(R.string.update),
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            openAppOnPlayStore()
                        }
                    }
                )
            } else {
                // Optional upgrade: the first listener clears appUpgradeDto from the stored launch
                // data so the dialog stops appearing. The second opens the store without clearing,
                // so the dialog can return on the next resume.
                AppUtils.showMsgDialogWithDoubleButton(
                    requireActivity(),
                    SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.appUpgradeDto?.upgradeText.toString(),
                    requireContext().resources.getString(R.string.no_thanks),
                    requireContext().resources.getString(R.string.update),
                    object : OnResultListener{
                        override fun getResult(result: String) {
                            val launchResponseDto = SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())
                            launchResponseDto?.appUpgradeDto = null
                            SharedPreferenceUtil.getInstance()?.saveAppLaunchData(requireContext(), launchResponseDto)
                        }
                    },
                    object : OnResultListener{
                        override fun getResult(result: String) {
                            openAppOnPlayStore()
                        }
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        // Stops the timer and drops any pending post so the pager is not advanced after the
        // fragment is destroyed.
        swipeTimer.cancel()
        runnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }

    //Open App On Play Store
    private fun openAppOnPlayStore(){
        val appPackageName: String = requireActivity().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

}
