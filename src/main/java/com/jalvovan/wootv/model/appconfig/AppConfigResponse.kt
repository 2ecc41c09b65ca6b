/*
 * Holds the app-configuration reply: a status string and its Data payload.
 */
package com.jalvovan.wootv.model.appconfig

data class AppConfigResponse(
    val status:String,
    val data: Data,
)
