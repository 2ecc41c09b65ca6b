/*
 * Holds a non-null title and imageUrl, both plain strings.
 */
package com.jalvovan.wootv.model.gemshistory

data class GemsHistoryEmptyDto(
    val title: String,
    val imageUrl: String
)
