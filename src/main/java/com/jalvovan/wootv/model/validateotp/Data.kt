/*
 * Carries the access token string nested inside the OTP validation response.
 */
package com.jalvovan.wootv.model.validateotp

data class Data(
    val accessToken: String
)
