/*
 * Pairs the host and gifter leaderboard sections; neither may be null.
 */
package com.jalvovan.wootv.model.leaderboard

data class Data(
    val hostLeaderboardDto: HostLeaderboardDto,
    val gifterLeaderboardDto: GifterLeaderboardDto
)
