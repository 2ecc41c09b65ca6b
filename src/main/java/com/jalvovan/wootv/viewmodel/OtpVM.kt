/*
 * Handles the OTP step: validateOtpApiCall sends the access token and code to be checked, and
 * loginApiCall sends device details plus the token to log in. Both build an org.json body, flatten
 * it with ConvertJsonToMap and call the repository in a viewModelScope coroutine on
 * Dispatchers.IO. Results come back only through the repository LiveData exposed here.
 * loginLiveData is the same repository property that LoginVM reads.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.login.LoginResponse
import com.jalvovan.wootv.model.validateotp.ValidateOtpResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.BaseViewModel
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class OtpVM (private val repository: Repository)  : BaseViewModel() {
    val validateOtpLiveData: LiveData<ResponseListener<ValidateOtpResponse>>
        get() = repository.validateOtpLiveData
    val loginLiveData: LiveData<ResponseListener<LoginResponse>>
        get() = repository.loginLiveData

    fun validateOtpApiCall(context: Context, accessToken:String, otp:String) {
      viewModelScope.launch(Dispatchers.IO) {
          val json: JSONObject = JSONObject()
          json.put("accessToken", accessToken)
          json.put("otp", otp)
          val map= ConvertJsonToMap().jsonToMap(json) as Map<String, Any>
          repository.validateOtpApiCall(context,map)
      }
    }

    /**
     * isFirebaseLogin decides which nested object carries accessToken, and the other one is never
     * added to the body.
     */
    fun loginApiCall(context: Context, isFirebaseLogin:Boolean, accessToken:String) {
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
            // As in LoginVM, a missing preference instance or a missing stored value makes put
            // drop the key instead of sending null.
            json.put("firebaseToken", SharedPreferenceUtil.getInstance()?.getFirebasePushToken(context))
            json.put("shareId", SharedPreferenceUtil.getInstance()?.getReferShareId(context))

            // Example: with isFirebaseLogin false and accessToken "a1", the body gains
            // {"nativeOtpDto": {"accessToken": "a1"}} and has no firebaseDto key.
            if(isFirebaseLogin){
                val firebaseDto = JSONObject()
                firebaseDto.put("accessToken", accessToken)
                json.put("firebaseDto", firebaseDto)
            } else{
                val nativeOtpDto = JSONObject()
                nativeOtpDto.put("accessToken", accessToken)
                json.put("nativeOtpDto", nativeOtpDto)
            }

            val map= ConvertJsonToMap().jsonToMap(json) as Map<String, Any>
            repository.loginApiCall(context,map)
        }
    }
}
