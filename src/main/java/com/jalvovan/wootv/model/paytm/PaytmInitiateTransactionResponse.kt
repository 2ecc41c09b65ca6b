/*
 * Wraps a Paytm transaction-initiation reply: a required status, a nullable message and code, and
 * a non-null Data payload.
 */
package com.jalvovan.wootv.model.paytm

data class PaytmInitiateTransactionResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
