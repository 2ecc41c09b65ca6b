/*
 * Models a transaction-initiation reply: status text, optional message and code, plus non-null
 * link data.
 */
package com.jalvovan.wootv.model.phonepay

data class PhonePayInitiateTransactionResponse(
    val status : String,
    val message : String?,
    val code : String?,
    val data : Data
)
