/*
 * Recharge history payload in which both the entry list and the empty-state description are
 * nullable.
 */
package com.jalvovan.wootv.model.gemsrechargehistory

import java.util.ArrayList

data class Data(
    val gemsRechargeHistoryDto: ArrayList<GemsRechargeHistoryDto>?,
    val gemsRechargeHistoryEmptyDto: GemsRechargeHistoryEmptyDto?
)
