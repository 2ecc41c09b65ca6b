package com.jalvovan.wootv.model

/**
 * Payload of a room custom command; type names a Constant.Companion.MessageType entry.
 */
data class CustomMessageCallback(
    val message: String?,
    val type: String
)
