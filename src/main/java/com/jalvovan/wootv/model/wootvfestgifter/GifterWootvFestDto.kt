/*
 * Gifter section whose header, iText, UserDto list and EmptyWootvFestDto may each be null.
 */
package com.jalvovan.wootv.model.wootvfestgifter

data class GifterWootvFestDto(
    val header: String?,
    val iText: String?,
    val userDto: ArrayList<UserDto>?,
    val emptyWootvFestDto: EmptyWootvFestDto?
)
