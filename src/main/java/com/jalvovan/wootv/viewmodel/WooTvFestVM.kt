/*
 * Passes on the repository's LiveData for fest hosts, gifters, the host list, votes and profiles,
 * and starts the matching requests in background coroutines. Each ApiCall method launches on
 * Dispatchers.IO within viewModelScope and returns at once, so callers must observe the paired
 * LiveData to get the response. The view model keeps no state apart from the repository reference.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.wootvfestgifter.WootvFestGifterResponse
import com.jalvovan.wootv.model.wootvfesthost.WootvFestHostResponse
import com.jalvovan.wootv.model.wootvfesthostlist.WootvFestHostListResponse
import com.jalvovan.wootv.model.wootvfestvote.WootvFestVoteResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WooTvFestVM(private val repository: Repository) : BaseViewModel() {

    /**
     * These getters delegate to the repository on every access, so observers attach to whatever
     * LiveData the repository exposes at that moment.
     */
    val wooTvFestHostLiveData: LiveData<ResponseListener<WootvFestHostResponse>>
        get() = repository.wooTvFestHostLiveData

    val wooTvFestGifterLiveData: LiveData<ResponseListener<WootvFestGifterResponse>>
        get() = repository.wooTvFestGifterLiveData

    fun getWooTvFestHostListLiveData():
            LiveData<ResponseListener<WootvFestHostListResponse>> =
        repository.getWooTvFestHostListLiveData()

    fun getWooTvFestVoteLiveData():
            LiveData<ResponseListener<WootvFestVoteResponse>> =
        repository.getWooTvFestVoteLiveData()

    fun getGetProfileLiveData(): LiveData<ResponseListener<ProfileResponse>> =
        repository.getProfileLiveData

    /**
     * The nullable tab and filter values are passed on unchanged.
     */
    fun wooTvFestHostApiCall(context: Context, tab: String?, filter: String?){
        viewModelScope.launch(Dispatchers.IO) {
            repository.wooTvFestHostApiCall(context, tab,  filter)
        }
    }

    fun wooTvFestGifterApiCall(context: Context, tab: String?){
        viewModelScope.launch(Dispatchers.IO) {
            repository.wooTvFestGifterApiCall(context, tab)
        }
    }

    fun wooTvFestHostListApiCall(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            repository.wooTvFestHostListApiCall(context)
        }
    }

    /**
     * A null targetWootvId becomes the string "null" through toString(), and the repository
     * receives that string.
     */
    fun wooTvFestVoteApiCall(context: Context, targetWootvId: Long?){
        viewModelScope.launch(Dispatchers.IO) {
            repository.wooTvFestVoteApiCall(context, targetWootvId.toString())
        }
    }

    /**
     * The id is converted to text the same way as in the vote call, so 42 becomes "42" and null
     * becomes "null".
     */
    fun getProfileApiCall(context: Context, targetWootvId: Long?){
        viewModelScope.launch(Dispatchers.IO) {
            repository.getProfileApiCall(context, targetWootvId.toString())
        }
    }
}
