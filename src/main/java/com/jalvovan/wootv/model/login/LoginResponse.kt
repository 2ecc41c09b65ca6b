/*
 * Java-serializable envelope pairing a required status with nullable data, message and code.
 */
package com.jalvovan.wootv.model.login

import java.io.Serializable

data class LoginResponse(
    val status : String,
    val data: Data?,
    val message : String?,
    val code : String?
): Serializable
