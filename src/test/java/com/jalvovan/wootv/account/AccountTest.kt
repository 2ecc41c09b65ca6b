package com.jalvovan.wootv.account

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the account jobs: taps and typing on the real views, and the host's parts (camera, crop screen). */
abstract class AccountTest : AppTest() {
    fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun Activity.tap(id: Int) = tap(view<View>(id), 100)

    /** From the start: a number of +91 logs in with the server's OTP; the screen after the OTP screen. */
    fun logInByPhone(number: String): Activity {
        val login = startApp()
        login.type(R.id.editTextMobile, number)
        login.tap(R.id.buttonNext)
        val otp = next()
        otp.type(R.id.pinView, server.lastOtpFor("+91$number")!!)
        otp.tap(R.id.buttonContinue)
        return next()
    }

    /** Picks a date in the date picker the screen showed, then OK. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.updateDate(year, month, day)
        tap(picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE), 100)
    }

    /** Camera icon -> picker sheet -> Camera -> permissions allowed -> a photo taken -> Crop. */
    fun takeProfilePhoto(screen: Activity) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        screen.tap(R.id.imageViewCamera)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layoutCamera), 100)
        val request = shadowOf(screen).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val capture = startedIntent()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera app writes its JPEG where it was told.
        val photo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        @Suppress("DEPRECATION")
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(app.contentResolver).registerInputStream(output, ByteArrayInputStream(photo))
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)
        val cropRequest = startedIntent()
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        tap(findText(crop.window.decorView, "Crop")!!, 100)
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }
}
