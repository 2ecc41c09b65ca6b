/*
 * Three non-null strings (title, subtitle, image URL) held in GifterWootvFestDto's nullable
 * emptyWootvFestDto field.
 */
package com.jalvovan.wootv.model.wootvfestgifter

data class EmptyWootvFestDto(
    val emptyResponseTitle: String,
    val emptyResponseSubTitle: String,
    val emptyResponseImageUrl: String
)
