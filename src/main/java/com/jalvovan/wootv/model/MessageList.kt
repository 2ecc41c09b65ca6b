package com.jalvovan.wootv.model

import android.graphics.drawable.Drawable

/**
 * One chat row; wootvId is null for rows not sent by a user (system and command messages).
 */
data class MessageList(
    val wootvId: Long?,
    val username: String?,
    val message: String?,
    val icon: Drawable?,
    val shouldShowColon: Boolean
)
