/*
 * Builds the login screen's request bodies and passes them to the repository. The repository makes
 * the network calls and posts the results to LiveData, which this view model only exposes again.
 * Each call fills an org.json object, flattens it with ConvertJsonToMap and calls the repository
 * from a viewModelScope coroutine on Dispatchers.IO, so callers must observe the matching LiveData
 * for the outcome.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.login.LoginResponse
import com.jalvovan.wootv.model.requestotp.RequestOtpResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.BaseViewModel
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginVM(private val repository: Repository)  : BaseViewModel() {
    /**
     * Read from the repository on every access, so the view model keeps no copy of its own;
     * results of requestOtpApiCall arrive here.
     */
    val requestOtpMutableLiveData: LiveData<ResponseListener<RequestOtpResponse>>
        get() = repository.requestOtpLiveData
    val loginLiveData: LiveData<ResponseListener<LoginResponse>>
        get() = repository.loginLiveData

    fun requestOtpApiCall(context: Context, countryCode:String, msisdn:String) {
      viewModelScope.launch(Dispatchers.IO) {
          val json: JSONObject = JSONObject()
          json.put("countryCode", countryCode)
          json.put("msisdn", msisdn)
          val map= ConvertJsonToMap().jsonToMap(json) as Map<String, Any>
          repository.requestOtpApiCall(context,map)
      }
    }

    fun loginApiCall(context: Context, idToken:String) {
        viewModelScope.launch(Dispatchers.IO) {
            val json: JSONObject = JSONObject()
            json.put("deviceId", AppUtils.getDeviceId(context))
            json.put("deviceType", AppUtils.getDeviceType())
            json.put("deviceModel", AppUtils.getPhoneModel())
            json.put("deviceBrand", AppUtils.getPhoneBrand())
            json.put("deviceManufacturer", AppUtils.getPhoneManufacturer())
            json.put("appVersion", AppUtils.getAppVersion(context))
            json.put("timeZoneOffsetInSeconds", AppUtils.getUserTimeZoneInMillis())
            json.put("osVersion", AppUtils.getCurrentOsVersion())
            // If SharedPreferenceUtil has no instance or no stored value, the safe call gives
            // null, and put with null removes the key, so the body leaves out firebaseToken or
            // shareId instead of sending null.
            json.put("firebaseToken", SharedPreferenceUtil.getInstance()?.getFirebasePushToken(context))
            json.put("shareId", SharedPreferenceUtil.getInstance()?.getReferShareId(context))

            // The Google token goes in a nested object, so the body looks like {..., "googleDto":
            // {"idToken": "t"}}.
            val googleDto = JSONObject()
            googleDto.put("idToken", idToken)
            json.put("googleDto", googleDto)

            val map= ConvertJsonToMap().jsonToMap(json) as Map<String, Any>
            repository.loginApiCall(context,map)
        }
    }
}
