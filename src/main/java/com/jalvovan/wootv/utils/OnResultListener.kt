/*
 * Callback that delivers a single String result to its listener.
 */
package com.jalvovan.wootv.utils

interface OnResultListener {
    fun getResult(result: String)
}
