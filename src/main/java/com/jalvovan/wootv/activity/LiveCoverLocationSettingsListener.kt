/*
 * When the result callback fires, opens the system location source settings screen from
 * LiveCoverActivity so the user can turn location on; the result text is not used.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.provider.Settings
import com.jalvovan.wootv.utils.OnResultListener

class LiveCoverLocationSettingsListener(private val activity: LiveCoverActivity) :
    OnResultListener {
    override fun getResult(result: String) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }
}
