/*
 * Wraps an upload result: status, nullable message and code, and non-null data.
 */
package com.jalvovan.wootv.model.uploadcoverphoto

data class UploadCoverPhotoResponse(
    val status: String,
    val message: String?,
    val code: String?,
    val data: Data
)
