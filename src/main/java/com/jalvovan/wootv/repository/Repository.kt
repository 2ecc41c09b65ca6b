package com.jalvovan.wootv.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiInterface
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
import com.jalvovan.wootv.utils.NetworkUtil
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps every ApiInterface call in its own LiveData stream, so each screen observes one endpoint.
 * Each private MutableLiveData is written only here and exposed through a read-only LiveData
 * getter. A LiveData keeps its last value, so an observer that subscribes late still receives the
 * latest result.
 */
class Repository(
    private val apiInterface: ApiInterface,
    private val applicationContext: Context
) {

    private val _requestOtpMutableLiveData = MutableLiveData<ResponseListener<RequestOtpResponse>>()
    private val _validateOtpMutableLiveData =
        MutableLiveData<ResponseListener<ValidateOtpResponse>>()
    private val _loginMutableLiveData = MutableLiveData<ResponseListener<LoginResponse>>()
    private val _profileMutableLiveData = MutableLiveData<ResponseListener<ProfileResponse>>()
    private val _onBoardingCompleteMutableLiveData =
        MutableLiveData<ResponseListener<OnBoardingConfirmResponse>>()
    private val _uploadProfilePhotoMutableLiveData =
        MutableLiveData<ResponseListener<UploadProfilePhotoResponse>>()
    private val _uploadCoverPhotoMutableLiveData =
        MutableLiveData<ResponseListener<UploadCoverPhotoResponse>>()
    private val _roomInitiateMutableLiveData =
        MutableLiveData<ResponseListener<RoomInitiateResponse>>()
    /**
     * Room start and room update share StartHostStreamingResponse but post to separate holders for
     * the same reason.
     */
    private val _roomStartMutableLiveData =
        MutableLiveData<ResponseListener<StartHostStreamingResponse>>()
    private val _roomUpdateMutableLiveData =
        MutableLiveData<ResponseListener<StartHostStreamingResponse>>()
    private val _getProfileMutableLiveData = MutableLiveData<ResponseListener<ProfileResponse>>()
    private val _getRoomUsersMutableLiveData =
        MutableLiveData<ResponseListener<RoomUsersResponse>>()
    private val _getRecommendationMutableLiveData =
        MutableLiveData<ResponseListener<HomeResponse>>()
    private val _getSearchMutableLiveData = MutableLiveData<ResponseListener<SearchResponse>>()
    /**
     * Follow, unfollow, report-and-block, host notification toggles and unblock all return
     * FollowUnFollowResponse. They still get separate holders, so a result from one action never
     * reaches an observer of another.
     */
    private val _getFollowMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    private val _getUnfollowMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    private val _getReportAndBlockMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    private val _getNotificationNotifyMeMutableLiveData =
        MutableLiveData<ResponseListener<NotificationNotifyMeResponse>>()
    private val _getEnableHostNotificationMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    private val _getDisableHostNotificationMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    private val _getGiftMutableLiveData = MutableLiveData<ResponseListener<GiftResponse>>()
    private val _updateProfileMutableLiveData =
        MutableLiveData<ResponseListener<ProfileResponse>>()
    private val _sendGiftMutableLiveData = MutableLiveData<ResponseListener<SendGiftResponse>>()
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
    private val _phonePayTransactionMutableLiveData =
        MutableLiveData<ResponseListener<PhonePayInitiateTransactionResponse>>()
    private val _paytmTransactionMutableLiveData =
        MutableLiveData<ResponseListener<PaytmInitiateTransactionResponse>>()
    private val _getUnblockMutableLiveData =
        MutableLiveData<ResponseListener<FollowUnFollowResponse>>()
    private val _getKickOutMutableLiveData = MutableLiveData<ResponseListener<KickOutResponse>>()
    private val _getWooTvFestHostMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestHostResponse>>()
    private val _getWooTvFestGifterMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestGifterResponse>>()
    private val _getWooTvFestHostListMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestHostListResponse>>()
    private val _getWooTvFestVoteMutableLiveData =
        MutableLiveData<ResponseListener<WootvFestVoteResponse>>()
    private val _getBlockedUserMutableLiveData =
        MutableLiveData<ResponseListener<BlockedUserResponse>>()
    private val _getFollowerListMutableLiveData =
        MutableLiveData<ResponseListener<FollowerListResponse>>()
    private val _getFollowingListMutableLiveData =
        MutableLiveData<ResponseListener<FollowingListResponse>>()
    private val _getSearchBlockedUserMutableLiveData =
        MutableLiveData<ResponseListener<BlockedUserResponse>>()
    private val _getSearchFollowerListMutableLiveData =
        MutableLiveData<ResponseListener<FollowerListResponse>>()
    private val _getSearchFollowingListMutableLiveData =
        MutableLiveData<ResponseListener<FollowingListResponse>>()
    private val _getReferredMutableLiveData = MutableLiveData<ResponseListener<ReferredResponse>>()
    private val _getCoHostRequestMutableLiveData =
        MutableLiveData<ResponseListener<CoHostRequestResponse>>()
    private val _getCoHostPendingRequestMutableLiveData =
        MutableLiveData<ResponseListener<CoHostPendingRequestResponse>>()
    private val _getCoHostUsersMutableLiveData =
        MutableLiveData<ResponseListener<CoHostPendingRequestResponse>>()
    private val _getRemoveCoHostMutableLiveData =
        MutableLiveData<ResponseListener<CoHostRequestResponse>>()

    /**
     * Emits Success for 200 and 424, and Failure carrying the server message or a generic string
     * otherwise.
     */
    val requestOtpLiveData: LiveData<ResponseListener<RequestOtpResponse>>
        get() = _requestOtpMutableLiveData

    /**
     * The network check uses applicationContext, while the error strings come from the caller's
     * context. When the check fails, nothing is posted, so observers keep their previous value.
     */
    fun requestOtpApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            // This try covers only building and enqueueing the call. The callbacks run later, so
            // anything they throw is not caught here.
            try {
                val requestOtpResponseCall: Call<RequestOtpResponse> = apiInterface.requestOtpApi(jsonMap)

                requestOtpResponseCall.enqueue(object : Callback<RequestOtpResponse> {
                    override fun onResponse(
                        call: Call<RequestOtpResponse?>,
                        response: Response<RequestOtpResponse?>
                    ) {
                        // 424 is handled as a normal reply. Retrofit leaves body() null for any
                        // non-2xx code, so this Success can carry a null payload and observers
                        // must allow for that.
                        if (response.code() == 200 || response.code() == 424) {
                            // postValue hands the value to the main thread and may be called from
                            // any thread. Several posts made before it dispatches collapse into
                            // the last one.
                            _requestOtpMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // The error body is parsed as the same response type only to read its
                            // message field. If parsing throws, the exception is printed and
                            // nothing is posted.
                            try {
                                val gson = Gson()
                                val message =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        RequestOtpResponse::class.java
                                    ).message
                                // Kotlin's toString() on a null message yields the text "null",
                                // which is what the observer would show.
                                _requestOtpMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        message.toString()
                                    )
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

                    // Transport errors such as timeouts or no route carry no server message, so
                    // the generic string is used and t is not inspected.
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
                ex.printStackTrace()
                // Posts the same generic failure as onFailure, so observers cannot tell a setup
                // error from a transport error.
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

    /**
     * Only 200 counts as success here. Unlike the OTP request, a 424 goes through the error-body
     * path.
     */
    val validateOtpLiveData: LiveData<ResponseListener<ValidateOtpResponse>>
        get() = _validateOtpMutableLiveData

    fun validateOtpApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                val validateOtpResponseCall: Call<ValidateOtpResponse> = apiInterface.validateOtpApi(jsonMap)

                validateOtpResponseCall.enqueue(object : Callback<ValidateOtpResponse> {
                    override fun onResponse(
                        call: Call<ValidateOtpResponse?>,
                        response: Response<ValidateOtpResponse?>
                    ) {
                        // A 424 for this endpoint is parsed from the error body and surfaced as
                        // Failure.
                        if (response.code() == 200) {
                            _validateOtpMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            try {
                                val gson = Gson()
                                val message =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        ValidateOtpResponse::class.java
                                    ).message
                                _validateOtpMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        message.toString()
                                    )
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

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

    /**
     * Accepts the widest set of success codes of the three calls: 200, 400 and 424.
     */
    val loginLiveData: LiveData<ResponseListener<LoginResponse>>
        get() = _loginMutableLiveData

    fun loginApiCall(context: Context, jsonMap: Map<String, Any>) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                val loginResponseCall: Call<LoginResponse> = apiInterface.loginApi(jsonMap)

                loginResponseCall.enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(
                        call: Call<LoginResponse?>,
                        response: Response<LoginResponse?>
                    ) {
                        // Because 400 and 424 are non-2xx, Retrofit gives a null body() for them.
                        // The observer receives Success(null) and cannot read any message from the
                        // server for those codes.
                        if (response.code() == 200 || response.code() == 400 || response.code() == 424) {
                            _loginMutableLiveData.postValue(ResponseListener.Success(response.body()))
                        } else {
                            // Every other non-2xx code reaches this branch, where the message is
                            // read from the error body parsed as LoginResponse.
                            try {
                                val gson = Gson()
                                val message =
                                    gson.fromJson(
                                        response.errorBody()?.charStream(),
                                        LoginResponse::class.java
                                    ).message
                                _loginMutableLiveData.postValue(
                                    ResponseListener.Failure(
                                        message.toString()
                                    )
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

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

    /**
     * Exposes _profileMutableLiveData, which is separate from _getProfileMutableLiveData even
     * though both carry ProfileResponse.
     */
    val profileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = _profileMutableLiveData

}
