/*
 * Exposes a search screen's results and runs its network actions through a shared repository. Each
 * call method starts a coroutine on the IO dispatcher in viewModelScope and returns at once. The
 * repository performs the request and posts the outcome to its own LiveData, which the getters
 * here pass through unchanged. A caller must therefore observe the matching LiveData to get a
 * call's result. Pending coroutines are cancelled when the view model is cleared.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.search.SearchResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchVM(private val repository: Repository) : BaseViewModel() {

    /**
     * Each getter reads the repository's property on every access, so observers see whatever the
     * repository posts, and this class keeps no copy of the data.
     */
    val searchLiveData: LiveData<ResponseListener<SearchResponse>>
        get() = repository.searchLiveData

    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.getProfileLiveData

    val followLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.followLiveData

    val unFollowLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.unFollowLiveData

    val reportAndBlockLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.reportAndBlockLiveData

    val enableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.enableHostNotificationLiveData

    val disableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.disableHostNotificationLiveData

    val unBlockLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.unBlockLiveData

    /**
     * The result arrives on searchLiveData, not as a return value.
     */
    fun searchApiCall(context: Context, text: String, paginationToken: String?, index: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Paginate only when both a non-empty token and an index are given
            if (paginationToken != null && paginationToken != "" && index != null) {
                repository.searchApiCall(context, text, paginationToken, index)
            } else {
                // For example, a token of "" with an index of 3, or any token with a null index,
                // lands here. The search is then sent as a first page with both pagination values
                // null.
                repository.searchApiCall(context, text, null, null)
            }
        }
    }

    /**
     * The numeric id is handed on as its decimal string, so 42 becomes "42".
     */
    fun getProfileApiCall(context: Context, wootvId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getProfileApiCall(context, wootvId.toString())
        }
    }

    fun followApiCall(context: Context, targetWootvId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.followApiCall(context, targetWootvId.toString())
        }
    }

    fun unFollowApiCall(context: Context, targetWootvId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unFollowApiCall(context, targetWootvId.toString())
        }
    }

    /**
     * The type and roomId values are passed to the repository as given, including when they are
     * null. Only the target id is converted to a string.
     */
    fun reportAndBlockApiCall(context: Context, targetWootvId: Long?, type: String?, roomId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.reportAndBlockApiCall(context, targetWootvId.toString(), type, roomId)
        }
    }

    fun enableHostNotificationApiCall(context: Context, hostId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.enableHostNotificationApiCall(context, hostId.toString())
        }
    }

    fun disableHostNotificationApiCall(context: Context, hostId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.disableHostNotificationApiCall(context, hostId.toString())
        }
    }

    fun unBlockApiCall(context: Context, targetWootvId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unBlockApiCall(context, targetWootvId.toString())
        }
    }
}
