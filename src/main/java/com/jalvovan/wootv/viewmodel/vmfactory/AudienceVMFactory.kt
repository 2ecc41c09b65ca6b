/*
 * ViewModelProvider factory that builds an AudienceVM around the given Repository; it ignores
 * modelClass and casts unchecked, so it must only be asked for AudienceVM.
 */
package com.jalvovan.wootv.viewmodel.vmfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.viewmodel.AudienceVM

class AudienceVMFactory(val repository: Repository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AudienceVM(repository) as T
}
