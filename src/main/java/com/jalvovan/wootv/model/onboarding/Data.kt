/*
 * Holds the onboarding payload as one non-null Boolean, isUserRegistered, that has no default
 * value.
 */
package com.jalvovan.wootv.model.onboarding

data class Data(
    val isUserRegistered: Boolean
)
