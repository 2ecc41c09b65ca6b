/*
 * Profile-settings view model that turns form input into request maps and hands them, along with
 * photo uploads and the onboarding-complete call, to the repository on the IO dispatcher. None of
 * the methods return results; callers observe the repository LiveData exposed through the four
 * getters, where each call's outcome arrives later. All work runs in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.jalvovan.wootv.model.onboarding.OnBoardingConfirmResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.uploadprofilephoto.UploadProfilePhotoResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import com.jalvovan.wootv.apiservices.ConvertJsonToMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

import org.json.JSONObject

class ProfileSettingsVM(private val repository: Repository) : BaseViewModel() {

    /**
     * Each getter forwards to the repository on every access; this class keeps no LiveData of its
     * own.
     */
    val profileMutableLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.profileLiveData
    val onBoardingCompleteMutableLiveData: LiveData<ResponseListener<OnBoardingConfirmResponse>>
        get() = repository.getOnBoardingCompleteLiveData()
    val uploadProfilePhotoLiveData: LiveData<ResponseListener<UploadProfilePhotoResponse>>
        get() = repository.getUploadProfilePhotoLiveData()
    val updateProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.updateProfileLiveData

    fun profileApiCall(context: Context,
                       name: String,
                       dateOfBirth: String,
                       gender: String,
                       referralCode: String,
                       bio: String,
                       isForSignup: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only non-empty arguments become keys, so name "Ann" with a blank gender yields just
            // {name: Ann} and the request carries no gender field.
            val jsonObject = JSONObject()
            if (name != "")
                jsonObject.put("name", name)
            if (dateOfBirth != "")
                jsonObject.put("dateOfBirth", dateOfBirth)
            if (gender != "")
                jsonObject.put("gender", gender)

            if (bio != "")
                jsonObject.put("bio", bio)

            // The referral code is added only when isForSignup is true; otherwise it is dropped
            // even if non-empty.
            if (isForSignup && referralCode != "")
                jsonObject.put("referralCode", referralCode)
            // The JSON is converted to a String-keyed map because the repository call takes a map
            // rather than a JSONObject.
            val hashMap = ConvertJsonToMap().jsonToMap(jsonObject) as Map<String, Any>
            repository.profileApiCall(context, hashMap)
        }
    }

    fun onBoardingCompleteApiCall(context: Context) {
        // The outcome is posted on onBoardingCompleteMutableLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repository.onBoardingCompleteApiCall(context)
        }
    }

    fun uploadProfileApiCall(context: Context, body: MultipartBody.Part) {
        // The multipart part is passed as-is; its outcome shows up on uploadProfilePhotoLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            repository.uploadProfilePhotoApiCall(
                context,
                body
            )
        }
    }

    fun updateProfileApiCall(
        context: Context,
        name: String,
        dateOfBirth: String,
        gender: String,
        bio: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same filtering as profileApiCall minus the referral code, with results going to
            // updateProfileLiveData instead.
            val jsonObject = JSONObject()
            if (name != "")
                jsonObject.put("name", name)
            if (dateOfBirth != "")
                jsonObject.put("dateOfBirth", dateOfBirth)
            if (gender != "")
                jsonObject.put("gender", gender)

            if (bio != "")
                jsonObject.put("bio", bio)

            val hashMap =
                ConvertJsonToMap().jsonToMap(jsonObject) as Map<String, Any>
            repository.updateProfileApiCall(
                context,
                hashMap
            )
        }
    }
}
