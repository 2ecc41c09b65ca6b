/*
 * Carries one non-null string, notifiedText, nested inside the notify-me reply's data field.
 */
package com.jalvovan.wootv.model.notificationnotifyme

data class  Data(
    val notifiedText: String
)
