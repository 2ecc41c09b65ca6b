/*
 * Sends the photo picker's camera and gallery choices to the matching permission checks on the
 * activity.
 */
package com.jalvovan.wootv.activity

import com.jalvovan.wootv.utils.PhotoPickerDialog

class LiveCoverPhotoPickerListener(private val activity: LiveCoverActivity) :
    PhotoPickerDialog {
    override fun openCamera() {
        // shouldOpenCamera is set first so it is already true when checkCameraPermission runs.
        activity.shouldOpenCamera = true
        activity.checkCameraPermission()
    }

    override fun openGallery() {
        activity.checkGalleryPermission()
    }
}
