/*
 * Holds a list of UserDto entries plus nullable index, paginationToken and total values.
 */
package com.jalvovan.wootv.model.cohostpendingrequest

data class Data(
    val userDto: ArrayList<UserDto>,
    val index: Int?,
    val paginationToken: String?,
    val total: Int?
)
