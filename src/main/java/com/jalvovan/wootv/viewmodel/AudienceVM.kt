/*
 * Gives an audience-side screen one entry point for profile, follow, report, room-user,
 * recommendation, gift, gem-purchase, payment, referral and co-host requests, all delegated to the
 * injected Repository. Each action method launches a coroutine in viewModelScope on
 * Dispatchers.IO, so it returns at once and the work is cancelled when the ViewModel is cleared.
 * Some actions pass their arguments straight through; others first build a JSONObject body and
 * flatten it to a Map. The LiveData members hold no state of their own and hand back the
 * repository's objects, so observers see whatever the repository posts there.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.cohostrequest.CoHostRequestResponse
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.gift.GiftResponse
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.paytm.PaytmInitiateTransactionResponse
import com.jalvovan.wootv.model.phonepay.PhonePayInitiateTransactionResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.referred.ReferredResponse
import com.jalvovan.wootv.model.roomusers.RoomUsersResponse
import com.jalvovan.wootv.model.sendgift.SendGiftResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import com.jalvovan.wootv.utils.Constant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class AudienceVM(
    private val repository: Repository
) : BaseViewModel() {

    /**
     * Each getter reads the repository property on every access instead of caching it, so callers
     * always get whatever object the repository currently exposes.
     */
    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.getProfileLiveData
    val followLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.followLiveData
    val unFollowLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.unFollowLiveData
    /**
     * This is exposed as a function rather than a property, but like the properties it just
     * returns the repository's object.
     */
    fun getReportAndBlockLiveData(): LiveData<ResponseListener<FollowUnFollowResponse>> =
        repository.reportAndBlockLiveData
    val roomUsersLiveData: LiveData<ResponseListener<RoomUsersResponse>>
        get() = repository.roomUsersLiveData
    val enableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.enableHostNotificationLiveData
    val disableHostNotificationLiveData: LiveData<ResponseListener<FollowUnFollowResponse>>
        get() = repository.disableHostNotificationLiveData
    val recommendationLiveData: LiveData<ResponseListener<HomeResponse>>
        get() = repository.recommendationLiveData
    val getGiftLiveData: LiveData<ResponseListener<GiftResponse>>
        get() = repository.getGiftLiveData
    val sendGiftLiveData: LiveData<ResponseListener<SendGiftResponse>>
        get() = repository.sendGiftLiveData
    fun getGemsPurchaseLiveData(): LiveData<ResponseListener<GemsPurchaseResponse>> =
        repository.getGemsPurchaseLiveData()
    val phonePayTransactionLiveData: LiveData<ResponseListener<PhonePayInitiateTransactionResponse>>
        get() = repository.phonePayTransactionLiveData
    val paytmTransactionLiveData: LiveData<ResponseListener<PaytmInitiateTransactionResponse>>
        get() = repository.paytmTransactionLiveData
    val referredLiveData: LiveData<ResponseListener<ReferredResponse>>
        get() = repository.getReferredLiveData()
    val coHostRequestLiveData: LiveData<ResponseListener<CoHostRequestResponse>>
        get() = repository.getCoHostRequestLiveData()
    val removeCoHostLiveData: LiveData<ResponseListener<CoHostRequestResponse>>
        get() = repository.getRemoveCoHostLiveData()

    /**
     * The numeric id is sent to the repository as its decimal text, so 42 becomes "42".
     */
    fun getProfileApiCall(context: Context, wootvId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getProfileApiCall(context, wootvId.toString())
        }
    }

    /**
     * A null id reaches the repository as the text "null", because Kotlin's toString on a null
     * receiver returns that string.
     */
    fun followApiCall(context: Context, targetWootvId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.followApiCall(context, targetWootvId.toString())
        }
    }

    fun unFollowApiCall(context: Context, targetWootvId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unFollowApiCall(context, targetWootvId.toString())
        }
    }

    /**
     * The report type is passed through as given, and null is allowed.
     */
    fun reportAndBlockApiCall(
        context: Context,
        targetWootvId: Long?,
        type: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The fourth repository argument is null for every call made from here.
            repository.reportAndBlockApiCall(context, targetWootvId.toString(), type, null)
        }
    }

    /**
     * The pagination token and index are passed through unchanged, so a null from the caller stays
     * null.
     */
    fun getRoomUsersApiCall(
        context: Context,
        roomId: String,
        paginationToken: String?,
        index: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getRoomUsersApiCall(context, roomId, paginationToken, index)
        }
    }

    fun enableHostNotificationApiCall(context: Context, hostId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.enableHostNotificationApiCall(context, hostId.toString())
        }
    }

    fun disableHostNotificationApiCall(context: Context, hostId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.disableHostNotificationApiCall(context, hostId.toString())
        }
    }

    fun getRecommendationApiCall(
        context: Context, type: String, paginationToken: String?,
        index: String?, latitude: String?, longitude: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Latitude and longitude stay nullable strings, and the repository's last argument is
            // null for every call made from here.
            repository.getRecommendationApiCall(
                context,
                type,
                paginationToken,
                index,
                latitude,
                longitude,
                null
            )
        }
    }

    fun getGiftApiCall(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getGiftApiCall(context)
        }
    }

    /**
     * The three values go into one JSON body, with hostId stored as a number rather than text.
     */
    fun sendGiftApiCall(context: Context, hostId: Long, roomId: String, giftId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JSONObject()
            jsonObject.put("hostId", hostId)
            jsonObject.put("roomId", roomId)
            jsonObject.put("giftId", giftId)
            // The JSON body is flattened to a Map through ConvertJsonToMap and cast to Map<String,
            // Any>, the form the repository call takes.
            val map = ConvertJsonToMap().jsonToMap(jsonObject) as Map<String, Any>
            repository.sendGiftApiCall(context, map)
        }
    }

    fun gemsPurchaseApiCall(
        context: Context,
        planId: String,
        purchaseChannel: String,
        purchaseToken: String
    ) {
        // A single purchaseToken argument serves every channel, and only the key it is stored
        // under changes with the channel.
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JSONObject()
            jsonObject.put("planId", planId)
            jsonObject.put("purchaseChannel", purchaseChannel)

            // The token goes into the DTO that matches the payment channel
            val purchaseDto = JSONObject()

            // Channels are matched against the string form of each PaymentModes value. For
            // example, the Google Play value produces {planId, purchaseChannel, googlePurchaseDto:
            // {purchaseToken}}. If the channel matches none of the three, no DTO key is added and
            // only planId and purchaseChannel are sent.
            if (purchaseChannel == Constant.Companion.PaymentModes.GOOGLE_PLAY.toString()) {
                purchaseDto.put("purchaseToken", purchaseToken)
                jsonObject.put("googlePurchaseDto", purchaseDto)
            } else if (purchaseChannel == Constant.Companion.PaymentModes.PHONEPE.toString()) {
                // For PhonePe, the token argument is stored as merchantTransactionId.
                purchaseDto.put("merchantTransactionId", purchaseToken)
                jsonObject.put("phonePePurchaseDto", purchaseDto)
            } else if (purchaseChannel == Constant.Companion.PaymentModes.PAYTM.toString()) {
                // For Paytm, the token argument is stored as orderId.
                purchaseDto.put("orderId", purchaseToken)
                jsonObject.put("paytmPurchaseDto", purchaseDto)
            }
            val map = ConvertJsonToMap().jsonToMap(jsonObject) as Map<String, Any>
            repository.gemsPurchaseApiCall(context, map)
        }
    }

    /**
     * Only the plan id is sent here, and the result arrives on phonePayTransactionLiveData.
     */
    fun phonePayInitiateTransactionApiCall(context: Context, planId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.phonePayInitiateTransactionApiCall(context, planId)
        }
    }

    /**
     * This works like the PhonePe initiation, but the result goes to paytmTransactionLiveData.
     */
    fun paytmInitiateTransactionApiCall(context: Context, planId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.paytmInitiateTransactionApiCall(context, planId)
        }
    }

    /**
     * The referral code is passed through unchanged.
     */
    fun referredApiCall(context: Context, referralCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.referredApiCall(context, referralCode)
        }
    }

    fun coHostRequestApiCall(
        context: Context,
        type: String,
        coHostId: String?,
        roomId: String?,
        requestId: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // With requestId null the body is {roomId, coHostId}, and otherwise it is {requestId}
            // alone. Android's JSONObject.put drops the key when the value is null, so a null
            // roomId or coHostId simply leaves that key out.
            val jsonObject = JSONObject()
            // Without a request id, the request is identified by room and co-host
            if (requestId == null) {
                jsonObject.put("roomId", roomId)
                jsonObject.put("coHostId", coHostId)
            } else {
                jsonObject.put("requestId", requestId)
            }
            val map = ConvertJsonToMap().jsonToMap(jsonObject) as Map<String, Any>
            // The type travels as a separate repository argument and is never written into the
            // body.
            repository.coHostRequestApiCall(context, type, map)
        }
    }

    /**
     * Unlike coHostRequestApiCall, this passes the request id directly and builds no JSON body.
     */
    fun removeCoHostApiCall(context: Context, requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeCoHostApiCall(context, requestId)
        }
    }

}
