/*
 * Holds room-end summary values: viewers and newFollowers are Int, the rest strings.
 */
package com.jalvovan.wootv.model.roomend

data class Data (
    val image: String,
    val status: String,
    val streamingTiming: String,
    val congratulationsText: String,
    val viewers: Int,
    val newFollowers: Int,
)
