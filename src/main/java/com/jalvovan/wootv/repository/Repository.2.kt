package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.model.onboarding.OnBoardingConfirmResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.roominitiate.RoomInitiateResponse
import com.jalvovan.wootv.model.starthoststreaming.StartHostStreamingResponse
import com.jalvovan.wootv.model.uploadcoverphoto.UploadCoverPhotoResponse
import com.jalvovan.wootv.model.uploadprofilephoto.UploadProfilePhotoResponse
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import okhttp3.MultipartBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps each backend call and reports its result through one LiveData per endpoint. Callers start
 * a call with one method and watch the outcome through the matching getter. Every call sends the
 * stored access token and id as its first two arguments.
 */
class Repository constructor(context: Context) {

    /**
     * Used only for the connectivity check. Token lookup and error strings use the context passed
     * to each call.
     */
    private val applicationContext: Context = context

    private val apiInterface: ApiInterface = ApiInterface.ApiClient.getClient().create(ApiInterface::class.java)

    private val _profileMutableLiveData: MutableLiveData<ResponseListener<ProfileResponse>> = MutableLiveData()
    private val _onBoardingCompleteMutableLiveData: MutableLiveData<ResponseListener<OnBoardingConfirmResponse>> = MutableLiveData()
    private val _uploadProfilePhotoMutableLiveData: MutableLiveData<ResponseListener<UploadProfilePhotoResponse>> = MutableLiveData()
    private val _uploadCoverPhotoMutableLiveData: MutableLiveData<ResponseListener<UploadCoverPhotoResponse>> = MutableLiveData()
    private val _roomInitiateMutableLiveData: MutableLiveData<ResponseListener<RoomInitiateResponse>> = MutableLiveData()
    private val _roomStartMutableLiveData: MutableLiveData<ResponseListener<StartHostStreamingResponse>> = MutableLiveData()
    /**
     * Same type as _roomStartMutableLiveData but a separate holder, so an observer of room start
     * never receives update results and the reverse.
     */
    private val _roomUpdateMutableLiveData: MutableLiveData<ResponseListener<StartHostStreamingResponse>> = MutableLiveData()

    fun profileApiCall(context: Context, jsonMap: Map<String, Any>) {
        // When the check fails, the method returns without posting anything, so observers keep
        // whatever value they last received.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // If SharedPreferenceUtil.getInstance() returns null, the safe call yields null
                // and toString() turns it into the text "null", which is then sent as the token or
                // id.
                apiInterface.profileApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        jsonMap)
                        .enqueue(object : Callback<ProfileResponse> {
                            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                                // Only 200 counts as success here. Any other code, including other
                                // 2xx codes, goes to the error-body branch. response.body() can
                                // still be null on a 200 with an empty body, and that null is
                                // wrapped in Success as is.
                                if (response.code() == 200) {
                                    // postValue works from any thread, but if several values are
                                    // posted before the main thread runs, observers only get the
                                    // last one.
                                    _profileMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // The error body is parsed with the same response class
                                        // and only its message field is used. An empty or
                                        // unparseable body ends in the catch below.
                                        _profileMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), ProfileResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // Nothing is posted in this case, so the observer gets no
                                        // result for this call.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                                // Covers transport failures such as no connection or a timeout.
                                // The Throwable is dropped and the user sees the generic message.
                                _profileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                e.printStackTrace()
                _profileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun getOnBoardingCompleteLiveData(): LiveData<ResponseListener<OnBoardingConfirmResponse>> {
        return _onBoardingCompleteMutableLiveData
    }

    /**
     * Same flow as profileApiCall, with only the token and id sent.
     */
    fun onBoardingCompleteApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.onBoardingConfirmApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString())
                        .enqueue(object : Callback<OnBoardingConfirmResponse> {
                            override fun onResponse(call: Call<OnBoardingConfirmResponse>, response: Response<OnBoardingConfirmResponse>) {
                                if (response.code() == 200) {
                                    _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), OnBoardingConfirmResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<OnBoardingConfirmResponse>, t: Throwable) {
                                _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                e.printStackTrace()
                _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun getUploadProfilePhotoLiveData(): LiveData<ResponseListener<UploadProfilePhotoResponse>> {
        return _uploadProfilePhotoMutableLiveData
    }

    /**
     * body is sent unchanged as the photo part. Success and failure are reported the same way as
     * in profileApiCall.
     */
    fun uploadProfilePhotoApiCall(context: Context, body: MultipartBody.Part) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.uploadProfilePhotoApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        body)
                        .enqueue(object : Callback<UploadProfilePhotoResponse> {
                            override fun onResponse(call: Call<UploadProfilePhotoResponse>, response: Response<UploadProfilePhotoResponse>) {
                                if (response.code() == 200) {
                                    _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), UploadProfilePhotoResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<UploadProfilePhotoResponse>, t: Throwable) {
                                _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                e.printStackTrace()
                _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun getUploadCoverPhotoLiveData(): LiveData<ResponseListener<UploadCoverPhotoResponse>> {
        return _uploadCoverPhotoMutableLiveData
    }

    /**
     * Same flow as uploadProfilePhotoApiCall, reported through the cover photo holder instead.
     */
    fun uploadCoverPhotoApiCall(context: Context, body: MultipartBody.Part) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.uploadCoverPhotoApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        body)
                        .enqueue(object : Callback<UploadCoverPhotoResponse> {
                            override fun onResponse(call: Call<UploadCoverPhotoResponse>, response: Response<UploadCoverPhotoResponse>) {
                                if (response.code() == 200) {
                                    _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), UploadCoverPhotoResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<UploadCoverPhotoResponse>, t: Throwable) {
                                _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                e.printStackTrace()
                _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun getRoomInitiateLiveData(): LiveData<ResponseListener<RoomInitiateResponse>> {
        return _roomInitiateMutableLiveData
    }

    /**
     * Sends only the token and id. The result arrives through getRoomInitiateLiveData.
     */
    fun roomInitiateApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.roomInitiateApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString())
                        .enqueue(object : Callback<RoomInitiateResponse> {
                            override fun onResponse(call: Call<RoomInitiateResponse>, response: Response<RoomInitiateResponse>) {
                                // This endpoint also accepts 201 as success, unlike the profile,
                                // onboarding and upload calls.
                                if (response.code() == 200 || response.code() == 201) {
                                    _roomInitiateMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        _roomInitiateMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), RoomInitiateResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<RoomInitiateResponse>, t: Throwable) {
                                _roomInitiateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                e.printStackTrace()
                _roomInitiateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun getRoomStartLiveData(): LiveData<ResponseListener<StartHostStreamingResponse>> {
        return _roomStartMutableLiveData
    }

    /**
     * jsonMap is passed through as the request body. The result arrives through
     * getRoomStartLiveData, not the update holder.
     */
    fun roomStartApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.roomStartApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        jsonMap)
                        .enqueue(object : Callback<StartHostStreamingResponse> {
                            override fun onResponse(call: Call<StartHostStreamingResponse>, response: Response<StartHostStreamingResponse>) {
                                // This endpoint accepts 200 and 202 as success. A 201 goes to the
                                // error branch here, unlike room initiate.
                                if (response.code() == 200 || response.code() == 202) {
                                    _roomStartMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        _roomStartMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), StartHostStreamingResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<StartHostStreamingResponse>, t: Throwable) {
                                _roomStartMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                e.printStackTrace()
                _roomStartMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    fun getRoomUpdateLiveData(): LiveData<ResponseListener<StartHostStreamingResponse>> {
        return _roomUpdateMutableLiveData
    }

}
