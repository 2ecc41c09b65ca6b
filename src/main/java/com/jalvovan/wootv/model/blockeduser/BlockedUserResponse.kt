/*
 * Wraps a blocked-users reply: status, a required Data payload, and optional message and code.
 */
package com.jalvovan.wootv.model.blockeduser

data class BlockedUserResponse(val status: String,
                               val data: Data,
                               val message: String?,
                               val code: String?)
