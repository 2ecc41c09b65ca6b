/*
 * Mirrors HostLeaderboardDto field for field, and every field is nullable, so readers must
 * null-check each one.
 */
package com.jalvovan.wootv.model.leaderboard

data class GifterLeaderboardDto(
    val defaultSymbol: String?,
    val userDto: ArrayList<UserDto>?,
    val emptyLeaderboardDto: EmptyResponseDto?
)
