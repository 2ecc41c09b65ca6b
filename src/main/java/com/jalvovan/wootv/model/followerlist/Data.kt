/*
 * Wraps exactly one non-null FollowerDto as the payload of a follower list result.
 */
package com.jalvovan.wootv.model.followerlist

data class Data(
    val followerDto: FollowerDto
)
