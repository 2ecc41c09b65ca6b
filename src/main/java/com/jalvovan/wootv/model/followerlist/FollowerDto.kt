/*
 * Holds a list of UserDto entries with total, index and paginationToken values, plus an EmptyDto.
 * Every field is nullable, so callers must handle each one being absent.
 */
package com.jalvovan.wootv.model.followerlist

import com.jalvovan.wootv.model.blockeduser.EmptyDto
import com.jalvovan.wootv.model.blockeduser.UserDto

data class FollowerDto(
    val userDto: ArrayList<UserDto>?,
    val total: Long?,
    val index: Int?,
    val paginationToken: String?,
    val emptyDto: EmptyDto?
)
