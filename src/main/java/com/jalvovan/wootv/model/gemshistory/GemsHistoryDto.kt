/*
 * One history entry whose title, transactionDate and gemsCount are all kept as String.
 */
package com.jalvovan.wootv.model.gemshistory

data class GemsHistoryDto(
    val title: String,
    val transactionDate: String,
    val gemsCount: String
)
