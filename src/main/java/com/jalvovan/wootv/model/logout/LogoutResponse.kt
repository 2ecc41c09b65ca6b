/*
 * Holds a logout reply: a required status string plus a message and code that may be null.
 */
package com.jalvovan.wootv.model.logout

data class LogoutResponse(
    val status: String,
    val message: String?,
    val code: String?
)
