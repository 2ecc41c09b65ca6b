/*
 * Matches FollowerDto field for field: a UserDto list with total, index, paginationToken and
 * EmptyDto, all nullable.
 */
package com.jalvovan.wootv.model.followinglist

import com.jalvovan.wootv.model.blockeduser.EmptyDto
import com.jalvovan.wootv.model.blockeduser.UserDto

data class FollowingDto(
    val userDto: ArrayList<UserDto>?,
    val total: Long?,
    val index: Int?,
    val paginationToken: String?,
    val emptyDto: EmptyDto?
)
