/*
 * Groups five non-null strings, from orderId to callbackUrl; amount is kept as text rather than a
 * number type.
 */
package com.jalvovan.wootv.model.paytm

data class Data(
    val orderId: String,
    val mid: String,
    val txnToken: String,
    val amount: String,
    val callbackUrl: String,
)
