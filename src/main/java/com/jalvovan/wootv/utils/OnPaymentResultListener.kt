package com.jalvovan.wootv.utils

interface OnPaymentResultListener {
    fun onSuccess(purchaseToken: String)

    /** responseCode is a BillingClient.BillingResponseCode. */
    fun onFailure(responseCode: Int)
}
