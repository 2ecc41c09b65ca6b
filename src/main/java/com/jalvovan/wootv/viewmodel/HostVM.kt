/*
 * Passes a room host's actions to the Repository and exposes the results. Each action method
 * starts a coroutine on the IO dispatcher in viewModelScope, so unfinished work is cancelled when
 * the view model is cleared. Results do not come back as return values. They arrive through the
 * LiveData getters, which a screen observes while it calls the matching action. Room update and
 * co-host request calls build a JSONObject and turn it into a Map for the repository. The other
 * calls forward their arguments unchanged.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.cohostpendingrequest.CoHostPendingRequestResponse
import com.jalvovan.wootv.model.cohostrequest.CoHostRequestResponse
import com.jalvovan.wootv.model.kickout.KickOutResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.roomusers.RoomUsersResponse
import com.jalvovan.wootv.model.starthoststreaming.StartHostStreamingResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * HostVM keeps no state of its own, so the repository holds both the calls and their latest
 * results.
 */
class HostVM(private val repository: Repository) : BaseViewModel() {

    /**
     * This is a getter, not a stored field, so every read asks the repository again instead of
     * caching a LiveData.
     */
    val roomUpdateLiveData: LiveData<ResponseListener<StartHostStreamingResponse>>
        get() = repository.getRoomUpdateLiveData()

    val roomUsersLiveData: LiveData<ResponseListener<RoomUsersResponse>>
        get() = repository.roomUsersLiveData

    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.getProfileLiveData

    val kickOutLiveData: LiveData<ResponseListener<KickOutResponse>>
        get() = repository.kickOutLiveData

    val coHostRequestLiveData: LiveData<ResponseListener<CoHostRequestResponse>>
        get() = repository.getCoHostRequestLiveData()

    val coHostPendingRequestLiveData: LiveData<ResponseListener<CoHostPendingRequestResponse>>
        get() = repository.getCoHostPendingRequestLiveData()

    val coHostUsersLiveData: LiveData<ResponseListener<CoHostPendingRequestResponse>>
        get() = repository.getCoHostUsersLiveData()

    val removeCoHostLiveData: LiveData<ResponseListener<CoHostRequestResponse>>
        get() = repository.getRemoveCoHostLiveData()

    /**
     * The body carries roomId and title. For example, roomId "r1" and title "Live" become the map
     * {roomId=r1, title=Live}, and the answer arrives on roomUpdateLiveData.
     */
    fun roomUpdateApiCall(
        context: Context,
        roomId: String,
        title: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JSONObject()
            json.put("roomId", roomId)
            json.put("title", title)
            // The JSONObject is converted and cast to Map<String, Any> to match the repository's
            // parameter type.
            val hashMap = ConvertJsonToMap().jsonToMap(json) as Map<String, Any>
            repository.roomUpdateApiCall(context, hashMap)
        }
    }

    /**
     * A null paginationToken or index is forwarded as null, and the repository decides what that
     * means.
     */
    fun getRoomUsersApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getRoomUsersApiCall(context, roomId, paginationToken, index)
        }
    }

    /**
     * The numeric id is sent as its decimal string, so 42 becomes "42".
     */
    fun getProfileApiCall(context: Context, wootvId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getProfileApiCall(context,wootvId.toString())
        }
    }

    fun kickOutApiCall(context: Context, roomId: String?, wootvId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.kickOutApiCall(context,roomId,wootvId.toString())
        }
    }

    /**
     * The type goes apart from the body. The body holds either requestId alone or both roomId and
     * coHostId, never a mix, so requestId "q7" gives {requestId=q7} even when roomId is set.
     */
    fun coHostRequestApiCall(
        context: Context,
        type: String,
        coHostId: String?,
        roomId: String?,
        requestId: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JSONObject()
            // Without a request id the request is identified by room and co-host
            if(requestId==null) {
                // JSONObject.put with a null value removes the key, so a null roomId or coHostId
                // is missing from the body.
                json.put("roomId", roomId)
                json.put("coHostId", coHostId)
            }else{
                json.put("requestId",requestId)
            }
            val hashMap = ConvertJsonToMap().jsonToMap(json) as Map<String, Any>
            repository.coHostRequestApiCall(context, type,hashMap)
        }
    }

    /**
     * Here index is an Int?, unlike the String? index of getRoomUsersApiCall.
     */
    fun coHostPendingRequestApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.coHostPendingRequestApiCall(context, roomId, paginationToken, index)
        }
    }

    /**
     * This shares its response type with pending requests but posts to the separate
     * coHostUsersLiveData.
     */
    fun coHostUsersApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.coHostUsersApiCall(context, roomId, paginationToken, index)
        }
    }

    /**
     * A co-host is removed by requestId alone, and the answer arrives on removeCoHostLiveData.
     */
    fun removeCoHostApiCall(context: Context, requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeCoHostApiCall(context,requestId)
        }
    }

}
