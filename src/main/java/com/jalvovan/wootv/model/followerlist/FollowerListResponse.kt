/*
 * Pairs a status string with the required follower Data payload, while message and code may be
 * null.
 */
package com.jalvovan.wootv.model.followerlist

data class FollowerListResponse(
    val status: String,
    val data: Data,
    val message: String?,
    val code: String?
)
