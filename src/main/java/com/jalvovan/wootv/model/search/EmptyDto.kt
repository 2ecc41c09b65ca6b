/*
 * Groups the title, subtitle and image URL strings for an empty search result.
 */
package com.jalvovan.wootv.model.search

data class EmptyDto(
    val emptyResponseTitle:String,
    val emptyResponseSubTitle:String,
    val emptyResponseImageUrl:String
)
