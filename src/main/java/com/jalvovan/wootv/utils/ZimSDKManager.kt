package com.jalvovan.wootv.utils

import android.app.Application
import im.zego.zim.ZIM
import im.zego.zim.entity.ZIMAppConfig

/**
 * Owns the single ZIM (in-app chat) instance of the process. getInstance() hands out the first
 * manager ever asked, so every caller shares the same zim.
 */
class ZimSDKManager {
    var zim: ZIM? = null

    companion object {
        private var sInstance: ZimSDKManager? = null
    }

    fun getInstance(): ZimSDKManager? {
        if (sInstance == null) sInstance = this
        return sInstance
    }

    fun create(application: Application, appID: Long, appSign: String) {
        val appConfig = ZIMAppConfig()
        appConfig.appID = appID
        appConfig.appSign = appSign
        zim = ZIM.create(appConfig, application)
    }
}
