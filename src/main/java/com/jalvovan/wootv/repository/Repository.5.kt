package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.gemshistory.GemsHistoryResponse
import com.jalvovan.wootv.model.gemsrechargehistory.GemsRechargeHistoryResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.leaderboard.LeaderboardResponse
import com.jalvovan.wootv.model.logout.LogoutResponse
import com.jalvovan.wootv.model.roomend.RoomEndResponse
import com.jalvovan.wootv.model.sendgift.SendGiftResponse
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each endpoint posts to its own MutableLiveData, which is exposed as read-only LiveData. Every
 * call posts either ResponseListener.Success or ResponseListener.Failure. Several calls can be in
 * flight at once without mixing their results, because each endpoint has its own holder. A holder
 * keeps its last value, so a new observer receives the most recent result at once.
 */
class Repository(
    private val applicationContext: Context,
    private val apiInterface: ApiInterface
) {

    // Response Listener
    private val _sendGiftMutableLiveData = MutableLiveData<ResponseListener<SendGiftResponse>>()
    /**
     * A history response with status 404 is posted as Success, not Failure. Observers of this
     * holder must therefore accept a Success whose body is null.
     */
    private val _gemsHistoryMutableLiveData =
        MutableLiveData<ResponseListener<GemsHistoryResponse>>()
    private val _gemsRechargeHistoryMutableLiveData =
        MutableLiveData<ResponseListener<GemsRechargeHistoryResponse>>()
    private val _logoutMutableLiveData = MutableLiveData<ResponseListener<LogoutResponse>>()
    private val _roomEndMutableLiveData = MutableLiveData<ResponseListener<RoomEndResponse>>()
    private val _gemsPurchaseMutableLiveData =
        MutableLiveData<ResponseListener<GemsPurchaseResponse>>()
    private val _leaderboardMutableLiveData =
        MutableLiveData<ResponseListener<LeaderboardResponse>>()

    /**
     * Sends the access token and id from SharedPreferenceUtil with jsonMap as the request. If the
     * token or id is missing, it is sent as the text "null", because of ?. followed by toString().
     */
    fun sendGiftApiCall(context: Context, jsonMap: Map<String, Any>) {
        // The network check uses applicationContext, while the result strings use the context
        // passed in. When the check fails, no request is made and nothing is posted, so observers
        // keep their previous value.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.sendGiftApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), jsonMap
                )
                    .enqueue(
                        object : Callback<SendGiftResponse> {
                            override fun onResponse(
                                call: Call<SendGiftResponse>,
                                response: Response<SendGiftResponse>
                            ) {
                                // 402 is treated as a result to deliver, not an error. Retrofit
                                // gives a null body() for any non-2xx status. A 402 therefore
                                // arrives as Success(null), and observers must tell it apart from
                                // a 200 by the null body.
                                if (response.code() == 200 || response.code() == 402) {
                                    _sendGiftMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // The error body is parsed into the same response type,
                                        // only to read its message field. A null message becomes
                                        // the text "null" through toString().
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            SendGiftResponse::class.java
                                        ).message
                                        _sendGiftMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            // onFailure covers transport problems such as no connection, a timeout
                            // or an unreadable success body. These get a generic localized
                            // message, not the server's text.
                            override fun onFailure(call: Call<SendGiftResponse>, t: Throwable) {
                                _sendGiftMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                            }
                        })
            } catch (e: JSONException) {
                // Any JSONException thrown while building or queuing the call ends in the same
                // generic Failure as a transport error.
                e.printStackTrace();
                _sendGiftMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    fun getGemsHistoryLiveData(): LiveData<ResponseListener<GemsHistoryResponse>> =
        _gemsHistoryMutableLiveData

    /**
     * Takes no arguments besides context. The token and id are the only inputs, so repeated calls
     * ask for the same history.
     */
    fun gemsHistoryApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.getGemsHistoryApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                )
                    .enqueue(
                        object : Callback<GemsHistoryResponse> {
                            override fun onResponse(
                                call: Call<GemsHistoryResponse>,
                                response: Response<GemsHistoryResponse>
                            ) {
                                // 404 counts as Success here, so an empty history is not shown as
                                // an error. With Retrofit, body() is null for this status. A
                                // Success(null) should be read as "no entries", and
                                // response.body() must not be dereferenced.
                                if (response.code() == 200 || response.code() == 404) {
                                    _gemsHistoryMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            GemsHistoryResponse::class.java
                                        ).message
                                        _gemsHistoryMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<GemsHistoryResponse>, t: Throwable) {
                                _gemsHistoryMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                            }
                        })
            } catch (e: JSONException) {
                e.printStackTrace();
                _gemsHistoryMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    fun getGemsRechargeHistoryLiveData(): LiveData<ResponseListener<GemsRechargeHistoryResponse>> =
        _gemsRechargeHistoryMutableLiveData

    /**
     * Follows the same pattern as gemsHistoryApiCall, including the 404-as-Success rule with a
     * null body.
     */
    fun gemsRechargeHistoryApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.getGemsRechargeHistoryApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                )
                    .enqueue(
                        object : Callback<GemsRechargeHistoryResponse> {
                            override fun onResponse(
                                call: Call<GemsRechargeHistoryResponse>,
                                response: Response<GemsRechargeHistoryResponse>
                            ) {
                                // As with gems history, a 404 means no recharge records. It
                                // arrives as Success with a null body.
                                if (response.code() == 200 || response.code() == 404) {
                                    _gemsRechargeHistoryMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            GemsRechargeHistoryResponse::class.java
                                        ).message
                                        _gemsRechargeHistoryMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<GemsRechargeHistoryResponse>,
                                t: Throwable
                            ) {
                                _gemsRechargeHistoryMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                            }
                        })
            } catch (e: JSONException) {
                e.printStackTrace();
                _gemsRechargeHistoryMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    fun getLogoutLiveData(): LiveData<ResponseListener<LogoutResponse>> = _logoutMutableLiveData

    /**
     * Logout succeeds only on 200. Every other status goes through the error-body parsing path.
     * Nothing here clears the stored token or id; that is left to whoever observes the result.
     */
    fun logoutApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.logoutApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                )
                    .enqueue(
                        object : Callback<LogoutResponse> {
                            override fun onResponse(
                                call: Call<LogoutResponse>,
                                response: Response<LogoutResponse>
                            ) {
                                // Only 200 counts as success. Other 2xx codes such as 204 are
                                // treated as errors and their error body is parsed.
                                if (response.code() == 200) {
                                    _logoutMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            LogoutResponse::class.java
                                        ).message
                                        _logoutMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                                _logoutMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                            }
                        })
            } catch (e: JSONException) {
                e.printStackTrace();
                _logoutMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    fun getRoomEndLiveData(): LiveData<ResponseListener<RoomEndResponse>> = _roomEndMutableLiveData

    /**
     * roomId is passed to roomEndApi together with the token and id. Only a 200 reply is delivered
     * as Success.
     */
    fun roomEndApiCall(context: Context, roomId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.roomEndApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    roomId
                )
                    .enqueue(
                        object : Callback<RoomEndResponse> {
                            override fun onResponse(
                                call: Call<RoomEndResponse>,
                                response: Response<RoomEndResponse>
                            ) {
                                if (response.code() == 200) {
                                    _roomEndMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            RoomEndResponse::class.java
                                        ).message
                                        _roomEndMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<RoomEndResponse>, t: Throwable) {
                                _roomEndMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                            }
                        })
            } catch (e: JSONException) {
                e.printStackTrace();
                _roomEndMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    fun getGemsPurchaseLiveData(): LiveData<ResponseListener<GemsPurchaseResponse>> =
        _gemsPurchaseMutableLiveData

    /**
     * Same request shape as sendGiftApiCall. Each outcome (success, error status, transport
     * failure, exception) is also reported to Firebase and Mixpanel through WooTvApplication. When
     * getInstance() returns null, reporting is skipped, but the result is still posted.
     */
    fun gemsPurchaseApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.gemsPurchaseApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), jsonMap
                )
                    .enqueue(
                        object : Callback<GemsPurchaseResponse> {
                            override fun onResponse(
                                call: Call<GemsPurchaseResponse>,
                                response: Response<GemsPurchaseResponse>
                            ) {
                                // Only 200 counts as a completed purchase. Unlike sendGiftApiCall,
                                // 402 goes down the error path here.
                                if (response.code() == 200) {
                                    // The event name is built from the status code and the body's
                                    // toString(). For example, a 200 reply gives
                                    // "Gems_purchase_api_response_200_" followed by the body text.
                                    // These events are sent before the result is posted to
                                    // observers.
                                    WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_response_${response.code()}_${response.body().toString()}")
                                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_${response.code()}_${response.body().toString()}")

                                    _gemsPurchaseMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            GemsPurchaseResponse::class.java
                                        ).message
                                        _gemsPurchaseMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // The reporting events run after the parse attempt and are
                                    // outside its try block. They therefore fire even when the
                                    // error body could not be parsed.
                                    WooTvApplication.getInstance()
                                        ?.sendFirebaseEvent("Gems_purchase_api_response_${response.code()}_${response.errorBody()}")
                                    WooTvApplication.getInstance()
                                        ?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_${response.code()}_${response.errorBody()}")
                                }
                            }

                            override fun onFailure(
                                call: Call<GemsPurchaseResponse>,
                                t: Throwable
                            ) {

                                // The generic Failure is posted first, and the two reporting
                                // events follow it.
                                _gemsPurchaseMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                                WooTvApplication.getInstance()
                                    ?.sendFirebaseEvent("Gems_purchase_api_response_failure_" + t.printStackTrace())
                                WooTvApplication.getInstance()
                                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_failure_" + t.printStackTrace())
                            }
                        })
            } catch (e: JSONException) {
                // The exception path posts the generic Failure and then sends its own "exception"
                // events, separate from the "failure" events in onFailure.
                e.printStackTrace();
                _gemsPurchaseMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
                WooTvApplication.getInstance()
                    ?.sendFirebaseEvent("Gems_purchase_api_response_exception_" + e.printStackTrace())
                WooTvApplication.getInstance()
                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_exception_" + e.printStackTrace())
            }
        }
    }

    fun getLeaderboardLiveData(): LiveData<ResponseListener<LeaderboardResponse>> =
        _leaderboardMutableLiveData

}
