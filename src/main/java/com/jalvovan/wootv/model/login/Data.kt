/*
 * Java-serializable login payload: the id and access token are required, the profile fields are
 * nullable, and the registration flag, referral code and messages can change after construction.
 */
package com.jalvovan.wootv.model.login

import java.io.Serializable

data class Data (
    val wootvId: Long,
    val wootvAccessToken: String,
    var isUserRegistered: Boolean = false,
    val name: String?,
    val dateOfBirth: String?,
    val gender: String?,
    val profilePhoto: String?,
    val isDisabled: Boolean?,
    var disableMessage: String?,
    var signupBonusMessage: String?,
    var referralCode: String?
): Serializable
