/*
 * Holds one page of blocked users; every field, including the list and pagination token, is
 * nullable.
 */
package com.jalvovan.wootv.model.blockeduser

import java.util.ArrayList

data class BlockedUsersDto(val userDto: ArrayList<UserDto>?,
                           val total: Long?,
                           val index: Int?,
                           val paginationToken: String?,
                           val emptyDto: EmptyDto?)
