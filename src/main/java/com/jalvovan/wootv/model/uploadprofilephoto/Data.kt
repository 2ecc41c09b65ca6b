/*
 * Carries the profile photo string nested inside the profile-photo upload response.
 */
package com.jalvovan.wootv.model.uploadprofilephoto

data class Data(
    val profilePhoto: String
)
