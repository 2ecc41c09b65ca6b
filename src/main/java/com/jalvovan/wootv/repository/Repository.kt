/*
 * Turns each backend endpoint into a method that returns nothing plus a holder that can be
 * observed for its result. A call first asks NetworkUtil about connectivity using the application
 * context. If that check fails, the call returns without a request. Otherwise it builds a Retrofit
 * Call through ApiInterface and enqueues it. The callback splits the outcome three ways: accepted
 * status codes become Success, other codes have their JSON error body read back by Gson for a
 * message, and transport failures become the localized something_went_wrong text. The OTP and
 * login methods send no stored credentials, while every other method reads the token and id, so
 * these need to be stored first.
 */
package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.blockeduser.BlockedUserResponse
import com.jalvovan.wootv.model.cohostpendingrequest.CoHostPendingRequestResponse
import com.jalvovan.wootv.model.cohostrequest.CoHostRequestResponse
import com.jalvovan.wootv.model.followerlist.FollowerListResponse
import com.jalvovan.wootv.model.followinglist.FollowingListResponse
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.gemshistory.GemsHistoryResponse
import com.jalvovan.wootv.model.gemsrechargehistory.GemsRechargeHistoryResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.gift.GiftResponse
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.kickout.KickOutResponse
import com.jalvovan.wootv.model.leaderboard.LeaderboardResponse
import com.jalvovan.wootv.model.login.LoginResponse
import com.jalvovan.wootv.model.logout.LogoutResponse
import com.jalvovan.wootv.model.notificationnotifyme.NotificationNotifyMeResponse
import com.jalvovan.wootv.model.onboarding.OnBoardingConfirmResponse
import com.jalvovan.wootv.model.paytm.PaytmInitiateTransactionResponse
import com.jalvovan.wootv.model.phonepay.PhonePayInitiateTransactionResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.referred.ReferredResponse
import com.jalvovan.wootv.model.requestotp.RequestOtpResponse
import com.jalvovan.wootv.model.roomend.RoomEndResponse
import com.jalvovan.wootv.model.roominitiate.RoomInitiateResponse
import com.jalvovan.wootv.model.roomusers.RoomUsersResponse
import com.jalvovan.wootv.model.search.SearchResponse
import com.jalvovan.wootv.model.sendgift.SendGiftResponse
import com.jalvovan.wootv.model.starthoststreaming.StartHostStreamingResponse
import com.jalvovan.wootv.model.uploadcoverphoto.UploadCoverPhotoResponse
import com.jalvovan.wootv.model.uploadprofilephoto.UploadProfilePhotoResponse
import com.jalvovan.wootv.model.validateotp.ValidateOtpResponse
import com.jalvovan.wootv.model.wootvfestgifter.WootvFestGifterResponse
import com.jalvovan.wootv.model.wootvfesthost.WootvFestHostResponse
import com.jalvovan.wootv.model.wootvfesthostlist.WootvFestHostListResponse
import com.jalvovan.wootv.model.wootvfestvote.WootvFestVoteResponse
import com.jalvovan.wootv.repository.ResponseListener.Failure
import com.jalvovan.wootv.repository.ResponseListener.Success
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import okhttp3.MultipartBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps every ApiInterface call in its own LiveData stream, so each screen observes one endpoint.
 * Each private MutableLiveData is written only here and exposed through a read-only LiveData
 * getter. A LiveData keeps its last value, so an observer that subscribes late still receives the
 * latest result.
 *
 * Each holder is shared by every caller of its method, so a later call's result replaces an
 * earlier one for all observers. Every call after login reads the access token and id fresh from
 * SharedPreferenceUtil and sends them as its first two arguments, so a changed token applies to
 * the next call without rebuilding this object.
 *
 * Each ...ApiCall method enqueues one Retrofit request and posts either Success with the parsed body
 * or Failure with a message string to its own LiveData; no method returns a result. Several calls can
 * be in flight at once without mixing their results, because each endpoint has its own holder.
 */
class Repository(
    private val apiInterface: ApiInterface,
    private val applicationContext: Context
) {

    /**
     * Starts with no value, so an observer attached before the first requestOtpApiCall receives
     * nothing rather than a Failure. Each later call overwrites what the previous call left here.
     */
    private val _requestOtpMutableLiveData = MutableLiveData<ResponseListener<RequestOtpResponse>>()
    /**
     * Written only by validateOtpApiCall. Unlike the request-OTP holder, only a 200 response
     * arrives here as Success.
     */
    private val _validateOtpMutableLiveData =
        MutableLiveData<ResponseListener<ValidateOtpResponse>>()
    /**
     * Written by loginApiCall, which also sends 400 and 424 to Success, so a value here can be a
     * Success whose body is null.
     */
    private val _loginMutableLiveData = MutableLiveData<ResponseListener<LoginResponse>>()
    /**
     * Three holders carry ProfileResponse: this one for profileApiCall, _getProfileMutableLiveData
     * for getProfileApiCall and _updateProfileMutableLiveData for updateProfileApiCall. Because
     * they are separate, a result from one method never reaches observers of the other two.
     */
    private val _profileMutableLiveData = MutableLiveData<ResponseListener<ProfileResponse>>()
    /**
     * Only onBoardingCompleteApiCall posts here. Its request carries the stored credentials and
     * nothing else.
     */
    private val _onBoardingCompleteMutableLiveData =
        MutableLiveData<ResponseListener<OnBoardingConfirmResponse>>()
    /**
     * Profile-photo and cover-photo uploads use separate holders and response types. Both uploads
     * can be in flight together, and each observer sees only its own upload's outcome.
     */
    private val _uploadProfilePhotoMutableLiveData =
        MutableLiveData<ResponseListener<UploadProfilePhotoResponse>>()
    /**
     * Counterpart of the profile-photo holder, written only by uploadCoverPhotoApiCall.
     */
    private val _uploadCoverPhotoMutableLiveData =
        MutableLiveData<ResponseListener<UploadCoverPhotoResponse>>()
    /**
     * Written by roomInitiateApiCall, where both 200 and 201 count as Success and both carry a
     * parsed body.
     */
    private val _roomInitiateMutableLiveData =
        MutableLiveData<ResponseListener<RoomInitiateResponse>>()
    /**
     * roomStartApiCall and roomUpdateApiCall both yield StartHostStreamingResponse but post to
     * separate holders, so an update result is never delivered to observers waiting for a start
     * result.
     */
    private val _roomStartMutableLiveData =
        MutableLiveData<ResponseListener<StartHostStreamingResponse>>()
    /**
     * Written only by roomUpdateApiCall; see the roomStart holder above for why the two stay
     * apart.
     */
    private val _roomUpdateMutableLiveData =
        MutableLiveData<ResponseListener<StartHostStreamingResponse>>()
    /**
     * Fed by getProfileApiCall, which takes the id of the profile to fetch as an argument instead
     * of using only the stored id.
     */
    private val _getProfileMutableLiveData = MutableLiveData<ResponseListener<ProfileResponse>>()
    /**
     * Holds one page of room users at a time. Each response replaces the previous value, so a
     * caller that shows pages together has to keep earlier pages itself.
     */
    private val _getRoomUsersMutableLiveData =
        MutableLiveData<ResponseListener<RoomUsersResponse>>()
    /**
     * Holds recommendation results. Failure values here carry the error body's code field as text,
     * not a message, unlike every other holder.
     */
    private val _getRecommendationMutableLiveData =
        MutableLiveData<ResponseListener<HomeResponse>>()
    /**
     * Written only by searchApiCall. The blocked-user, follower and following searches each post
     * to their own holder further down.
     */
    private val _getSearchMutableLiveData = MutableLiveData<ResponseListener<SearchResponse>>()
    /**
     * Follow, unfollow, report-and-block, enable and disable host notification, and unblock all
     * use FollowUnFollowResponse. Each has its own holder, so an observer must subscribe to the
     * holder for the action it started, or it will never see the result.
     */
    private val _getFollowMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * Written only by unFollowApiCall. A quick follow then unfollow posts once to each holder, not
     * twice to one.
     */
    private val _getUnfollowMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * Written by reportAndBlockApiCall. Its reverse action, unBlockApiCall, posts to
     * _getUnblockMutableLiveData.
     */
    private val _getReportAndBlockMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * The only holder typed NotificationNotifyMeResponse, written by notificationNotifyMeApiCall.
     */
    private val _getNotificationNotifyMeMutableLiveData =
        MutableLiveData<ResponseListener<NotificationNotifyMeResponse>>()
    /**
     * The enable and disable host-notification calls share a response type but not a holder, so
     * their outcomes can be told apart by which holder fires.
     */
    private val _getEnableHostNotificationMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * Written only by disableHostNotificationApiCall.
     */
    private val _getDisableHostNotificationMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * Holds the last gift list fetched by getGiftApiCall. A new observer sees that list until a
     * newer response replaces it.
     */
    private val _getGiftMutableLiveData = MutableLiveData<ResponseListener<GiftResponse>>()
    /**
     * Written by updateProfileApiCall; see the profile holder above for the other two
     * ProfileResponse holders.
     */
    private val _updateProfileMutableLiveData =
        MutableLiveData<ResponseListener<ProfileResponse>>()
    /**
     * Written by sendGiftApiCall, which treats 402 as Success, so values here may be a Success
     * with a null body.
     */
    private val _sendGiftMutableLiveData = MutableLiveData<ResponseListener<SendGiftResponse>>()
    /**
     * Written by gemsHistoryApiCall, where a 404 also becomes Success with a null body.
     */
    private val _gemsHistoryMutableLiveData =
        MutableLiveData<ResponseListener<GemsHistoryResponse>>()
    /**
     * Same rule as the gems history holder: 200 and 404 arrive as Success.
     */
    private val _gemsRechargeHistoryMutableLiveData =
        MutableLiveData<ResponseListener<GemsRechargeHistoryResponse>>()
    /**
     * Written by logoutApiCall. Posting here does not touch the stored token or id.
     */
    private val _logoutMutableLiveData = MutableLiveData<ResponseListener<LogoutResponse>>()
    /**
     * Written by roomEndApiCall for the room id it was given.
     */
    private val _roomEndMutableLiveData = MutableLiveData<ResponseListener<RoomEndResponse>>()
    /**
     * Written by gemsPurchaseApiCall, the only method here that also sends analytics events on
     * each outcome.
     */
    private val _gemsPurchaseMutableLiveData =
        MutableLiveData<ResponseListener<GemsPurchaseResponse>>()
    /**
     * Written by leaderboardApiCall. Each filter's result replaces the previous one regardless of
     * filter.
     */
    private val _leaderboardMutableLiveData =
        MutableLiveData<ResponseListener<LeaderboardResponse>>()
    /**
     * PhonePe and Paytm transaction starts take the same plan id but post different response types
     * to different holders.
     */
    private val _phonePayTransactionMutableLiveData =
        MutableLiveData<ResponseListener<PhonePayInitiateTransactionResponse>>()
    /**
     * Written only by paytmInitiateTransactionApiCall.
     */
    private val _paytmTransactionMutableLiveData =
        MutableLiveData<ResponseListener<PaytmInitiateTransactionResponse>>()
    /**
     * Written by unBlockApiCall, which shares FollowUnFollowResponse with the follow family.
     */
    private val _getUnblockMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    /**
     * Written by kickOutApiCall.
     */
    private val _getKickOutMutableLiveData = MutableLiveData<ResponseListener<KickOutResponse>>()
    /**
     * Holds host results for the last tab and filter requested by wooTvFestHostApiCall.
     */
    private val _getWooTvFestHostMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestHostResponse>>()
    /**
     * Holds gifter results for the last tab requested by wooTvFestGifterApiCall.
     */
    private val _getWooTvFestGifterMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestGifterResponse>>()
    /**
     * Written by wooTvFestHostListApiCall, which sends only the stored credentials.
     */
    private val _getWooTvFestHostListMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestHostListResponse>>()
    /**
     * Written by wooTvFestVoteApiCall for the target id it was given.
     */
    private val _getWooTvFestVoteMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestVoteResponse>>()
    /**
     * The full blocked-user list and the blocked-user search share BlockedUserResponse but not a
     * holder. Paging through one never overwrites a page of the other.
     */
    private val _getBlockedUserMutableLiveData =
        MutableLiveData<ResponseListener<BlockedUserResponse>>()
    /**
     * Same split as the blocked users: the follower list and follower search post to separate
     * holders.
     */
    private val _getFollowerListMutableLiveData =
        MutableLiveData<ResponseListener<FollowerListResponse>>()
    /**
     * Same split for the following list and its search.
     */
    private val _getFollowingListMutableLiveData =
        MutableLiveData<ResponseListener<FollowingListResponse>>()
    /**
     * Written only by searchBlockedUserApiCall.
     */
    private val _getSearchBlockedUserMutableLiveData =
        MutableLiveData<ResponseListener<BlockedUserResponse>>()
    /**
     * Written only by searchFollowerListApiCall.
     */
    private val _getSearchFollowerListMutableLiveData =
        MutableLiveData<ResponseListener<FollowerListResponse>>()
    /**
     * Written only by searchFollowingListApiCall.
     */
    private val _getSearchFollowingListMutableLiveData =
        MutableLiveData<ResponseListener<FollowingListResponse>>()
    /**
     * Written by referredApiCall with the outcome of submitting a referral code.
     */
    private val _getReferredMutableLiveData = MutableLiveData<ResponseListener<ReferredResponse>>()
    /**
     * coHostRequestApiCall and removeCoHostApiCall both yield CoHostRequestResponse but post here
     * and to _getRemoveCoHostMutableLiveData respectively.
     */
    private val _getCoHostRequestMutableLiveData =
        MutableLiveData<ResponseListener<CoHostRequestResponse>>()
    /**
     * The pending-request and co-host-user lookups both yield CoHostPendingRequestResponse.
     * Keeping separate holders lets a screen show both lists without one response overwriting the
     * other.
     */
    private val _getCoHostPendingRequestMutableLiveData =
        MutableLiveData<ResponseListener<CoHostPendingRequestResponse>>()
    /**
     * Written only by coHostUsersApiCall.
     */
    private val _getCoHostUsersMutableLiveData =
        MutableLiveData<ResponseListener<CoHostPendingRequestResponse>>()
    /**
     * Written only by removeCoHostApiCall.
     */
    private val _getRemoveCoHostMutableLiveData =
        MutableLiveData<ResponseListener<CoHostRequestResponse>>()

    /**
     * Typed as the LiveData supertype so outside code can observe but cannot post. The backing
     * field stays the only writable reference.
     */
    val requestOtpLiveData: LiveData<ResponseListener<RequestOtpResponse>>
        get() = _requestOtpMutableLiveData

    /**
     * Passes jsonMap to requestOtpApi unchanged and sends no stored credentials. The context
     * argument is used only to read the fallback string resource; the connectivity check always
     * uses applicationContext. If the check fails, nothing is posted and observers get no callback
     * at all.
     */
    fun requestOtpApiCall(context: Context, jsonMap: Map<String, Any>) {
        // When this returns false, the whole method is skipped. No request is made and no Failure
        // is posted, so an observer waiting on this holder gets no signal.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // Only the Call object is created here. The request starts at enqueue, and
                // creating it inside the try means the JSONException handler also covers
                // ApiInterface's setup.
                val requestOtpResponseCall: Call<RequestOtpResponse> = apiInterface.requestOtpApi(jsonMap)

                // enqueue returns at once and the callback runs later. postValue accepts values
                // from any thread and hands them to the main thread. If two values are posted
                // before it runs, observers see only the later one.
                requestOtpResponseCall.enqueue(object : Callback<RequestOtpResponse> {
                    override fun onResponse(
                        call: Call<RequestOtpResponse?>,
                        response: Response<RequestOtpResponse?>
                    ) {
                        // 200 and 424 both count as Success. Retrofit fills body() only for 2xx
                        // codes, so a 424 reaches observers as Success(null), and only a 200
                        // carries a parsed RequestOtpResponse. The 424's error body is never read.
                        if (response.code() == 200 || response.code() == 424) {
                            _requestOtpMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // Any other status, for example 500, comes here. Gson reads the raw
                            // error JSON into the same RequestOtpResponse type just to take its
                            // message field.
                            try {
                                val gson = Gson()
                                // If errorBody() is null, Gson gets a null reader and throws. If
                                // the body is empty, fromJson returns null and reading .message
                                // throws. Both cases fall into the catch below.
                                val message =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        RequestOtpResponse::class.java
                                    ).message
                                // message.toString() turns a null message into the text "null". An
                                // error body of {} therefore posts Failure("null"), not an empty
                                // string.
                                _requestOtpMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        message.toString()
                                    )
                                )
                            } catch (ex: Exception) {
                                // After a parse error only the stack trace is printed. Nothing is
                                // posted, so the holder keeps the previous call's value and
                                // observers are not notified.
                                ex.printStackTrace()
                            }
                        }
                    }

                    // Retrofit calls onFailure for I/O problems such as no connection or a
                    // timeout, and for errors while creating the request or converting the
                    // response. The Throwable is not passed on; observers only get the localized
                    // generic text.
                    override fun onFailure(call: Call<RequestOtpResponse?>, t: Throwable) {
                        _requestOtpMutableLiveData.postValue(
                            ResponseListener.Failure(
                                context.resources.getString(
                                    R.string.something_went_wrong
                                )
                            )
                        )
                    }
                })
            } catch (ex: JSONException) {
                // This handler runs on the caller's thread before any network work. Its Failure
                // can be posted before the method returns.
                ex.printStackTrace()
                _requestOtpMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    val validateOtpLiveData: LiveData<ResponseListener<ValidateOtpResponse>>
        get() = _validateOtpMutableLiveData

    /**
     * The step after requestOtpApiCall, with the same unauthenticated shape: jsonMap goes to
     * validateOtpApi unchanged. Any code other than 200 is handled as an error and parsed.
     */
    fun validateOtpApiCall(context: Context, jsonMap: Map<String, Any>) {
        // Same connectivity gate as requestOtpApiCall: a false result means no request and no
        // post.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                val validateOtpResponseCall: Call<ValidateOtpResponse> = apiInterface.validateOtpApi(jsonMap)

                // The anonymous callback captures the passed context, which it needs later only
                // for the fallback string.
                validateOtpResponseCall.enqueue(object : Callback<ValidateOtpResponse> {
                    override fun onResponse(
                        call: Call<ValidateOtpResponse?>,
                        response: Response<ValidateOtpResponse?>
                    ) {
                        // Only 200 maps to Success here. A 424, which requestOtpApiCall accepts,
                        // becomes a Failure carrying the error body's message.
                        if (response.code() == 200) {
                            _validateOtpMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            try {
                                // The error JSON is assumed to share ValidateOtpResponse's message
                                // field. A body shaped differently yields a null message and so
                                // the text "null".
                                val gson = Gson()
                                val message =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        ValidateOtpResponse::class.java
                                    ).message
                                // Example: a 401 with error body {"message":"Invalid OTP"} posts
                                // Failure("Invalid OTP").
                                _validateOtpMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        message.toString()
                                    )
                                )
                            } catch (ex: Exception) {
                                // Reached when the error body is missing, empty or not JSON.
                                // Nothing is posted for this call.
                                ex.printStackTrace()
                            }
                        }
                    }

                    // A transport failure always posts the generic string, whatever the Throwable
                    // was.
                    override fun onFailure(call: Call<ValidateOtpResponse?>, t: Throwable) {
                        _validateOtpMutableLiveData.postValue(
                            ResponseListener.Failure(
                                context.resources.getString(
                                    R.string.something_went_wrong
                                )
                            )
                        )
                    }
                })
            } catch (ex: JSONException) {
                // Posted before any response could arrive, on the thread that called
                // validateOtpApiCall.
                ex.printStackTrace()
                _validateOtpMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    val loginLiveData: LiveData<ResponseListener<LoginResponse>>
        get() = _loginMutableLiveData

    /**
     * The last unauthenticated method; everything the server needs comes in jsonMap. It does not
     * write to SharedPreferenceUtil, so storing the token and id that later methods read happens
     * outside this class.
     */
    fun loginApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The Call is held in a local only long enough to enqueue it. No reference is kept
                // afterwards, so it cannot be cancelled from this class.
                val loginResponseCall: Call<LoginResponse> = apiInterface.loginApi(jsonMap)

                loginResponseCall.enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(
                        call: Call<LoginResponse?>,
                        response: Response<LoginResponse?>
                    ) {
                        // Three codes lead to Success. Trace: 200 gives Success with the parsed
                        // LoginResponse; 400 and 424 give Success(null), because Retrofit leaves
                        // body() null outside 2xx. Any other code, such as 401, goes to the error
                        // parse. Observers need a null check before reading the body.
                        if (response.code() == 200 || response.code() == 400 || response.code() == 424) {
                            _loginMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            try {
                                // Only codes outside 200, 400 and 424 reach this parse, so a 400's
                                // error message is never extracted.
                                val gson = Gson()
                                val message =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        LoginResponse::class.java
                                    ).message
                                // A parsed message of null still posts, as Failure("null").
                                _loginMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        message.toString()
                                    )
                                )
                            } catch (ex: Exception) {
                                // A parse error leaves _loginMutableLiveData unchanged.
                                ex.printStackTrace()
                            }
                        }
                    }

                    // The generic text comes from the passed context's resources, so it follows
                    // that context's locale.
                    override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                        _loginMutableLiveData.postValue(
                            ResponseListener.Failure(
                                context.resources.getString(
                                    R.string.something_went_wrong
                                )
                            )
                        )
                    }
                })
            } catch (ex: JSONException) {
                // Covers a JSONException thrown while building or enqueuing the login call.
                ex.printStackTrace()
                _loginMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
            }
        }
    }

    val profileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = _profileMutableLiveData

    /**
     * The first method that sends credentials. The access token and id are read at call time and
     * passed ahead of jsonMap. getInstance()? makes each lookup nullable, and .toString() turns a
     * null into the text "null". A missing token is therefore sent as that text rather than
     * stopping the call locally.
     */
    fun profileApiCall(context: Context, jsonMap: Map<String, Any>) {
        // Offline means an immediate return; observers of the profile holder keep their last
        // value.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The request is built and enqueued in one expression with no Call kept. If the
                // caller's screen has gone away, the callback still runs and posts to the holder.
                apiInterface.profileApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        jsonMap)
                        .enqueue(object : Callback<ProfileResponse> {
                            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                                // Only 200 is accepted for profile saves.
                                if (response.code() == 200) {
                                    _profileMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // Condensed form of the same three steps: parse the error
                                        // JSON into ProfileResponse, take message, wrap it in
                                        // Failure. Any throw between them means nothing is posted.
                                        _profileMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), ProfileResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // Only the stack trace is printed; the holder keeps its
                                        // previous value.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            // The captured context is used only here and in the catch below, to
                            // read the string resource.
                            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                                _profileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                // Printed first, then the generic Failure is posted synchronously.
                e.printStackTrace()
                // Unlike the callback paths, this post happens on whichever thread called
                // profileApiCall.
                _profileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Function form of the read-only getter. It returns the same holder object on every call.
     */
    fun getOnBoardingCompleteLiveData(): LiveData<ResponseListener<OnBoardingConfirmResponse>> {
        return _onBoardingCompleteMutableLiveData
    }

    /**
     * Sends only the stored token and id. There is no body, and the context argument only feeds
     * the credential lookup and the fallback string.
     */
    fun onBoardingCompleteApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // Both credentials are looked up again for this request instead of being cached,
                // so a token stored between two calls is picked up by the second.
                apiInterface.onBoardingConfirmApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString())
                        .enqueue(object : Callback<OnBoardingConfirmResponse> {
                            override fun onResponse(call: Call<OnBoardingConfirmResponse>, response: Response<OnBoardingConfirmResponse>) {
                                // Only 200 is Success.
                                if (response.code() == 200) {
                                    _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // A null or malformed error body throws inside this
                                        // one-liner and ends in the catch without a post.
                                        _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), OnBoardingConfirmResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // Nothing reaches observers in this case.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            // Covers connectivity loss after the check above passed, since that
                            // check only looks at state at call time.
                            override fun onFailure(call: Call<OnBoardingConfirmResponse>, t: Throwable) {
                                _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                // Printed, then the generic Failure is posted.
                e.printStackTrace()
                // Posted synchronously from the calling thread.
                _onBoardingCompleteMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Returns the same holder instance each time, so observers registered from different places
     * all receive the same upload result.
     */
    fun getUploadProfilePhotoLiveData(): LiveData<ResponseListener<UploadProfilePhotoResponse>> {
        return _uploadProfilePhotoMutableLiveData
    }

    /**
     * The multipart part is built by the caller and passed as-is after the credentials. This
     * method adds no headers or parts of its own.
     */
    fun uploadProfilePhotoApiCall(context: Context, body: MultipartBody.Part) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // ApiInterface.uploadProfilePhotoApi receives token, id and part in that order.
                apiInterface.uploadProfilePhotoApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        body)
                        .enqueue(object : Callback<UploadProfilePhotoResponse> {
                            override fun onResponse(call: Call<UploadProfilePhotoResponse>, response: Response<UploadProfilePhotoResponse>) {
                                // Only 200 maps to Success, with the parsed
                                // UploadProfilePhotoResponse.
                                if (response.code() == 200) {
                                    _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // The error JSON is parsed into UploadProfilePhotoResponse
                                        // to reach its message. A body of {} gives
                                        // Failure("null").
                                        _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), UploadProfilePhotoResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // On a parse error the upload's observers get nothing for
                                        // this attempt.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<UploadProfilePhotoResponse>, t: Throwable) {
                                // Failed uploads, including network drops mid-upload, surface only
                                // as the generic text.
                                _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                // Reached only for a JSONException during setup.
                e.printStackTrace()
                // Posts the generic Failure.
                _uploadProfilePhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the cover-photo holder.
     */
    fun getUploadCoverPhotoLiveData(): LiveData<ResponseListener<UploadCoverPhotoResponse>> {
        return _uploadCoverPhotoMutableLiveData
    }

    /**
     * Mirrors uploadProfilePhotoApiCall, but with its own ApiInterface method, response type and
     * holder, so both uploads can run at once.
     */
    fun uploadCoverPhotoApiCall(context: Context, body: MultipartBody.Part) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is the same as the profile-photo upload: token, id, part.
                apiInterface.uploadCoverPhotoApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        body)
                        .enqueue(object : Callback<UploadCoverPhotoResponse> {
                            override fun onResponse(call: Call<UploadCoverPhotoResponse>, response: Response<UploadCoverPhotoResponse>) {
                                // Only 200 is Success.
                                if (response.code() == 200) {
                                    _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // The same error-body extraction, typed as
                                        // UploadCoverPhotoResponse.
                                        _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), UploadCoverPhotoResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<UploadCoverPhotoResponse>, t: Throwable) {
                                // Generic failure text for transport errors.
                                _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _uploadCoverPhotoMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the room-initiate holder.
     */
    fun getRoomInitiateLiveData(): LiveData<ResponseListener<RoomInitiateResponse>> {
        return _roomInitiateMutableLiveData
    }

    /**
     * Takes no input besides the stored credentials.
     */
    fun roomInitiateApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // Token then id; there is no body.
                apiInterface.roomInitiateApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString())
                        .enqueue(object : Callback<RoomInitiateResponse> {
                            override fun onResponse(call: Call<RoomInitiateResponse>, response: Response<RoomInitiateResponse>) {
                                // 201 is itself a 2xx code, so unlike the extra codes accepted by
                                // login or sendGift, a 201 here still has body() filled. Both 200
                                // and 201 deliver a real RoomInitiateResponse.
                                if (response.code() == 200 || response.code() == 201) {
                                    _roomInitiateMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // Codes outside 200 and 201, for example 409, go through
                                        // the error-body message parse.
                                        _roomInitiateMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), RoomInitiateResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // No post when that parse throws.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<RoomInitiateResponse>, t: Throwable) {
                                // The generic text covers every transport failure.
                                _roomInitiateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted on the calling thread.
                _roomInitiateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the room-start holder.
     */
    fun getRoomStartLiveData(): LiveData<ResponseListener<StartHostStreamingResponse>> {
        return _roomStartMutableLiveData
    }

    /**
     * Sends the credentials followed by jsonMap unchanged.
     */
    fun roomStartApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // roomStartApi receives token, id and jsonMap in that order.
                apiInterface.roomStartApi(
                        SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        jsonMap)
                        .enqueue(object : Callback<StartHostStreamingResponse> {
                            override fun onResponse(call: Call<StartHostStreamingResponse>, response: Response<StartHostStreamingResponse>) {
                                // 202 is a 2xx code too, so Retrofit parses the body and both 200
                                // and 202 yield a filled StartHostStreamingResponse.
                                if (response.code() == 200 || response.code() == 202) {
                                    _roomStartMutableLiveData.postValue(ResponseListener.Success(response.body()))
                                } else {
                                    try {
                                        // Any other code has its error body read as
                                        // StartHostStreamingResponse for the message.
                                        _roomStartMutableLiveData.postValue(ResponseListener.Failure(Gson().fromJson(response.errorBody()?.charStream(), StartHostStreamingResponse::class.java).message.toString()))
                                    } catch (e: Exception) {
                                        // On a parse error nothing is posted and the holder keeps
                                        // the last start result.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<StartHostStreamingResponse>, t: Throwable) {
                                // Transport failure posts the generic text.
                                _roomStartMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })

            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _roomStartMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the room-update holder.
     */
    fun getRoomUpdateLiveData(): LiveData<ResponseListener<StartHostStreamingResponse>> {
        return _roomUpdateMutableLiveData
    }

    //Room Update Api
    fun roomUpdateApiCall(context: Context, jsonMap: Map<String,Any>) {
        // Takes the same inputs and response type as roomStartApiCall, but only 200 counts as
        // Success and results land in _roomUpdateMutableLiveData.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // Credentials are read at call time, then jsonMap is passed through untouched.
                apiInterface.roomUpdateApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    jsonMap)
                    .enqueue(object : Callback<StartHostStreamingResponse> {
                        override fun onResponse(
                            call: Call<StartHostStreamingResponse>,
                            response: Response<StartHostStreamingResponse>)
                        {
                            // A 202, which the start call accepts, is handled as an error here.
                            if (response.code() == 200) {
                                _roomUpdateMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The parsed error object is kept in a local before message is
                                    // read. Behaviour matches the one-line versions above.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        StartHostStreamingResponse::class.java)
                                    // error.message.toString() gives "null" when the field is
                                    // absent.
                                    _roomUpdateMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    // A parse error leaves the holder unchanged.
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<StartHostStreamingResponse>,
                            t: Throwable
                        ) {
                            // Only the generic text is posted; the Throwable is dropped.
                            _roomUpdateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted on the calling thread.
                _roomUpdateMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = _getProfileMutableLiveData

    /**
     * wootvId is the profile to look up and may be null. It is passed after the caller's own
     * stored token and id, which are still read from SharedPreferenceUtil.
     */
    fun getProfileApiCall(context: Context, wootvId: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // The argument order is token, stored id, then the target wootvId.
                apiInterface.getProfileApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    wootvId)
                    .enqueue(object : Callback<ProfileResponse> {
                        override fun onResponse(
                            call: Call<ProfileResponse>,
                            response: Response<ProfileResponse>)
                        {
                            // Only 200 gives Success with a parsed ProfileResponse.
                            if (response.code() == 200) {
                                _getProfileMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error JSON is parsed into ProfileResponse just for its
                                    // message.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        ProfileResponse::class.java)
                                    // Example: {"message":"User not found"} with status 404 posts
                                    // Failure("User not found").
                                    _getProfileMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    // No post on a parse error.
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<ProfileResponse>,
                            t: Throwable
                        ) {
                            // The generic text covers timeouts and connection loss.
                            _getProfileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getProfileMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val roomUsersLiveData: LiveData<ResponseListener<RoomUsersResponse>>
        get() = _getRoomUsersMutableLiveData

    /**
     * roomId is required. paginationToken and index are nullable strings passed through unchanged.
     * Each page's response replaces the previous value in the holder.
     */
    fun getRoomUsersApiCall(
        context: Context, roomId: String, paginationToken: String? , index: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // The argument order is token, stored id, roomId, paginationToken, index.
                apiInterface.getRoomUsersApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    roomId,paginationToken,index)
                    .enqueue(object : Callback<RoomUsersResponse> {
                        override fun onResponse(
                            call: Call<RoomUsersResponse>,
                            response: Response<RoomUsersResponse>)
                        {
                            // Only 200 is Success.
                            if (response.code() == 200) {
                                _getRoomUsersMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error body is read as RoomUsersResponse to reach
                                    // message.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        RoomUsersResponse::class.java)
                                    // The parsed message, or "null", is posted as Failure.
                                    _getRoomUsersMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Unlike the other methods, a failed parse here still posts
                                    // the generic Failure. Every non-200 response therefore
                                    // produces one value on this holder instead of silence.
                                    _getRoomUsersMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<RoomUsersResponse>,
                            t: Throwable
                        ) {
                            // The generic text covers transport failures.
                            _getRoomUsersMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // The extra parentheses around the Failure change nothing.
                _getRoomUsersMutableLiveData.postValue((ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong))))
            }
        }
    }

    val recommendationLiveData: LiveData<ResponseListener<HomeResponse>>
        get() = _getRecommendationMutableLiveData

    /**
     * The argument order differs from most methods: token first, then type, then the stored id,
     * then paginationToken, index, latitude, longitude and tags. All are passed through unchanged,
     * including nulls. Swapping type and the id would send each in the other's place.
     */
    fun getRecommendationApiCall(
        context: Context, type: String, paginationToken: String?, index: String?, latitude: String?, longitude: String?, tags: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // type sits between the token and the stored id here, so the credential lookups
                // are not next to each other.
                apiInterface.getRecommendationApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    type,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    paginationToken,index,latitude,longitude,tags)
                    .enqueue(object : Callback<HomeResponse> {
                        override fun onResponse(
                            call: Call<HomeResponse>,
                            response: Response<HomeResponse>)
                        {
                            // Only 200 is Success, with a parsed HomeResponse.
                            if (response.code() == 200) {
                                _getRecommendationMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error JSON is parsed as HomeResponse, but its code field
                                    // is used instead of message.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        HomeResponse::class.java)
                                    // The Failure carries the code as text. An error body
                                    // {"code":5} posts Failure("5"), and a body without code posts
                                    // Failure("null"). Observers of this holder receive a code,
                                    // not readable text.
                                    _getRecommendationMutableLiveData.postValue(ResponseListener.Failure(error.code.toString()))
                                } catch (e: Exception) {
                                    // No post on a parse error.
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<HomeResponse>,
                            t: Throwable
                        ) {
                            // Transport failures still post the generic string, not a code, so
                            // observers can see both kinds of text.
                            _getRecommendationMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getRecommendationMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val searchLiveData: LiveData<ResponseListener<SearchResponse>>
        get() = _getSearchMutableLiveData

    /**
     * Sends the search text with paging. index is an Int? here, while getRoomUsersApiCall and
     * getRecommendationApiCall take it as a String?.
     */
    fun searchApiCall(
        context: Context, text: String, paginationToken: String?, index: Int?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // The argument order is token, stored id, text, paginationToken, index.
                apiInterface.searchApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    text,paginationToken,index).enqueue(object : Callback<SearchResponse> {
                        override fun onResponse(
                            call: Call<SearchResponse>,
                            response: Response<SearchResponse>)
                        {
                            // Only 200 is Success.
                            if (response.code() == 200) {
                                _getSearchMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error body is read as SearchResponse for its message.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        SearchResponse::class.java)
                                    // A missing message is posted as Failure("null").
                                    _getSearchMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    // No post on a parse error, so the previous search result
                                    // stays visible to observers.
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<SearchResponse>,
                            t: Throwable
                        ) {
                            // Generic text on transport failure.
                            _getSearchMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getSearchMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val followLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getFollowMutableLiveData

    /**
     * targetWootvId is non-null and is passed after the stored credentials.
     */
    fun followApiCall(
        context: Context, targetWootvId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // followApi receives token, id and target in that order.
                apiInterface.followApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    targetWootvId).enqueue(object : Callback<FollowUnFollowResponse> {
                        override fun onResponse(
                            call: Call<FollowUnFollowResponse>,
                            response: Response<FollowUnFollowResponse>)
                        {
                            // Only 200 is Success.
                            if (response.code() == 200) {
                                _getFollowMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error body is read as FollowUnFollowResponse for its
                                    // message.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        FollowUnFollowResponse::class.java)
                                    // Posts the message text, or "null".
                                    _getFollowMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    // No post on a parse error.
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<FollowUnFollowResponse>,
                            t: Throwable
                        ) {
                            // Generic text on transport failure.
                            _getFollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getFollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val unFollowLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getUnfollowMutableLiveData

    /**
     * Same inputs as followApiCall but a different ApiInterface method and holder.
     */
    fun unFollowApiCall(
        context: Context, targetWootvId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {

                // The argument order is token, id, target.
                apiInterface.unFollowApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    targetWootvId).enqueue(object : Callback<FollowUnFollowResponse> {
                        override fun onResponse(
                            call: Call<FollowUnFollowResponse>,
                            response: Response<FollowUnFollowResponse>)
                        {
                            // Only 200 is Success.
                            if (response.code() == 200) {
                                _getUnfollowMutableLiveData.postValue(ResponseListener.Success(response.body()))
                            }else{
                                try {
                                    val gson = Gson()
                                    // The error body is read as FollowUnFollowResponse.
                                    val error = gson.fromJson(response.errorBody()?.charStream(),
                                        FollowUnFollowResponse::class.java)
                                    // Posts the message text, or "null".
                                    _getUnfollowMutableLiveData.postValue(ResponseListener.Failure(error.message.toString()))
                                } catch (e: Exception) {
                                    // No post on a parse error.
                                    e.printStackTrace()
                                }
                            }

                        }
                        override fun onFailure(
                            call: Call<FollowUnFollowResponse>,
                            t: Throwable
                        ) {
                            // Generic text on transport failure.
                            _getUnfollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
                        }
                    })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getUnfollowMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val reportAndBlockLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getReportAndBlockMutableLiveData

    /**
     * type and roomId are nullable and passed through as given. Success and Failure here are the
     * imported short names for the same ResponseListener subclasses used elsewhere.
     */
    fun reportAndBlockApiCall(context: Context, targetWootvId: String, type: String?, roomId: String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, id, targetWootvId, type, roomId.
                apiInterface.reportAndBlockApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        targetWootvId, type, roomId).enqueue(object : Callback<FollowUnFollowResponse> {

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getReportAndBlockMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                // The error body is read as FollowUnFollowResponse to get message.
                                val followUnFollowResponse = gson.fromJson(response.errorBody()?.charStream(), FollowUnFollowResponse::class.java)
                                // Posts the message text, or "null".
                                _getReportAndBlockMutableLiveData.postValue(Failure(followUnFollowResponse.message.toString()))
                            } catch (e: Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getReportAndBlockMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                // Setup JSONException path.
                jsonException.printStackTrace()
                // Posted synchronously.
                _getReportAndBlockMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val notificationNotifyMeLiveData: LiveData<ResponseListener<NotificationNotifyMeResponse>>
        get() = _getNotificationNotifyMeMutableLiveData

    /**
     * Both hostId and roomId are required and follow the stored credentials.
     */
    fun notificationNotifyMeApiCall(context: Context, hostId: String, roomId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, id, hostId, roomId.
                apiInterface.notificationNotifyMeApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        hostId, roomId).enqueue(object : Callback<NotificationNotifyMeResponse> {

                    override fun onResponse(call: Call<NotificationNotifyMeResponse>, response: Response<NotificationNotifyMeResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getNotificationNotifyMeMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                // The error body is read as NotificationNotifyMeResponse.
                                val notificationNotifyMeResponse = gson.fromJson(response.errorBody()?.charStream(), NotificationNotifyMeResponse::class.java)
                                // Posts the message text, or "null".
                                _getNotificationNotifyMeMutableLiveData.postValue(Failure(notificationNotifyMeResponse.message.toString()))
                            } catch (e: Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<NotificationNotifyMeResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getNotificationNotifyMeMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                // Setup JSONException path.
                jsonException.printStackTrace()
                // Posted synchronously.
                _getNotificationNotifyMeMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val enableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getEnableHostNotificationMutableLiveData

    /**
     * Takes only hostId beyond the credentials. Its disable counterpart below takes the same
     * input.
     */
    fun enableHostNotificationApiCall(context: Context, hostId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, id, hostId.
                apiInterface.enableHostNotificationApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        hostId).enqueue(object : Callback<FollowUnFollowResponse> {

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getEnableHostNotificationMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                // The error body is read as FollowUnFollowResponse.
                                val followUnFollowResponse = gson.fromJson(response.errorBody()?.charStream(), FollowUnFollowResponse::class.java)
                                // Posts the message text, or "null".
                                _getEnableHostNotificationMutableLiveData.postValue(Failure(followUnFollowResponse.message.toString()))
                            } catch (e: Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getEnableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                // Setup JSONException path.
                jsonException.printStackTrace()
                // Posted synchronously.
                _getEnableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val disableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getDisableHostNotificationMutableLiveData

    /**
     * Mirror of enableHostNotificationApiCall, posting to the disable holder.
     */
    fun disableHostNotificationApiCall(context: Context, hostId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, id, hostId.
                apiInterface.disableHostNotificationApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                        hostId).enqueue(object : Callback<FollowUnFollowResponse> {

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getDisableHostNotificationMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                // The error body is read as FollowUnFollowResponse.
                                val followUnFollowResponse = gson.fromJson(response.errorBody()?.charStream(), FollowUnFollowResponse::class.java)
                                // Posts the message text, or "null".
                                _getDisableHostNotificationMutableLiveData.postValue(Failure(followUnFollowResponse.message.toString()))
                            } catch (e: Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getDisableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                // Setup JSONException path.
                jsonException.printStackTrace()
                // Posted synchronously.
                _getDisableHostNotificationMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the gift holder.
     */
    val getGiftLiveData: LiveData<ResponseListener<GiftResponse>>
        get() = _getGiftMutableLiveData

    /**
     * Takes no input besides the stored credentials.
     */
    fun getGiftApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // getGiftsApi receives token then id.
                apiInterface.getGiftsApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()).
                enqueue(object : Callback<GiftResponse> {
                    override fun onResponse(call: Call<GiftResponse>, response: Response<GiftResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getGiftMutableLiveData.postValue(Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                // The error body is read as GiftResponse.
                                val giftResponse =
                                        gson.fromJson(response.errorBody()?.charStream(), GiftResponse::class.java)
                                // Posts the message text, or "null".
                                _getGiftMutableLiveData.postValue(Failure(giftResponse.message.toString()))
                            } catch (e: Exception) {
                                // No post on a parse error, so the earlier gift list remains in
                                // the holder.
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<GiftResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getGiftMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                    }
                })
            } catch (jsonException: JSONException) {
                // Setup JSONException path.
                jsonException.printStackTrace()
                // Posted synchronously.
                _getGiftMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the update-profile holder.
     */
    val updateProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = _updateProfileMutableLiveData

    /**
     * Same argument shape as profileApiCall (credentials then jsonMap), but a different
     * ApiInterface method and its own holder.
     */
    fun updateProfileApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // updateProfileApi receives token, id and jsonMap.
                apiInterface.updateProfileApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                        SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), jsonMap)
                        .enqueue(object : Callback<ProfileResponse> {
                            override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
                                // Only 200 is Success.
                                if (response.code() == 200) {
                                    _updateProfileMutableLiveData.postValue(Success(response.body()))
                                } else {
                                    try {
                                        val gson = Gson()
                                        // The error body is read as ProfileResponse.
                                        val updateProfileResponse =
                                                gson.fromJson(response.errorBody()?.charStream(), ProfileResponse::class.java)
                                        // Posts the message text, or "null".
                                        _updateProfileMutableLiveData.postValue(Failure(updateProfileResponse.message.toString()))
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                                // Generic text on transport failure.
                                _updateProfileMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
                            }
                        })
            } catch (jsonException: JSONException) {
                // Setup JSONException path.
                jsonException.printStackTrace()
                // Posted synchronously.
                _updateProfileMutableLiveData.postValue(Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    val sendGiftLiveData: LiveData<ResponseListener<SendGiftResponse>>
        get() = _sendGiftMutableLiveData

    /**
     * Sends the credentials and then jsonMap unchanged.
     */
    fun sendGiftApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // sendGiftApi receives token, id and jsonMap.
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
                                // 402 is routed to Success. It is outside 2xx, so Retrofit leaves
                                // body() null and observers get Success(null). They must tell this
                                // apart from a 200 carrying a parsed SendGiftResponse. Any other
                                // code, such as 500, goes to the error parse.
                                if (response.code() == 200 || response.code() == 402) {
                                    _sendGiftMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // For codes other than 200 and 402, the error body is read
                                        // as SendGiftResponse and only message is kept.
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            SendGiftResponse::class.java
                                        ).message
                                        // A missing message is posted as Failure("null").
                                        _sendGiftMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<SendGiftResponse>, t: Throwable) {
                                // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace();
                // Posted synchronously.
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

    /**
     * Expression-bodied getter returning the same holder each time.
     */
    fun getGemsHistoryLiveData(): LiveData<ResponseListener<GemsHistoryResponse>> =
        _gemsHistoryMutableLiveData

    /**
     * Sends only the stored credentials.
     */
    fun gemsHistoryApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // getGemsHistoryApi receives token then id.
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
                                // 404 counts as Success alongside 200. Since 404 is outside 2xx,
                                // body() is null. Example: a 404 reply posts Success(null), while
                                // a 500 reply goes to the error parse.
                                if (response.code() == 200 || response.code() == 404) {
                                    _gemsHistoryMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // Only codes other than 200 and 404 reach this parse into
                                        // GemsHistoryResponse.
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            GemsHistoryResponse::class.java
                                        ).message
                                        // Posts the message text, or "null".
                                        _gemsHistoryMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<GemsHistoryResponse>, t: Throwable) {
                                // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace();
                // Posted synchronously.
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

    /**
     * Read-only view of the recharge history holder.
     */
    fun getGemsRechargeHistoryLiveData(): LiveData<ResponseListener<GemsRechargeHistoryResponse>> =
        _gemsRechargeHistoryMutableLiveData

    /**
     * Same shape as gemsHistoryApiCall: credentials only, with its own endpoint and holder.
     */
    fun gemsRechargeHistoryApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // getGemsRechargeHistoryApi receives token then id.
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
                                // Same rule as the gems history call: 404 becomes Success with a
                                // null body.
                                if (response.code() == 200 || response.code() == 404) {
                                    _gemsRechargeHistoryMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // The error body is read as GemsRechargeHistoryResponse.
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            GemsRechargeHistoryResponse::class.java
                                        ).message
                                        // Posts the message text, or "null".
                                        _gemsRechargeHistoryMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<GemsRechargeHistoryResponse>,
                                t: Throwable
                            ) {
                                // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace();
                // Posted synchronously.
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

    /**
     * Read-only view of the logout holder.
     */
    fun getLogoutLiveData(): LiveData<ResponseListener<LogoutResponse>> = _logoutMutableLiveData

    /**
     * Sends only the stored credentials. Nothing in this method clears them, whatever the
     * response.
     */
    fun logoutApiCall(context: Context) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // logoutApi receives token then id.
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
                                // Only 200 is Success.
                                if (response.code() == 200) {
                                    _logoutMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // The error body is read as LogoutResponse.
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            LogoutResponse::class.java
                                        ).message
                                        // Posts the message text, or "null".
                                        _logoutMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                                // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace();
                // Posted synchronously.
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

    /**
     * Read-only view of the room-end holder.
     */
    fun getRoomEndLiveData(): LiveData<ResponseListener<RoomEndResponse>> = _roomEndMutableLiveData

    /**
     * roomId is required and sent after the credentials.
     */
    fun roomEndApiCall(context: Context, roomId: String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // roomEndApi receives token, id and roomId.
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
                                // Only 200 is Success.
                                if (response.code() == 200) {
                                    _roomEndMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // The error body is read as RoomEndResponse.
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            RoomEndResponse::class.java
                                        ).message
                                        // Posts the message text, or "null".
                                        _roomEndMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<RoomEndResponse>, t: Throwable) {
                                // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace();
                // Posted synchronously.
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

    /**
     * Read-only view of the gems purchase holder.
     */
    fun getGemsPurchaseLiveData(): LiveData<ResponseListener<GemsPurchaseResponse>> =
        _gemsPurchaseMutableLiveData

    /**
     * Same credentials-plus-jsonMap shape as sendGiftApiCall. It also reports to
     * WooTvApplication's Firebase and Mixpanel event helpers on each of its outcome paths.
     */
    fun gemsPurchaseApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // gemsPurchaseApi receives token, id and jsonMap.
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
                                // Only 200 is Success.
                                if (response.code() == 200) {
                                    // The event name embeds the status code and the body's
                                    // toString, for example "Gems_purchase_api_response_200_"
                                    // followed by that text. Both helpers receive the same string,
                                    // and both are skipped if getInstance() returns null.
                                    WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_response_${response.code()}_${response.body().toString()}")
                                    // The same name goes to the Mixpanel helper.
                                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_${response.code()}_${response.body().toString()}")

                                    // The events are sent before postValue, so they fire even if
                                    // no observer is active.
                                    _gemsPurchaseMutableLiveData.postValue(
                                        ResponseListener.Success(
                                            response.body()
                                        )
                                    )
                                } else {
                                    try {
                                        val gson = Gson()
                                        // The error body is read as GemsPurchaseResponse for its
                                        // message.
                                        val errorMessage = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            GemsPurchaseResponse::class.java
                                        ).message
                                        // Posts the message text, or "null".
                                        _gemsPurchaseMutableLiveData.postValue(
                                            ResponseListener.Failure(
                                                errorMessage.toString()
                                            )
                                        )
                                    } catch (e: Exception) {
                                        // No post on a parse error.
                                        e.printStackTrace()
                                    }

                                    // These two events sit outside the try, so they are sent for
                                    // every non-200 response, including when the parse threw and
                                    // nothing was posted.
                                    WooTvApplication.getInstance()
                                        ?.sendFirebaseEvent("Gems_purchase_api_response_${response.code()}_${response.errorBody()}")
                                    // The second helper receives the same name built from the
                                    // status code.
                                    WooTvApplication.getInstance()
                                        ?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_${response.code()}_${response.errorBody()}")
                                }
                            }

                            override fun onFailure(
                                call: Call<GemsPurchaseResponse>,
                                t: Throwable
                            ) {

                                // The generic Failure is posted before the two failure events are
                                // sent.
                                _gemsPurchaseMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        context.resources.getString(
                                            R.string.something_went_wrong
                                        )
                                    )
                                )
                                // The Throwable's stack trace is printed while this event name is
                                // built.
                                WooTvApplication.getInstance()
                                    ?.sendFirebaseEvent("Gems_purchase_api_response_failure_" + t.printStackTrace())
                                // Same name sent to the Mixpanel helper.
                                WooTvApplication.getInstance()
                                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_failure_" + t.printStackTrace())
                            }
                        })
            } catch (e: JSONException) {
                // Setup JSONException path for the purchase.
                e.printStackTrace();
                // The Failure is posted before the exception events.
                _gemsPurchaseMutableLiveData.postValue(
                    ResponseListener.Failure(
                        context.resources.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
                // Events are sent for the setup exception too, so all three outcome kinds reach
                // analytics.
                WooTvApplication.getInstance()
                    ?.sendFirebaseEvent("Gems_purchase_api_response_exception_" + e.printStackTrace())
                // Mixpanel counterpart of the event above.
                WooTvApplication.getInstance()
                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_response_exception_" + e.printStackTrace())
            }
        }
    }

    fun getLeaderboardLiveData(): LiveData<ResponseListener<LeaderboardResponse>> =
        _leaderboardMutableLiveData

    /**
     * Sends the stored access token, filter and WooTv id, in that order, and posts the result
     * asynchronously. When the network check fails, nothing is posted and observers keep their
     * previous value.
     */
    fun leaderboardApiCall(context: Context,filter:String?) {
        // A failed connectivity check skips everything below, including any post.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // filter may be null and is passed through unchanged.
                apiInterface.leaderboardApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                     filter,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                ).enqueue(object :
                    Callback<LeaderboardResponse> {
                    // onFailure is declared before onResponse here. The order of the overrides has
                    // no effect on which one Retrofit calls.
                    override fun onFailure(call: Call<LeaderboardResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _leaderboardMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    // Handles every HTTP response, including error statuses.
                    override fun onResponse(call: Call<LeaderboardResponse>, response: Response<LeaderboardResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _leaderboardMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                // Codes other than 200 fall through to this parse.
                                val gson = Gson()
                                // The error JSON is read as LeaderboardResponse so its message can
                                // be taken.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        LeaderboardResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _leaderboardMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _leaderboardMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    phone pay apis

    val phonePayTransactionLiveData : LiveData<ResponseListener<PhonePayInitiateTransactionResponse>>
        get() = _phonePayTransactionMutableLiveData

    /**
     * planId is the only input beyond the credentials. The PhonePe and Paytm methods take the same
     * arguments but call different ApiInterface methods and post to different holders.
     */
    fun phonePayInitiateTransactionApiCall(context: Context,planId:String) {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // phonePayInitiateTransaction receives token, id and planId.
                apiInterface.phonePayInitiateTransaction(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    planId
                ).enqueue(object :
                    Callback<PhonePayInitiateTransactionResponse> {
                    override fun onFailure(call: Call<PhonePayInitiateTransactionResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _phonePayTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<PhonePayInitiateTransactionResponse>, response: Response<PhonePayInitiateTransactionResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _phonePayTransactionMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is read as PhonePayInitiateTransactionResponse.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        PhonePayInitiateTransactionResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _phonePayTransactionMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _phonePayTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    paytm apis

    val paytmTransactionLiveData : LiveData<ResponseListener<PaytmInitiateTransactionResponse>>
        get() = _paytmTransactionMutableLiveData

    /**
     * Same inputs as the PhonePe method, routed to paytmInitiateTransaction and the Paytm holder.
     */
    fun paytmInitiateTransactionApiCall(context: Context,planId:String) {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, id, planId.
                apiInterface.paytmInitiateTransaction(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    planId
                ).enqueue(object :
                    Callback<PaytmInitiateTransactionResponse> {
                    override fun onFailure(call: Call<PaytmInitiateTransactionResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _paytmTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<PaytmInitiateTransactionResponse>, response: Response<PaytmInitiateTransactionResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _paytmTransactionMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is read as PaytmInitiateTransactionResponse.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        PaytmInitiateTransactionResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _paytmTransactionMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _paytmTransactionMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    unblock api

    val unBlockLiveData : LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = _getUnblockMutableLiveData

    /**
     * Reverse of reportAndBlockApiCall, taking only the target id. Results go to
     * _getUnblockMutableLiveData, not the report-and-block holder.
     */
    fun unBlockApiCall(context: Context,targetWootvId:String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // unblockApi receives token, id and targetWootvId.
                apiInterface.unblockApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    targetWootvId
                ).enqueue(object :
                    Callback<FollowUnFollowResponse> {
                    override fun onFailure(call: Call<FollowUnFollowResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getUnblockMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<FollowUnFollowResponse>, response: Response<FollowUnFollowResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getUnblockMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is read as FollowUnFollowResponse.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        FollowUnFollowResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _getUnblockMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getUnblockMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    kick out api

    val kickOutLiveData : LiveData<ResponseListener<KickOutResponse>>
        get() = _getKickOutMutableLiveData

    /**
     * roomId may be null and targetWootvId is required. Both follow the credentials in that order.
     */
    fun kickOutApiCall(context: Context,roomId:String?,targetWootvId:String) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // kickOutApi receives token, id, roomId and targetWootvId.
                apiInterface.kickOutApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),
                    roomId,
                    targetWootvId
                ).enqueue(object :
                    Callback<KickOutResponse> {
                    override fun onFailure(call: Call<KickOutResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getKickOutMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<KickOutResponse>, response: Response<KickOutResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getKickOutMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is read as KickOutResponse.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        KickOutResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _getKickOutMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getKickOutMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    woot fest host api

    val wooTvFestHostLiveData : LiveData<ResponseListener<WootvFestHostResponse>>
        get() = _getWooTvFestHostMutableLiveData

    /**
     * tab and filter are both nullable and are placed between the token and the stored id.
     */
    fun wooTvFestHostApiCall(context: Context,tab:String?,filter:String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, tab, filter, id, which differs from the
                // token-then-id order most methods use.
                apiInterface.wooTvFestHostApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    tab,
                    filter,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                ).enqueue(object :
                    Callback<WootvFestHostResponse> {
                    override fun onFailure(call: Call<WootvFestHostResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<WootvFestHostResponse>, response: Response<WootvFestHostResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is read as WootvFestHostResponse.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        WootvFestHostResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getWooTvFestHostMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

//    woot fest gifter api

    val wooTvFestGifterLiveData : LiveData<ResponseListener<WootvFestGifterResponse>>
        get() = _getWooTvFestGifterMutableLiveData

    /**
     * Takes only a nullable tab, placed between the token and the stored id.
     */
    fun wooTvFestGifterApiCall(context: Context,tab:String?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                // The argument order is token, tab, id.
                apiInterface.wooTvFestGifterApi(
                    SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                    tab,
                    SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                ).enqueue(object :
                    Callback<WootvFestGifterResponse> {
                    override fun onFailure(call: Call<WootvFestGifterResponse>, t: Throwable) {
                        // Generic text on transport failure.
                        _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(
                                R.string.something_went_wrong)))
                    }

                    override fun onResponse(call: Call<WootvFestGifterResponse>, response: Response<WootvFestGifterResponse>) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // handling error case
                            try {
                                val gson = Gson()
                                // The error body is read as WootvFestGifterResponse.
                                val errorParser =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        WootvFestGifterResponse::class.java
                                    )
                                // Posts the message text, or "null".
                                _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Failure(errorParser.message.toString()))
                            } catch (e: java.lang.Exception) {
                                // No post on a parse error.
                                e.printStackTrace()
                            }
                        }
                    }

                })
            } catch (e: JSONException) {
                // Setup JSONException path.
                e.printStackTrace()
                // Posted synchronously.
                _getWooTvFestGifterMutableLiveData.postValue(ResponseListener.Failure(context.resources.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * Read-only view of the fest host list holder.
     */
    fun getWooTvFestHostListLiveData():LiveData<ResponseListener<WootvFestHostListResponse>>
    {
        return _getWooTvFestHostListMutableLiveData
    }
    /**
     * Sends only the stored credentials.
     */
    fun wooTvFestHostListApiCall(context: Context)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // wooTvFestHostListApi receives token then id.
                apiInterface.wooTvFestHostListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
                    ).enqueue(object : Callback<WootvFestHostListResponse> {
                        override fun onResponse(
                            call: Call<WootvFestHostListResponse>,
                            response: Response<WootvFestHostListResponse>
                        ) {
                            // Only 200 is Success.
                            if (response.code() == 200) {
                                _getWooTvFestHostListMutableLiveData.postValue(ResponseListener.Success(response.body()))

                            } else {
                                try {
                                    val gson = Gson()
                                    // The parse and the post happen in one expression, so a throw
                                    // during the parse skips the post entirely.
                                    _getWooTvFestHostListMutableLiveData.postValue(
                                        ResponseListener.Failure(
                                            gson.fromJson(
                                                response.errorBody()?.charStream(),
                                                WootvFestHostListResponse::class.java
                                            ).message.toString()
                                        )
                                    )

                                } catch (excep: Exception) {
                                    // Only the stack trace is printed.
                                    excep.printStackTrace()
                                }
                            }
                        }

                        override fun onFailure(call: Call<WootvFestHostListResponse>, t: Throwable) {
                            // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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
    /**
     * Read-only view of the fest vote holder.
     */
    fun getWooTvFestVoteLiveData():LiveData<ResponseListener<WootvFestVoteResponse>>
    {
        return _getWooTvFestVoteMutableLiveData
    }
    /**
     * The vote target is required and sent after the credentials.
     */
    fun wooTvFestVoteApiCall(context: Context,targetWootvId:String)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // wooTvFestVoteApi receives token, id and targetWootvId.
                apiInterface.wooTvFestVoteApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(),targetWootvId
                    ).enqueue(object : Callback<WootvFestVoteResponse> {
                        override fun onResponse(
                            call: Call<WootvFestVoteResponse>,
                            response: Response<WootvFestVoteResponse>
                        ) {
                            // Only 200 is Success.
                            if (response.code() == 200) {
                                _getWooTvFestVoteMutableLiveData.postValue(ResponseListener.Success(response.body()))

                            } else {
                                try {
                                    val gson = Gson()
                                    // The error body is parsed as WootvFestVoteResponse inline;
                                    // any throw skips the post.
                                    _getWooTvFestVoteMutableLiveData.postValue(
                                        ResponseListener.Failure(
                                            gson.fromJson(
                                                response.errorBody()?.charStream(),
                                                WootvFestVoteResponse::class.java
                                            ).message.toString()
                                        )
                                    )

                                } catch (excep: Exception) {
                                    // No post on a parse error.
                                    excep.printStackTrace()
                                }
                            }
                        }

                        override fun onFailure(call: Call<WootvFestVoteResponse>, t: Throwable) {
                            // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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
     * Read-only view of the full blocked-user list holder.
     */
    fun getBlockedUserLiveData():LiveData<ResponseListener<BlockedUserResponse>>
    {
        return _getBlockedUserMutableLiveData
    }
    /**
     * Paged list with no search text. paginationToken and index are passed through even when null.
     */
    fun blockedUserApiCall(context: Context,paginationToken:String?,index:Int?)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // The argument order is token, id, paginationToken, index.
                apiInterface.blockedUserApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), paginationToken,index
                ).enqueue(object : Callback<BlockedUserResponse> {
                    override fun onResponse(
                        call: Call<BlockedUserResponse>,
                        response: Response<BlockedUserResponse>
                    ) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getBlockedUserMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                // The error body is parsed as BlockedUserResponse inline for its
                                // message.
                                _getBlockedUserMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            BlockedUserResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                // No post on a parse error.
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BlockedUserResponse>, t: Throwable) {
                        // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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
     * Read-only view of the follower list holder.
     */
    fun getFollowerListLiveData():LiveData<ResponseListener<FollowerListResponse>>
    {
        return _getFollowerListMutableLiveData
    }
    /**
     * Same paging inputs as blockedUserApiCall, sent to followerListApi.
     */
    fun followerListApiCall(context: Context,paginationToken:String?,index:Int?)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // The argument order is token, id, paginationToken, index.
                apiInterface.followerListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), paginationToken,index
                ).enqueue(object : Callback<FollowerListResponse> {
                    override fun onResponse(
                        call: Call<FollowerListResponse>,
                        response: Response<FollowerListResponse>
                    ) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getFollowerListMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                // The error body is parsed as FollowerListResponse inline.
                                _getFollowerListMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            FollowerListResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                // No post on a parse error.
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowerListResponse>, t: Throwable) {
                        // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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
     * Read-only view of the following list holder.
     */
    fun getFollowingListLiveData():LiveData<ResponseListener<FollowingListResponse>>
    {
        return _getFollowingListMutableLiveData
    }
    /**
     * Same paging inputs, sent to followingListApi.
     */
    fun followingListApiCall(context: Context,paginationToken:String?,index:Int?)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                  // The argument order is token, id, paginationToken, index.
                  apiInterface.followingListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), paginationToken,index
                ).enqueue(object : Callback<FollowingListResponse> {
                    override fun onResponse(
                        call: Call<FollowingListResponse>,
                        response: Response<FollowingListResponse>
                    ) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getFollowingListMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                // The error body is parsed as FollowingListResponse inline.
                                _getFollowingListMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            FollowingListResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                // No post on a parse error.
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowingListResponse>, t: Throwable) {
                        // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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
     * Read-only view of the blocked-user search holder, separate from the full list.
     */
    fun getSearchBlockedUserLiveData():LiveData<ResponseListener<BlockedUserResponse>>
    {
        return _getSearchBlockedUserMutableLiveData
    }
    /**
     * Adds the search text ahead of the paging arguments. Results never touch the full
     * blocked-list holder.
     */
    fun searchBlockedUserApiCall(context: Context,text:String,paginationToken:String?,index:Int?)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // The argument order is token, id, text, paginationToken, index.
                apiInterface.searchBlockedUserApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), text,paginationToken,index
                ).enqueue(object : Callback<BlockedUserResponse> {
                    override fun onResponse(
                        call: Call<BlockedUserResponse>,
                        response: Response<BlockedUserResponse>
                    ) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getSearchBlockedUserMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                // The error body is parsed as BlockedUserResponse inline.
                                _getSearchBlockedUserMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            BlockedUserResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                // No post on a parse error.
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<BlockedUserResponse>, t: Throwable) {
                        // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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
     * Read-only view of the follower search holder.
     */
    fun getSearchFollowerListLiveData():LiveData<ResponseListener<FollowerListResponse>>
    {
        return _getSearchFollowerListMutableLiveData
    }
    /**
     * The search text precedes the paging arguments; results go to the follower search holder
     * only.
     */
    fun searchFollowerListApiCall(context: Context,text:String,paginationToken:String?,index:Int?)
    {
        // An offline call returns without posting.
        if (NetworkUtil.networkStatusCheck(applicationContext)) {

            try {
                // The argument order is token, id, text, paginationToken, index.
                apiInterface.searchFollowerListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), text,paginationToken,index
                ).enqueue(object : Callback<FollowerListResponse> {
                    override fun onResponse(
                        call: Call<FollowerListResponse>,
                        response: Response<FollowerListResponse>
                    ) {
                        // Only 200 is Success.
                        if (response.code() == 200) {
                            _getSearchFollowerListMutableLiveData.postValue(
                                ResponseListener.Success(
                                    response.body()
                                )
                            )

                        } else {
                            try {
                                val gson = Gson()
                                // The error body is parsed as FollowerListResponse inline.
                                _getSearchFollowerListMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            FollowerListResponse::class.java
                                        ).message.toString()
                                    )
                                )

                            } catch (excep: Exception) {
                                // No post on a parse error.
                                excep.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<FollowerListResponse>, t: Throwable) {
                        // Generic text on transport failure.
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
                // Setup JSONException path.
                e.printStackTrace()

                // Posted synchronously.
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

    /**
     * Read-only view of the following search holder.
     */
    fun getSearchFollowingListLiveData(): LiveData<ResponseListener<FollowingListResponse>> {
        return _getSearchFollowingListMutableLiveData
    }
    /**
     * The search text precedes the paging arguments, as in the other list searches.
     */
    fun searchFollowingListApiCall(
        context: Context,
        text: String,
        paginationToken: String?,
        index: Int?
    ) {
        // This early return replaces the enclosing if used above, with the same result: offline
        // means no request and no post.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        // The try now sits at method level, but it covers the same build-and-enqueue step.
        try {
            // The argument order is token, id, text, paginationToken, index.
            apiInterface.searchFollowingListApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context)
                    .toString(), SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
            , text, paginationToken, index).enqueue(object : Callback<FollowingListResponse?> {
                override fun onResponse(
                    call: Call<FollowingListResponse?>,
                    response: Response<FollowingListResponse?>
                ) {
                    // Only 200 is Success.
                    if (response.code() == 200) {
                        _getSearchFollowingListMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            // message is declared String? because the parsed body may lack it.
                            // toString() below then gives "null".
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                FollowingListResponse::class.java
                            ).message
                            // Posts the message text, or "null".
                            _getSearchFollowingListMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            // No post on a parse error.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<FollowingListResponse?>, t: Throwable) {
                    // Generic text on transport failure.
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
            // Setup JSONException path.
            e.printStackTrace()
            // Posted synchronously.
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
     * Read-only view of the referral holder.
     */
    fun getReferredLiveData(): LiveData<ResponseListener<ReferredResponse>> {
        return _getReferredMutableLiveData
    }
    /**
     * The referral code is sent after the credentials. Offline calls return early without posting.
     */
    fun referredApiCall(context: Context, referralCode: String) {
        // An offline call returns before any request.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // rewardReferredApi receives token, id and referralCode.
            apiInterface.rewardReferredApi(
                SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), referralCode
            ).enqueue(object : Callback<ReferredResponse?> {
                override fun onResponse(
                    call: Call<ReferredResponse?>,
                    response: Response<ReferredResponse?>
                ) {
                    // Only 200 is Success.
                    if (response.code() == 200) {
                        _getReferredMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            // The error body is read as ReferredResponse for its message.
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                ReferredResponse::class.java
                            ).message
                            // Posts the message text, or "null".
                            _getReferredMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            // No post on a parse error.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<ReferredResponse?>, t: Throwable) {
                    // Generic text on transport failure.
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
            // Setup JSONException path.
            e.printStackTrace()
            // Posted synchronously.
            _getReferredMutableLiveData.postValue(
                ResponseListener.Failure(
                    context.resources.getString(
                        R.string.something_went_wrong
                    )
                )
            )
        }
    }

    /**
     * Read-only view of the co-host request holder.
     */
    fun getCoHostRequestLiveData(): LiveData<ResponseListener<CoHostRequestResponse>> {
        return _getCoHostRequestMutableLiveData
    }
    /**
     * type is placed between the token and the stored id, and jsonMap goes last, passed through
     * unchanged.
     */
    fun coHostRequestApiCall(
        context: Context,
        type: String,
        jsonMap: Map<String, Any>
    ) {
        // An offline call returns before any request.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // The argument order is token, type, id, jsonMap.
            apiInterface.coHostRequestApi(
                SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(), type,
                SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), jsonMap
            ).enqueue(object : Callback<CoHostRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostRequestResponse?>,
                    response: Response<CoHostRequestResponse?>
                ) {
                    // Only 200 is Success.
                    if (response.code() == 200) {
                        _getCoHostRequestMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            // The error body is read as CoHostRequestResponse.
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostRequestResponse::class.java
                            ).message
                            // Posts the message text, or "null".
                            _getCoHostRequestMutableLiveData.postValue(ResponseListener.Failure(message.toString()))
                        } catch (e: Exception) {
                            // No post on a parse error.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostRequestResponse?>, t: Throwable) {
                    // Generic text on transport failure.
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
            // Setup JSONException path.
            e.printStackTrace()
            // Posted synchronously.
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
     * Read-only view of the pending co-host request holder.
     */
    fun getCoHostPendingRequestLiveData(): LiveData<ResponseListener<CoHostPendingRequestResponse>> {
        return _getCoHostPendingRequestMutableLiveData
    }
    /**
     * roomId is required, and paging arguments follow it. Results go to the pending holder only.
     */
    fun coHostPendingRequestApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: Int?
    ) {
        // An offline call returns before any request.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // The argument order is token, id, roomId, paginationToken, index.
            apiInterface.coHostPendingRequestApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context)
                    .toString(), SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
            , roomId, paginationToken, index).enqueue(object : Callback<CoHostPendingRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostPendingRequestResponse?>,
                    response: Response<CoHostPendingRequestResponse?>
                ) {
                    // Only 200 is Success.
                    if (response.code() == 200) {
                        _getCoHostPendingRequestMutableLiveData.postValue(
                            ResponseListener.Success(
                                response.body()
                            )
                        )
                    } else {
                        try {
                            // The error body is read as CoHostPendingRequestResponse.
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostPendingRequestResponse::class.java
                            ).message
                            // Posts the message text, or "null".
                            _getCoHostPendingRequestMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            // No post on a parse error.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostPendingRequestResponse?>, t: Throwable) {
                    // Generic text on transport failure.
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
            // Setup JSONException path.
            e.printStackTrace()
            // Posted synchronously.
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
     * Read-only view of the co-host users holder.
     */
    fun getCoHostUsersLiveData(): LiveData<ResponseListener<CoHostPendingRequestResponse>> {
        return _getCoHostUsersMutableLiveData
    }
    /**
     * Same inputs and response type as coHostPendingRequestApiCall, but it calls coHostUsersApi
     * and posts to its own holder, so the two lists do not overwrite each other.
     */
    fun coHostUsersApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: Int?
    ) {
        // An offline call returns before any request.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // The argument order is token, id, roomId, paginationToken, index.
            apiInterface.coHostUsersApi(
                SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context).toString(),
                SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString(), roomId, paginationToken, index
            ).enqueue(object : Callback<CoHostPendingRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostPendingRequestResponse?>,
                    response: Response<CoHostPendingRequestResponse?>
                ) {
                    // Only 200 is Success.
                    if (response.code() == 200) {
                        _getCoHostUsersMutableLiveData.postValue(ResponseListener.Success(response.body()))
                    } else {
                        try {
                            // The error body is read as CoHostPendingRequestResponse.
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostPendingRequestResponse::class.java
                            ).message
                            // Posts the message text, or "null".
                            _getCoHostUsersMutableLiveData.postValue(ResponseListener.Failure(message.toString()))
                        } catch (e: Exception) {
                            // No post on a parse error.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostPendingRequestResponse?>, t: Throwable) {
                    // Generic text on transport failure.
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
            // Setup JSONException path.
            e.printStackTrace()
            // Posted synchronously.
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
     * Read-only view of the remove-co-host holder.
     */
    fun getRemoveCoHostLiveData(): LiveData<ResponseListener<CoHostRequestResponse>> {
        return _getRemoveCoHostMutableLiveData
    }
    /**
     * requestId is the only input beyond the credentials. Results share CoHostRequestResponse with
     * coHostRequestApiCall but land in their own holder.
     */
    fun removeCoHostApiCall(context: Context, requestId: String) {
        // An offline call returns before any request.
        if (!NetworkUtil.networkStatusCheck(applicationContext)) {
            return
        }
        try {
            // The argument order is token, id, requestId.
            apiInterface.removeCoHostApi(SharedPreferenceUtil.getInstance()?.getWooTvAccessToken(context)
                    .toString(), SharedPreferenceUtil.getInstance()?.getWooTvId(context).toString()
            , requestId).enqueue(object : Callback<CoHostRequestResponse?> {
                override fun onResponse(
                    call: Call<CoHostRequestResponse?>,
                    response: Response<CoHostRequestResponse?>
                ) {
                    // Only 200 is Success.
                    if (response.code() == 200) {
                        _getRemoveCoHostMutableLiveData.postValue(
                            ResponseListener.Success(
                                response.body()
                            )
                        )
                    } else {
                        try {
                            // The error body is read as CoHostRequestResponse.
                            val message: String? = Gson().fromJson(
                                response.errorBody()?.charStream(),
                                CoHostRequestResponse::class.java
                            ).message
                            // Posts the message text, or "null".
                            _getRemoveCoHostMutableLiveData.postValue(
                                ResponseListener.Failure(
                                    message.toString()
                                )
                            )
                        } catch (e: Exception) {
                            // No post on a parse error.
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<CoHostRequestResponse?>, t: Throwable) {
                    // Generic text on transport failure.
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
            // Setup JSONException path.
            e.printStackTrace()
            // Posted synchronously.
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
