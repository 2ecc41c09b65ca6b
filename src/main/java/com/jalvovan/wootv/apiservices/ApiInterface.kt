/*
 * Declares the backend's HTTP endpoints for Retrofit, which ApiClient.createService turns into an
 * implementation. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it, for example through APIHelper.enqueueWithRetry. Authenticated endpoints take the
 * access token in the WOOTV_ACCESS_TOKEN header, the same header ApiClient redacts from logs, and
 * take the acting user as the wootvId query parameter. Request bodies are plain maps that Gson
 * writes as JSON objects, and Gson decodes responses into the typed models. A null query or header
 * argument is left out of the request.
 */
package com.jalvovan.wootv.apiservices

import com.jalvovan.wootv.model.appconfig.AppConfigResponse
import com.jalvovan.wootv.model.blockeduser.BlockedUserResponse
import com.jalvovan.wootv.model.cohostpendingrequest.CoHostPendingRequestResponse
import com.jalvovan.wootv.model.cohostrequest.CoHostRequestResponse
import com.jalvovan.wootv.model.event.EventResponse
import com.jalvovan.wootv.model.followerlist.FollowerListResponse
import com.jalvovan.wootv.model.followinglist.FollowingListResponse
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.gemshistory.GemsHistoryResponse
import com.jalvovan.wootv.model.gemsplans.GemsPlansResponse
import com.jalvovan.wootv.model.gemsrechargehistory.GemsRechargeHistoryResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.gift.GiftResponse
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.hostGifts.HostGiftsResponse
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
import com.jalvovan.wootv.model.updatelocation.UpdateLocationResponse
import com.jalvovan.wootv.model.uploadcoverphoto.UploadCoverPhotoResponse
import com.jalvovan.wootv.model.uploadprofilephoto.UploadProfilePhotoResponse
import com.jalvovan.wootv.model.validateotp.ValidateOtpResponse
import com.jalvovan.wootv.model.walletdetails.WalletDetailsResponse
import com.jalvovan.wootv.model.wootvfestgifter.WootvFestGifterResponse
import com.jalvovan.wootv.model.wootvfesthost.WootvFestHostResponse
import com.jalvovan.wootv.model.wootvfesthostlist.WootvFestHostListResponse
import com.jalvovan.wootv.model.wootvfestvote.WootvFestVoteResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash and resolve against ApiClient.BASE_SERVER_URL, which Retrofit
 * requires to end in '/'. Retrofit rejects wildcard parameter types, so none are generated.
 */
@JvmSuppressWildcards
interface ApiInterface {
    /**
     * Multipart upload where Retrofit sends the given part as-is, and a null part is skipped, so
     * the request carries no file. The user id travels in the query string, not in the multipart
     * body.
     */
    @Multipart
    @POST("user-api/v2/user/upload/profile/photo")
    fun uploadProfilePhotoApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Part file: MultipartBody.Part?
    ): Call<UploadProfilePhotoResponse>


    /**
     * Same multipart shape as uploadProfilePhotoApi, but under the streaming-api prefix instead of
     * user-api.
     */
    @Multipart
    @POST("streaming-api/v2/host/upload/cover/photo")
    fun uploadCoverPhotoApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Part file: MultipartBody.Part?
    ): Call<UploadCoverPhotoResponse>

    /**
     * The OTP and login calls send no token header, and all their input goes in the map body. A
     * null map makes Retrofit throw when the request is built.
     */
    @POST("auth-api/v1/msisdn/get/otp")
    fun requestOtpApi(@Body requestOTPRequest: Map<String, Any?>?): Call<RequestOtpResponse>

    @POST("auth-api/v1/msisdn/validate/otp")
    fun validateOtpApi(@Body validateOTPRequest: Map<String, Any?>?): Call<ValidateOtpResponse>

    /**
     * Like the OTP calls, login sends only a map body and no token header.
     */
    @POST("auth-api/v1/user/login")
    fun loginApi(@Body loginRequest: Map<String, Any?>?): Call<LoginResponse>

    /**
     * No body is declared, so Retrofit sends the POST with an empty body and only the token and
     * wootvId identify the session.
     */
    @POST("auth-api/v1/user/logout")
    fun logoutApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<LogoutResponse>

    /**
     * Only the identity pair is sent, with no body and no other parameters.
     */
    @POST("user-api/v2/onboarding/confirm")
    fun onBoardingConfirmApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<OnBoardingConfirmResponse>

    /**
     * PUT, GET and POST all share user-api/v2/users/profile, so the HTTP method alone selects the
     * server operation. All three decode into ProfileResponse.
     */
    @PUT("user-api/v2/users/profile")
    fun updateProfileApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Body updateProfileRequest: Map<String, Any?>?
    ): Call<ProfileResponse>

    /**
     * targetWootvId names the profile to read. If it is null, the parameter is dropped, giving
     * ?wootvId=a instead of ?wootvId=a&targetWootvId=b.
     */
    @GET("user-api/v2/users/profile")
    fun getProfileApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("targetWootvId") targetWootvId: String?
    ): Call<ProfileResponse>

    /**
     * Same path and body type as updateProfileApi but sent as POST, so swapping the two reaches a
     * different server operation.
     */
    @POST("user-api/v2/users/profile")
    fun profileApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Body updateProfileRequest: Map<String, Any?>?
    ): Call<ProfileResponse>

    /**
     * Takes no room id or body, only the identity pair.
     */
    @POST("streaming-api/v2/host/room/initiate")
    fun roomInitiateApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<RoomInitiateResponse>

    /**
     * Start and update share the map body and the StartHostStreamingResponse model. They differ
     * only by POST versus PUT and the last path segment.
     */
    @POST("streaming-api/v2/host/room/start")
    fun roomStartApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Body startHostStreamingRequest: Map<String, Any?>?
    ): Call<StartHostStreamingResponse>

    @PUT("streaming-api/v2/host/room/update")
    fun roomUpdateApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Body startHostStreamingRequest: Map<String, Any?>?
    ): Call<StartHostStreamingResponse>

    /**
     * roomId travels in the query string, not a body. A null roomId is simply omitted from the
     * URL.
     */
    @POST("streaming-api/v2/host/room/end")
    fun roomEndApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("roomId") roomId: String?
    ): Call<RoomEndResponse>

    /**
     * Sits under user-api but takes a roomId as well as the targetWootvId of the user it acts on.
     */
    @POST("user-api/v2/users/kickout")
    fun kickOutApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("roomId") roomId: String?,
        @Query("targetWootvId") targetWootvId: String?
    ): Call<KickOutResponse>

    /**
     * The referral code is a query parameter, so it appears in the URL rather than a body.
     */
    @POST("user-api/v1/users/reward/referred")
    fun rewardReferredApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("referralCode") referralCode: String?
    ): Call<ReferredResponse>

    /**
     * The caller supplies deviceType and appVersion. Nothing in this interface fills them in.
     */
    @GET("user-api/v2/appconfig")
    fun appConfigApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("deviceType") deviceType: String?,
        @Query("appVersion") appVersion: String?
    ): Call<AppConfigResponse>

    /**
     * A paged search where text, paginationToken and index are each dropped from the URL when
     * null. The Int index is written as decimal text, so 20 becomes index=20.
     */
    @GET("user-api/v1/users/search")
    fun searchApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("text") text: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<SearchResponse>

    /**
     * Sends both hostId and roomId, which ties the request to one room of one host.
     */
    @POST("user-api/v1/live/notification/notify/me")
    fun notificationNotifyMeApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("hostId") hostId: String?,
        @Query("roomId") roomId: String?
    ): Call<NotificationNotifyMeResponse>

    /**
     * Enable and disable share a path prefix, parameters and the FollowUnFollowResponse model.
     * POST enables and DELETE disables.
     */
    @POST("user-api/v1/live/notification/enable")
    fun enableHostNotificationApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("hostId") hostId: String?
    ): Call<FollowUnFollowResponse>

    /**
     * A DELETE with no body, so every argument rides in the query string.
     */
    @DELETE("user-api/v1/live/notification/disable")
    fun disableHostNotificationApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("hostId") hostId: String?
    ): Call<FollowUnFollowResponse>

    /**
     * The three search list calls take the same parameters as searchApi. They differ only in the
     * last path segment and the model Gson decodes into.
     */
    @GET("user-api/v1/users/search/following")
    fun searchFollowingListApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("text") text: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<FollowingListResponse>

    @GET("user-api/v1/users/search/follower")
    fun searchFollowerListApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("text") text: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<FollowerListResponse>

    /**
     * Uses the search/blocked path, while the unfiltered blocked list is at users/report/block.
     */
    @GET("user-api/v1/users/search/blocked")
    fun searchBlockedUserApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("text") text: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<BlockedUserResponse>

    /**
     * The unfiltered paged lists match the search variants but have no text parameter.
     */
    @GET("user-api/v1/users/following")
    fun followingListApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<FollowingListResponse>

    @GET("user-api/v1/users/follower")
    fun followerListApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<FollowerListResponse>

    /**
     * GET on users/report/block reads the list, while POST on the same path in reportAndBlockApi
     * files a report. Only the HTTP method separates the two.
     */
    @GET("user-api/v1/users/report/block")
    fun blockedUserApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<BlockedUserResponse>

    /**
     * Follow is a POST and unFollowApi a DELETE on sibling paths. Both carry the target only in
     * the query.
     */
    @POST("user-api/v1/users/follow")
    fun followApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("targetWootvId") targetWootvId: String?
    ): Call<FollowUnFollowResponse>

    /**
     * The event name is a free-form query string, and this interface does not restrict its values.
     */
    @POST("user-api/v1/user/event")
    fun eventApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("event") event: String?
    ): Call<EventResponse>

    /**
     * type and roomId are dropped from the URL when null, so a report can be sent without a room.
     */
    @POST("user-api/v1/users/report/block")
    fun reportAndBlockApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("targetWootvId") targetWootvId: String?,
        @Query("type") type: String?,
        @Query("roomId") roomId: String?
    ): Call<FollowUnFollowResponse>

    @DELETE("user-api/v1/users/unfollow")
    fun unFollowApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("targetWootvId") targetWootvId: String?
    ): Call<FollowUnFollowResponse>

    /**
     * Undoes a block for one target through DELETE on a different path than the one
     * reportAndBlockApi posts to.
     */
    @DELETE("user-api/v1/users/unblock")
    fun unblockApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("targetWootvId") targetWootvId: String?
    ): Call<FollowUnFollowResponse>

    /**
     * startTime is a string passed through unchanged apart from URL encoding, so the caller must
     * build whatever format the server expects.
     */
    @GET("gift-transaction-api/v1/host/gifts")
    fun getHostGiftsApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("startTime") startTime: String?
    ): Call<HostGiftsResponse>

    @GET("gift-transaction-api/v2/gifts")
    fun getGiftsApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<GiftResponse>

    /**
     * The body is a plain map, so key names and value types are checked only by the server, not at
     * compile time.
     */
    @POST("gift-transaction-api/v2/gifts/send")
    fun sendGiftApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Body sendGiftRequest: Map<String, Any?>?
    ): Call<SendGiftResponse>

    /**
     * This and the three wallet reads after it take only the token and wootvId. They differ by
     * path and response model.
     */
    @GET("gift-transaction-api/v1/gems/history")
    fun getGemsHistoryApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<GemsHistoryResponse>

    @GET("gift-transaction-api/v1/gems/recharge/history")
    fun getGemsRechargeHistoryApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<GemsRechargeHistoryResponse>

    @GET("gift-transaction-api/v2/gems/plans")
    fun getGemsPlanApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<GemsPlansResponse>

    @GET("gift-transaction-api/v1/wallet/details")
    fun getWalletDetailsApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<WalletDetailsResponse>

    /**
     * Sends a map body in the same way as sendGiftApi, posted to gems/purchase.
     */
    @POST("gift-transaction-api/v1/gems/purchase")
    fun gemsPurchaseApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Body sendGiftRequest: Map<String, Any?>?
    ): Call<GemsPurchaseResponse>

    /**
     * PhonePe and Paytm initiation take the same inputs, a planId in the query. They differ by
     * path and response model.
     */
    @POST("gift-transaction-api/v1/phonepe/initiate/transaction")
    fun phonePayInitiateTransaction(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("planId") planId: String?
    ): Call<PhonePayInitiateTransactionResponse>

    @POST("gift-transaction-api/v1/paytm/initiate/transaction")
    fun paytmInitiateTransaction(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("planId") planId: String?
    ): Call<PaytmInitiateTransactionResponse>

    /**
     * type fills a path segment that Retrofit URL-encodes, so a '/' in it is sent as %2F inside
     * one segment. A null type makes Retrofit throw before sending. Coordinates and tags are
     * strings formatted by the caller.
     */
    @GET("streaming-api/v2/user/recommendation/{type}")
    fun getRecommendationApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Path("type") type: String?,
        @Query("wootvId") wootvId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("tags") tags: String?
    ): Call<HomeResponse>

    /**
     * Looks up a room by shareId and decodes into HomeResponse, the same model as the
     * recommendation feed.
     */
    @GET("streaming-api/v2/host/room/details")
    fun getRoomDetails(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?, @Query("shareId") shareId: String?
    ): Call<HomeResponse>

    /**
     * index is a String here, unlike the Int index of the user lists, and both end up as query
     * text.
     */
    @GET("streaming-api/v2/host/room/users")
    fun getRoomUsersApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("roomId") roomId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: String?
    ): Call<RoomUsersResponse>

    /**
     * The fest calls put tab, and filter where present, in the path, so those must be non-null. A
     * tab of "abc" yields streaming-api/v1/wootv/fest/abc.
     */
    @GET("streaming-api/v1/wootv/fest/{tab}")
    fun wooTvFestGifterApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Path("tab") tab: String?,
        @Query("wootvId") wootvId: String?
    ): Call<WootvFestGifterResponse>

    /**
     * Two path segments appear in the URL as tab then filter, in the template's order.
     */
    @GET("streaming-api/v1/wootv/fest/{tab}/{filter}")
    fun wooTvFestHostApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Path("tab") tab: String?,
        @Path("filter") filter: String?,
        @Query("wootvId") wootvId: String?
    ): Call<WootvFestHostResponse>

    /**
     * The fixed path fest/host/list also fits the {tab}/{filter} template with tab host and filter
     * list. Retrofit only builds the URL, so the server decides which operation answers.
     */
    @GET("streaming-api/v1/wootv/fest/host/list")
    fun wooTvFestHostListApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?
    ): Call<WootvFestHostListResponse>

    /**
     * The vote target goes in the query string, and the POST has no body.
     */
    @POST("streaming-api/v1/wootv/fest/vote")
    fun wooTvFestVoteApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?, @Query("targetWootvId") targetWootvId: String?
    ): Call<WootvFestVoteResponse>

    /**
     * filter is a path segment, so a null filter fails in Retrofit before any request is sent.
     */
    @GET("gift-transaction-api/v2/leaderboard/{filter}")
    fun leaderboardApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Path("filter") filter: String?,
        @Query("wootvId") wootvId: String?
    ): Call<LeaderboardResponse>

    /**
     * Coordinates are strings, so the caller controls their decimal format and precision.
     */
    @POST("streaming-api/v1/update/location")
    fun updateLocationApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Call<UpdateLocationResponse>

    /**
     * type is a path segment and the map body carries the remaining fields. Both this call and
     * removeCoHostApi decode into CoHostRequestResponse.
     */
    @POST("streaming-api/v1/coHost/request/{type}")
    fun coHostRequestApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Path("type") type: String?,
        @Query("wootvId") wootvId: String?,
        @Body coHostRequest: Map<String, Any?>?
    ): Call<CoHostRequestResponse>

    /**
     * Removes by requestId rather than by user or room id.
     */
    @DELETE("streaming-api/v1/coHost/users/remove")
    fun removeCoHostApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("requestId") requestId: String?
    ): Call<CoHostRequestResponse>

    /**
     * Pending requests and current co-hosts share parameters and the CoHostPendingRequestResponse
     * model. Only the path differs.
     */
    @GET("streaming-api/v1/coHost/request/pending")
    fun coHostPendingRequestApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("roomId") roomId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<CoHostPendingRequestResponse>

    @GET("streaming-api/v1/coHost/users")
    fun coHostUsersApi(
        @Header("WOOTV_ACCESS_TOKEN") token: String?,
        @Query("wootvId") wootvId: String?,
        @Query("roomId") roomId: String?,
        @Query("paginationToken") paginationToken: String?,
        @Query("index") index: Int?
    ): Call<CoHostPendingRequestResponse>
}
