/*
 * Immutable leaderboard row whose totals are strings; gems and beans may be null.
 */
package com.jalvovan.wootv.model.leaderboard

data class UserDto(
    val wootvId: Long,
    val firstName: String,
    val profilePhotoUrl: String,
    val gemsSpent: String?,
    val beansCollected: String?,
    val count: String
)
