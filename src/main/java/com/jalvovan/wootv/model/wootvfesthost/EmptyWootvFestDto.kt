/*
 * Holds three required strings for an empty response: a title, a subtitle and an image URL.
 */
package com.jalvovan.wootv.model.wootvfesthost

data class EmptyWootvFestDto(
    val emptyResponseTitle: String,
    val emptyResponseSubTitle: String,
    val emptyResponseImageUrl: String,
)
