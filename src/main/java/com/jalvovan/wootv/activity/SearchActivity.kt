/*
 * Runs a user search screen that shows saved search history while the field is empty, and server
 * results once a query of at least two characters is submitted. onCreate builds a
 * Repository-backed SearchVM and registers two LiveData observers, and onResume reloads history
 * from SharedPreferenceUtil. A submitted search goes through searchVM.searchApiCall with the
 * current paginationToken and index. The search observer appends each page to userList and re-arms
 * a bottom-of-list scroll listener when more pages exist. Tapping a row records it in history and
 * requests that profile, and the profile observer opens ProfileBottomSheetActivity. userList backs
 * whatever the adapter shows, history or results, while localUserList holds history only.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.SearchAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivitySearchBinding
import com.jalvovan.wootv.model.search.UserSearchResultDTO
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.SearchVM
import com.jalvovan.wootv.viewmodel.vmfactory.SearchVMFactory
import java.io.Serializable

class SearchActivity : AppCompatActivity() {
    lateinit var viewBinding: ActivitySearchBinding
    private lateinit var searchVM: SearchVM
    private var apiService: ApiInterface? = null
    private var searchAdapter: SearchAdapter? = null
    /**
     * Holds the values returned with the last successful page; when both are null, the next
     * request asks for the first page.
     */
    private var paginationToken: String? = null
    private var index: Int? = null
    /**
     * True only when the last page returned both a non-null index and a non-null paginationToken.
     */
    private var isLoadMoreAvailable = false
    private var isFirstTimeCall = true
    /**
     * Kept so the profile observer can pass the requested id on to the next screen.
     */
    private var targetWooTvId: Long? = null
    private var isProfileRequested = false

    /**
     * Saved history as loaded from preferences; on resume it is replaced only when stored history
     * exists.
     */
    private var localUserList = ArrayList<UserSearchResultDTO>()
    /**
     * Every adapter built in setDataOnSearch wraps this same instance, so changes to it appear
     * after notifyDataSetChanged.
     */
    val userList = ArrayList<UserSearchResultDTO>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The service goes into the Repository, and the factory hands that repository to SearchVM.
        apiService = ApiClient.createService(ApiInterface::class.java, this@SearchActivity)
        val repository = Repository(apiService!!, this@SearchActivity)
        val viewModelFactory: ViewModelProvider.Factory = SearchVMFactory(repository)
        searchVM = ViewModelProvider(this, viewModelFactory).get(
            SearchVM::class.java
        )

        // Observers are registered once here with the activity as lifecycle owner, so they stop
        // when it is destroyed.
        setOnClickListener()
        setSearchObserver()
        getProfileObserver()

        WooTvApplication.getInstance()?.sendFirebaseEvent("Search_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Search_screen_landing")
    }

    override fun onResume() {
        super.onResume()
        // Clearing the field also runs the empty-text branch of the watcher, which still sees the
        // localUserList from before the reload below; userList is then cleared and rebuilt so it
        // matches the freshly loaded history.
        viewBinding.editTextSearch.text.clear()
        userList.clear()

        if (SharedPreferenceUtil.getInstance()?.getUserSearchList(this@SearchActivity) != null) {
            localUserList = SharedPreferenceUtil.getInstance()
                ?.getUserSearchList(this@SearchActivity)!!
            userList.addAll(localUserList)
        }

        // Non-empty history is shown in history mode, with the title and close icons; otherwise
        // the data layout is hidden.
        if (localUserList.size > 0) {
            setDataOnSearch(true)
        } else {
            viewBinding.layoutData.visibility = View.GONE
        }
    }

    private fun setOnClickListener() {
        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }
        viewBinding.imageViewClose.setOnClickListener {
            viewBinding.editTextSearch.text.clear()
        }
        viewBinding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(text: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Non-empty text only reveals the clear icon and leaves current rows in place; empty
            // text switches back to history by copying localUserList into userList and rebuilding
            // the adapter in history mode.
            override fun afterTextChanged(text: Editable) {
                if (text?.toString()?.length!! > 0) {
                    viewBinding.imageViewClose.visibility = View.VISIBLE
                } else {
                    viewBinding.layoutData.visibility = View.VISIBLE
                    viewBinding.layoutBlank.visibility = View.GONE
                    viewBinding.imageViewClose.visibility = View.GONE
                    userList.clear()
                    userList.addAll(localUserList)
                    setDataOnSearch(true)
                }
            }
        })

        // The handler returns true for every action ID, so the editor action is always consumed,
        // not only the search action.
        viewBinding.editTextSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The two-character minimum is checked on the trimmed text that is sent. Clearing
                // the token, index and list makes the request fetch page one of a fresh result set.
                if (viewBinding.editTextSearch.text.toString().trim().length >= 2) {
                    paginationToken = null
                    index = null
                    isFirstTimeCall = true
                    userList.clear()
                    // Notifying the old adapter right after clearing removes stale rows before the
                    // new response arrives.
                    searchAdapter?.notifyDataSetChanged()
                    getSearchApiCall(viewBinding.editTextSearch.text.toString().trim())
                    AppUtils.hideKeyboard(this@SearchActivity, viewBinding.layoutRoot)
                } else {
                    AppUtils.showShortMsg(
                        this@SearchActivity,
                        resources.getString(R.string.please_enter_atleast_2_char)
                    )
                }
            }
            return@setOnEditorActionListener true
        }

        viewBinding.textViewClearAll.setOnClickListener {
            AppUtils.showMsgDialogWithDoubleButton(this@SearchActivity,
                resources.getString(R.string.are_you_sure_want_to_clear_all_history), resources.getString(
                    R.string.no
                ), resources.getString(R.string.yes), null, object : OnResultListener {
                    // Once the dialog reports a result, history is emptied both in memory and in
                    // preferences, and the list is hidden.
                    override fun getResult(result: String) {
                        userList.clear()
                        localUserList.clear()
                        SharedPreferenceUtil.getInstance()
                            ?.saveUserSearchObject(this@SearchActivity, ArrayList())
                        viewBinding.layoutData.visibility = View.GONE
                    }
                })

        }
    }

    /**
     * The same call serves both the first page and every later page, depending on the current
     * paginationToken and index; the response arrives through searchLiveData.
     */
    private fun getSearchApiCall(query: String) {
        AppUtils.showLoader(this@SearchActivity, viewBinding.layoutLoader.imageViewLoader)
        searchVM.searchApiCall(this@SearchActivity, query, paginationToken, index)

    }

    // this method set Search title, Adapter and OnItemClick
    private fun setDataOnSearch(shouldShowCloseIcon: Boolean) {
        // The history title appears only in history mode and only when history is non-empty.
        if (shouldShowCloseIcon && localUserList.size > 0) {
            viewBinding.layoutTitle.visibility = View.VISIBLE
        } else {
            viewBinding.layoutTitle.visibility = View.GONE
        }
        // A new adapter is built on each call; true selects history mode and false selects results
        // mode.
        searchAdapter = SearchAdapter(this@SearchActivity, userList, shouldShowCloseIcon)
        val linearLayout = LinearLayoutManager(this@SearchActivity)
        linearLayout.orientation = LinearLayoutManager.VERTICAL
        viewBinding.recyclerViewSearch.layoutManager = (linearLayout)
        viewBinding.recyclerViewSearch.adapter = (searchAdapter)

        searchAdapter?.setOnClickListener(object : SearchAdapter.OnClickListener {
            // Removes the same position from both lists, which match index for index when userList
            // was filled from localUserList; userList is then saved as the new history.
            override fun setOnCloseListener(position: Int) {
                userList.removeAt(position)
                localUserList.removeAt(position)
                SharedPreferenceUtil.getInstance()
                    ?.saveUserSearchObject(this@SearchActivity, userList)
                searchAdapter?.notifyDataSetChanged()
                if (userList.size == 0) {
                    viewBinding.layoutData.visibility = View.GONE
                }
            }

            // A tapped entry not already in history is put at the front, so tapping C with history
            // [A, B] saves [C, A, B]; contains relies on the DTO's equals.
            override fun setOnClickListener(position: Int) {
                if (!localUserList.contains(userList[position])) {
                    localUserList.add(0, userList[position])
                    SharedPreferenceUtil.getInstance()
                        ?.saveUserSearchObject(this@SearchActivity, localUserList)
                }
                getProfileApiCall(userList[position].wootvId)
            }

        })
        // Rebuilding the adapter would otherwise stack scroll listeners, and each one could fire
        // its own page request.
        viewBinding.recyclerViewSearch.clearOnScrollListeners()
        viewBinding.recyclerViewSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom, and the idle check makes the
                // request fire only after scrolling stops.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // isFirstTimeCall lets one bottom-of-list scroll fire a single request.
                        // The search observer sets it back to true when the response says more
                        // pages exist or the request fails.
                        if (isFirstTimeCall) {
                            isFirstTimeCall = false
                            // With no further pages the gate stays closed until a new search or a
                            // failed request sets isFirstTimeCall back to true.
                            if (isLoadMoreAvailable) {
                                getSearchApiCall(viewBinding.editTextSearch.text.toString().trim())
                            }
                        }
                    }
                }
            }
        })
    }

    private fun getProfileApiCall(wootvId: Long) {
        // The flag is set before the request so the profile observer accepts the response.
        targetWooTvId = wootvId
        AppUtils.showLoader(this@SearchActivity, viewBinding.layoutLoader.imageViewLoader)
        isProfileRequested = true
        searchVM.getProfileApiCall(this@SearchActivity, wootvId)
    }

    // this method getting data from response and observe it
    private fun setSearchObserver() {
        searchVM.searchLiveData.observe(this) { response ->
            if (response is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // A response whose status is not SUCCESS only hides the loader.
                if (response.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    val dataDTO = response.data.data
                    if (dataDTO?.userSearchResultDTO != null && dataDTO.userSearchResultDTO.size > 0) {
                        viewBinding.layoutData.visibility = View.VISIBLE
                        viewBinding.layoutBlank.visibility = View.GONE
                        index = dataDTO.index
                        paginationToken = dataDTO.paginationToken
                        // For example, index 20 with a token enables load-more; if either is null,
                        // this page is treated as the last.
                        isLoadMoreAvailable = index != null && paginationToken != null
                        userList.addAll(dataDTO.userSearchResultDTO)
                        // After a submit, isFirstTimeCall is still true, so page one builds a
                        // results-mode adapter; a load-more scroll has set it to false, so later
                        // pages just notify the existing adapter. It is re-armed only while more
                        // pages exist.
                        if (isFirstTimeCall) {
                            setDataOnSearch(false)
                        } else {
                            searchAdapter?.notifyDataSetChanged()
                        }
                        if (isLoadMoreAvailable) {
                            isFirstTimeCall = true
                        }

                    } else {
                        // A server-supplied empty state supplies the title, subtitle and image,
                        // the image loaded with Glide; without one, a local message is shown with
                        // the trimmed query in single quotes.
                        if (dataDTO?.emptyDto != null) {
                            viewBinding.layoutData.visibility = View.GONE
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewBlankTitle.text = dataDTO.emptyDto!!.emptyResponseTitle
                            viewBinding.textViewBlankSubTitle.text =
                                dataDTO.emptyDto!!.emptyResponseSubTitle
                            Glide.with(this@SearchActivity)
                                .load(dataDTO.emptyDto!!.emptyResponseImageUrl)
                                .into(viewBinding.imageViewBlank)
                        } else {
                            viewBinding.layoutData.visibility = View.GONE
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewBlankTitle.text =
                                resources.getString(R.string.sorry_but_we_couldn_t_find_any_results_for) + " " + "\'" + viewBinding.editTextSearch.text.trim() + "\'"
                        }
                    }
                }
            } else if (response is ResponseListener.Failure) {
                // Re-opening the gate on failure lets the next bottom-of-list scroll retry the
                // page.
                isFirstTimeCall = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@SearchActivity,
                    response.failureData.toString()
                )
            } else {
                isFirstTimeCall = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@SearchActivity,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    private fun getProfileObserver() {
        searchVM.getProfileLiveData.observe(this) { response ->
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@observe
            // Clearing the flag first means a value LiveData delivers again, such as when the
            // observer becomes active after returning from the profile screen, does not open the
            // profile a second time.
            isProfileRequested = false
            if (response is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (response.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    // Both the requested id and the response payload go to
                    // ProfileBottomSheetActivity as Serializable extras.
                    startActivity(Intent(this@SearchActivity, ProfileBottomSheetActivity::class.java).putExtra("targetWooTvId", targetWooTvId as Serializable?).putExtra("profileData", response.data.data as Serializable))
                } else {
                    // For a non-success status, the server's message is shown instead of opening
                    // the profile.
                    AppUtils.showShortMsg(
                        this@SearchActivity,
                        response.data?.message.toString()
                    )
                }
            } else if (response is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@SearchActivity,
                    response.failureData.toString()
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@SearchActivity,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }
}
