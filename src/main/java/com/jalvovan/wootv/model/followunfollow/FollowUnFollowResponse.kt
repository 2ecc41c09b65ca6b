/*
 * Wraps a required status string with a nullable errorCode, message, code and Data payload.
 */
package com.jalvovan.wootv.model.followunfollow

data class FollowUnFollowResponse(
    val status: String,
    val errorCode: String?,
    val message: String?,
    val data: Data?,
    val code: String?
)
