/*
 * Response wrapper holding the room-end Data, non-null; message and code are nullable.
 */
package com.jalvovan.wootv.model.roomend

data class RoomEndResponse (
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data,
)
