/*
 * Carries the cover photo string nested inside the cover-photo upload response.
 */
package com.jalvovan.wootv.model.uploadcoverphoto

data class Data(
    val coverPhoto: String
)
