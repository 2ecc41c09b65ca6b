/*
 * Wraps a room-users reply: a status, an optional message and code, and nullable Data.
 */
package com.jalvovan.wootv.model.roomusers

data class RoomUsersResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data:Data?
)
