/*
 * Pairs a status string with the required following Data payload, while message and code may be
 * null.
 */
package com.jalvovan.wootv.model.followinglist

data class FollowingListResponse(
    val status: String,
    val data: Data,
    val message: String?,
    val code: String?
)
