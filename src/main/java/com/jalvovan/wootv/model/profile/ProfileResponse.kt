/*
 * Wraps a profile reply: status, optional message and code, and nullable profile data.
 */
package com.jalvovan.wootv.model.profile

import java.io.Serializable

data class ProfileResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data?,
): Serializable
