/*
 * Drives the go-live cover screen: uploading a cover photo, initiating a room and starting host
 * streaming, each sent to the repository on the IO dispatcher. Every result is published through
 * one of three LiveData getters that read from the repository on each access. roomStartApiCall
 * puts its arguments into a JSONObject, leaves out optional fields that are not set, and converts
 * the object to a map. The repository call receives that map.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.roominitiate.RoomInitiateResponse
import com.jalvovan.wootv.model.starthoststreaming.StartHostStreamingResponse
import com.jalvovan.wootv.model.uploadcoverphoto.UploadCoverPhotoResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.json.JSONObject

class LiveCoverVM(private val repository: Repository) : BaseViewModel() {

    /**
     * Each getter reads from the repository every time and stores nothing in this ViewModel.
     */
    val uploadCoverPhotoLiveData: LiveData<ResponseListener<UploadCoverPhotoResponse>>
        get() = repository.getUploadCoverPhotoLiveData()

    val roomInitiateLiveData: LiveData<ResponseListener<RoomInitiateResponse>>
        get() = repository.getRoomInitiateLiveData()

    val roomStartLiveData: LiveData<ResponseListener<StartHostStreamingResponse>>
        get() = repository.getRoomStartLiveData()

    /**
     * The multipart part is handed over unchanged, and the upload result is posted to
     * uploadCoverPhotoLiveData.
     */
    fun uploadCoverPhotoApiCall(context: Context, body: MultipartBody.Part) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.uploadCoverPhotoApiCall(context, body)
        }
    }
    fun roomInitiateApiCall(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.roomInitiateApiCall(context)
        }
    }

    /**
     * Builds the request off the main thread. The outcome arrives through roomStartLiveData.
     */
    fun roomStartApiCall(
        context: Context, roomId: String, title: String,
        tagList: Set<Int>, latitude: String, longitude: String, coverPhoto: String?
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            var json = JSONObject()
            json.put("roomId", roomId)
            json.put("title", title)
            // Tag ids arrive as a Set, so each id appears at most once.
            json.put("tags", tagList)

            // Location is sent only as a pair: latitude "12.9" with an empty longitude sends
            // neither key.
            if (latitude!= "" && longitude!= "") { //  selected live cover location set or not
                json.put("latitude", latitude)
                json.put("longitude", longitude)
            }

            // A null coverPhoto leaves the key out entirely; any other value is sent as given.
            if (coverPhoto !=null) { //   check selected live cover photo is set or not
                json.put("coverPhoto", coverPhoto)
            }

            // The repository takes a map rather than JSON, so the built object is converted before
            // the call.
            var hostStreamingParams = ConvertJsonToMap().jsonToMap(json) as Map<String, Any>

            repository.roomStartApiCall(context, hostStreamingParams)
        }
    }

}
