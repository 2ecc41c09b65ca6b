/*
 * Holds one user's profile as carried by a profile response; most fields are nullable, so readers
 * must handle absent values. Java serialization of an instance fails if a non-null referDto is not
 * itself serializable.
 */
package com.jalvovan.wootv.model.profile

import java.io.Serializable

/**
 * profilePhoto, follower and following are var, so they can change after construction.
 */
data class Data(
    val userId: String,
    val name: String?              ,
    val dateOfBirth: String?         ,
    val gender: String?             ,
    val referralCode: String?       ,
    var profilePhoto: String?      ,
    val bio: String?                ,
    val profileStatus: String,
    val isFollower : Boolean,
    var follower: String,
    var following: String,
    val blockedUsers: String?       ,
    val since: String,
    val regionName: String?         ,
    val isDisabled : Boolean?,
    val isNotificationOn : Boolean?,
    val isBlocked : Boolean?,
    val isBlockedByTarget : Boolean?,
    val blockedMessage : String?,
    val isNameChangeAllowed : Boolean?,
    val nameChangeMessage : String?,
    val referDto: ReferDto?,
):Serializable
