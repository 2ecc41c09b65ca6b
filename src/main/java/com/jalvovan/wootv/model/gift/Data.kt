/*
 * Gift payload holding a mutable ArrayList of GiftsDto entries, possibly empty.
 */
package com.jalvovan.wootv.model.gift

data class Data(
        val giftsDto: ArrayList<GiftsDto>
)
