/*
 * Wraps a room-initiate reply: a status, an optional code and message, and non-null room Data.
 */
package com.jalvovan.wootv.model.roominitiate

data class RoomInitiateResponse(
    val status: String,
    val code: String?,
    val message: String?,
    val data:Data
)
