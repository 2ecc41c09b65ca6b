/*
 * Wraps a search reply: a status, an optional message and code, and non-null Data.
 */
package com.jalvovan.wootv.model.search

data class SearchResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data:Data
)
