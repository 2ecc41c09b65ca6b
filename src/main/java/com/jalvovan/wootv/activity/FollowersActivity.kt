/*
 * Shows the user's followers as a paged list, with a server-side search over the same list.
 * onCreate builds two view models on one repository, requests the first page and then attaches
 * observers to their LiveData. Every page reply appends to the shared userList and stores index
 * and paginationToken as the cursor for the next request, which the scroll listener sends when the
 * list stops at its bottom. Tapping a row loads a profile and opens ProfileBottomSheetActivity for
 * a result, whose "from" value edits or removes the row at selectedPosition. Notification toggles
 * go through searchVM, and their replies update that same row.
 */
package com.jalvovan.wootv.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.FollowerListAdapter
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.databinding.ActivityFollowersBinding
import com.jalvovan.wootv.model.blockeduser.UserDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.FollowersVM
import com.jalvovan.wootv.viewmodel.SearchVM
import com.jalvovan.wootv.viewmodel.vmfactory.FollowersVMFactory
import com.jalvovan.wootv.viewmodel.vmfactory.SearchVMFactory

class FollowersActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityFollowersBinding
    private lateinit var apiService: ApiInterface
    private lateinit var searchVM: SearchVM
    private lateinit var followersVM: FollowersVM
    private var followerAdapter: FollowerListAdapter? = null
    /**
     * Id of the last profile requested, passed to the bottom sheet as the "targetWooTvId" extra.
     */
    private var targetWooTvId: Long? = null
    /**
     * Set just before a profile request and cleared on the first reply, so each request opens the
     * sheet at most once. After a configuration change, the retained view model hands its last
     * value to the new observer. This flag is false in the new instance, so that value cannot
     * reopen the sheet.
     */
    private var isProfileRequested = false
    /**
     * True only when the last non-empty page reply carried both an index and a paginationToken.
     * While it is false, reaching the bottom requests nothing.
     */
    private var isLoadMoreAvailable: Boolean = false
    /**
     * Set by whichever observer replied last. It picks which request the scroll listener repeats,
     * and whether updateUI clears the search or closes the screen when the list empties.
     */
    private var isSearching: Boolean = false
    /**
     * Doubles as two flags. When a page arrives while it is true, setData() builds a new adapter
     * instead of notifying the old one. It is also a one-shot latch for load-more: reaching the
     * bottom sets it false, and only a reply that reports more pages, or a failed request, sets it
     * true again. This lets each page be requested once unless its request fails.
     */
    private var isFirstTimeCall: Boolean = true
    /**
     * Together with paginationToken, forms the cursor taken from the last reply and sent with the
     * next request. Setting both to null starts again at the first page.
     */
    private var index: Int? = null
    private var paginationToken: String? = null
    /**
     * Rows handed to the adapter in setData(). Each change here is followed by
     * notifyDataSetChanged().
     */
    private var userList: ArrayList<UserDto> = ArrayList()
    /**
     * Row last tapped or toggled. The result callback and the notification observers read it after
     * their asynchronous replies arrive.
     */
    private var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFollowersBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Both view models share this one repository.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService, this)
        searchVM = ViewModelProvider(this, SearchVMFactory(repository))[SearchVM::class.java]
        followersVM = ViewModelProvider(this, FollowersVMFactory(repository))[FollowersVM::class.java]

        // The first page is requested before the observers attach. LiveData keeps its latest value
        // and delivers it once the observer becomes active, so an early reply is not lost.
        followerListApiCall()
        setFollowersListObserver()
        setSearchFollowerUserObserver()
        setProfileObserver()
        setEnableHostNotificationObserver()
        setDisableHostNotificationObserver()
        setOnClickListener()
    }

    private fun setOnClickListener() {

        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }

        // Clearing the text fires afterTextChanged with empty text, which reloads the full,
        // unfiltered list.
        viewBinding.imageViewClose.setOnClickListener {
            viewBinding.editTextSearch.text.clear()
        }

        viewBinding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val charCount = p0!!.toString().length
                // Typing only shows the close button. A search runs only from the keyboard's
                // search action below.
                if (charCount > 0) {
                    viewBinding.imageViewClose.visibility = View.VISIBLE
                } else {
                    // Empty text means leaving search. The code restores the list layout, drops
                    // all rows, resets the cursor and asks for the first page of the full list.
                    viewBinding.layoutSearch.visibility = View.VISIBLE
                    viewBinding.layoutBlank.visibility = View.GONE
                    viewBinding.imageViewClose.visibility = View.GONE
                    userList.clear()
                    followerAdapter?.notifyDataSetChanged()
                    paginationToken = null
                    index = null
                    followerListApiCall()
                }
            }
        })

        viewBinding.editTextSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The two-character minimum is measured on the trimmed text, which is also what
                // gets sent. A new query drops the current rows and pagination and
                // starts again at the first page.
                if (viewBinding.editTextSearch.text.toString().trim().length >= 2) {
                    paginationToken = null
                    index = null
                    userList.clear()
                    followerAdapter?.notifyDataSetChanged()
                    // Re-arming the latch makes the first search page build a fresh adapter and
                    // allows load-more again.
                    isFirstTimeCall = true
                    searchFollowerUserApiCall(viewBinding.editTextSearch.text.toString().trim())
                    AppUtils.hideKeyboard(this, viewBinding.layoutRoot)
                } else {
                    AppUtils.showShortMsg(this, resources.getString(R.string.please_enter_atleast_2_char))
                }
            }
            // Returning true for every action, not only search, marks all editor actions as
            // handled.
            true
        }
    }

    private fun getProfileApiCall(wootvId: Long) {
        // Stored before the request so the observer can forward the id when it opens the sheet.
        targetWooTvId = wootvId
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        // Raised before the view model call so that the observer accepts the reply.
        isProfileRequested = true
        searchVM.getProfileApiCall(this, wootvId)
    }

    private fun enabledNotificationApiCall(wootvId: Long) {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        // The reply is applied to the row at selectedPosition by
        // setEnableHostNotificationObserver.
        searchVM.enableHostNotificationApiCall(this, wootvId)
    }

    private fun disableNotificationApiCall(wootvId: Long) {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        // The reply is applied to the row at selectedPosition by
        // setDisableHostNotificationObserver.
        searchVM.disableHostNotificationApiCall(this, wootvId)
    }

    private fun followerListApiCall() {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        // Sends the current cursor. With index and paginationToken both null, the server is asked
        // for the first page.
        followersVM.followerListApiCall(this, paginationToken, index)
    }

    private fun searchFollowerUserApiCall(query: String) {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        // Uses the same cursor fields as the full list. Both text paths reset them before
        // switching between search and the full list.
        followersVM.searchFollowerUserApiCall(this, query, paginationToken, index)
    }


    /**
     * Runs each time a first page arrives. It rebuilds the adapter, the layout manager and both
     * listeners around the current userList.
     */
    private fun setData() {

        followerAdapter = FollowerListAdapter(this, userList)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerViewFollowers.layoutManager = linearLayoutManager
        viewBinding.recyclerViewFollowers.adapter = followerAdapter

        // A row tap loads that user's profile. The bell calls the enable or disable request,
        // depending on the state the adapter reports.
        followerAdapter?.setOnClickListener(object : FollowerListAdapter.OnClickListener{
            override fun setOnClickListener(position: Int) {
                selectedPosition = position
                getProfileApiCall(userList[position].wootvId)
            }

            override fun setOnNotificationListener(position: Int, isNotificationOn: Boolean) {
                selectedPosition = position
                if (isNotificationOn) {
                    enabledNotificationApiCall(userList[position].wootvId)
                } else {
                    disableNotificationApiCall(userList[position].wootvId)
                }
            }
        })

        // Old scroll listeners are removed first. Otherwise each rebuild would add one more
        // listener, and one bottom reach would send several page requests.
        viewBinding.recyclerViewFollowers.clearOnScrollListeners()
        viewBinding.recyclerViewFollowers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val canScrollVertically = recyclerView.canScrollVertically(1) //if false it mean it is at bottom
                // Fires only after scrolling has come to rest at the bottom edge, not while a
                // fling is still moving.
                if (!canScrollVertically && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, the user flings to the end and scrolling stops. The latch is
                    // true, so it becomes false, and with isLoadMoreAvailable true the next page
                    // is requested. Further bottom reaches do nothing until a reply re-arms the
                    // latch.
                    if (isFirstTimeCall) {
                        isFirstTimeCall = false
                        if (isLoadMoreAvailable) {
                            if (isSearching) {
                                // Repeats the search with the current trimmed text, so later pages
                                // follow the same query only while the text is unchanged.
                                searchFollowerUserApiCall(viewBinding.editTextSearch.text.toString().trim())
                            } else {
                                followerListApiCall()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity reaches STARTED. Only an OK result with status SUCCESS is acted on, and
     * the "from" extra picks the change.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    if (data.getStringExtra("status") != null) {
                        if (data.getStringExtra("status").toString() ==
                            Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                            if (data.getStringExtra("from").toString() == "block") {
                                // A "block" result removes the selected row through updateUI.
                                updateUI()
                            } else if (data.getStringExtra("from").toString() == "follow" ||
                                data.getStringExtra("from").toString() == "unfollow") {
                                //not perform any action
                            } else if (data.getStringExtra("from").toString() == "notiOn") {
                                // The bell state is set locally from the result. No new request is
                                // sent.
                                userList[selectedPosition].isNotificationOn = true
                                followerAdapter?.notifyDataSetChanged()
                            } else if (data.getStringExtra("from").toString() == "notiOff") {
                                userList[selectedPosition].isNotificationOn = false
                                followerAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

    //==================================================================================================================================
    //****************************************           Observer           ****************************************
    //==================================================================================================================================

    private fun setProfileObserver() {
        // Receives the profile reply. On success it opens the bottom sheet, and the sheet's answer
        // comes back through resultLauncher.
        searchVM.getProfileLiveData.observe(this, Observer { listener ->
            // Only a response to a request made by this instance is handled.
            if (!isProfileRequested) return@Observer
            isProfileRequested = false
            when(listener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent(this, ProfileBottomSheetActivity::class.java)
                        // With "sendDataBack" true, the sheet is given the profile payload and the
                        // target id from getProfileApiCall.
                        intent.putExtra("sendDataBack", true)
                        intent.putExtra("targetWooTvId", targetWooTvId)
                        intent.putExtra("profileData", listener.data?.data)
                        resultLauncher.launch(intent)
                    } else {
                        // A reply whose status is not SUCCESS shows the server message and opens
                        // nothing.
                        AppUtils.showShortMsg(this, listener.data?.message.toString())
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, listener.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }

    private fun setEnableHostNotificationObserver() {
        // The row at selectedPosition takes the isNotificationOn value from the server reply, not
        // the value that was requested.
        searchVM.enableHostNotificationLiveData.observe(this, Observer { listener ->
            when(listener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // getOrNull skips a position that no longer exists in the list instead of
                        // throwing.
                        userList.getOrNull(selectedPosition)?.isNotificationOn = listener.data?.data?.isNotificationOn
                        followerAdapter?.notifyDataSetChanged()
                    }
                }
                is ResponseListener.Failure -> {
                    // On failure the row is left unchanged, and only a message is shown.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, listener.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }

    private fun setDisableHostNotificationObserver() {
        // Handles the disable reply the same way the enable observer handles its reply.
        searchVM.disableHostNotificationLiveData.observe(this, Observer { listener ->
            when(listener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        userList.getOrNull(selectedPosition)?.isNotificationOn = listener.data?.data?.isNotificationOn
                        followerAdapter?.notifyDataSetChanged()
                    }
                }
                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, listener.failureData.toString())
                }
                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }

    /**
     * Handles replies to full-list page requests. A non-empty page is appended, and a reply with
     * only emptyDto shows the blank state.
     */
    private fun setFollowersListObserver() {
        followersVM.followerListLiveData.observe(this, Observer { listener ->
            when(listener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // Any successful full-list reply marks the screen as no longer searching.
                        isSearching = false
                        // The userDto list must be present and have at least one entry. A page
                        // with zero users falls through to the emptyDto branch.
                        if (listener.data?.data?.followerDto?.userDto != null &&
                            (listener.data?.data?.followerDto?.userDto?.size!! > 0)) {

                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.GONE

                            index = listener.data?.data?.followerDto?.index
                            paginationToken = listener.data?.data?.followerDto?.paginationToken
                            // For example, a reply carrying both an index and a token enables
                            // load-more. A reply where either is null disables it, and the scroll
                            // listener then stops requesting.
                            isLoadMoreAvailable = index != null && paginationToken != null
                            // Pages are appended. With 25 rows shown, a page of 10 users leaves
                            // 35, and rows are not checked for duplicates.
                            userList.addAll(listener.data?.data?.followerDto?.userDto as ArrayList<UserDto>)
                            // The first page builds the adapter through setData(). Later pages
                            // only notify the existing adapter.
                            if (isFirstTimeCall) {
                                setData()
                            } else {
                                followerAdapter?.notifyDataSetChanged()
                            }
                            // The latch reopens only when more pages exist, so the last page
                            // leaves bottom scrolling inert.
                            if (isLoadMoreAvailable) {
                                isFirstTimeCall = true
                            }

                        } else if (listener.data?.data?.followerDto?.emptyDto != null) {
                            viewBinding.layoutSearch.visibility = View.GONE
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewBlankTitle.text = listener.data?.data?.followerDto?.emptyDto?.emptyResponseTitle
                            // The subtitle is set only when checkNullValue rejects the value's
                            // string form. Otherwise the earlier text stays.
                            if (!AppUtils.checkNullValue(listener.data?.data?.followerDto?.emptyDto?.emptyResponseSubTitle.toString()))
                                viewBinding.textViewBlankDes.text = listener.data?.data?.followerDto?.emptyDto?.emptyResponseSubTitle

                            if (!AppUtils.checkNullValue(listener.data?.data?.followerDto?.emptyDto?.emptyResponseImageUrl.toString())) {
                                viewBinding.imageViewBlank.visibility = View.VISIBLE
                                Glide.with(this).load(listener.data?.data?.followerDto?.emptyDto?.emptyResponseImageUrl).into(viewBinding.imageViewBlank)
                            } else {
                                // INVISIBLE keeps the image's space in the layout, unlike GONE.
                                viewBinding.imageViewBlank.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                        AppUtils.showShortMsg(this, listener.data?.message.toString())
                    }
                }
                is ResponseListener.Failure -> {
                    // After a failure the cursor is unchanged and the latch is re-armed, so the
                    // next bottom reach asks for the same page again.
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, listener.failureData.toString())
                }
                is ResponseListener.Error -> {
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    isSearching = false
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }

    /**
     * Handles search replies like the full-list observer, but marks the screen as searching, even
     * on failure.
     */
    private fun setSearchFollowerUserObserver() {
        followersVM.searchFollowerListLiveData.observe(this, Observer { listener ->
            when(listener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Set on every search reply, so load-more and updateUI act on the search from
                    // then on.
                    isSearching = true
                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (listener.data?.data?.followerDto?.userDto != null &&
                            (listener.data?.data?.followerDto?.userDto?.size!! > 0)) {

                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.GONE

                            index = listener.data?.data?.followerDto?.index
                            paginationToken = listener.data?.data?.followerDto?.paginationToken
                            isLoadMoreAvailable = index != null && paginationToken != null
                            userList.addAll(listener.data?.data?.followerDto?.userDto as ArrayList<UserDto>)
                            if (isFirstTimeCall) {
                                setData()
                            } else {
                                followerAdapter?.notifyDataSetChanged()
                            }
                            if (isLoadMoreAvailable) {
                                isFirstTimeCall = true
                            }

                        } else if (listener.data?.data?.followerDto?.emptyDto != null) {
                            // Unlike the full list, an empty search result keeps the search layout
                            // visible beside the blank state, so a new query can be typed.
                            viewBinding.layoutSearch.visibility = View.VISIBLE
                            viewBinding.layoutBlank.visibility = View.VISIBLE
                            viewBinding.textViewBlankTitle.text = listener.data?.data?.followerDto?.emptyDto?.emptyResponseTitle
                            if (!AppUtils.checkNullValue(listener.data?.data?.followerDto?.emptyDto?.emptyResponseSubTitle.toString()))
                                viewBinding.textViewBlankDes.text = listener.data?.data?.followerDto?.emptyDto?.emptyResponseSubTitle

                            if (!AppUtils.checkNullValue(listener.data?.data?.followerDto?.emptyDto?.emptyResponseImageUrl.toString())) {
                                viewBinding.imageViewBlank.visibility = View.VISIBLE
                                Glide.with(this).load(listener.data?.data?.followerDto?.emptyDto?.emptyResponseImageUrl).into(viewBinding.imageViewBlank)
                            } else {
                                viewBinding.imageViewBlank.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                        AppUtils.showShortMsg(this, listener.data?.message.toString())
                    }
                }
                is ResponseListener.Failure -> {
                    // After a failure the cursor is kept and the latch is re-armed, so scrolling
                    // to the bottom retries the same search page.
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, listener.failureData.toString())
                }
                is ResponseListener.Error -> {
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
                else -> {
                    isSearching = true
                    isFirstTimeCall = true
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
        })
    }

    /**
     * Removes the row at selectedPosition after a block. An out-of-range position leaves the list
     * as it was.
     */
    private fun updateUI() {
        try {
            userList.removeAt(selectedPosition)
        } catch (e: Exception) {
        }

        followerAdapter?.notifyDataSetChanged()

        // When a search has lost its last row, clearing the text fires the text watcher, which
        // reloads the full list.
        if (isSearching && userList.size <= 0) {
            viewBinding.editTextSearch.text.clear()
        } else if (userList.size <= 0) {
            // Reaching zero rows closes the screen. This check runs only when the search branch above did not.
            finish()
        }
    }

}
