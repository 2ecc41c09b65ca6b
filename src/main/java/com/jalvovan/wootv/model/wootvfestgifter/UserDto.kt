/*
 * One gifter entry: Long wootvId, first name, photo URL, and a count kept as String.
 */
package com.jalvovan.wootv.model.wootvfestgifter

data class UserDto(
    val wootvId: Long,
    val firstName: String,
    val profilePhotoUrl: String,
    val count: String
)
