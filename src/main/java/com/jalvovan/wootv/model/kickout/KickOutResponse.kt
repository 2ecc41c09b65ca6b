/*
 * Carries only a status string plus a nullable message and code, with no data payload.
 */
package com.jalvovan.wootv.model.kickout

data class KickOutResponse(
    val status: String,
    val message: String?,
    val code: String?
)
