/*
 * Unlike the upload responses, data is nullable here, so check it before reading accessToken.
 */
package com.jalvovan.wootv.model.validateotp

data class ValidateOtpResponse(
    val status: String,
    val data: Data?,
    val message: String?,
    val code: String?
)
