/*
 * Ends a live room by id through the repository and exposes the repository's room-end LiveData for
 * the ended-stream screen to observe.
 */
package com.jalvovan.wootv.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalvovan.wootv.model.roomend.RoomEndResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveEndedVM (private  val repository: Repository) : BaseViewModel() {
    /**
     * The getter reads from the repository on every access, so this ViewModel keeps no copy of the
     * result.
     */
    val roomEndLiveData: LiveData<ResponseListener<RoomEndResponse>>
        get() = repository.getRoomEndLiveData()
    /**
     * Fire-and-forget on IO. The result is observed through roomEndLiveData, and clearing the
     * ViewModel cancels an in-flight call.
     */
    fun roomEndApiCall(context: Context, roomId: String)
    {
        viewModelScope.launch(Dispatchers.IO) {
            repository.roomEndApiCall(context, roomId)
        }
    }


}
