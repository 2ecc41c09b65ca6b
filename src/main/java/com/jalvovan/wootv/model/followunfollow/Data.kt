/*
 * Immutable pair of Boolean flags, isNotificationOn and isFollower, compared by value.
 */
package com.jalvovan.wootv.model.followunfollow

data class Data(
    val isNotificationOn: Boolean,
    val isFollower: Boolean
)
