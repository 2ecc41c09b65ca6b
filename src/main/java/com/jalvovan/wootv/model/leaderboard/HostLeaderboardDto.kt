/*
 * A nullable default symbol, UserDto list and EmptyResponseDto, any of which may be absent.
 */
package com.jalvovan.wootv.model.leaderboard

data class HostLeaderboardDto(
    val defaultSymbol: String?,
    val userDto: ArrayList<UserDto>?,
    val emptyLeaderboardDto: EmptyResponseDto?
)
