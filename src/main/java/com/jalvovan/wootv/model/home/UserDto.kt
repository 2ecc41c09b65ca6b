/*
 * Carries one stream entry's data as a Java-serializable value, where the follow, notification,
 * live-ended and vote flags are vars that can be updated in place.
 */
package com.jalvovan.wootv.model.home

import java.io.Serializable

/**
 * Changing a var flag also changes equals and hashCode, because a data class uses every
 * constructor field for them.
 */
data class UserDto(
    val roomId: String,
    val streamId: String,
    val name: String,
    val userCount: Int,
    val tagName: ArrayList<String>?,
    val title: String,
    val coverPhoto: String,
    val hostId: Long,
    var isFollower: Boolean,
    var isNotificationON:Boolean,
    val startTime: Long,
    var isLiveEnded: Boolean = false,
    val shareLink: String,
    val shareMessage: String,
    var voted: Boolean?,
    val status: String,
    val displayStartTime: String?,
    val buttonUrl: String?,
    val actionUrl : String?,
    val notifiedText: String?,
    val requestId: String?
) : Serializable
