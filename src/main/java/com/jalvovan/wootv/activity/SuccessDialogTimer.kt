/*
 * Dismisses the given alert dialog when a two-second countdown ends, counting from the caller's
 * start(). Each one-second tick does nothing.
 */
package com.jalvovan.wootv.activity

import android.os.CountDownTimer

import androidx.appcompat.app.AlertDialog

class SuccessDialogTimer(private val alertDialog: AlertDialog) :
    CountDownTimer(2000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        alertDialog.dismiss()
    }

}
