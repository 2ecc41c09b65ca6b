/*
 * Unlike FollowUnFollowResponse, its Data payload is non-null, while message and code may be null.
 */
package com.jalvovan.wootv.model.gemshistory

data class GemsHistoryResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
