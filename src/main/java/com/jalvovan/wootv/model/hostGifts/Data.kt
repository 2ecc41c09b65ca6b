/*
 * Holds a mutable list of Gifts entries alongside a separate integer total.
 */
package com.jalvovan.wootv.model.hostGifts

data class Data(
    val gifts: ArrayList<Gifts>,
    val total: Int
)
