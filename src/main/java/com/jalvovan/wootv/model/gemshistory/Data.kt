/*
 * Pairs a nullable list of GemsHistoryDto entries with a nullable GemsHistoryEmptyDto, so either
 * may be absent.
 */
package com.jalvovan.wootv.model.gemshistory

data class Data (
    val gemsHistoryDto: ArrayList<GemsHistoryDto>?,
    val gemsHistoryEmptyDto: GemsHistoryEmptyDto?
)
