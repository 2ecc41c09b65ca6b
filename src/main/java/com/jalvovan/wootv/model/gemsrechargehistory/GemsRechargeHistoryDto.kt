/*
 * One recharge history entry, with price, date and status all kept as strings.
 */
package com.jalvovan.wootv.model.gemsrechargehistory

data class GemsRechargeHistoryDto(
    val title: String,
    val transactionDate: String,
    val price: String,
    val priceUnit: String,
    val status: String
)
