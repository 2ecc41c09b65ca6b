/*
 * Wraps a notify-me reply: a required status, a nullable message and code, and a required Data
 * payload.
 */
package com.jalvovan.wootv.model.notificationnotifyme

data class NotificationNotifyMeResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
