/*
 * Describes one room user by numeric id, optional profile photo and name.
 */
package com.jalvovan.wootv.model.roomusers

data class Users(
    val wootvId:Long,
    val profilePhoto:String?,
    val name:String
)
