/*
 * Pairs the required host fest payload with a winner animation that may be null.
 */
package com.jalvovan.wootv.model.wootvfesthost

data class Data(
    val hostWootvFestDto: HostWootvFestDto,
    val winnerAnimationDto: WinnerAnimationDto?,

)
