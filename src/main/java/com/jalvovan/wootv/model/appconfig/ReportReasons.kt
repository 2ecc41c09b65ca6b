/*
 * Read-only pair of a type string and a text string.
 */
package com.jalvovan.wootv.model.appconfig

data class ReportReasons(
    val type: String,
    val text: String
)
