/*
 * Shows the accounts the user follows, loaded page by page, and lets the user search within them,
 * switch host notifications on or off, or open a profile and act on it. Each request goes out
 * through SearchVM or FollowersVM, and each answer comes back through a LiveData observer
 * registered in onCreate. The list observers append rows to userList, keep the paging cursor
 * (paginationToken and index) for the next request, and build the adapter on the first page.
 * isFirstTimeCall and isLoadMoreAvailable decide when a scroll to the bottom may fetch another
 * page, and isSearching decides whether that page comes from the search or the plain list.
 * selectedPosition ties a tapped row to the later notification result, profile-sheet result or row
 * removal.
 */
package com.jalvovan.wootv.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.FollowingListAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.databinding.ActivityFollowingBinding
import com.jalvovan.wootv.model.blockeduser.UserDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.FollowersVM
import com.jalvovan.wootv.viewmodel.SearchVM
import com.jalvovan.wootv.viewmodel.vmfactory.FollowersVMFactory
import com.jalvovan.wootv.viewmodel.vmfactory.SearchVMFactory
import java.io.Serializable

/**
 * Screen state lives in the fields below and is changed only on the main thread, by click
 * listeners and LiveData observers.
 */
class FollowingActivity : AppCompatActivity() {

    /**
     * Nullable, but it is assigned in onCreate before anything reads it and is force-unwrapped
     * there.
     */
    private var apiService: ApiInterface? = null
    private lateinit var viewBinding: ActivityFollowingBinding

    private lateinit var searchVM: SearchVM
    private lateinit var followersVM: FollowersVM

    private var followingListAdapter: FollowingListAdapter? = null

    /**
     * Has two jobs: when a list or search answer arrives while it is true, setData builds a new
     * adapter, and the scroll listener starts a load only while it is true. The observers set it
     * back to true after a page that has more after it, and after any failure.
     */
    private var isFirstTimeCall = true
    /**
     * True only when the last successful page returned both an index and a pagination token.
     */
    private var isLoadMoreAvailable = false
    /**
     * Set by the observers, not by the request: true after any search answer (failures included)
     * and false after any plain-list answer, so the next page uses the same kind of request.
     */
    private var isSearching = false
    /**
     * Cursor taken from the last page and sent with the next request. Both values are reset to
     * null whenever the query changes, which asks for the first page.
     */
    private var paginationToken: String? = null
    private var index: Int? = null

    /**
     * Rows shown by the adapter. It is handed to FollowingListAdapter in setData, and each change
     * here is followed by notifyDataSetChanged.
     */
    private val userList = ArrayList<UserDto>()
    /**
     * Row last tapped, for either the notification toggle or the profile. The notification
     * observers, the result launcher and updateUI all act on this index.
     */
    private var selectedPosition  = 0

    /**
     * Id of the profile last requested, forwarded to the bottom sheet along with the profile data.
     */
    private var targetWooTvId: Long? = null

    /**
     * Set by getProfileApiCall and cleared by the first profile answer. A value that the LiveData
     * already holds when its observer becomes active therefore does not open the sheet.
     */
    private var isProfileRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFollowingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        apiService = ApiClient.createService(ApiInterface::class.java, this)
        // A single repository backs both view models.
        val searchRepository = Repository(apiService!!, this)

        // Both view models are scoped to this activity, so their LiveData and any pending answers
        // survive for as long as the activity does.
        searchVM = ViewModelProvider(this, SearchVMFactory(searchRepository)).get(SearchVM::class.java)
        followersVM = ViewModelProvider(this, FollowersVMFactory(searchRepository)).get(FollowersVM::class.java)

        setOnClickListener()
        // The first page is requested before the observers are registered. Nothing is lost because
        // LiveData delivers its latest value once an observer becomes active.
        followingListApiCall()

        setProfileObserver()
        setEnableHostNotificationObserver()
        setDisableHostNotificationObserver()
        setFollowingListObserver()
        setSearchFollowingUserObserver()
    }

    private fun setOnClickListener() {
        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }

        // Clearing the text fires afterTextChanged with empty text, which reloads the full list
        // from its first page.
        viewBinding.imageViewClose.setOnClickListener {
            viewBinding.editTextSearch.text.clear()

        }

        viewBinding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Typing only shows the close button; a search starts only from the keyboard's search
            // action. When the text becomes empty, paging is reset and the plain list is requested
            // again from the start.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.length!! > 0) {
                    viewBinding.imageViewClose.visibility = View.VISIBLE
                } else {
                    viewBinding.layoutSearch.visibility = View.VISIBLE
                    viewBinding.layoutBlank.visibility = View.GONE
                    viewBinding.imageViewClose.visibility = View.GONE
                    userList.clear()
                    followingListAdapter?.notifyDataSetChanged()
                    paginationToken = null
                    index = null
                    followingListApiCall()
                }
            }
        })

        // The lambda always returns true, so every editor action is consumed, and only
        // IME_ACTION_SEARCH does anything. For example, "  ab " trims to "ab", which has length 2
        // and is sent, while "a" only shows the hint message.
        viewBinding.editTextSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The length is checked on the trimmed text, which is also the text that is sent.
                if (viewBinding.editTextSearch.text.toString().trim().length >= 2) {
                    // The cursor and the rows are cleared before the new search because the
                    // observer appends. isFirstTimeCall is set so that the answer rebuilds the
                    // adapter through setData.
                    paginationToken = null
                    index = null
                    userList.clear()
                    followingListAdapter?.notifyDataSetChanged()
                    isFirstTimeCall = true
                    searchFollowingUserApiCall(viewBinding.editTextSearch.text.toString().trim())
                    AppUtils.hideKeyboard(this, viewBinding.layoutRoot)
                } else {
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.please_enter_atleast_2_char)
                    )
                }
            }

            true
        }
    }

    private fun getProfileApiCall(wootvId: Long) {
        // The id and the flag are stored before the request so the profile observer can accept the
        // answer and pass the id on to the sheet.
        targetWooTvId = wootvId
        isProfileRequested = true
        AppUtils.showLoader(
            this,
            viewBinding.layoutLoader.imageViewLoader
        )
        searchVM.getProfileApiCall(this, wootvId)
    }

    /**
     * The loader shown here is hidden by setEnableHostNotificationObserver on every kind of
     * answer.
     */
    private fun enabledNotificationApiCall(wootvId: Long) {
        AppUtils.showLoader(
            this,
            viewBinding.layoutLoader.imageViewLoader
        )
        searchVM.enableHostNotificationApiCall(this, wootvId)
    }

    /**
     * The loader is hidden by setDisableHostNotificationObserver on every kind of answer.
     */
    private fun disableNotificationApiCall(wootvId: Long) {
        AppUtils.showLoader(
            this,
            viewBinding.layoutLoader.imageViewLoader
        )
        searchVM.disableHostNotificationApiCall(this, wootvId)
    }

    /**
     * Sends the current cursor. Null values ask for the first page; the ones stored by the
     * observer ask for the page after them.
     */
    private fun followingListApiCall() {
        AppUtils.showLoader(
            this,
            viewBinding.layoutLoader.imageViewLoader
        )
        followersVM.followingListApiCall(this, paginationToken, index)
    }

    /**
     * Sends the same cursor fields as the plain list, so the query must not change between pages
     * without a reset.
     */
    private fun searchFollowingUserApiCall(userName: String) {
        AppUtils.showLoader(
            this,
            viewBinding.layoutLoader.imageViewLoader
        )
        followersVM.searchFollowingUserApiCall(this, userName, paginationToken, index)
    }


    /**
     * Runs whenever an answer arrives while isFirstTimeCall is true, so each fresh query gets a
     * new adapter over the same userList, with new click and scroll listeners.
     */
    private fun setData() {
        followingListAdapter = FollowingListAdapter(this, userList)
        viewBinding.recyclerViewFollowers.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        viewBinding.recyclerViewFollowers.adapter = followingListAdapter

        followingListAdapter?.setOnClickListener(object :
            FollowingListAdapter.OnClickListener {
            // notificationStatus is the state being asked for: true sends the enable call and
            // false the disable call. The position is recorded first so the observer updates this
            // row.
            override fun setOnNotificationListener(position: Int, notificationStatus: Boolean) {
                selectedPosition = position
                if (notificationStatus) {
                    enabledNotificationApiCall(userList[position].wootvId)
                } else {
                    disableNotificationApiCall(userList[position].wootvId)
                }
            }

            // The position is kept so that a block or unfollow result from the profile sheet
            // removes this row in updateUI.
            override fun setOnClickListener(position: Int) {
                selectedPosition = position
                getProfileApiCall(userList[position].wootvId)
            }
        })

        // setData runs again on each fresh query. Without this call the listeners would pile up,
        // and each would start its own load at the bottom.
        viewBinding.recyclerViewFollowers.clearOnScrollListeners()
        viewBinding.recyclerViewFollowers.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when the list cannot move further down.
                // Checking only on SCROLL_STATE_IDLE means one gesture triggers at most one check.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFirstTimeCall) {
                        // Cleared before the request so the next idle event cannot start a second
                        // load. The list observer sets it back if another page exists or the
                        // request fails.
                        isFirstTimeCall = false
                        if (isLoadMoreAvailable) {
                            if (isSearching) {
                                searchFollowingUserApiCall(viewBinding.editTextSearch.text.toString().trim())
                            } else {
                                followingListApiCall()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. It receives what the profile sheet reports about the row at
     * selectedPosition.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Only an OK result whose "status" extra equals SUCCESS is acted on. The "from"
                // extra then chooses the action: "block" and "unfollow" remove the row, "notiOn"
                // and "notiOff" set its flag, and any other value is ignored.
                if (data?.getStringExtra("status") != null && data.getStringExtra("status").toString() == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (data.getStringExtra("from").toString() == "block") {
                        updateUI()
                    } else if (data.getStringExtra("from").toString() == "unfollow") {
                        updateUI()
                    } else if (data.getStringExtra("from").toString() == "notiOn") {
                        userList[selectedPosition].isNotificationOn = true
                        followingListAdapter?.notifyDataSetChanged()
                    } else if (data.getStringExtra("from").toString() == "notiOff") {
                        userList[selectedPosition].isNotificationOn = false
                        followingListAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    /**
     * Runs the profile round trip. On a SUCCESS status it opens ProfileBottomSheetActivity through
     * resultLauncher with sendDataBack set, so the sheet's outcome returns to the launcher above.
     * Every other outcome hides the loader and shows a message.
     */
    private fun setProfileObserver() {
        searchVM.getProfileLiveData.observe(this) {
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@observe
            isProfileRequested = false
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent(this, ProfileBottomSheetActivity::class.java)
                        intent.putExtra("sendDataBack", true)
                        // The casts select the Serializable overload of putExtra for the nullable
                        // id and for the profile payload.
                        intent.putExtra("targetWooTvId", targetWooTvId as Serializable?)
                        intent.putExtra("profileData", it.data.data as Serializable?)
                        resultLauncher.launch(intent)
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
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setEnableHostNotificationObserver() {
        // Copies the flag returned by the server onto the selected row instead of assuming it is
        // on. getOrNull skips the update when the position no longer exists in the list. A
        // non-SUCCESS status only hides the loader.
        searchVM.enableHostNotificationLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        userList.getOrNull(selectedPosition)?.isNotificationOn = it.data.data?.isNotificationOn
                        followingListAdapter?.notifyDataSetChanged()
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setDisableHostNotificationObserver() {
        // Works the same way as the enable observer. The row takes whatever flag the server
        // returns, and an index past the end is ignored.
        searchVM.disableHostNotificationLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        userList.getOrNull(selectedPosition)?.isNotificationOn = it.data.data?.isNotificationOn
                        followingListAdapter?.notifyDataSetChanged()
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setFollowingListObserver() {
        // Handles each plain-list page. On success it appends the rows and keeps the cursor, or
        // shows the server's empty state. On failure it re-arms isFirstTimeCall so the next idle
        // scroll at the bottom retries the same cursor.
        followersVM.followingListLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    isSearching = false
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (it.data.data.followingDto.userDto != null && it.data.data.followingDto.userDto.size > 0) {
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.GONE

                            index = it.data.data.followingDto.index
                            paginationToken = it.data.data.followingDto.paginationToken
                            // Paging continues only if both values came back. For example, index
                            // 20 with a non-null token allows another load, while a null token for
                            // either value stops further loads from the scroll listener.
                            isLoadMoreAvailable = index != null && paginationToken != null
                            // Rows are appended, not replaced, so pages build up. Every fresh
                            // query must clear userList first, as the search action and text
                            // clearing do.
                            userList.addAll(it.data.data.followingDto.userDto)

                            // On the first answer this builds the adapter. On later pages the
                            // adapter already exists, so only a refresh is needed.
                            if (isFirstTimeCall) {
                                setData()
                            } else {
                                followingListAdapter?.notifyDataSetChanged()
                            }
                            // Re-arms the scroll listener, which cleared the flag before this
                            // request.
                            if (isLoadMoreAvailable) {
                                isFirstTimeCall = true
                            }

                        } else if (it.data.data.followingDto.emptyDto != null) {
                            // The empty state replaces the whole list area, search bar included.
                            // If the page has neither users nor emptyDto, the screen is left as it
                            // was.
                            viewBinding.layoutSearch.visibility = View.GONE
                            viewBinding.layoutBlank.visibility = View.VISIBLE

                            viewBinding.textViewBlankTitle.text = it.data.data.followingDto.emptyDto.emptyResponseTitle
                            // The subtitle and image are applied only when checkNullValue rejects
                            // their string form. Otherwise the previous subtitle stays, and the
                            // image view is made invisible.
                            if (!AppUtils.checkNullValue(it.data.data.followingDto.emptyDto.emptyResponseSubTitle.toString())) {
                                viewBinding.textViewBlankDes.text = it.data.data.followingDto.emptyDto.emptyResponseSubTitle
                            }

                            if (!AppUtils.checkNullValue(
                                    it.data.data.followingDto.emptyDto.emptyResponseImageUrl.toString()
                                )
                            ) {
                                viewBinding.imageViewBlank.visibility = View.VISIBLE
                                Glide.with(this)
                                    .load(it.data.data.followingDto.emptyDto.emptyResponseImageUrl)
                                    .into(viewBinding.imageViewBlank)
                            } else {
                                // INVISIBLE rather than GONE keeps the image's space in the blank
                                // layout.
                                viewBinding.imageViewBlank.visibility = View.INVISIBLE
                            }
                        }

                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }
                is ResponseListener.Failure -> {
                    // A failed plain-list request still counts as a list answer, so isSearching
                    // goes false and a later load retries the plain list.
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setSearchFollowingUserObserver() {
        // Mirrors the plain-list observer, except that isSearching becomes true. Also, an empty
        // search result keeps the search bar visible above the blank message so the query can be
        // changed.
        followersVM.searchFollowingListLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    isSearching = true
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val userDto = it.data.data.followingDto.userDto
                        if (userDto != null && userDto.size > 0) {
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.GONE

                            index = it.data.data.followingDto.index
                            paginationToken = it.data.data.followingDto.paginationToken
                            isLoadMoreAvailable = index != null && paginationToken != null
                            userList.addAll(userDto)
                            if (isFirstTimeCall) {
                                setData()
                            } else {
                                followingListAdapter?.notifyDataSetChanged()
                            }
                            if (isLoadMoreAvailable) {
                                isFirstTimeCall = true
                            }

                        } else if (it.data.data.followingDto.emptyDto != null) {
                            // Unlike the plain list, layoutSearch stays VISIBLE here, so the
                            // search field remains usable alongside the empty message.
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.VISIBLE

                            viewBinding.textViewBlankTitle.text = it.data.data.followingDto.emptyDto.emptyResponseTitle
                            if (!AppUtils.checkNullValue(it.data.data.followingDto.emptyDto.emptyResponseSubTitle.toString())) {
                                viewBinding.textViewBlankDes.text = it.data.data.followingDto.emptyDto.emptyResponseSubTitle
                            }

                            if (!AppUtils.checkNullValue(
                                    it.data.data.followingDto.emptyDto.emptyResponseImageUrl.toString()
                                )
                            ) {
                                viewBinding.imageViewBlank.visibility = View.VISIBLE
                                Glide.with(this)
                                    .load(it.data.data.followingDto.emptyDto.emptyResponseImageUrl)
                                    .into(viewBinding.imageViewBlank)
                            } else {
                                viewBinding.imageViewBlank.visibility = View.INVISIBLE
                            }
                        }

                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }
                is ResponseListener.Failure -> {
                    // Failures keep isSearching true, so the retry after the next idle scroll
                    // repeats the search rather than loading the plain list.
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }
                is ResponseListener.Error -> {
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Removes the row at selectedPosition after a block or unfollow. An index that no longer
     * exists throws, and the catch block swallows it, so only the refresh runs.
     */
    private fun updateUI() {
        try {
            userList.removeAt(selectedPosition)
        } catch (ignore: Exception) {
        }
        followingListAdapter?.notifyDataSetChanged()
        // When a search ends with no rows, clearing the text fires afterTextChanged, which resets
        // paging and reloads the full list.
        if (isSearching && userList.size <= 0) {
            viewBinding.editTextSearch.text.clear()
        } else if (userList.size <= 0) {
            // Outside a search, the screen closes once no followed accounts remain in the list.
            finish()
        }
    }
}
