/*
 * Wraps an onboarding confirm reply: a required status, a nullable message and code, and the Data
 * flag.
 */
package com.jalvovan.wootv.model.onboarding

data class OnBoardingConfirmResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
