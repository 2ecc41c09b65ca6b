/*
 * When the result callback fires, sends the user to the app settings through
 * AppUtils.redirectToSettings with LiveCoverActivity as context; the result is ignored.
 */
package com.jalvovan.wootv.activity

import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener

class LiveCoverRedirectSettingsListener(private val activity: LiveCoverActivity) :
    OnResultListener {
    override fun getResult(result: String) {
        AppUtils.redirectToSettings(activity)
    }
}
