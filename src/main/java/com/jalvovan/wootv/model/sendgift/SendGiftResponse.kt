/*
 * Wraps a send-gift result: status text, an optional code and message, and a non-null data
 * payload.
 */
package com.jalvovan.wootv.model.sendgift

data class SendGiftResponse(
    val status: String,
    val code: String?,
    val message: String?,
    val data: Data
)
