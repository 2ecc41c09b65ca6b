/*
 * Describes one gem plan with its price; only isSelected is mutable, and purchaseDetails may be
 * null.
 */
package com.jalvovan.wootv.model.gemsplans

import java.util.ArrayList

data class GemsPlanDto(
    val planId: String,
    val gemsCount: Int,
    val price: Float,
    val priceUnit: String,
    var isSelected: Boolean,
    val purchaseDetails: ArrayList<PurchaseDetails>?
)
