/*
 * ViewModelProvider factory that wraps the given Repository in a LiveCoverVM; modelClass is
 * ignored and the cast is unchecked, so only LiveCoverVM may be requested.
 */
package com.jalvovan.wootv.viewmodel.vmfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.viewmodel.LiveCoverVM

class LiveCoverVMFactory(val repository: Repository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveCoverVM(repository) as T
}
