package com.jalvovan.wootv

import android.content.ComponentCallbacks2
import com.jalvovan.wootv.activity.SplashActivity
import com.jalvovan.wootv.application.WooTvApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApplicationTest : AppTest() {
    @Test
    fun startsItsServices() {
        assertTrue(WooTvApplication.firebaseRemoteConfig.getBoolean("ANDROID_IS_GOOGLE_LOGIN_ENABLE"))
        assertNotNull(WooTvApplication.engine)
        assertNotNull(WooTvApplication.zim)
        assertTrue(WooTvApplication.voiceList.isNotEmpty())
    }

    @Test
    fun fetchesTheAppConfigWhenItComesBackToTheForeground() {
        logIn()
        assertNull(prefs.getAppLaunchData(app))
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        launch(SplashActivity::class.java)
        waitUntil { prefs.getAppLaunchData(app) != null }
    }
}
