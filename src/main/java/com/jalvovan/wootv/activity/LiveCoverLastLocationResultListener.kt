/*
 * On any result, starts the application's gems plan API call; nothing happens if the application
 * instance is null.
 */
package com.jalvovan.wootv.activity

import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.utils.OnResultListener

class LiveCoverLastLocationResultListener : OnResultListener {
    override fun getResult(result: String) {
        WooTvApplication.getInstance()?.callGemsPlanApi()
    }
}
