/*
 * Shows the user's blocked accounts in a paged list with a search over them, and lets each entry
 * be unblocked directly or through a profile sheet. onCreate builds one Repository shared by
 * SearchVM and FollowersVM, requests the first page, then registers observers on four LiveData
 * streams; each request shows the loader and the matching observer hides it. The plain list and
 * the search results share one list, one cursor (index and paginationToken) and the flags
 * isFirstTimeCall and isSearching, so switching mode clears the list and cursor before the new
 * first request. Removing a row after an unblock relies on selectedPosition having been set by the
 * tap that started it.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.BlockedUserListAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.databinding.ActivityBlockedUserBinding
import com.jalvovan.wootv.model.blockeduser.UserDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant.Companion.ResponseStatus
import com.jalvovan.wootv.viewmodel.FollowersVM
import com.jalvovan.wootv.viewmodel.SearchVM
import com.jalvovan.wootv.viewmodel.vmfactory.FollowersVMFactory
import com.jalvovan.wootv.viewmodel.vmfactory.SearchVMFactory

class BlockedUserActivity : AppCompatActivity() {
    /**
     * Built in onCreate and used only to construct the Repository.
     */
    private var apiService: ApiInterface? = null
    private lateinit var viewBinding: ActivityBlockedUserBinding
    /**
     * Id of the profile last requested; passed to the profile sheet under "targetWooTvId".
     */
    private var targetWooTvId: Long? = null
    /**
     * Set by getProfileApiCall and cleared by the first profile response the observer sees.
     */
    private var isProfileRequested = false
    /**
     * Together with paginationToken this is the cursor from the last non-empty page; both null
     * means the next request fetches the first page.
     */
    private var index: Int? = null
    /**
     * True only when the last non-empty page returned both index and paginationToken.
     */
    private var isLoadMoreAvailable: Boolean = false
    private var paginationToken: String? = null
    /**
     * Row tapped most recently; removeItemFromList deletes this index, so it must still point at
     * the same user when an unblock result arrives.
     */
    private var selectedPosition = 0
    private lateinit var searchVM: SearchVM
    private lateinit var followersVM: FollowersVM
    /**
     * The adapter made in setData holds this same list, so addAll, removeAt or clear followed by
     * notifyDataSetChanged updates the screen.
     */
    private var userList: ArrayList<UserDto> = ArrayList()
    private var blockedUserListAdapter: BlockedUserListAdapter? = null
    /**
     * True when the next successful page is the first of a new list, so setData builds a fresh
     * adapter; it also serves as the paging guard in the scroll listener.
     */
    private var isFirstTimeCall = true
    /**
     * Tells the scroll listener which request to repeat: set true by every search response,
     * including failures, and false by every plain-list response.
     */
    private var isSearching = false

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // The sheet reports back through the "status" and "from" extras; only a SUCCESS
                // status coming from "unblock" removes the row at selectedPosition, and any other
                // result leaves the list unchanged.
                if (data?.getStringExtra("status") != null && "${data.getStringExtra("status")}" == ResponseStatus.SUCCESS.toString() &&
                    "${data.getStringExtra("from")}" == "unblock"
                ) {
                    removeItemFromList()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityBlockedUserBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this@BlockedUserActivity)
        // Both view models are scoped to this activity and share this repository.
        val repository = Repository(apiService!!, this@BlockedUserActivity)
        searchVM = ViewModelProvider(
            this,
            SearchVMFactory(repository)
        )[SearchVM::class.java]
        followersVM = ViewModelProvider(
            this,
            FollowersVMFactory(repository)
        )[FollowersVM::class.java]
        setOnClickListener()
        // The first page is requested before the observers are attached; LiveData hands the latest
        // value to an observer once it becomes active.
        blockedUserApiCall()
        setBlockedUserObserver()
        setSearchBlockedUserObserver()
        setProfileObserver()
        setUnblockObserver()
    }

    private fun setOnClickListener() {
        viewBinding.imageViewBack.setOnClickListener { finish() }
        // Clearing the text runs the empty branch of afterTextChanged, which reloads the full
        // blocked list.
        viewBinding.imageViewClose.setOnClickListener {
            viewBinding.editTextSearch.text.clear()
        }
        viewBinding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typing only shows the close button; a search runs on the keyboard search action.
            // Empty text, whether cleared by the button or by deleting, returns to the plain list:
            // the shared list and cursor are reset, then the first page is requested.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.length!! > 0) {
                    viewBinding.imageViewClose.visibility = View.VISIBLE
                } else {
                    viewBinding.layoutSearch.visibility = View.VISIBLE
                    viewBinding.layoutBlank.visibility = View.GONE
                    viewBinding.imageViewClose.visibility = View.GONE
                    userList.clear()
                    blockedUserListAdapter?.notifyDataSetChanged()
                    paginationToken = null
                    index = null
                    blockedUserApiCall()
                }
            }
        })
        // Returns true for every editor action, so non-search actions are consumed too.
        viewBinding.editTextSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // At least two characters are needed, counted on the trimmed query that is sent.
                if (viewBinding.editTextSearch.text.toString().trim().length >= 2) {
                    // A new search starts from the first page, so the cursor is dropped and
                    // isFirstTimeCall is set, letting the first result build a fresh adapter
                    // through setData.
                    paginationToken = null
                    index = null
                    userList.clear()
                    blockedUserListAdapter?.notifyDataSetChanged()
                    isFirstTimeCall = true
                    searchBlockedUserApiCall(viewBinding.editTextSearch.text.toString().trim())
                    AppUtils.hideKeyboard(this@BlockedUserActivity, viewBinding.layoutRoot)
                } else {
                    val message = resources.getString(R.string.please_enter_atleast_2_char)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
            }
            true
        }
    }

    /**
     * Sends the current cursor; null and null fetch the first page, otherwise the page after the
     * last one. The result arrives on blockedUserLiveData.
     */
    private fun blockedUserApiCall() {
        AppUtils.showLoader(this@BlockedUserActivity, viewBinding.layoutLoader.imageViewLoader)
        followersVM.blockedUserApiCall(this@BlockedUserActivity, paginationToken, index)
    }

    /**
     * For later pages the query is re-read from the field, so text edited without pressing search
     * changes the query used for the next page. The result arrives on searchBlockedUserLiveData.
     */
    private fun searchBlockedUserApiCall(query: String) {
        AppUtils.showLoader(this@BlockedUserActivity, viewBinding.layoutLoader.imageViewLoader)
        followersVM.searchBlockedUserApiCall(
            this@BlockedUserActivity,
            query,
            paginationToken,
            index
        )
    }

    /**
     * The id and the flag are set before the request, so the profile observer can recognise the
     * response and pass the id on.
     */
    private fun getProfileApiCall(wooTvId: Long) {
        targetWooTvId = wooTvId
        AppUtils.showLoader(this@BlockedUserActivity, viewBinding.layoutLoader.imageViewLoader)
        isProfileRequested = true
        searchVM.getProfileApiCall(this@BlockedUserActivity, wooTvId)
    }

    /**
     * The result arrives on unBlockLiveData, and the row removed afterwards is chosen by
     * selectedPosition, not by id.
     */
    private fun unBlockApiCall(wooTvId: Long) {
        AppUtils.showLoader(this@BlockedUserActivity, viewBinding.layoutLoader.imageViewLoader)
        searchVM.unBlockApiCall(this@BlockedUserActivity, wooTvId)
    }

    /**
     * Runs whenever a first page arrives and replaces any earlier adapter; old scroll listeners
     * are cleared so repeated calls do not stack them.
     */
    private fun setData() {
        blockedUserListAdapter = BlockedUserListAdapter(this@BlockedUserActivity, userList)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerViewFollowers.layoutManager = linearLayoutManager
        viewBinding.recyclerViewFollowers.adapter = blockedUserListAdapter
        blockedUserListAdapter!!.setOnClickListener(object :
            BlockedUserListAdapter.OnClickListener {
            // A row tap opens the profile, while the unblock button unblocks at once; both record
            // the position first for removeItemFromList.
            override fun setOnClickListener(position: Int) {
                selectedPosition = position
                getProfileApiCall(userList[position].wootvId)
            }

            override fun setOnUnblockClickListener(position: Int) {
                selectedPosition = position
                unBlockApiCall(userList[position].wootvId)
            }
        })
        // Loads the next page once the list has been scrolled to the bottom
        viewBinding.recyclerViewFollowers.clearOnScrollListeners()
        viewBinding.recyclerViewFollowers.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when nothing lies below; checking only on
                // SCROLL_STATE_IDLE acts once per settled scroll rather than on every frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // isFirstTimeCall also guards paging: it is cleared before requesting the next
                    // page and set again when a response says more pages exist or the request
                    // fails, so repeated idle events at the bottom send one request per page.
                    if (isFirstTimeCall) {
                        isFirstTimeCall = false
                        // isSearching picks the endpoint: after a search page that returned index
                        // and token, the next page comes from the search call with the trimmed
                        // field text.
                        if (isLoadMoreAvailable && isSearching) {
                            searchBlockedUserApiCall(viewBinding.editTextSearch.text.toString().trim())
                        } else if (isLoadMoreAvailable) {
                            blockedUserApiCall()
                        }
                    }
                }
            }
        })
    }

    private fun setBlockedUserObserver() {
        followersVM.blockedUserLiveData.observe(this@BlockedUserActivity) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Any plain-list response switches paging back to the unfiltered list.
                    isSearching = false
                    if (it.data?.status == ResponseStatus.SUCCESS.toString()) {
                        // Example: a first page of 20 users with index and token sets
                        // isLoadMoreAvailable, setData builds the adapter, and isFirstTimeCall
                        // stays true so reaching the bottom asks for page two; a later page
                        // without a token leaves isFirstTimeCall false and paging stops.
                        if (it.data.data.blockedUsersDto.userDto != null && it.data.data.blockedUsersDto.userDto.size > 0) {
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.GONE
                            index = it.data.data.blockedUsersDto.index
                            paginationToken = it.data.data.blockedUsersDto.paginationToken
                            isLoadMoreAvailable = index != null && paginationToken != null
                            userList.addAll(it.data.data.blockedUsersDto.userDto)
                            if (isFirstTimeCall) {
                                setData()
                            } else {
                                blockedUserListAdapter?.notifyDataSetChanged()
                            }
                            if (isLoadMoreAvailable) isFirstTimeCall = true
                        } else if (it.data.data.blockedUsersDto.emptyDto != null) {
                            viewBinding.layoutSearch.visibility = View.GONE
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewBlankTitle.text =
                                it.data.data.blockedUsersDto.emptyDto.emptyResponseTitle
                            // The string template turns a null into the text "null" before the
                            // check, so subtitle and image are applied only when checkNullValue
                            // returns false for that text.
                            if (!AppUtils.checkNullValue("${it.data.data.blockedUsersDto.emptyDto.emptyResponseSubTitle}")) {
                                viewBinding.textViewBlankDes.text =
                                    it.data.data.blockedUsersDto.emptyDto.emptyResponseSubTitle
                            }
                            if (!AppUtils.checkNullValue("${it.data.data.blockedUsersDto.emptyDto.emptyResponseImageUrl}")) {
                                Glide.with(this)
                                    .load(it.data.data.blockedUsersDto.emptyDto.emptyResponseImageUrl)
                                    .into(viewBinding.imageViewBlank)
                                viewBinding.imageViewBlank.visibility = View.VISIBLE
                            } else {
                                // INVISIBLE keeps the image's space in the layout, unlike GONE.
                                viewBinding.imageViewBlank.visibility = View.INVISIBLE
                            }

                        }
                    } else {
                        // A non-SUCCESS status shows the server message and leaves the list and
                        // cursor untouched.
                        AppUtils.showShortMsg(this@BlockedUserActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    isSearching = false
                    // The cursor is unchanged, so resetting the guard lets the next bottom scroll
                    // retry the same page.
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@BlockedUserActivity, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
                else -> {
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
            }
        }
    }

    private fun setSearchBlockedUserObserver() {
        followersVM.searchBlockedUserLiveData.observe(this@BlockedUserActivity) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Set for every search response, so a bottom scroll keeps paging the search
                    // results rather than the full list.
                    isSearching = true
                    if (it.data?.status == ResponseStatus.SUCCESS.toString()) {
                        if (it.data.data.blockedUsersDto.userDto != null && it.data.data.blockedUsersDto.userDto.size > 0) {
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.GONE
                            index = it.data.data.blockedUsersDto.index
                            paginationToken = it.data.data.blockedUsersDto.paginationToken
                            isLoadMoreAvailable = index != null && paginationToken != null
                            userList.addAll(it.data.data.blockedUsersDto.userDto)
                            if (isFirstTimeCall) {
                                setData()
                            } else {
                                blockedUserListAdapter?.notifyDataSetChanged()
                            }
                            if (isLoadMoreAvailable) isFirstTimeCall = true
                        } else if (it.data.data.blockedUsersDto.emptyDto != null) {
                            // Unlike the plain list, the search bar stays visible with the blank
                            // state so the query can be changed.
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewBlankTitle.text =
                                it.data.data.blockedUsersDto.emptyDto.emptyResponseTitle
                            if (!AppUtils.checkNullValue("${it.data.data.blockedUsersDto.emptyDto.emptyResponseSubTitle}")) {
                                viewBinding.textViewBlankDes.text =
                                    it.data.data.blockedUsersDto.emptyDto.emptyResponseSubTitle
                            }
                            if (!AppUtils.checkNullValue("${it.data.data.blockedUsersDto.emptyDto.emptyResponseImageUrl}")) {
                                Glide.with(this)
                                    .load(it.data.data.blockedUsersDto.emptyDto.emptyResponseImageUrl)
                                    .into(viewBinding.imageViewBlank)
                                viewBinding.imageViewBlank.visibility = View.VISIBLE
                            } else {
                                viewBinding.imageViewBlank.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                        AppUtils.showShortMsg(this@BlockedUserActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    isSearching = true
                    // Resetting the guard lets the next bottom scroll retry the same search page
                    // with the unchanged cursor.
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@BlockedUserActivity, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
                else -> {
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
            }
        }
    }

    private fun setProfileObserver() {
        searchVM.getProfileLiveData.observe(this@BlockedUserActivity) {
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@observe
            isProfileRequested = false
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // On SUCCESS the sheet is opened through resultLauncher, so an unblock done
                    // there comes back to the result callback above.
                    if (it.data?.status == ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent(
                            this@BlockedUserActivity,
                            ProfileBottomSheetActivity::class.java
                        )
                        intent.putExtra("sendDataBack", true)
                        intent.putExtra("targetWooTvId", targetWooTvId)
                        intent.putExtra("profileData", it.data.data)
                        resultLauncher.launch(intent)
                    } else {
                        AppUtils.showShortMsg(this@BlockedUserActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@BlockedUserActivity, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
            }
        }
    }

    private fun setUnblockObserver() {
        searchVM.unBlockLiveData.observe(this@BlockedUserActivity) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // A non-SUCCESS status only hides the loader and shows no message.
                    if (it.data?.status == ResponseStatus.SUCCESS.toString()) {
                        removeItemFromList()
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this@BlockedUserActivity, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val message = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this@BlockedUserActivity, message)
                }
            }
        }
    }

    /**
     * Called after an unblock either from the row button or from the profile sheet; both paths
     * depend on selectedPosition.
     */
    private fun removeItemFromList() {
        try {
            // removeAt throws when selectedPosition is outside the list; the exception is ignored
            // and the refresh below still runs.
            userList.removeAt(selectedPosition)
        } catch (e: Exception) {
        }
        blockedUserListAdapter?.notifyDataSetChanged()
        // Example: the only search result is unblocked, so the field is cleared and
        // afterTextChanged reloads the full list; the last user in the plain list is unblocked and
        // the activity finishes.
        if (isSearching && (userList.size <= 0)) {
            viewBinding.editTextSearch.text.clear()
            return
        }
        if (userList.size <= 0) finish()
    }
}
