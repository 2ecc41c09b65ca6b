/*
 * Starts the fetches of gems history and gems recharge history, and exposes the repository's
 * LiveData where each result lands. Neither call takes paging arguments. Each one launches on
 * Dispatchers.IO in viewModelScope and returns immediately, so the screen reads results only
 * through the two LiveData properties.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.model.gemshistory.GemsHistoryResponse
import com.jalvovan.wootv.model.gemsrechargehistory.GemsRechargeHistoryResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryVM(private val repository: Repository) : BaseViewModel() {

    /**
     * Each call launches a separate coroutine, and nothing here cancels or merges an earlier
     * request still in flight.
     */
    fun gemsHistoryApiCall(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.gemsHistoryApiCall(context)
        }
    }

    val gemsHistoryLiveData: LiveData<ResponseListener<GemsHistoryResponse>> get() = repository.getGemsHistoryLiveData()

    fun gemsRechargeHistoryApiCall(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.gemsRechargeHistoryApiCall(context)
        }
    }

    val gemsRechargeHistoryLiveData: LiveData<ResponseListener<GemsRechargeHistoryResponse>> get() = repository.getGemsRechargeHistoryLiveData()

}
