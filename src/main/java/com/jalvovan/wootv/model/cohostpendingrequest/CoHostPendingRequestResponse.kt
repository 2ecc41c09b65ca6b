/*
 * Holds a pending co-host request reply: status text, a Data payload, and nullable message and
 * code.
 */
package com.jalvovan.wootv.model.cohostpendingrequest

data class CoHostPendingRequestResponse(
    val status: String,
    val data: Data,
    val message: String?,
    val code: String?
)
