/*
 * Gives the leaderboard screen its leaderboard and profile data by passing each request to the
 * repository on a background coroutine. Results never come back from the call methods; they come
 * through the two LiveData properties, which read straight from the repository. A screen observes
 * those properties, then calls the matching method to start a request.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.model.leaderboard.LeaderboardResponse
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LeaderboardVM(private val repository: Repository) : BaseViewModel() {

    /**
     * A custom getter with no backing field, so each read asks the repository again and nothing is
     * cached here.
     */
    val leaderboardLiveData: LiveData<ResponseListener<LeaderboardResponse>>
        get() = repository.getLeaderboardLiveData()
    val getProfileLiveData: LiveData<ResponseListener<ProfileResponse>>
        get() = repository.getProfileLiveData

    /**
     * Runs on the IO dispatcher inside viewModelScope, so clearing the ViewModel cancels a pending
     * call. Nothing is returned here; observe leaderboardLiveData for the result.
     */
    fun leaderboardApiCall(context: Context, filter: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.leaderboardApiCall(context, filter)
        }
    }
    /**
     * Same pattern as the leaderboard call; the result arrives on getProfileLiveData.
     */
    fun getProfileApiCall(context: Context,wootvId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository takes the id as text, so 42L is sent as "42".
            repository.getProfileApiCall(context,wootvId.toString())

        }
    }
}
