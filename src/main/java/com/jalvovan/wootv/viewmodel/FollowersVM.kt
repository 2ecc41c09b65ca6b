/*
 * Starts paged and searched fetches of the follower, following and blocked user lists, and exposes
 * the repository's LiveData where their results arrive. Each ApiCall method launches a coroutine
 * on Dispatchers.IO in viewModelScope and returns at once, so callers observe the matching
 * LiveData property rather than using a return value. All six methods apply the same paging rule:
 * the token and index either pass through together or both become null. Search results come back
 * on their own LiveData, separate from the plain list fetches.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.model.blockeduser.BlockedUserResponse
import com.jalvovan.wootv.model.followerlist.FollowerListResponse
import com.jalvovan.wootv.model.followinglist.FollowingListResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowersVM(private val repository: Repository) : BaseViewModel() {

    /**
     * Has no backing field: every read delegates to the repository, which owns the data, while
     * this ViewModel only starts the requests that fill it.
     */
    val followerListLiveData: LiveData<ResponseListener<FollowerListResponse>>
        get() = repository.getFollowerListLiveData()

    fun followerListApiCall(context: Context, paginationToken: String?, index: Int?) {

        // viewModelScope cancels this coroutine when the ViewModel is cleared, and Dispatchers.IO
        // keeps the repository call off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // toString() turns a null token or index into the text "null" before the check. If
            // checkNullValue flags either string, both are dropped, so the repository never gets
            // half a pair; for example, token "abc" with index null is sent as (null, null).
            if (AppUtils.checkNullValue(paginationToken.toString()) || AppUtils.checkNullValue(
                    index.toString()
                )
            ) {
                repository.followerListApiCall(context, null, null)
            } else {
                repository.followerListApiCall(context, paginationToken, index)
            }
        }
    }

    /**
     * Follows the same paging rule as followerListApiCall, and the search text passes through
     * unchanged in both branches. Results arrive on searchFollowerListLiveData, not
     * followerListLiveData.
     */
    fun searchFollowerUserApiCall(
        context: Context,
        text: String,
        paginationToken: String?,
        index: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (AppUtils.checkNullValue(paginationToken.toString()) || AppUtils.checkNullValue(
                    index.toString()
                )
            ) {
                repository.searchFollowerListApiCall(context, text, null, null)
            } else {
                repository.searchFollowerListApiCall(context, text, paginationToken, index)
            }
        }
    }

    //following list
    val followingListLiveData: LiveData<ResponseListener<FollowingListResponse>>
        get() = repository.getFollowingListLiveData()

    /**
     * Mirrors followerListApiCall for the following list, with output going to
     * followingListLiveData.
     */
    fun followingListApiCall(context: Context, paginationToken: String?, index: Int?) {

        viewModelScope.launch(Dispatchers.IO) {
            if (AppUtils.checkNullValue(paginationToken.toString()) || AppUtils.checkNullValue(
                    index.toString()
                )
            ) {
                repository.followingListApiCall(context, null, null)
            } else {
                repository.followingListApiCall(context, paginationToken, index)
            }
        }
    }

    /**
     * Search results arrive on searchFollowingListLiveData.
     */
    fun searchFollowingUserApiCall(
        context: Context,
        text: String,
        paginationToken: String?,
        index: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (AppUtils.checkNullValue(paginationToken.toString()) || AppUtils.checkNullValue(
                    index.toString()
                )
            ) {
                repository.searchFollowingListApiCall(context, text, null, null)
            } else {
                repository.searchFollowingListApiCall(context, text, paginationToken, index)
            }
        }
    }

    //blocked List
    val blockedUserLiveData: LiveData<ResponseListener<BlockedUserResponse>>
        get() = repository.getBlockedUserLiveData()

    /**
     * Mirrors followerListApiCall for blocked users, with output going to blockedUserLiveData.
     */
    fun blockedUserApiCall(context: Context, paginationToken: String?, index: Int?) {

        viewModelScope.launch(Dispatchers.IO) {
            if (AppUtils.checkNullValue(paginationToken.toString()) || AppUtils.checkNullValue(
                    index.toString()
                )
            ) {
                repository.blockedUserApiCall(context, null, null)
            } else {
                repository.blockedUserApiCall(context, paginationToken, index)
            }
        }
    }

    /**
     * Results go to searchBlockedUserLiveData, which carries the same BlockedUserResponse type as
     * blockedUserLiveData but is a separate stream.
     */
    fun searchBlockedUserApiCall(
        context: Context,
        text: String,
        paginationToken: String?,
        index: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (AppUtils.checkNullValue(paginationToken.toString()) || AppUtils.checkNullValue(
                    index.toString()
                )
            ) {
                repository.searchBlockedUserApiCall(context, text, null, null)
            } else {
                repository.searchBlockedUserApiCall(context, text, paginationToken, index)
            }
        }
    }

    /**
     * Each search stream pairs with the response type of its plain list counterpart, yet is read
     * from a different repository getter.
     */
    val searchBlockedUserLiveData: LiveData<ResponseListener<BlockedUserResponse>> get() = repository.getSearchBlockedUserLiveData()
    val searchFollowerListLiveData: LiveData<ResponseListener<FollowerListResponse>> get() = repository.getSearchFollowerListLiveData()
    val searchFollowingListLiveData: LiveData<ResponseListener<FollowingListResponse>> get() = repository.getSearchFollowingListLiveData()

}
