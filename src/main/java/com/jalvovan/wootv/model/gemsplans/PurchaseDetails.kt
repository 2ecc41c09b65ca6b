/*
 * One purchase channel for a plan; productId may be null.
 */
package com.jalvovan.wootv.model.gemsplans

data class PurchaseDetails(
    val purchaseChannel: String,
    val productId: String?,
    val buttonUrl: String
)
