/*
 * Holds the details of a started host stream, including its share link and message.
 */
package com.jalvovan.wootv.model.starthoststreaming

import java.io.Serializable

/**
 * Only tags may be null; every other field here is non-null.
 */
data class Data(
    val roomId: String,
    val coverPhoto: String,
    val title: String,
    val tags: ArrayList<Int>?,
    val startTime: Long,
    val streamId: String,
    val shareLink: String,
    val shareMessage: String
): Serializable
