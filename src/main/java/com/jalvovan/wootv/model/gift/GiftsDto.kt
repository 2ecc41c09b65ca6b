/*
 * One gift entry: identifier, icon, gem cost, animation URL and md5 string.
 */
package com.jalvovan.wootv.model.gift

data class GiftsDto(
        val giftId: String,
        val giftIcon: String,
        val gemsCount: Int,
        val animationUrl: String,
        val md5: String
)
