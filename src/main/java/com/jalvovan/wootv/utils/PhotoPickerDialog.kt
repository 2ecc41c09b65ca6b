/*
 * Callbacks for the two photo sources on offer: camera or gallery.
 */
package com.jalvovan.wootv.utils

interface PhotoPickerDialog {
    fun openCamera()
    fun openGallery()
}
