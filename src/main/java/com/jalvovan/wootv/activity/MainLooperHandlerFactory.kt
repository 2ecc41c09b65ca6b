/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package com.jalvovan.wootv.activity

import android.os.Handler
import android.os.Looper

internal object MainLooperHandlerFactory : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
