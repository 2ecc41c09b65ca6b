/*
 * One gift entry, pairing an id and icon string with an integer count.
 */
package com.jalvovan.wootv.model.hostGifts

data class Gifts(
    val giftId: String,
    val giftIcon: String,
    val giftCount: Int
)
