/*
 * Builds gem-purchase request bodies and starts payment calls in the background, while passing the
 * repository's LiveData on to the UI. Each call method launches a coroutine and returns at once.
 * Results arrive only through the matching LiveData getter, which reads from the repository on
 * every access. The gem-purchase body puts the token inside a nested object chosen by the purchase
 * channel.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.paytm.PaytmInitiateTransactionResponse
import com.jalvovan.wootv.model.phonepay.PhonePayInitiateTransactionResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import com.jalvovan.wootv.utils.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class WalletVM(private val repository: Repository) : BaseViewModel() {

    val gemsPurchaseLiveData: LiveData<ResponseListener<GemsPurchaseResponse>>
        get() = repository.getGemsPurchaseLiveData()

    val phonePayTransactionLiveData: LiveData<ResponseListener<PhonePayInitiateTransactionResponse>>
        get() = repository.phonePayTransactionLiveData

    val paytmTransactionLiveData: LiveData<ResponseListener<PaytmInitiateTransactionResponse>>
        get() = repository.paytmTransactionLiveData

    fun gemsPurchaseApiCall(
        context: Context,
        planId: String,
        purchaseChannel: String,
        purchaseToken: String
    ) {
        // The coroutine runs on Dispatchers.IO inside viewModelScope, so it is cancelled if the
        // view model is cleared before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            val responseJson = JSONObject()
            responseJson.put("planId", planId)
            responseJson.put("purchaseChannel", purchaseChannel)
            // The token is sent under a channel-specific key and DTO name
            val dto = JSONObject()
            // For GOOGLE_PLAY the body becomes planId, purchaseChannel and googlePurchaseDto
            // holding purchaseToken. A channel that matches none of the three branches is sent
            // with no nested DTO at all.
            if (purchaseChannel == Constant.Companion.PaymentModes.GOOGLE_PLAY.toString()) {
                dto.put("purchaseToken", purchaseToken)
                responseJson.put("googlePurchaseDto", dto)
            } else if (purchaseChannel == Constant.Companion.PaymentModes.PHONEPE.toString()) {
                dto.put("merchantTransactionId", purchaseToken)
                responseJson.put("phonePePurchaseDto", dto)
            } else if (purchaseChannel == Constant.Companion.PaymentModes.PAYTM.toString()) {
                dto.put("orderId", purchaseToken)
                responseJson.put("paytmPurchaseDto", dto)
            }
            // The nested JSON is converted to a Map, so the repository receives a plain key-value
            // body.
            val jsonbody = ConvertJsonToMap().jsonToMap(responseJson) as Map<String, Any>
            repository.gemsPurchaseApiCall(context, jsonbody)
        }
    }

    /**
     * Only the plan id is passed. The transaction result comes back through
     * phonePayTransactionLiveData.
     */
    fun phonePayInitiateTransactionApiCall(context: Context, planId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.phonePayInitiateTransactionApiCall(context, planId)
        }
    }

    /**
     * The result is observed through paytmTransactionLiveData.
     */
    fun paytmInitiateTransactionApiCall(context: Context, planId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.paytmInitiateTransactionApiCall(context, planId)
        }
    }
}
