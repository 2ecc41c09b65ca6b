/*
 * Each call returns a new main-looper Handler for UI-thread posting.
 */
package com.jalvovan.wootv.activity

import android.os.Handler
import android.os.Looper

object AudienceZegoUiHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
