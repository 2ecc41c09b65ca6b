/*
 * Holds a co-host request reply: status text, a Data wrapping one CoHostDto, and nullable message
 * and code.
 */
package com.jalvovan.wootv.model.cohostrequest

data class CoHostRequestResponse(
    val status: String,
    val data: Data,
    val message: String?,
    val code: String?
)
