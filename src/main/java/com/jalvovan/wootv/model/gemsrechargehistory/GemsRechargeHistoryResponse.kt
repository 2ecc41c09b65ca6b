/*
 * Recharge history reply holding a status, an optional message and code, and non-null Data.
 */
package com.jalvovan.wootv.model.gemsrechargehistory

data class GemsRechargeHistoryResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
