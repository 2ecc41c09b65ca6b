package com.jalvovan.wootv.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.gift.GiftResponse
import com.jalvovan.wootv.model.notificationnotifyme.NotificationNotifyMeResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.sendgift.SendGiftResponse
import com.jalvovan.wootv.repository.ResponseListener.Failure
import com.jalvovan.wootv.repository.ResponseListener.Success
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one LiveData per endpoint. Each call posts a ResponseListener that is either Success with
 * the parsed body or Failure with a message string.
 */
class Repository {

    private lateinit var apiInterface: ApiInterface
    private lateinit var applicationContext: Context

    /**
     * Several endpoints share FollowUnFollowResponse, but each has its own LiveData so an observer
     * of one action never receives another action's result.
     */
    private lateinit var _getReportAndBlockMutableLiveData: MutableLiveData<ResponseListener<FollowUnFollowResponse>>
    /**
     * Exposes a read-only view so that only this class can post results.
     */
    val reportAndBlockLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getReportAndBlockMutableLiveData

    /**
     * The access token and id are read from SharedPreferenceUtil. If the instance or a value is
     * null, Kotlin's toString() turns it into the text "null", and that text is sent. The callback
     * captures context, which keeps it referenced until the response or failure arrives.
     */
    fun reportAndBlockApiCall(context: Context, targetWootvId: String, type: String?, roomId: String?) {
        // The connectivity check uses applicationContext, not the caller's context. When it fails,
        // nothing is posted, so observers keep their previous value and get no new one.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // postValue can be called from any thread. If several results are posted before
                // the main thread dispatches them, observers only see the last one.
                apiInterface.reportAndBlockApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        targetWootvId, type, roomId).enqueue(object : Callback<FollowUnFollowResponse> {

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        // Only an exact 200 counts as success. Any other code, including other 2xx
                        // codes, goes through the error-body parsing below.
                        if (response.code() == 200) {
                            // response.body() can be null even on 200, so Success may carry null
                            // and observers must handle it.
                            _getReportAndBlockMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                // The error body is parsed with the same model as a success body,
                                // so the server is expected to send a JSON object with a message
                                // field on errors too. If the body is empty or not that JSON, the
                                // exception is only logged and nothing is posted.
                                val followUnFollowResponse = gson.fromJson(response.errorBody()?.charStream(), FollowUnFollowResponse::class.java)
                                _getReportAndBlockMutableLiveData.postValue(Failure(followUnFollowResponse.message.toString()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        // Covers transport and conversion failures. The Throwable is not passed
                        // on, so observers only see the generic something_went_wrong text.
                        _getReportAndBlockMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                _getReportAndBlockMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    private lateinit var _getNotificationNotifyMeMutableLiveData: MutableLiveData<ResponseListener<NotificationNotifyMeResponse>>
    val notificationNotifyMeLiveData: LiveData<ResponseListener<NotificationNotifyMeResponse>>
        get() = _getNotificationNotifyMeMutableLiveData

    fun notificationNotifyMeApiCall(context: Context, hostId: String, roomId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // Same flow as reportAndBlockApiCall, with hostId and roomId sent after the
                // caller's credentials.
                apiInterface.notificationNotifyMeApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        hostId, roomId).enqueue(object : Callback<NotificationNotifyMeResponse> {

                    override fun onResponse(call: Call<NotificationNotifyMeResponse>, response: Response<NotificationNotifyMeResponse>) {
                        if (response.code() == 200) {
                            _getNotificationNotifyMeMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                val notificationNotifyMeResponse = gson.fromJson(response.errorBody()?.charStream(), NotificationNotifyMeResponse::class.java)
                                _getNotificationNotifyMeMutableLiveData.postValue(Failure(notificationNotifyMeResponse.message.toString()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<NotificationNotifyMeResponse>, t: Throwable) {
                        _getNotificationNotifyMeMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                _getNotificationNotifyMeMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    private lateinit var _getEnableHostNotificationMutableLiveData: MutableLiveData<ResponseListener<FollowUnFollowResponse>>
    val enableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getEnableHostNotificationMutableLiveData

    /**
     * Same flow as reportAndBlockApiCall. The result is posted only to
     * enableHostNotificationLiveData.
     */
    fun enableHostNotificationApiCall(context: Context, hostId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.enableHostNotificationApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        hostId).enqueue(object : Callback<FollowUnFollowResponse> {

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        if (response.code() == 200) {
                            _getEnableHostNotificationMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                val followUnFollowResponse = gson.fromJson(response.errorBody()?.charStream(), FollowUnFollowResponse::class.java)
                                _getEnableHostNotificationMutableLiveData.postValue(Failure(followUnFollowResponse.message.toString()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        _getEnableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                _getEnableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    private lateinit var _getDisableHostNotificationMutableLiveData: MutableLiveData<ResponseListener<FollowUnFollowResponse>>
    val disableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getDisableHostNotificationMutableLiveData

    /**
     * Same flow as enableHostNotificationApiCall, posting only to disableHostNotificationLiveData,
     * so enable and disable results stay separate.
     */
    fun disableHostNotificationApiCall(context: Context, hostId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.disableHostNotificationApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        hostId).enqueue(object : Callback<FollowUnFollowResponse> {

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        if (response.code() == 200) {
                            _getDisableHostNotificationMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                val followUnFollowResponse = gson.fromJson(response.errorBody()?.charStream(), FollowUnFollowResponse::class.java)
                                _getDisableHostNotificationMutableLiveData.postValue(Failure(followUnFollowResponse.message.toString()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        _getDisableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                _getDisableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    private lateinit var _getGiftMutableLiveData: MutableLiveData<ResponseListener<GiftResponse>>
    val getGiftLiveData: LiveData<ResponseListener<GiftResponse>>
        get() = _getGiftMutableLiveData

    /**
     * Sends only the caller's token and id. The gift list comes back in the Success body.
     */
    fun getGiftApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.getGiftsApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()).
                enqueue(object : Callback<GiftResponse> {
                    override fun onResponse(call: Call<GiftResponse>, response: Response<GiftResponse>) {
                        if (response.code() == 200) {
                            _getGiftMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                val giftResponse =
                                        gson.fromJson(response.errorBody()?.charStream(), GiftResponse::class.java)
                                _getGiftMutableLiveData.postValue(Failure(giftResponse.message.toString()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<GiftResponse>, t: Throwable) {
                        _getGiftMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                _getGiftMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    private lateinit var _updateProfileMutableLiveData: MutableLiveData<ResponseListener<ProfileResponse>>
    val updateProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = _updateProfileMutableLiveData

    /**
     * jsonMap is forwarded unchanged to updateProfileApi, so its keys and values must already be
     * in the form that endpoint expects.
     */
    fun updateProfileApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.updateProfileApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), jsonMap)
                        .enqueue(object : Callback<ProfileResponse> {
                            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                                if (response.code() == 200) {
                                    _updateProfileMutableLiveData.postValue(Success(response.body()))
                                } else {
                                    try {
                                        val gson = Gson()
                                        val updateProfileResponse =
                                                gson.fromJson(response.errorBody()?.charStream(), ProfileResponse::class.java)
                                        // On a non-200 response the server's message is shown
                                        // as-is. Unlike onFailure, no local string resource is
                                        // used here.
                                        _updateProfileMutableLiveData.postValue(Failure(updateProfileResponse.message.toString()))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                                _updateProfileMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
                _updateProfileMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    private lateinit var _sendGiftMutableLiveData: MutableLiveData<ResponseListener<SendGiftResponse>>
    val sendGiftLiveData: LiveData<ResponseListener<SendGiftResponse>>
        get() = _sendGiftMutableLiveData

}
