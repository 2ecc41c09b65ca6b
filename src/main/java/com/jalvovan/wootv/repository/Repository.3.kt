package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.roomusers.RoomUsersResponse
import com.jalvovan.wootv.model.search.SearchResponse
import com.jalvovan.wootv.model.starthoststreaming.StartHostStreamingResponse
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps each ApiInterface call and reports its outcome on a per-endpoint LiveData, as
 * ResponseListener.Success with the parsed body or ResponseListener.Failure with a message string.
 */
class Repository {

    /**
     * Must be assigned before any ApiCall method runs; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException. The same holds for
     * applicationContext and each MutableLiveData field.
     */
    private lateinit var apiInterface: ApiInterface

    //Room Update Api
    private lateinit var _roomUpdateMutableLiveData: MutableLiveData<ResponseListener<StartHostStreamingResponse>>

    private lateinit var _getProfileMutableLiveData: MutableLiveData<ResponseListener<ProfileResponse>>

    private lateinit var _getRoomUsersMutableLiveData: MutableLiveData<ResponseListener<RoomUsersResponse>>

    private lateinit var _getRecommendationMutableLiveData: MutableLiveData<ResponseListener<HomeResponse>>

    private lateinit var _getSearchMutableLiveData: MutableLiveData<ResponseListener<SearchResponse>>

    private lateinit var _getFollowMutableLiveData: MutableLiveData<ResponseListener<FollowUnFollowResponse>>

    private lateinit var _getUnfollowMutableLiveData: MutableLiveData<ResponseListener<FollowUnFollowResponse>>

    private lateinit var applicationContext: Context

    fun roomUpdateApiCall(context: Context, jsonMap: Map<String,Any>) {
        // The connectivity check uses the stored applicationContext, while the passed context is
        // used for preferences and string resources. When offline, no request is made and nothing
        // is posted, so observers keep their previous value.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // Both values come through a nullable singleton and Any?.toString(), so a missing
                // instance or stored value is sent as the literal text "null" rather than left
                // out.
                apiInterface.roomUpdateApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    jsonMap)
                    .enqueue(object : Callback<StartHostStreamingResponse> {
                        override fun onResponse(
                            call: Call<StartHostStreamingResponse>,
                            response: Response<StartHostStreamingResponse>)
                        {
                            // Only status 200 counts as success; any other code, including other
                            // 2xx codes, takes the error-body branch.
                            if (response.code() == 200) {
                                // postValue may be called from any thread and delivers on the main
                                // thread; if several values are posted before it runs, observers
                                // see only the last one.
                                _roomUpdateMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error body is read with the same response class, and its
                                    // message field becomes the Failure text; a null message is
                                    // posted as the text "null".
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        StartHostStreamingResponse::class.java)
                                    _roomUpdateMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<StartHostStreamingResponse>,
                            t: Throwable
                        ) {
                            // Retrofit calls onFailure for transport problems such as no
                            // connection or a timeout, and for errors while converting the
                            // response; the Throwable is dropped and only the generic string is
                            // posted.
                            _roomUpdateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _roomUpdateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Observers get the read-only LiveData; only this class posts to the mutable field behind it.
     */
    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = _getProfileMutableLiveData

    /**
     * wootvId selects the profile to fetch and may be null; the id sent beside it is the one
     * stored in preferences.
     */
    fun getProfileApiCall(context: Context, wootvId: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                apiInterface.getProfileApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    wootvId)
                    .enqueue(object : Callback<ProfileResponse> {
                        override fun onResponse(
                            call: Call<ProfileResponse>,
                            response: Response<ProfileResponse>)
                        {
                            if (response.code() == 200) {
                                // body() is nullable even on 200; it is wrapped in Success
                                // unchanged.
                                _getProfileMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        ProfileResponse::class.java)
                                    _getProfileMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<ProfileResponse>,
                            t: Throwable
                        ) {
                            _getProfileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getProfileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val roomUsersLiveData: LiveData<ResponseListener<RoomUsersResponse>>
        get() = _getRoomUsersMutableLiveData

    /**
     * paginationToken and index are forwarded unchanged, nulls included.
     */
    fun getRoomUsersApiCall(
        context: Context, roomId: String, paginationToken: String? , index: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                apiInterface.getRoomUsersApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    roomId,paginationToken,index)
                    .enqueue(object : Callback<RoomUsersResponse> {
                        override fun onResponse(
                            call: Call<RoomUsersResponse>,
                            response: Response<RoomUsersResponse>)
                        {
                            if (response.code() == 200) {
                                _getRoomUsersMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        RoomUsersResponse::class.java)
                                    _getRoomUsersMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Here a failure while reading or parsing the error body still
                                    // posts the generic message, so observers of roomUsersLiveData
                                    // always get a result for a non-200 reply.
                                    _getRoomUsersMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<RoomUsersResponse>,
                            t: Throwable
                        ) {
                            _getRoomUsersMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getRoomUsersMutableLiveData.postValue((ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong))))
            }
        }
    }

    val recommendationLiveData: LiveData<ResponseListener<HomeResponse>>
        get() = _getRecommendationMutableLiveData

    fun getRecommendationApiCall(
        context: Context, type: String, paginationToken: String?, index: String?, latitude: String?, longitude: String?, tags: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // The type argument sits between the access token and the stored id here, unlike
                // every other call, so this order must keep matching getRecommendationApi's
                // parameters.
                apiInterface.getRecommendationApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    type,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    paginationToken,index,latitude,longitude,tags)
                    .enqueue(object : Callback<HomeResponse> {
                        override fun onResponse(
                            call: Call<HomeResponse>,
                            response: Response<HomeResponse>)
                        {
                            if (response.code() == 200) {
                                _getRecommendationMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        HomeResponse::class.java)
                                    // Unlike the other calls, the Failure text here is the error
                                    // body's code field turned into a string, not its message, so
                                    // observers of recommendationLiveData receive a code rather
                                    // than readable text.
                                    _getRecommendationMutableLiveData.postValue(ResponseListener.Failure(error.code.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<HomeResponse>,
                            t: Throwable
                        ) {
                            _getRecommendationMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getRecommendationMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val searchLiveData: LiveData<ResponseListener<SearchResponse>>
        get() = _getSearchMutableLiveData

    /**
     * index is an Int here, while the other paginated calls take it as a String.
     */
    fun searchApiCall(
        context: Context, text: String, paginationToken: String?, index: Int?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                apiInterface.searchApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    text,paginationToken,index).enqueue(object : Callback<SearchResponse> {
                        override fun onResponse(
                            call: Call<SearchResponse>,
                            response: Response<SearchResponse>)
                        {
                            if (response.code() == 200) {
                                _getSearchMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        SearchResponse::class.java)
                                    _getSearchMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<SearchResponse>,
                            t: Throwable
                        ) {
                            _getSearchMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getSearchMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val followLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getFollowMutableLiveData

    /**
     * Follow and unfollow share a response type but post to separate LiveData, so an observer of
     * one never sees the other's result.
     */
    fun followApiCall(
        context: Context, targetWootvId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                apiInterface.followApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    targetWootvId).enqueue(object : Callback<FollowUnFollowResponse> {
                        override fun onResponse(
                            call: Call<FollowUnFollowResponse>,
                            response: Response<FollowUnFollowResponse>)
                        {
                            if (response.code() == 200) {
                                _getFollowMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        FollowUnFollowResponse::class.java)
                                    _getFollowMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<FollowUnFollowResponse>,
                            t: Throwable
                        ) {
                            _getFollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getFollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val unFollowLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getUnfollowMutableLiveData

    fun unFollowApiCall(
        context: Context, targetWootvId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                apiInterface.unFollowApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    targetWootvId).enqueue(object : Callback<FollowUnFollowResponse> {
                        override fun onResponse(
                            call: Call<FollowUnFollowResponse>,
                            response: Response<FollowUnFollowResponse>)
                        {
                            if (response.code() == 200) {
                                _getUnfollowMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        FollowUnFollowResponse::class.java)
                                    _getUnfollowMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<FollowUnFollowResponse>,
                            t: Throwable
                        ) {
                            _getUnfollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                e.printStackTrace()
                _getUnfollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

}
