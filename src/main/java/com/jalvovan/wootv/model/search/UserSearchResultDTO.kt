/*
 * Describes one search hit by numeric id, name, user id and profile photo.
 */
package com.jalvovan.wootv.model.search

data class UserSearchResultDTO(
    val wootvId:Long,
    val name:String,
    val userId:String,
    val profilePhoto:String
)
