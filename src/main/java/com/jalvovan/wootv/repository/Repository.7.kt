package com.jalvovan.wootv.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.model.blockeduser.BlockedUserResponse
import com.jalvovan.wootv.model.followerlist.FollowerListResponse
import com.jalvovan.wootv.model.followinglist.FollowingListResponse
import com.jalvovan.wootv.model.wootvfesthostlist.WootvFestHostListResponse
import com.jalvovan.wootv.model.wootvfestvote.WootvFestVoteResponse
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps one LiveData per endpoint. Each ...ApiCall method enqueues one Retrofit request and posts
 * either Success or Failure to its own LiveData. Callers observe through the matching
 * get...LiveData() method, which exposes only the read-only LiveData type.
 */
class Repository {

    /**
     * Both fields are lateinit and are read on every API call, so they must be assigned before any
     * ...ApiCall method runs.
     */
    private lateinit var applicationContext: Context
    private lateinit var apiInterface: ApiInterface

    /**
     * Must be assigned before wooTvFestHostListApiCall or getWooTvFestHostListLiveData is used.
     * Reading a lateinit property that was never assigned throws.
     */
    private lateinit var _getWooTvFestHostListMutableLiveData:MutableLiveData<ResponseListener<WootvFestHostListResponse>>
    fun getWooTvFestHostListLiveData():LiveData<ResponseListener<WootvFestHostListResponse>>
    {
        return _getWooTvFestHostListMutableLiveData
    }
    /**
     * Sends only the stored access token and id. The callbacks keep a reference to the passed
     * context until the request completes, so they can read its string resources.
     */
    fun wooTvFestHostListApiCall(context: Context)
    {
        // When there is no connection the method returns without posting anything, so observers
        // get no update for this request. The network check uses the stored applicationContext,
        // while the token, the id and the error strings come from the context passed in.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // Token and id go through Kotlin's nullable toString(). If getInstance() returns
                // null or a stored value is null, the API receives the literal text "null" rather
                // than an empty value.
                apiInterface.wooTvFestHostListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                    ).enqueue(object : Callback<WootvFestHostListResponse> {
                        override fun onResponse(
                            call: Call<WootvFestHostListResponse>,
                            response: Response<WootvFestHostListResponse>
                        ) {
                            // Only the exact code 200 counts as success. Any other status,
                            // including other 2xx codes, takes the error branch.
                            if (response.code() == 200) {
                                // Success can carry a null body if the server sent none, so
                                // observers must accept a null payload.
                                _getWooTvFestHostListMutableLiveData.postValue(ResponseListener.Success(response.body()))

                            } else {
                                try {
                                    val gson = Gson()
                                    // The error body is parsed as the same response type and only
                                    // its message field is forwarded. If the body is missing, is
                                    // not JSON, or has no message, the exception is caught below.
                                    _getWooTvFestHostListMutableLiveData.postValue(
                                        ResponseListener.Failure(
                                            gson.fromJson(
                                                response.errorBody()?.charStream(),
                                                WootvFestHostListResponse::class.java
                                            ).message.toString()
                                        )
                                    )

                                } catch (excep: Exception) {
                                    // A parse failure here is only printed. Nothing is posted, so
                                    // observers keep whatever value they last saw.
                                    excep.printStackTrace()
                                }
                            }
                        }

                        // This runs on transport failures and on exceptions while handling the
                        // call. The Throwable is not forwarded; the UI always gets the same
                        // localized generic message.
                        override fun onFailure(call: Call<WootvFestHostListResponse>, t: Throwable) {
                            // postValue hands the value to the main thread. If several values are
                            // posted before it runs, only the last one reaches observers.
                            _getWooTvFestHostListMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    context.resources.getString(
                                        R.string.something_went_wrong
                                    )
                                )
                            )
                        }
                    })
            } catch (e: JSONException) {
                // enqueue returns at once, so this catch covers only a JSONException thrown while
                // building the call. Outcomes of the request are handled inside the callbacks.
                e.printStackTrace()

                _getWooTvFestHostListMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }
    private lateinit var _getWooTvFestVoteMutableLiveData:MutableLiveData<ResponseListener<WootvFestVoteResponse>>
    fun getWooTvFestVoteLiveData():LiveData<ResponseListener<WootvFestVoteResponse>>
    {
        return _getWooTvFestVoteMutableLiveData
    }
    /**
     * targetWootvId is sent after the caller's own token and id. The result goes to its own
     * LiveData, separate from the host list.
     */
    fun wooTvFestVoteApiCall(context: Context,targetWootvId:String)
    {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // Argument order follows wooTvFestVoteApi: access token, the caller's id, then the
                // target id.
                apiInterface.wooTvFestVoteApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),targetWootvId
                    ).enqueue(object : Callback<WootvFestVoteResponse> {
                        override fun onResponse(
                            call: Call<WootvFestVoteResponse>,
                            response: Response<WootvFestVoteResponse>
                        ) {
                            // The same rules as the host list call apply: only 200 is success, and
                            // an unreadable error body posts nothing.
                            if (response.code() == 200) {
                                _getWooTvFestVoteMutableLiveData.postValue(ResponseListener.Success(response.body()))

                            } else {
                                try {
                                    val gson = Gson()
                                    _getWooTvFestVoteMutableLiveData.postValue(
                                        ResponseListener.Failure(
                                            gson.fromJson(
                                                response.errorBody()?.charStream(),
                                                WootvFestVoteResponse::class.java
                                            ).message.toString()
                                        )
                                    )

                                } catch (excep: Exception) {
                                    excep.printStackTrace()
                                }
                            }
                        }

                        override fun onFailure(call: Call<WootvFestVoteResponse>, t: Throwable) {
                            _getWooTvFestVoteMutableLiveData.postValue(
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

                _getWooTvFestVoteMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }
    /**
     * The blocked list and the blocked-user search share BlockedUserResponse but post to separate
     * LiveData. A search result therefore never replaces the plain list held here.
     */
    private lateinit var _getBlockedUserMutableLiveData:MutableLiveData<ResponseListener<BlockedUserResponse>>
    fun getBlockedUserLiveData():LiveData<ResponseListener<BlockedUserResponse>>
    {
        return _getBlockedUserMutableLiveData
    }
    /**
     * paginationToken and index are nullable and are passed through unchanged. What null means for
     * paging is decided by the API.
     */
    fun blockedUserApiCall(context: Context,paginationToken:String?,index:Int?)
    {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                apiInterface.blockedUserApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), paginationToken,index
                ).enqueue(object : Callback<BlockedUserResponse> {
                    override fun onResponse(
                        call: Call<BlockedUserResponse>,
                        response: Response<BlockedUserResponse>
                    ) {
                        if (response.code() == 200) {
                            _getBlockedUserMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                _getBlockedUserMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            BlockedUserResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BlockedUserResponse>, t: Throwable) {
                        _getBlockedUserMutableLiveData.postValue(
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

                _getBlockedUserMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }
    /**
     * The follower list keeps its own LiveData, apart from the follower search below, so the two
     * result sets do not overwrite each other.
     */
    private lateinit var _getFollowerListMutableLiveData:MutableLiveData<ResponseListener<FollowerListResponse>>
    fun getFollowerListLiveData():LiveData<ResponseListener<FollowerListResponse>>
    {
        return _getFollowerListMutableLiveData
    }
    /**
     * Paging arguments are nullable and go to followerListApi as they are.
     */
    fun followerListApiCall(context: Context,paginationToken:String?,index:Int?)
    {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                apiInterface.followerListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), paginationToken,index
                ).enqueue(object : Callback<FollowerListResponse> {
                    override fun onResponse(
                        call: Call<FollowerListResponse>,
                        response: Response<FollowerListResponse>
                    ) {
                        if (response.code() == 200) {
                            _getFollowerListMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                _getFollowerListMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            FollowerListResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowerListResponse>, t: Throwable) {
                        _getFollowerListMutableLiveData.postValue(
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

                _getFollowerListMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    /**
     * The following list has no search counterpart here. This is its only LiveData.
     */
    private lateinit var _getFollowingListMutableLiveData:MutableLiveData<ResponseListener<FollowingListResponse>>
    fun getFollowingListLiveData():LiveData<ResponseListener<FollowingListResponse>>
    {
        return _getFollowingListMutableLiveData
    }
    /**
     * Paging arguments are nullable and go to followingListApi as they are. Failures follow the
     * same rules as the other calls.
     */
    fun followingListApiCall(context: Context,paginationToken:String?,index:Int?)
    {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                  apiInterface.followingListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), paginationToken,index
                ).enqueue(object : Callback<FollowingListResponse> {
                    override fun onResponse(
                        call: Call<FollowingListResponse>,
                        response: Response<FollowingListResponse>
                    ) {
                        if (response.code() == 200) {
                            _getFollowingListMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                _getFollowingListMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            FollowingListResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowingListResponse>, t: Throwable) {
                        _getFollowingListMutableLiveData.postValue(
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

                _getFollowingListMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }
    /**
     * This is a separate stream from _getBlockedUserMutableLiveData even though the response type
     * is the same. Observers of the plain list are not notified by searches.
     */
    private lateinit var _getSearchBlockedUserMutableLiveData:MutableLiveData<ResponseListener<BlockedUserResponse>>
    fun getSearchBlockedUserLiveData():LiveData<ResponseListener<BlockedUserResponse>>
    {
        return _getSearchBlockedUserMutableLiveData
    }
    /**
     * text is non-null and is sent as given, including an empty string. paginationToken and index
     * are nullable and are passed through.
     */
    fun searchBlockedUserApiCall(context: Context,text:String,paginationToken:String?,index:Int?)
    {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // The search text goes between the caller's id and the paging arguments.
                apiInterface.searchBlockedUserApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), text,paginationToken,index
                ).enqueue(object : Callback<BlockedUserResponse> {
                    override fun onResponse(
                        call: Call<BlockedUserResponse>,
                        response: Response<BlockedUserResponse>
                    ) {
                        if (response.code() == 200) {
                            _getSearchBlockedUserMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                _getSearchBlockedUserMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            BlockedUserResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BlockedUserResponse>, t: Throwable) {
                        _getSearchBlockedUserMutableLiveData.postValue(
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

                _getSearchBlockedUserMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }
    /**
     * This is a separate stream from _getFollowerListMutableLiveData, with the same response type.
     */
    private lateinit var _getSearchFollowerListMutableLiveData:MutableLiveData<ResponseListener<FollowerListResponse>>
    fun getSearchFollowerListLiveData():LiveData<ResponseListener<FollowerListResponse>>
    {
        return _getSearchFollowerListMutableLiveData
    }
    /**
     * text is non-null and is sent as given, while paging arguments may be null. No network means
     * no post, as in the other calls.
     */
    fun searchFollowerListApiCall(context: Context,text:String,paginationToken:String?,index:Int?)
    {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                apiInterface.searchFollowerListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), text,paginationToken,index
                ).enqueue(object : Callback<FollowerListResponse> {
                    override fun onResponse(
                        call: Call<FollowerListResponse>,
                        response: Response<FollowerListResponse>
                    ) {
                        if (response.code() == 200) {
                            _getSearchFollowerListMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                _getSearchFollowerListMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            FollowerListResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowerListResponse>, t: Throwable) {
                        _getSearchFollowerListMutableLiveData.postValue(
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

                _getSearchFollowerListMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }
}
