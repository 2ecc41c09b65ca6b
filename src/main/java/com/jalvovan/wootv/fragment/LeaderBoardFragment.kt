/*
 * Shows a two-tab leaderboard: tab 1 reads hostLeaderboardDto and tab 2 reads
 * gifterLeaderboardDto, and both come from one response. onCreateView builds the view model.
 * onViewCreated picks the first stored filter, requests the leaderboard for its type, and
 * registers click handlers and two LiveData observers. The leaderboard observer caches both DTOs
 * and calls setLeaderBoardData, which fills three fixed podium slots and either a RecyclerView or
 * an empty-state view. Tapping a podium slot or a list row requests a profile, and the profile
 * observer opens ProfileBottomSheetActivity with that profile plus values captured at tap time.
 * selectedTab, both DTOs and the captured values are shared between the click handlers and the
 * observers.
 */
package com.jalvovan.wootv.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.ProfileBottomSheetActivity
import com.jalvovan.wootv.adapter.LeaderBoardAdapter
import com.jalvovan.wootv.adapter.LeaderboardFilterAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.FragmentLeaderBoardBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.leaderboard.GifterLeaderboardDto
import com.jalvovan.wootv.model.leaderboard.HostLeaderboardDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.LeaderboardVM
import com.jalvovan.wootv.viewmodel.vmfactory.LeaderboardVMFactory
import java.io.Serializable

/**
 * Single screen whose rendering depends on which tab is selected and on the last cached response,
 * not on a fresh request per tab.
 */
class LeaderBoardFragment : Fragment() {
    /**
     * Created in onCreateView. Its leaderboardLiveData and getProfileLiveData feed the two
     * observers registered in onViewCreated.
     */
    private lateinit var leaderboardVM: LeaderboardVM
    private var apiService: ApiInterface? = null
    /**
     * Assigned in onCreateView, so reading it (or binding) before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentLeaderBoardBinding
    /**
     * Replaced by the stored filter list when that list is non-empty. Its isSelected flags are
     * changed in place and read by the bottom-sheet adapter, so both always see one selection.
     */
    var filterArrayList: ArrayList<Filter> = ArrayList()
    /**
     * 1 means the host tab and 2 the gifter tab. It starts at 1, so the first render uses host
     * data.
     */
    private var selectedTab: Int = 1
    /**
     * Both DTOs stay null until the first successful response, and setLeaderBoardData changes
     * nothing while the current tab's DTO or its userDto is null.
     */
    private var hostLeaderboardDto: HostLeaderboardDto? = null
    private var gifterLeaderboardDto: GifterLeaderboardDto? = null
    /**
     * Id of the most recently tapped user. It is set even when the request is not sent, and it is
     * forwarded to the profile activity.
     */
    private var targetWooTvId: Long? = null
    /**
     * Set only when a profile request is actually sent, and cleared by the observer on the next
     * delivery.
     */
    private var isProfileRequested = false
    /**
     * True for podium taps and false for list-row taps. It is passed on as
     * isNeedToShowLeaderboardView.
     */
    private var isNeedToShowLeaderboard: Boolean = false
    /**
     * This value and the next three are captured from the podium views on a podium tap. Row taps
     * leave them unchanged, so they keep the values from the last podium tap.
     */
    private var gemsBeansCount: String = ""
    private var userName: String = ""
    private var rankPlace: String = ""
    private var selectedFilter: String = ""
    private val binding get() = viewBinding

    /**
     * Builds the chain ApiInterface, then Repository, then LeaderboardVMFactory, then
     * LeaderboardVM. The view model is scoped to this fragment, so it outlives a recreated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentLeaderBoardBinding.inflate(inflater, container, false)
        apiService = ApiClient.createService(ApiInterface::class.java, requireContext())
        // apiService was just assigned on the line above, so the non-null assertion here holds.
        val repository = Repository(apiService!!, requireContext())
        val factory = LeaderboardVMFactory(repository)
        leaderboardVM = ViewModelProvider(this@LeaderBoardFragment, factory).get(LeaderboardVM::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter list comes from stored launch data. Only a non-empty list shows the filter
        // chip and triggers the first request, so with no filters no leaderboard request is made
        // from here.
        if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())?.leaderboardDto?.filter != null && SharedPreferenceUtil.getInstance()!!.getAppLaunchData(requireContext())?.leaderboardDto?.filter?.size!! > 0) {
            binding.layoutFilter.visibility = View.VISIBLE
            filterArrayList = SharedPreferenceUtil.getInstance()?.getAppLaunchData(requireContext())
                ?.leaderboardDto?.filter!!
            // The first filter starts out selected, so the bottom sheet opens with it ticked and
            // the chip label matches the request sent next.
            filterArrayList[0].isSelected = true
            binding.textViewFilter.text = filterArrayList[0].name
            // The request goes out before the observers are registered. That is safe because
            // LiveData gives a newly active observer its latest value.
            getLeaderboardApiCall(filterArrayList[0].type)
        } else {
            binding.layoutFilter.visibility = View.GONE
        }
        setOnClickListener()
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and re-added with the next view.
        setLeaderboardObserver()
        setProfileObserver()
        // Two analytics events are sent on every view creation, including a recreation of the
        // view.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Leaderboard_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Leaderboard_screen_landing")
    }

    /**
     * Tab clicks only restyle and re-render from the cached DTOs, with no network call. Podium
     * clicks capture what the slot currently shows and then request that user's profile.
     */
    private fun setOnClickListener() {
        binding.textViewHost.setOnClickListener {
            selectedTab = 1
            setTabSelection()
            setLeaderBoardData()
        }
        // Switching to the gifter tab reuses gifterLeaderboardDto from the last response. If that
        // DTO is null, the podium and list keep showing the previous tab's content.
        binding.textViewGifter.setOnClickListener {
            selectedTab = 2
            setTabSelection()
            setLeaderBoardData()
        }
        binding.layoutFilter.setOnClickListener {
            showFilterBottomSheet()
        }
        // Slot 2 maps to index 1 of the current tab's userDto. For example, with a host list of
        // two users, this requests userDto[1].
        binding.layoutUser2.setOnClickListener {
            isNeedToShowLeaderboard = true
            // The counts and name are read back from the views, so a cleared slot gives empty
            // strings here.
            gemsBeansCount = binding.textViewBeansCount2.text.toString().trim()
            userName = binding.textViewUserName2.text.toString().trim()
            rankPlace = "2nd"
            selectedFilter = binding.textViewFilter.text.toString().trim()
            if (selectedTab == 1) {
                // The size check guards get(1). With fewer than two users, the tap still updates
                // the captured values but sends no request.
                if (hostLeaderboardDto?.userDto != null && hostLeaderboardDto?.userDto?.size!! >= 2) {
                    getProfileApiCall(hostLeaderboardDto?.userDto?.get(1)?.wootvId!!)
                }
            } else if (selectedTab == 2) {
                if (gifterLeaderboardDto?.userDto != null && gifterLeaderboardDto?.userDto?.size!! >= 2) {
                    getProfileApiCall(gifterLeaderboardDto?.userDto?.get(1)?.wootvId!!)
                }
            }
        }
        // Slot 1 maps to index 0 and needs at least one user.
        binding.layoutUser1.setOnClickListener {
            isNeedToShowLeaderboard = true
            gemsBeansCount = binding.textViewBeansCount1.text.toString().trim()
            userName = binding.textViewUserName1.text.toString().trim()
            rankPlace = "1st"
            selectedFilter = binding.textViewFilter.text.toString().trim()
            if (selectedTab == 1) {
                if (hostLeaderboardDto?.userDto != null && hostLeaderboardDto?.userDto?.size!! >= 1) {
                    getProfileApiCall(hostLeaderboardDto?.userDto?.get(0)?.wootvId!!)
                }
            } else if (selectedTab == 2) {
                if (gifterLeaderboardDto?.userDto != null && gifterLeaderboardDto?.userDto?.size!! >= 1) {
                    getProfileApiCall(gifterLeaderboardDto?.userDto?.get(0)?.wootvId!!)
                }
            }
        }
        // Slot 3 maps to index 2 and needs at least three users.
        binding.layoutUser3.setOnClickListener {
            isNeedToShowLeaderboard = true
            gemsBeansCount = binding.textViewBeansCount3.text.toString().trim()
            userName = binding.textViewUserName3.text.toString().trim()
            rankPlace = "3rd"
            selectedFilter = binding.textViewFilter.text.toString().trim()
            if (selectedTab == 1) {
                if (hostLeaderboardDto?.userDto != null && hostLeaderboardDto?.userDto?.size!! >= 3) {
                    getProfileApiCall(hostLeaderboardDto?.userDto?.get(2)?.wootvId!!)
                }
            } else if (selectedTab == 2) {
                if (gifterLeaderboardDto?.userDto != null && gifterLeaderboardDto?.userDto?.size!! >= 3) {
                    getProfileApiCall(gifterLeaderboardDto?.userDto?.get(2)?.wootvId!!)
                }
            }
        }
    }

    /**
     * The filter type is passed as is, and the result arrives later through leaderboardLiveData.
     * When offline, only a message is shown and the loader is never started, so there is nothing
     * to hide.
     */
    public fun getLeaderboardApiCall(selectedFilter: String?) {
        if (NetworkUtil.networkStatusCheck(requireContext())) {
            AppUtils.showLoader(requireContext(), binding.layoutLoader.imageViewLoader)
            leaderboardVM.leaderboardApiCall(requireContext(), selectedFilter)
        } else {
            AppUtils.showMessage(
                binding.layoutRoot,
                resources.getString(R.string.no_internet_description),
                AppUtils.Companion.MessageType.ERROR
            )
        }
    }

    /**
     * Stores the target id before the network check, so the id is updated even when the request is
     * not sent.
     */
    private fun getProfileApiCall(wootvId: Long) {
        targetWooTvId = wootvId
        if (NetworkUtil.networkStatusCheck(requireContext())) {
            AppUtils.showLoader(requireContext(), binding.layoutLoader.imageViewLoader)
            // The flag is raised only together with an actual request, so the profile observer
            // acts only on a response that follows a request.
            isProfileRequested = true
            leaderboardVM.getProfileApiCall(requireContext(), wootvId)
        } else {
            AppUtils.showMessage(
                binding.layoutRoot,
                resources.getString(R.string.no_internet_description),
                AppUtils.Companion.MessageType.ERROR
            )
        }
    }

    /**
     * Every branch hides the loader that getLeaderboardApiCall showed. Only a response whose
     * status string equals SUCCESS replaces the cached data.
     */
    private fun setLeaderboardObserver() {
        leaderboardVM.leaderboardLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    if (response.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // The podium is made visible before rendering because the empty-list
                        // branch of setLeaderBoardData hides it again.
                        binding.layout123.visibility = View.VISIBLE
                        // Both tabs' data is replaced from one response, so a later tab switch
                        // shows data for the same filter without a new request.
                        hostLeaderboardDto = response.data.data.hostLeaderboardDto
                        gifterLeaderboardDto = response.data.data.gifterLeaderboardDto
                        setLeaderBoardData()
                    } else {
                        AppUtils.showShortMsg(
                            requireContext(), response.data?.message.toString()
                        )
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    // failureData is shown through its toString form.
                    AppUtils.showShortMsg(requireContext(), response.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        requireContext(), resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        requireContext(), resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setProfileObserver() {
        // Reopening the view re-registers this observer, and LiveData then re-delivers the last
        // profile. The flag below keeps that re-delivery from opening the activity again.
        leaderboardVM.getProfileLiveData.observe(viewLifecycleOwner) { response ->
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@observe
            // The flag is cleared before the response is handled, so exactly one delivery is acted
            // on per request, whatever its outcome.
            isProfileRequested = false
            when (response) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    if (response.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                        val intent =
                            Intent(requireActivity(), ProfileBottomSheetActivity::class.java)
                        // The cast picks the Serializable overload of putExtra. A boxed Long
                        // satisfies it.
                        intent.putExtra("targetWooTvId", targetWooTvId as Serializable?)
                        intent.putExtra("profileData", response.data.data as Serializable?)
                        intent.putExtra("isNeedToShowLeaderboardView", isNeedToShowLeaderboard)
                        // The extra records which tab the profile was opened from: true only for
                        // tab 1.
                        if (selectedTab == 1) {
                            intent.putExtra("isHostOnLeaderboard", true)
                        } else {
                            intent.putExtra("isHostOnLeaderboard", false)
                        }
                        intent.putExtra("gemsBeansCount", gemsBeansCount)
                        intent.putExtra("userName", userName)
                        intent.putExtra("rankPlace", rankPlace)
                        intent.putExtra("selectedFilter", selectedFilter)
                        // The activity is started only for a SUCCESS status. Other statuses show
                        // the server's message instead.
                        startActivity(intent)
                    } else {
                        AppUtils.showShortMsg(
                            requireContext(), response.data?.message.toString()
                        )
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(requireContext(), response.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        requireContext(), resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(binding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        requireContext(), resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Fills one podium slot from hostLeaderboardDto.userDto[position]. Callers check the list size
     * first, because get throws for an index past the end.
     */
    private fun setTop3HostData(
        position: Int,
        imageViewProfile: ImageView,
        textViewUserName: TextView,
        imageViewBeans: ImageView,
        textViewBeansCount: TextView
    ) {
        // circleCrop crops the photo to a circle, and ic_user is shown until the photo loads.
        Glide.with(requireContext())
            .load(hostLeaderboardDto?.userDto?.get(position)?.profilePhotoUrl.toString())
            .circleCrop()
            .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user))
            .into(imageViewProfile)
        // defaultSymbol replaces the ic_beans icon that setTabSelection placed in this slot once
        // Glide finishes loading it.
        Glide.with(requireContext()).load(hostLeaderboardDto?.defaultSymbol.toString()).circleCrop()
            .into(imageViewBeans)
        // A null name or count becomes the text "null" through toString.
        textViewUserName.text = hostLeaderboardDto?.userDto?.get(position)?.firstName.toString()
        textViewBeansCount.text = hostLeaderboardDto?.userDto?.get(position)?.count.toString()
    }

    /**
     * The gifter twin of setTop3HostData, reading gifterLeaderboardDto with the same index rules.
     */
    private fun setTop3GifterData(
        position: Int,
        imageViewProfile: ImageView,
        textViewUserName: TextView,
        imageViewBeans: ImageView,
        textViewBeansCount: TextView
    ) {
        Glide.with(requireContext())
            .load(gifterLeaderboardDto?.userDto?.get(position)?.profilePhotoUrl.toString()).circleCrop()
            .placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user))
            .into(imageViewProfile)
        Glide.with(requireContext()).load(gifterLeaderboardDto?.defaultSymbol.toString())
            .circleCrop().into(imageViewBeans)
        textViewUserName.text = gifterLeaderboardDto?.userDto?.get(position)?.firstName.toString()
        textViewBeansCount.text = gifterLeaderboardDto?.userDto?.get(position)?.count.toString()
    }

    /**
     * Shows the empty-state texts, hides the list and the image, and leaves the podium visible.
     * The empty-list branches then flip the image and podium themselves.
     */
    private fun showNoDataView(title: String, subTitle: String) {
        binding.imageViewNoData.visibility = View.GONE
        binding.layout123.visibility = View.VISIBLE
        binding.scrollViewNoData.visibility = View.VISIBLE
        binding.recyclerViewLeaderBoard.visibility = View.GONE
        binding.textViewNoDataTitle.text = title
        binding.textViewNoDataSubTitle.text = subTitle
    }

    /**
     * Picks one of five layouts for the current tab from the size of its userDto. Sizes 0 to 3
     * with an emptyLeaderboardDto show the empty message, the filled slots and a cleared
     * remainder, and build no list. Every other non-null list fills up to three slots and builds
     * an adapter. A null userDto leaves the screen unchanged.
     */
    private fun setLeaderBoardData() {
        // Stays null in every empty-state branch, which is what makes the code after the
        // when-branches skip list setup.
        var adapter: LeaderBoardAdapter? = null
        if (selectedTab == 1) {
            if (hostLeaderboardDto?.userDto != null) {
                // Zero users with an emptyLeaderboardDto shows the full empty state with its image
                // and no podium.
                if (hostLeaderboardDto?.userDto?.size == 0 && hostLeaderboardDto?.emptyLeaderboardDto != null) {
                    val emptyLeaderboardDto = hostLeaderboardDto?.emptyLeaderboardDto
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                    // These must come after showNoDataView, because it sets the podium visible and
                    // the image gone, and calling it later would undo both.
                    binding.imageViewNoData.visibility = View.VISIBLE
                    binding.layout123.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(emptyLeaderboardDto?.emptyResponseImageUrl.toString())
                        .into(binding.imageViewNoData)
                } else if (hostLeaderboardDto?.userDto?.size == 1 && hostLeaderboardDto?.emptyLeaderboardDto != null) {
                    val emptyLeaderboardDto = hostLeaderboardDto?.emptyLeaderboardDto
                    setTop3HostData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                    binding.imageViewProfile2.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)
                    )
                    binding.imageViewProfile3.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)
                    )
                    // Emptied texts mean a later tap on slot 2 or 3 captures empty strings, and
                    // the size check there blocks the request.
                    binding.textViewUserName2.text = ""
                    binding.textViewUserName3.text = ""
                    binding.imageViewBeans2.setImageDrawable(null)
                    binding.imageViewBeans3.setImageDrawable(null)
                    binding.textViewBeansCount2.text = ""
                    binding.textViewBeansCount3.text = ""
                } else if (hostLeaderboardDto?.userDto?.size == 2 && hostLeaderboardDto?.emptyLeaderboardDto != null) {
                    val emptyLeaderboardDto = hostLeaderboardDto?.emptyLeaderboardDto
                    setTop3HostData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    setTop3HostData(
                        1,
                        binding.imageViewProfile2,
                        binding.textViewUserName2,
                        binding.imageViewBeans2,
                        binding.textViewBeansCount2
                    )
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                    binding.imageViewProfile3.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)
                    )
                    binding.textViewUserName3.text = ""
                    binding.imageViewBeans3.setImageDrawable(null)
                    binding.textViewBeansCount3.text = ""
                } else if (hostLeaderboardDto?.userDto?.size == 3 && hostLeaderboardDto?.emptyLeaderboardDto != null) {
                    val emptyLeaderboardDto = hostLeaderboardDto?.emptyLeaderboardDto
                    setTop3HostData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    setTop3HostData(
                        1,
                        binding.imageViewProfile2,
                        binding.textViewUserName2,
                        binding.imageViewBeans2,
                        binding.textViewBeansCount2
                    )
                    setTop3HostData(
                        2,
                        binding.imageViewProfile3,
                        binding.textViewUserName3,
                        binding.imageViewBeans3,
                        binding.textViewBeansCount3
                    )
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                } else {
                    // This branch is reached for more than three users, or for any size when
                    // emptyLeaderboardDto is null. For example, five hosts fill all three slots
                    // and build the list.
                    binding.scrollViewNoData.visibility = View.GONE
                    binding.layout123.visibility = View.VISIBLE
                    binding.recyclerViewLeaderBoard.visibility = View.VISIBLE
                    // Each slot is filled only when the list reaches its index. Slots past the
                    // count are left as they were.
                    val hostCount = hostLeaderboardDto?.userDto?.size ?: 0
                    if (hostCount > 0) setTop3HostData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    if (hostCount > 1) setTop3HostData(
                        1,
                        binding.imageViewProfile2,
                        binding.textViewUserName2,
                        binding.imageViewBeans2,
                        binding.textViewBeansCount2
                    )
                    if (hostCount > 2) setTop3HostData(
                        2,
                        binding.imageViewProfile3,
                        binding.textViewUserName3,
                        binding.imageViewBeans3,
                        binding.textViewBeansCount3
                    )
                    // The host list goes in the second argument and null in the third. The gifter
                    // branch swaps them, and row positions are later used as indexes into the same
                    // list.
                    adapter = LeaderBoardAdapter(
                        requireContext(),
                        hostLeaderboardDto?.userDto,
                        null,
                        hostLeaderboardDto?.defaultSymbol.toString()
                    )
                }
            }
        } else if (selectedTab == 2) {
            // Same five cases as the host tab, rendered from gifterLeaderboardDto with
            // setTop3GifterData.
            if (gifterLeaderboardDto?.userDto != null) {
                // Zero gifters with an emptyLeaderboardDto shows the empty image and hides the
                // podium, again after showNoDataView.
                if (gifterLeaderboardDto?.userDto?.size == 0 && gifterLeaderboardDto?.emptyLeaderboardDto != null) {
                    val emptyLeaderboardDto = gifterLeaderboardDto?.emptyLeaderboardDto
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                    binding.imageViewNoData.visibility = View.VISIBLE
                    binding.layout123.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(emptyLeaderboardDto?.emptyResponseImageUrl.toString())
                        .into(binding.imageViewNoData)
                } else if (gifterLeaderboardDto?.userDto?.size == 1 && gifterLeaderboardDto?.emptyLeaderboardDto != null) {
                    // One gifter fills slot 1, and slots 2 and 3 are reset.
                    val emptyLeaderboardDto = gifterLeaderboardDto?.emptyLeaderboardDto
                    setTop3GifterData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                    binding.imageViewProfile2.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)
                    )
                    binding.imageViewProfile3.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)
                    )
                    binding.textViewUserName2.text = ""
                    binding.textViewUserName3.text = ""
                    binding.imageViewBeans2.setImageDrawable(null)
                    binding.imageViewBeans3.setImageDrawable(null)
                    binding.textViewBeansCount2.text = ""
                    binding.textViewBeansCount3.text = ""
                } else if (gifterLeaderboardDto?.userDto?.size == 2 && gifterLeaderboardDto?.emptyLeaderboardDto != null) {
                    // Two gifters fill slots 1 and 2, and slot 3 is reset.
                    val emptyLeaderboardDto = gifterLeaderboardDto?.emptyLeaderboardDto
                    setTop3GifterData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    setTop3GifterData(
                        1,
                        binding.imageViewProfile2,
                        binding.textViewUserName2,
                        binding.imageViewBeans2,
                        binding.textViewBeansCount2
                    )
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                    binding.imageViewProfile3.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)
                    )
                    binding.textViewUserName3.text = ""
                    binding.imageViewBeans3.setImageDrawable(null)
                    binding.textViewBeansCount3.text = ""
                } else if (gifterLeaderboardDto?.userDto?.size == 3 && gifterLeaderboardDto?.emptyLeaderboardDto != null) {
                    // Three gifters fill the podium, and the empty message stands in for the list.
                    val emptyLeaderboardDto = gifterLeaderboardDto?.emptyLeaderboardDto
                    setTop3GifterData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    setTop3GifterData(
                        1,
                        binding.imageViewProfile2,
                        binding.textViewUserName2,
                        binding.imageViewBeans2,
                        binding.textViewBeansCount2
                    )
                    setTop3GifterData(
                        2,
                        binding.imageViewProfile3,
                        binding.textViewUserName3,
                        binding.imageViewBeans3,
                        binding.textViewBeansCount3
                    )
                    showNoDataView(
                        emptyLeaderboardDto?.emptyResponseTitle.toString(),
                        emptyLeaderboardDto?.emptyResponseSubTitle.toString()
                    )
                } else {
                    // The list layout for gifters. Each slot is guarded by gifterCount the same
                    // way as on the host tab.
                    binding.scrollViewNoData.visibility = View.GONE
                    binding.layout123.visibility = View.VISIBLE
                    binding.recyclerViewLeaderBoard.visibility = View.VISIBLE
                    val gifterCount = gifterLeaderboardDto?.userDto?.size ?: 0
                    if (gifterCount > 0) setTop3GifterData(
                        0,
                        binding.imageViewProfile1,
                        binding.textViewUserName1,
                        binding.imageViewBeans1,
                        binding.textViewBeansCount1
                    )
                    if (gifterCount > 1) setTop3GifterData(
                        1,
                        binding.imageViewProfile2,
                        binding.textViewUserName2,
                        binding.imageViewBeans2,
                        binding.textViewBeansCount2
                    )
                    if (gifterCount > 2) setTop3GifterData(
                        2,
                        binding.imageViewProfile3,
                        binding.textViewUserName3,
                        binding.imageViewBeans3,
                        binding.textViewBeansCount3
                    )
                    // The gifter list goes in the third argument, with null for hosts.
                    adapter = LeaderBoardAdapter(
                        requireContext(),
                        null,
                        gifterLeaderboardDto?.userDto,
                        gifterLeaderboardDto?.defaultSymbol.toString()
                    )
                }
            }
        }
        // Nothing to list: either no data yet or an empty state is already shown
        if (adapter == null) {
            // Without an adapter the RecyclerView keeps its previous adapter, but the empty-state
            // branches have already hidden it.
            return
        }
        // A new layout manager and adapter are attached on every render, so a tab switch or a new
        // response replaces the list as a whole.
        binding.recyclerViewLeaderBoard.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewLeaderBoard.adapter = adapter
        adapter.setOnClickListener(object :
            LeaderBoardAdapter.OnClickListener {
            // selectedTab is read when the row is clicked, and position is used as an index into
            // that tab's userDto.
            override fun setOnItemClickListener(position: Int) {
                // Row taps mark the profile as not opened from the podium, unlike the three slot
                // handlers.
                isNeedToShowLeaderboard = false
                if (selectedTab == 1) {
                    getProfileApiCall(hostLeaderboardDto?.userDto?.get(position)?.wootvId!!)
                } else {
                    getProfileApiCall(gifterLeaderboardDto?.userDto?.get(position)?.wootvId!!)
                }
            }
        })
    }

    /**
     * Styles the active tab with white bold text and a 6-pixel purple underline, and the inactive
     * tab with grey regular text and a 3-pixel grey line. It also sets the podium icons to beans
     * for hosts or diamonds for gifters.
     */
    private fun setTabSelection() {
        // The fonts are loaded on each call, and a missing font resource throws here.
        val fontBold = ResourcesCompat.getFont(requireContext(), R.font.worksans_bold)!!
        val fontRegular = ResourcesCompat.getFont(requireContext(), R.font.worksans_regular)!!
        if (selectedTab == 1) {
            binding.textViewHost.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.textViewHost.setTypeface(fontBold)
            binding.viewHost.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_50))
            val params = binding.viewHost.layoutParams as LinearLayout.LayoutParams
            // LayoutParams heights are raw pixels, so 6 and 3 do not scale with screen density.
            params.height = 6
            binding.viewHost.layoutParams = params
            binding.textViewGifter.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_50))
            binding.textViewGifter.setTypeface(fontRegular)
            binding.viewGifter.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_80))
            val params1 = binding.viewGifter.layoutParams as LinearLayout.LayoutParams
            params1.height = 3
            binding.viewGifter.layoutParams = params1
            // These icons are placeholders only. The following setLeaderBoardData call loads
            // defaultSymbol over them for each filled slot.
            binding.imageViewBeans1.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_beans)
            )
            binding.imageViewBeans2.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_beans)
            )
            binding.imageViewBeans3.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_beans)
            )
        } else if (selectedTab == 2) {
            binding.textViewGifter.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.textViewGifter.setTypeface(fontBold)
            binding.viewGifter.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_50))
            val params = binding.viewGifter.layoutParams as LinearLayout.LayoutParams
            params.height = 6
            binding.viewGifter.layoutParams = params
            binding.textViewHost.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_50))
            binding.textViewHost.setTypeface(fontRegular)
            binding.viewHost.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_80))
            val params1 = binding.viewHost.layoutParams as LinearLayout.LayoutParams
            params1.height = 3
            binding.viewHost.layoutParams = params1
            binding.imageViewBeans1.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_diamond)
            )
            binding.imageViewBeans2.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_diamond)
            )
            binding.imageViewBeans3.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_diamond)
            )
        }
    }

    /**
     * A new dialog is built on each tap. Its adapter shares filterArrayList, so choices persist
     * between openings of the sheet.
     */
    private fun showFilterBottomSheet() {
        val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
        val view = layoutInflater.inflate(R.layout.bottomsheet_list, null)
        val imageViewClose: ImageView = view.findViewById(R.id.imageViewClose)
        val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        val recyclerViewList: RecyclerView = view.findViewById(R.id.recyclerViewList)
        textViewTitle.text = resources.getString(R.string.view_leaders_from)
        val adapter = LeaderboardFilterAdapter(requireContext(), filterArrayList)
        recyclerViewList.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewList.adapter = adapter
        adapter.setOnClickListener(object : LeaderboardFilterAdapter.OnClickListener {
            override fun setOnItemClickListener(position: Int) {
                // Clears every flag and then sets one, keeping exactly one filter selected. For
                // example, picking position 2 leaves only filterArrayList[2] marked.
                for (filter in filterArrayList) {
                    filter.isSelected = false
                }
                filterArrayList[position].isSelected = true
                // The refresh is queued on the RecyclerView's message queue instead of running
                // inside the click callback.
                recyclerViewList.post { adapter.notifyDataSetChanged() }
                binding.textViewFilter.text = filterArrayList[position].name
                // The new response replaces both DTOs and re-renders the current tab, so the other
                // tab then also reflects this filter.
                getLeaderboardApiCall(filterArrayList[position].type)
                dialog.dismiss()
            }
        })
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }
        // Back or an outside tap closes the sheet without changing the filter or sending a
        // request.
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }
}
