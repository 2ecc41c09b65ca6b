package com.jalvovan.wootv.model

/**
 * A Google Play purchase kept in preferences until the server has credited it.
 */
data class GooglePlayRequest(
    val planId: String?,
    val purchaseChannel: String?,
    val purchaseToken: String?
)
