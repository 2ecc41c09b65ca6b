/*
 * Finishes LiveCoverActivity on any result; the string passed in is not read.
 */
package com.jalvovan.wootv.activity

import com.jalvovan.wootv.utils.OnResultListener

class LiveCoverRoomInitiateListener(private val activity: LiveCoverActivity) :
    OnResultListener {
    override fun getResult(result: String) {
        activity.finish()
    }
}
