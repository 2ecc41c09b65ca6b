/*
 * Passes the photo picker's camera and gallery choices to ProfileSettingsActivity, whose
 * permission checks then open the chosen source.
 */
package com.jalvovan.wootv.activity

import com.jalvovan.wootv.utils.PhotoPickerDialog

internal class ProfilePhotoPickerListener : PhotoPickerDialog {
    private val activity: ProfileSettingsActivity

    constructor(context: ProfileSettingsActivity) {
        activity = context
    }

    override fun openCamera() {
        activity.checkCameraPermission()
    }

    override fun openGallery() {
        activity.checkGalleryPermission()
    }
}
