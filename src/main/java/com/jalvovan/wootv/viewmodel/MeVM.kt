/*
 * Forwards the logout and profile requests to the repository inside viewModelScope coroutines on
 * Dispatchers.IO, and exposes the repository's LiveData again, which is where the results appear;
 * neither call builds a request body.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.model.logout.LogoutResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeVM (private val repository: Repository)  : BaseViewModel() {
    /**
     * Comes from the repository's getLogoutLiveData() on every read, so observers get whatever
     * object the repository returns at that moment.
     */
    val logoutLiveData: LiveData<ResponseListener<LogoutResponse>>
        get() = repository.getLogoutLiveData()
    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.getProfileLiveData

    fun logoutApiCall(context: Context) {
      viewModelScope.launch(Dispatchers.IO) {
          repository.logoutApiCall(context)
      }
    }
    fun getProfileApiCall(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getProfileApiCall(context,null)
        }
    }

}
