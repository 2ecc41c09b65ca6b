/*
 * Wraps the hostGifts Data payload, which is non-null, with a status string and a nullable message
 * and code.
 */
package com.jalvovan.wootv.model.hostGifts

data class HostGiftsResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
