package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.kickout.KickOutResponse
import com.jalvovan.wootv.model.leaderboard.LeaderboardResponse
import com.jalvovan.wootv.model.paytm.PaytmInitiateTransactionResponse
import com.jalvovan.wootv.model.phonepay.PhonePayInitiateTransactionResponse
import com.jalvovan.wootv.model.wootvfestgifter.WootvFestGifterResponse
import com.jalvovan.wootv.model.wootvfesthost.WootvFestHostResponse
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps each ApiInterface endpoint in a method that enqueues the call and reports the outcome
 * through one MutableLiveData per endpoint. Each holder is shared by every caller of its method,
 * so a later call's result replaces an earlier one for all observers.
 */
class Repository(private val apiInterface: ApiInterface,
                 private val applicationContext: Context) {

    /**
     * Holds the latest leaderboard outcome as Success or Failure. Only the callbacks in
     * leaderboardApiCall write to it.
     */
    private val _leaderboardMutableLiveData = MutableLiveData<ResponseListener<LeaderboardResponse>>()

    /**
     * Sends the stored access token, filer and WooTv id, in that order, and posts the result
     * asynchronously. When the network check fails, nothing is posted and observers keep their
     * previous value.
     */
    fun leaderboardApiCall(context: Context,filer:String) {
        // The check uses the constructor's applicationContext. The string lookups and preference
        // reads below use the context passed in.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // If getInstance() or a stored value is null, toString() on the nullable result
                // sends the literal text "null" instead of failing.
                apiInterface.leaderboardApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                     filer,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                ).enqueue(object :
                    Callback<LeaderboardResponse> {
                    // Every transport failure, such as no connection, a timeout or an unreadable
                    // success body, maps to the same generic message. The Throwable itself is not
                    // forwarded.
                    override fun onFailure(call: Call<LeaderboardResponse>, t: Throwable) {
                        _leaderboardMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<LeaderboardResponse>, response: Response<LeaderboardResponse>) {
                        // Only exactly 200 counts as success. Every other code, including other
                        // 2xx codes, goes to the error branch.
                        if (response.code() == 200) {
                            // postValue works from any thread. If several values are posted before
                            // the main thread runs, observers receive only the last one.
                            _leaderboardMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is parsed into the same response model as a
                                // success. The server's error JSON is therefore expected to carry
                                // a message field in that shape.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        LeaderboardResponse::class.java
                                    )
                                // A missing message field becomes the text "null". If the error
                                // body is empty or is not valid JSON, the parse or the message
                                // read throws, and the catch below handles it.
                                _leaderboardMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // Any exception in this branch is only printed. No Failure is
                                // posted, so observers are not notified of this response at all.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // This catch covers only building and enqueueing the call. The callbacks run
                // later, outside this try.
                e.printStackTrace()
                _leaderboardMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    phone pay apis

    private val _phonePayTransactionMutableLiveData = MutableLiveData<ResponseListener<PhonePayInitiateTransactionResponse>>()
    /**
     * Read-only view of the transaction initiation outcome. Callers observe this, and only this
     * class posts to the backing holder.
     */
    val phonePayTransactionLiveData : LiveData<ResponseListener<PhonePayInitiateTransactionResponse>>
        get() = _phonePayTransactionMutableLiveData

    /**
     * Same flow as leaderboardApiCall, with planId sent after the token and WooTv id. Failure and
     * non-200 handling are identical.
     */
    fun phonePayInitiateTransactionApiCall(context: Context,planId:String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.phonePayInitiateTransaction(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    planId
                ).enqueue(object :
                    Callback<PhonePayInitiateTransactionResponse> {
                    override fun onFailure(call: Call<PhonePayInitiateTransactionResponse>, t: Throwable) {
                        _phonePayTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<PhonePayInitiateTransactionResponse>, response: Response<PhonePayInitiateTransactionResponse>) {
                        if (response.code() == 200) {
                            _phonePayTransactionMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        PhonePayInitiateTransactionResponse::class.java
                                    )
                                _phonePayTransactionMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
                _phonePayTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    paytm apis

    private val _paytmTransactionMutableLiveData = MutableLiveData<ResponseListener<PaytmInitiateTransactionResponse>>()
    /**
     * Read-only view of this transaction initiation outcome, backed by its own holder so the two
     * payment flows never overwrite each other.
     */
    val paytmTransactionLiveData : LiveData<ResponseListener<PaytmInitiateTransactionResponse>>
        get() = _paytmTransactionMutableLiveData

    /**
     * Same flow and argument order as phonePayInitiateTransactionApiCall, against a different
     * endpoint and response model.
     */
    fun paytmInitiateTransactionApiCall(context: Context,planId:String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.paytmInitiateTransaction(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    planId
                ).enqueue(object :
                    Callback<PaytmInitiateTransactionResponse> {
                    override fun onFailure(call: Call<PaytmInitiateTransactionResponse>, t: Throwable) {
                        _paytmTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<PaytmInitiateTransactionResponse>, response: Response<PaytmInitiateTransactionResponse>) {
                        if (response.code() == 200) {
                            _paytmTransactionMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        PaytmInitiateTransactionResponse::class.java
                                    )
                                _paytmTransactionMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
                _paytmTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    unblock api

    private val _getUnblockMutableLiveData = MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * Carries the unblock outcome using FollowUnFollowResponse as both the success and the error
     * model.
     */
    val unBlockLiveData : LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getUnblockMutableLiveData

    /**
     * targetWootvId is sent after the caller's own token and WooTv id.
     */
    fun unBlockApiCall(context: Context,targetWootvId:String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.unblockApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    targetWootvId
                ).enqueue(object :
                    Callback<FollowUnFollowResponse> {
                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        _getUnblockMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        if (response.code() == 200) {
                            _getUnblockMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        FollowUnFollowResponse::class.java
                                    )
                                _getUnblockMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getUnblockMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    kick out api

    private val _getKickOutMutableLiveData = MutableLiveData<ResponseListener<KickOutResponse>>()
    /**
     * Read-only view of the kick-out outcome. Results from any room share this one holder.
     */
    val kickOutLiveData : LiveData<ResponseListener<KickOutResponse>>
        get() = _getKickOutMutableLiveData

    /**
     * roomId may be null and is passed through without a check. The target id is sent last.
     */
    fun kickOutApiCall(context: Context,roomId:String?,targetWootvId:String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.kickOutApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    roomId,
                    targetWootvId
                ).enqueue(object :
                    Callback<KickOutResponse> {
                    override fun onFailure(call: Call<KickOutResponse>, t: Throwable) {
                        _getKickOutMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<KickOutResponse>, response: Response<KickOutResponse>) {
                        if (response.code() == 200) {
                            _getKickOutMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        KickOutResponse::class.java
                                    )
                                _getKickOutMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getKickOutMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    woot fest host api

    private val _getWooTvFestHostMutableLiveData = MutableLiveData<ResponseListener<WootvFestHostResponse>>()
    /**
     * Read-only view of the host list outcome. Calls with different tab or filter values all post
     * here, so the latest response wins.
     */
    val wooTvFestHostLiveData : LiveData<ResponseListener<WootvFestHostResponse>>
        get() = _getWooTvFestHostMutableLiveData

    /**
     * tab and filter may be null and are passed as given. The WooTv id goes last here, unlike the
     * payment, unblock and kick-out calls.
     */
    fun wooTvFestHostApiCall(context: Context,tab:String?,filter:String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.wooTvFestHostApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    tab,
                    filter,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                ).enqueue(object :
                    Callback<WootvFestHostResponse> {
                    override fun onFailure(call: Call<WootvFestHostResponse>, t: Throwable) {
                        _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<WootvFestHostResponse>, response: Response<WootvFestHostResponse>) {
                        if (response.code() == 200) {
                            _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        WootvFestHostResponse::class.java
                                    )
                                _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    woot fest gifter api

    private val _getWooTvFestGifterMutableLiveData = MutableLiveData<ResponseListener<WootvFestGifterResponse>>()
    /**
     * Read-only view of the gifter list outcome. Calls with different tab values all post here, so
     * the latest response wins.
     */
    val wooTvFestGifterLiveData : LiveData<ResponseListener<WootvFestGifterResponse>>
        get() = _getWooTvFestGifterMutableLiveData

    /**
     * Same flow as wooTvFestHostApiCall but without a filter argument. The WooTv id still goes
     * last.
     */
    fun wooTvFestGifterApiCall(context: Context,tab:String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                apiInterface.wooTvFestGifterApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    tab,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                ).enqueue(object :
                    Callback<WootvFestGifterResponse> {
                    override fun onFailure(call: Call<WootvFestGifterResponse>, t: Throwable) {
                        _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<WootvFestGifterResponse>, response: Response<WootvFestGifterResponse>) {
                        if (response.code() == 200) {
                            _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        WootvFestGifterResponse::class.java
                                    )
                                _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }
}
