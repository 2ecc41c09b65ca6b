/*
 * Holds one pending co-host request entry; every field is required except the nullable
 * isInvitationSent.
 */
package com.jalvovan.wootv.model.cohostpendingrequest

data class UserDto(
    val requestId: Int,
    val wootvId: Long,
    val userId: String,
    val name: String,
    val profilePhoto: String,
    val isInvitationSent: Boolean?
)
