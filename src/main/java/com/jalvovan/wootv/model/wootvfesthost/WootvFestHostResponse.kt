/*
 * Top-level response with a required status string and a nullable Data payload, message and code.
 */
package com.jalvovan.wootv.model.wootvfesthost

data class WootvFestHostResponse(
    val status: String,
    val data: Data?,
    val message: String?,
    val code: String?
)
