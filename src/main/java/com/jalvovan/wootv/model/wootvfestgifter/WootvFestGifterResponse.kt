/*
 * Response envelope whose data may be null, unlike WalletDetailsResponse, so callers must check
 * it.
 */
package com.jalvovan.wootv.model.wootvfestgifter

data class WootvFestGifterResponse(
    val status: String,
    val data: Data?,
    val message: String?,
    val code: String?
)
