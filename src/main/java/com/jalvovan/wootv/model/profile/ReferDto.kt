/*
 * Holds referral details as plain strings, serializable, including the user and gem counts.
 */
package com.jalvovan.wootv.model.profile

import java.io.Serializable

data class ReferDto
    (
    val text: String,
    val shareLink: String,
    val shareMessage: String,
    val userBoarded: String,
    val gemsAcquired: String,
) : Serializable
