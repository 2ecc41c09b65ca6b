/*
 * Holds a room's id, optional cover photo and title as immutable values.
 */
package com.jalvovan.wootv.model.roominitiate

data class Data(
    val roomId:String,
    val coverPhoto:String?,
    val title:String
)
