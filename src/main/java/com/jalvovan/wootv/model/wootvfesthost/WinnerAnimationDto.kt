/*
 * Holds a gifter id and a text string, both required and both strings.
 */
package com.jalvovan.wootv.model.wootvfesthost

data class WinnerAnimationDto(
    val gifterId: String,
    val text: String,
)
