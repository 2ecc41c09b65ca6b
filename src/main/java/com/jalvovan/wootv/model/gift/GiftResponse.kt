/*
 * Gift response envelope, shaped like GemsPurchaseResponse but carrying the gift Data.
 */
package com.jalvovan.wootv.model.gift

data class GiftResponse(
        val status: String,
        val message: String?,
        val code: String?,
        val data: Data
)
