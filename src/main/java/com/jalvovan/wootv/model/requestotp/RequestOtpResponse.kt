/*
 * Response wrapper for the OTP request; data, message and code may all be null.
 */
package com.jalvovan.wootv.model.requestotp

data class RequestOtpResponse (
    val status: String,
    val data: Data?,
    val message: String?,
    val code: String?,
)
