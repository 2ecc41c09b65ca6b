/*
 * Pairs a non-null title with a non-null image URL for the empty-response case.
 */
package com.jalvovan.wootv.model.wootvfesthostlist

data class EmptyWootvFestDto(
    val emptyResponseTitle: String,
    val emptyResponseImageUrl: String
)
