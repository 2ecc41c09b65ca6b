/*
 * Payload pairing a required GifterWootvFestDto with an optional WinnerAnimationDto that may be
 * null.
 */
package com.jalvovan.wootv.model.wootvfestgifter

data class Data(
    val gifterWootvFestDto: GifterWootvFestDto,
    val winnerAnimationDto: WinnerAnimationDto?

)
