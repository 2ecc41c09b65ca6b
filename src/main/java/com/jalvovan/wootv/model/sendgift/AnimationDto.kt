/*
 * Holds the sender's id, name and photo, plus the gift id and host beans as text.
 */
package com.jalvovan.wootv.model.sendgift

data class AnimationDto(
    val wootvId: Long,
    val name: String,
    val profilePhoto: String,
    val giftId: String,
    val hostBeans: String
)
