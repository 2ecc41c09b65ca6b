/*
 * Each invocation returns a new Handler whose posted work runs on the main thread.
 */
package com.jalvovan.wootv.activity

import android.os.Handler
import android.os.Looper

internal object UiHandlerFactory {
    operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
