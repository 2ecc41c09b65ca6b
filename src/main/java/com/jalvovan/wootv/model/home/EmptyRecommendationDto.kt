/*
 * Holds three strings, header, title and imageUrl, none of them nullable.
 */
package com.jalvovan.wootv.model.home

data class EmptyRecommendationDto(
    val header: String,
    val title: String,
    val imageUrl: String
)
