/*
 * Describes one blocked user; only isNotificationOn is mutable and nullable, and every other field
 * is required.
 */
package com.jalvovan.wootv.model.blockeduser

data class UserDto(val wootvId: Long,
                   val userId: String,
                   val firstName: String,
                   val profilePhotoUrl: String,
                   var isNotificationOn: Boolean?)
