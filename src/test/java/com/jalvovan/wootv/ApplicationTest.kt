/*
 * Checks that for a logged-in user without a stored app config, a UI-hidden memory trim followed
 * by reopening the splash screen makes the app fetch and store one.
 */
package com.jalvovan.wootv

import android.content.ComponentCallbacks2
import com.jalvovan.wootv.activity.SplashActivity
import org.junit.Assert.assertNull
import org.junit.Test

class ApplicationTest : AppTest() {
    @Test
    fun fetchesTheAppConfigWhenItComesBackToTheForeground() {
        logIn()
        assertNull(prefs.getAppLaunchData(app))
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        launch(SplashActivity::class.java)
        waitUntil { prefs.getAppLaunchData(app) != null }
    }
}
