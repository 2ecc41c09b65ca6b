package com.jalvovan.wootv.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalvovan.wootv.AppTest
import com.jalvovan.wootv.R
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the account jobs: taps and typing on the real views, and the host's parts (camera, crop screen). */
abstract class AccountTest : AppTest() {
    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun Activity.text(id: Int): String = view<TextView>(id).text.toString()

    fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** A tap as a person makes it: only on a shown, enabled view. */
    fun tap(v: View) {
        assertTrue("tapped a hidden or disabled view", v.isShown && v.isEnabled)
        v.performClick()
        idle(100)
    }

    fun Activity.tap(id: Int) = tap(view<View>(id))

    /** The next intent the app started, past the system's permission requests. */
    fun startedIntent(): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = shadowOf(app).nextStartedActivity
            intent != null && intent!!.action != "android.content.pm.action.REQUEST_PERMISSIONS"
        }
        return intent!!
    }

    /** The next screen the app opened, created and resumed. */
    fun opened(): Activity {
        val intent = startedIntent()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** From the start: a number of +91 logs in with the server's OTP; the screen after the OTP screen. */
    fun logInByPhone(number: String): Activity {
        val login = startApp()
        login.type(R.id.editTextMobile, number)
        login.tap(R.id.buttonNext)
        val otp = opened()
        otp.type(R.id.pinView, server.lastOtpFor("+91$number")!!)
        otp.tap(R.id.buttonContinue)
        return opened()
    }

    /** Picks a date in the date picker the screen showed, then OK. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.updateDate(year, month, day)
        tap(picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE))
    }

    /** Camera icon -> picker sheet -> Camera -> permissions allowed -> a photo taken -> Crop. */
    fun takeProfilePhoto(screen: Activity) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        screen.tap(R.id.imageViewCamera)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layoutCamera))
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
        tap(withText(crop.window.decorView, "Crop")!!)
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }
}
