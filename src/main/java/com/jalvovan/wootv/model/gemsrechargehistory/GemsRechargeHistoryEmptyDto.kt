/*
 * Title and image URL describing an empty recharge history.
 */
package com.jalvovan.wootv.model.gemsrechargehistory

data class GemsRechargeHistoryEmptyDto(
    val title: String,
    val imageUrl: String
)
