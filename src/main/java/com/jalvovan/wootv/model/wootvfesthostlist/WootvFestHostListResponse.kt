/*
 * Top-level response: status is always required, while data, message and code may be null.
 */
package com.jalvovan.wootv.model.wootvfesthostlist

data class WootvFestHostListResponse(
    val status: String,
    val data: Data?,
    val message: String?,
    val code: String?
)
