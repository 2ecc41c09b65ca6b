/*
 * Same shape as the cover-photo upload response, except its data holds profilePhoto.
 */
package com.jalvovan.wootv.model.uploadprofilephoto

data class UploadProfilePhotoResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
