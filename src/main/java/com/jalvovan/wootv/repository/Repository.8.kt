package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.model.cohostpendingrequest.CoHostPendingRequestResponse
import com.jalvovan.wootv.model.cohostrequest.CoHostRequestResponse
import com.jalvovan.wootv.model.followinglist.FollowingListResponse
import com.jalvovan.wootv.model.referred.ReferredResponse
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each endpoint is a fire-and-forget call whose outcome arrives only through that endpoint's
 * LiveData, and no method returns a result. Every call reads the access token and id fresh from
 * SharedPreferenceUtil, so a changed token applies to the next call without rebuilding this
 * object.
 */
class Repository(
    private val apiInterface: ApiInterface,
    private val applicationContext: Context
) {

    /**
     * One holder per endpoint, shared by every call to it. LiveData keeps the last value and
     * replays it to a new observer. postValue keeps only the latest value if several arrive before
     * the main thread runs, so overlapping searches may surface only the last result.
     */
    private val _getSearchFollowingListMutableLiveData: MutableLiveData<ResponseListener<FollowingListResponse?>> = MutableLiveData()
    fun getSearchFollowingListLiveData(): LiveData<ResponseListener<FollowingListResponse?>> {
        return _getSearchFollowingListMutableLiveData
    }
    /**
     * Posts Success or Failure to the search LiveData. paginationToken and index are forwarded
     * unchanged, null included.
     */
    fun searchFollowingListApiCall(
        context: Context,
        text: String,
        paginationToken: String?,
        index: Int?
    ) {
        // With no network the method returns without posting anything, so observers keep the
        // previous value and never get a Failure for this attempt. The check uses
        // applicationContext, not the context argument.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // If getInstance() or the stored value is null, Kotlin's toString() on null sends the
            // text "null" instead of failing here.
            apiInterface.searchFollowingListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context)
                    .toString(), SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
            , text, paginationToken, index).enqueue(object : Callback<FollowingListResponse?> {
                override fun onResponse(
                    call: Call<FollowingListResponse?>,
                    response: Response<FollowingListResponse?>
                ) {
                    // Only code 200 counts as success, and every other code, including other 2xx,
                    // takes the error path. A 200 with an empty body posts Success(null), so
                    // observers must accept a null payload.
                    if (response.code() == 200) {
                        _getSearchFollowingListMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            // The error body is parsed with the same class as a success body, so
                            // the server's error JSON must carry a message field in that shape. An
                            // empty error body makes Gson return null, and the .message access
                            // then throws into the catch below.
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                FollowingListResponse::class.java
                            ).message
                            // A missing message is posted as the text "null".
                            _getSearchFollowingListMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            // A body that fails to parse is only printed and nothing is posted, so
                            // the observer sees no update for this call.
                            e.printStackTrace()
                        }
                    }
                }

                // Retrofit calls this for transport errors and for exceptions raised while
                // building the request or converting the response. The cause is dropped and a
                // generic localized message is posted instead.
                override fun onFailure(call: Call<FollowingListResponse?>, t: Throwable) {
                    _getSearchFollowingListMutableLiveData.postValue(
                        ResponseListener.Failure(
                            context.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    )
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            _getSearchFollowingListMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }

    /**
     * Result of redeeming a referral code. It follows the same flow and rules as
     * searchFollowingListApiCall.
     */
    private val _getReferredMutableLiveData: MutableLiveData<ResponseListener<ReferredResponse?>> = MutableLiveData()
    fun getReferredLiveData(): LiveData<ResponseListener<ReferredResponse?>> {
        return _getReferredMutableLiveData
    }
    fun referredApiCall(context: Context, referralCode: String) {
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            apiInterface.rewardReferredApi(
                SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), referralCode
            ).enqueue(object : Callback<ReferredResponse?> {
                override fun onResponse(
                    call: Call<ReferredResponse?>,
                    response: Response<ReferredResponse?>
                ) {
                    if (response.code() == 200) {
                        _getReferredMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                ReferredResponse::class.java
                            ).message
                            _getReferredMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<ReferredResponse?>, t: Throwable) {
                    _getReferredMutableLiveData.postValue(
                        ResponseListener.Failure(
                            context.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    )
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            _getReferredMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }

    private val _getCoHostRequestMutableLiveData: MutableLiveData<ResponseListener<CoHostRequestResponse?>> = MutableLiveData()
    fun getCoHostRequestLiveData(): LiveData<ResponseListener<CoHostRequestResponse?>> {
        return _getCoHostRequestMutableLiveData
    }
    fun coHostRequestApiCall(
        context: Context,
        type: String,
        jsonMap: Map<String, Any>
    ) {
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // The argument order here is token, type, id, map. In the other calls the id follows
            // the token directly, so keep this matched to the ApiInterface signature.
            apiInterface.coHostRequestApi(
                SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(), type,
                SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), jsonMap
            ).enqueue(object : Callback<CoHostRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostRequestResponse?>,
                    response: Response<CoHostRequestResponse?>
                ) {
                    if (response.code() == 200) {
                        _getCoHostRequestMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostRequestResponse::class.java
                            ).message
                            _getCoHostRequestMutableLiveData.postValue(ResponseListener.Failure(message.toString()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostRequestResponse?>, t: Throwable) {
                    _getCoHostRequestMutableLiveData.postValue(
                        ResponseListener.Failure(
                            context.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    )
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            _getCoHostRequestMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }

    /**
     * Pending co-host requests for roomId, paged by paginationToken and index. It follows the same
     * flow as searchFollowingListApiCall.
     */
    private val _getCoHostPendingRequestMutableLiveData: MutableLiveData<ResponseListener<CoHostPendingRequestResponse?>> = MutableLiveData()
    fun getCoHostPendingRequestLiveData(): LiveData<ResponseListener<CoHostPendingRequestResponse?>> {
        return _getCoHostPendingRequestMutableLiveData
    }
    fun coHostPendingRequestApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: Int?
    ) {
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            apiInterface.coHostPendingRequestApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context)
                    .toString(), SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
            , roomId, paginationToken, index).enqueue(object : Callback<CoHostPendingRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostPendingRequestResponse?>,
                    response: Response<CoHostPendingRequestResponse?>
                ) {
                    if (response.code() == 200) {
                        _getCoHostPendingRequestMutableLiveData.postValue(
                            ResponseListener.Success(
                                response.body()
                            )
                        )
                    } else {
                        try {
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostPendingRequestResponse::class.java
                            ).message
                            _getCoHostPendingRequestMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostPendingRequestResponse?>, t: Throwable) {
                    _getCoHostPendingRequestMutableLiveData.postValue(
                        ResponseListener.Failure(
                            context.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    )
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            _getCoHostPendingRequestMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }

    /**
     * Co-host users reuse CoHostPendingRequestResponse for both success and error parsing but post
     * to their own LiveData. This call therefore never triggers observers of the pending-request
     * holder.
     */
    private val _getCoHostUsersMutableLiveData: MutableLiveData<ResponseListener<CoHostPendingRequestResponse?>> = MutableLiveData()
    fun getCoHostUsersLiveData(): LiveData<ResponseListener<CoHostPendingRequestResponse?>> {
        return _getCoHostUsersMutableLiveData
    }
    fun coHostUsersApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: Int?
    ) {
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            apiInterface.coHostUsersApi(
                SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), roomId, paginationToken, index
            ).enqueue(object : Callback<CoHostPendingRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostPendingRequestResponse?>,
                    response: Response<CoHostPendingRequestResponse?>
                ) {
                    if (response.code() == 200) {
                        _getCoHostUsersMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostPendingRequestResponse::class.java
                            ).message
                            _getCoHostUsersMutableLiveData.postValue(ResponseListener.Failure(message.toString()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostPendingRequestResponse?>, t: Throwable) {
                    _getCoHostUsersMutableLiveData.postValue(
                        ResponseListener.Failure(
                            context.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    )
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            _getCoHostUsersMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }

    /**
     * Removal reuses CoHostRequestResponse but has its own LiveData, separate from the co-host
     * request holder. A removal result is never mistaken for a request result.
     */
    private val _getRemoveCoHostMutableLiveData: MutableLiveData<ResponseListener<CoHostRequestResponse?>> = MutableLiveData()
    fun getRemoveCoHostLiveData(): LiveData<ResponseListener<CoHostRequestResponse?>> {
        return _getRemoveCoHostMutableLiveData
    }
    fun removeCoHostApiCall(context: Context, requestId: String) {
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            apiInterface.removeCoHostApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context)
                    .toString(), SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
            , requestId).enqueue(object : Callback<CoHostRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostRequestResponse?>,
                    response: Response<CoHostRequestResponse?>
                ) {
                    if (response.code() == 200) {
                        _getRemoveCoHostMutableLiveData.postValue(
                            ResponseListener.Success(
                                response.body()
                            )
                        )
                    } else {
                        try {
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostRequestResponse::class.java
                            ).message
                            _getRemoveCoHostMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostRequestResponse?>, t: Throwable) {
                    _getRemoveCoHostMutableLiveData.postValue(
                        ResponseListener.Failure(
                            context.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    )
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
            _getRemoveCoHostMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }
}
