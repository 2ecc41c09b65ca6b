/*
 * Wraps the leaderboard Data payload, which is non-null, with a status string and a nullable
 * message and code.
 */
package com.jalvovan.wootv.model.leaderboard

data class LeaderboardResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
