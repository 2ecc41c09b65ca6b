/*
 * Wraps exactly one non-null FollowingDto as the payload of a following list result.
 */
package com.jalvovan.wootv.model.followinglist

data class Data(
    val followingDto: FollowingDto
)
