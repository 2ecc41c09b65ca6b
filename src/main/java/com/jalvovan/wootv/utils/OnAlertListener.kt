/*
 * Callback through which an AlertDialog is handed back to its listener.
 */
package com.jalvovan.wootv.utils

import androidx.appcompat.app.AlertDialog

interface OnAlertListener {
    fun getAlertDialog(alertDialog: AlertDialog)
}
