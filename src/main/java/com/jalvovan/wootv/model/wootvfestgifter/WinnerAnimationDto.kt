/*
 * Animation data pairing a gifterId, a String unlike UserDto's Long wootvId, with text.
 */
package com.jalvovan.wootv.model.wootvfestgifter

data class WinnerAnimationDto(
    val gifterId: String,
    val text: String
)
