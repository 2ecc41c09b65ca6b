/*
 * Holds an access token and its expiry in seconds, kept as a String.
 */
package com.jalvovan.wootv.model.requestotp

data class Data (
    val accessToken: String,
    val expiryInSec: String,
)
