/*
 * Reports whether the device is online by delegating to AppUtils.isOnline.
 */
package com.jalvovan.wootv.utils

import android.content.Context

object NetworkUtil {
    fun networkStatusCheck(context: Context): Boolean = AppUtils.isOnline(context)
}
