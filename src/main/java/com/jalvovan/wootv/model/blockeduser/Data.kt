/*
 * Links BlockedUserResponse to BlockedUsersDto, and always holds a non-null page.
 */
package com.jalvovan.wootv.model.blockeduser

data class Data(val blockedUsersDto: BlockedUsersDto)
