package com.jalvovan.wootv.utils

/**
 * Build switches. The test server is this machine unless the system property wootv.server.url
 * names another base URL (with a trailing '/').
 */
object IBuildConstants {
    const val IS_LIVE = false
    val API_SERVER_LIVE: String = System.getProperty("wootv.server.url", "http://127.0.0.1:8080/")
    val API_SERVER_TEST: String = System.getProperty("wootv.server.url", "http://127.0.0.1:8080/")
    const val IS_MIXPANEL_FIREBASE_ANALYTICS_ENABLED = false
    const val IS_SNAPSHOTS_DISABLED = true
}
