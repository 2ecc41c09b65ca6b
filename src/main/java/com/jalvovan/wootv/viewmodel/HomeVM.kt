/*
 * Exposes the repository's response streams as LiveData and starts the matching repository API
 * calls on the IO dispatcher inside viewModelScope, so work stops when the ViewModel is cleared.
 * None of the call methods return a result; each response arrives through the repository LiveData
 * paired with it. The view model holds no state of its own.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.notificationnotifyme.NotificationNotifyMeResponse
import com.jalvovan.wootv.model.onboarding.OnBoardingConfirmResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeVM(
    private val repository: Repository
) : BaseViewModel() {


    /**
     * A getter rather than a stored field, so each read goes back to the repository's property.
     */
    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.getProfileLiveData

    /**
     * Calls the repository function on every read instead of caching the result.
     */
    val onBoardingCompleteMutableLiveData: LiveData<ResponseListener<OnBoardingConfirmResponse>>
        get() = repository.getOnBoardingCompleteLiveData()

    /**
     * Observe getProfileLiveData to receive the result; the second repository argument is always
     * null from here.
     */
    fun getProfileApiCall(context: Context) {

        viewModelScope.launch(Dispatchers.IO)
        {
            repository.getProfileApiCall(context, null)
        }
    }

    fun onBoardingCompleteApiCall(context: Context) {

        viewModelScope.launch(Dispatchers.IO)
        {
            repository.onBoardingCompleteApiCall(context)

        }
    }

     fun getRecommendationLiveData(): LiveData<ResponseListener<HomeResponse>> {
       return repository.recommendationLiveData
    }

    /**
     * The location and paging arguments are forwarded unchanged; only tags is normalised before
     * the call.
     */
    fun getRecommendationApiCall(
        context: Context,
        type: String,
        paginationToken: String?,
        index: String?,
        latitude: String?,
        longitude: String?,
        tags: String?
    ) {
       viewModelScope.launch(Dispatchers.IO)
       {
            // Empty tags are sent as null
            tags?.let {
                // For example, "music" is sent as is, while "" and null both reach the repository
                // as null.
                if (tags!= "") {
                    repository.getRecommendationApiCall(context,type, paginationToken, index,latitude,longitude,tags)
                } else {
                    repository.getRecommendationApiCall(context,type, paginationToken, index,latitude,longitude,null)
                }
            }?: repository.getRecommendationApiCall(context,type, paginationToken, index,latitude,longitude,null)

       }
    }

    fun getNotificationNotifyMeLiveData(): LiveData<ResponseListener<NotificationNotifyMeResponse>> {
        return repository.notificationNotifyMeLiveData
    }

    /**
     * hostId and roomId are passed straight through; the outcome is delivered on
     * getNotificationNotifyMeLiveData.
     */
    fun getNotificationNotifyMeApiCall(context: Context, hostId: String, roomId: String) {

        viewModelScope.launch(Dispatchers.IO)
        {
            repository.notificationNotifyMeApiCall(context, hostId, roomId)

        }
    }
}
