/*
 * ViewModelProvider factory that wraps the given Repository in a ProfileSettingsVM; modelClass is
 * ignored and the cast is unchecked, so only ProfileSettingsVM may be requested.
 */
package com.jalvovan.wootv.viewmodel.vmfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.viewmodel.ProfileSettingsVM

class ProfileSettingsVMFactory(val repository: Repository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileSettingsVM(repository) as T
}
