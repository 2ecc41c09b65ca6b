/*
 * Pairs a required imageUrl with an actionUrl that may be null.
 */
package com.jalvovan.wootv.model.home

data class Carousals(
    val imageUrl: String,
    val actionUrl: String?
)
