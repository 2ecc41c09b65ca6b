/*
 * Callback with one no-argument method, so it passes no data along.
 */
package com.jalvovan.wootv.utils

interface OnDialogListener {
    fun onClickListener()
}
