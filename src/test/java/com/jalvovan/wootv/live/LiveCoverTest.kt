/*
 * Drives the live cover screen through Robolectric against the test server, checking the state the
 * server reports for room R3001 as it moves from none to INITIATED to LIVE. Each test opens the
 * screen with openCover and answers the permission request first, because the title and the room
 * are prepared only after that answer. pickCover walks one image through the gallery or camera
 * picker, then the crop screen, then back, serving the given bytes through the shadow content
 * resolver. deviceAt sets the device location, which the Live button needs before the room can go
 * LIVE.
 */
package com.jalvovan.wootv.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import com.google.android.material.chip.ChipGroup
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HostActivity
import com.jalvovan.wootv.activity.LiveCoverActivity
import com.jalvovan.wootv.utils.Constant
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LiveCoverTest : LiveBase() {
    /**
     * Picture bytes that every cover upload here feeds through pickCover, decoded with flag 0, the
     * default Base64 mode.
     */
    private val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0)

    /**
     * The gallery hands back this picture (or the camera app writes it where it was asked to), then the crop
     * screen's "Crop" answers to the cover screen.
     */
    private fun pickCover(cover: LiveCoverActivity, bytes: ByteArray, camera: Boolean = false) {
        // Opens the source sheet, which sheet() returns so that the camera or gallery row can be
        // tapped.
        cover.v<View>(R.id.layoutUploadCover).performClick()
        sheet().v<View>(if (camera) R.id.layoutCamera else R.id.layoutGallery).performClick()
        // The picker intent that the cover screen started; its action shows which source was
        // chosen.
        val picker = shadowOf(cover).nextStartedActivityForResult
        assertEquals(if (camera) MediaStore.ACTION_IMAGE_CAPTURE else Intent.ACTION_GET_CONTENT, picker.intent.action)
        // For the camera, the app picked the output Uri itself and passed it as EXTRA_OUTPUT, so
        // the bytes are served there and the result carries no data. The gallery instead answers
        // with a content Uri in the result's data.
        val uri = if (camera) picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            else Uri.parse("content://com.example.gallery/images/42")
        // Any read of this Uri through the app's content resolver now yields the given bytes.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        shadowOf(cover).receiveResult(picker.intent, Activity.RESULT_OK, if (camera) null else Intent().setData(uri))
        val cropIntent = shadowOf(cover).nextStartedActivityForResult.intent
        // The crop screen is built from the exact intent that the cover screen started, and setup
        // runs its lifecycle to resumed, so it reads the picked Uri as it would in the app.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().get()
        findText(crop.window.decorView, "Crop")!!.performClick()
        // The result code and intent that the crop screen set on Crop are passed back unchanged to
        // the cover screen's result handler.
        shadowOf(cover).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Draining the queue means that a later next() or started() sees only activities started
        // after the pick.
        while (shadowOf(app).nextStartedActivity != null) Unit // the gallery and crop screens, answered above
    }

    @Test // LC1
    fun permissionsAreAskedTogetherThenTheRoomIsPrepared() {
        // Location is already granted, yet the request still lists every live permission, as the
        // next asserts show.
        val cover = openCover(grant = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        val asked = shadowOf(cover).lastRequestedPermission
        assertEquals(Constant.REQUEST_CODE_PICK_CAMERA, asked.requestCode)
        assertEquals(livePermissions.toList(), asked.requestedPermissions.toList())
        // Before the answer nothing is prepared: the title is empty and the server holds no state
        // for the room.
        assertEquals("", cover.v<EditText>(R.id.editTextTitle).text.toString())
        assertEquals(null, server.roomState("R3001"))

        shadowOf(app).grantPermissions(*livePermissions)
        // Five results are passed, one for each requested permission, and all of them are granted.
        cover.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(5) { PackageManager.PERMISSION_GRANTED })
        waitUntil { cover.v<EditText>(R.id.editTextTitle).text.isNotEmpty() }
        assertEquals("Demo User's live", cover.text(R.id.editTextTitle))
        assertEquals("INITIATED", server.roomState("R3001"))
    }

    @Test // LC1: a refusal
    fun refusedPermissionsOfferTheSettingsOrClose() {
        val cover = openCover(grant = arrayOf())
        val asked = shadowOf(cover).lastRequestedPermission
        // With every permission denied, the screen shows the all-permissions message and does not
        // create the room.
        cover.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(5) { PackageManager.PERMISSION_DENIED })
        idle()
        assertTrue(dialogTexts().contains(app.getString(R.string.permission_message_all)))
        assertEquals(null, server.roomState("R3001"))
        // Deny on the sheet closes the cover screen instead of asking again.
        tap(sheet().v(R.id.textViewCancel)) // Deny
        assertTrue(cover.isFinishing)
    }

    @Test // LC2, LC3, LC4, LC5
    fun coverTagsBeautyThenGoLive() {
        // The location is set before the screen opens, so going live at the end has one.
        deviceAt(19.06, 72.83)
        val cover = openCover()
        waitUntil { cover.v<EditText>(R.id.editTextTitle).text.isNotEmpty() }

        pickCover(cover, png) // LC2
        waitUntil { cover.v<ImageView>(R.id.imageViewCover).drawable != null } // the upload answered: the crop is drawn
        assertEquals(View.GONE, cover.v<View>(R.id.layoutPhotoRejectMsg).visibility)

        cover.v<View>(R.id.layoutSelectTags).performClick() // LC3
        val sheet = sheet()
        // Views with ids 1 to 4 in the sheet are tapped. The fourth tap goes past the limit of
        // three, raises the toast and is not kept, so saving leaves three chips.
        for (tag in 1..4) sheet.v<View>(tag).performClick()
        assertEquals("You can't select more than 3 tags", toast())
        sheet.v<View>(R.id.textViewSave).performClick()
        assertEquals(3, cover.v<ChipGroup>(R.id.chipGroupSelected).childCount)

        cover.v<View>(R.id.imageViewBeautification).performClick() // LC4
        assertEquals(View.VISIBLE, cover.v<View>(R.id.layoutBeautification).visibility)
        tap(cover.v(R.id.textViewBlusher))
        // Setting progress fires the seek bar listener, which writes the blusher level into the
        // static blusherValue of LiveCoverActivity, read straight after.
        cover.v<SeekBar>(R.id.seekBar).progress = 25
        assertEquals(25, LiveCoverActivity.blusherValue)
        cover.v<View>(R.id.imageViewBeautyClose).performClick()
        assertEquals(View.GONE, cover.v<View>(R.id.layoutBeautification).visibility)
        cover.v<View>(R.id.imageViewFlipCamera).performClick()

        cover.v<EditText>(R.id.editTextTitle).setText("Sunset songs") // LC5
        cover.v<View>(R.id.buttonLive).performClick()
        // The Live button starts the host screen, which carries over the edited title and the
        // three saved tags.
        val host = next(cover) as HostActivity
        assertEquals("Sunset songs", host.text(R.id.textViewTitle))
        assertEquals(3, host.v<ChipGroup>(R.id.chipGroupSelectedTag).childCount)
        assertEquals("LIVE", server.roomState("R3001"))
        // a viewer nearby finds it: title, tags, the uploaded cover and a location (the nearby feed needs one)
        val room = api(VIEWER_A, "GET", "streaming-api/v2/user/recommendation/nearby").getJSONObject("data")
            .getJSONObject("recommendationDto").getJSONArray("userDto").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            .single { it.getString("roomId") == "R3001" }
        assertEquals("Sunset songs", room.getString("title"))
        // The three kept tags are checked in exact order, as a JSON array string.
        assertEquals("[\"Singing\",\"Dance\",\"Comedy\"]", room.getJSONArray("tagName").toString())
        // The cover URL is passed as the assertion message, so a failure shows what the server
        // stored.
        assertTrue(room.getString("coverPhoto"), room.getString("coverPhoto").contains("/static/uploads/c_100011_"))
    }

    @Test // LC1, LC5: only the approximate location granted
    fun approximateLocationIsEnoughToGoLive() {
        // Every live permission but the last is granted, both here and in the result array below,
        // where index 4 is denied.
        val cover = openCover(grant = livePermissions.take(4).toTypedArray())
        val asked = shadowOf(cover).lastRequestedPermission
        cover.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(5) { if (it < 4) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        waitUntil { cover.v<EditText>(R.id.editTextTitle).text.isNotEmpty() }
        // The location is given after preparation and before the Live tap.
        deviceAt(19.06, 72.83)
        cover.v<View>(R.id.buttonLive).performClick()
        assertEquals(HostActivity::class.java, next(cover).javaClass)
        assertEquals("LIVE", server.roomState("R3001"))
    }

    @Test // LC2, LC5: what the cover screen refuses
    fun refusedUploadNoLocationAndNoTitle() {
        val cover = openCover() // the device has no location yet
        waitUntil { cover.v<EditText>(R.id.editTextTitle).text.isNotEmpty() }

        // User 0 logs out with the app's stored token, so the server no longer accepts that token
        // and the next upload is refused.
        api(0, "POST", "auth-api/v1/user/logout", token = prefs.getWooTvAccessToken(app)) // the session ends elsewhere
        // The camera feature is declared so that the camera path of pickCover can be taken.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        pickCover(cover, png, camera = true)
        waitUntil { cover.v<View>(R.id.layoutPhotoRejectMsg).visibility == View.VISIBLE && cover.text(R.id.textViewPhotoRejectMsg).isNotEmpty() }
        // The refusal text is shown on the reject layout; logIn then gives the app a valid session
        // for the rest of the test.
        assertEquals("Your session has expired, please log in again", cover.text(R.id.textViewPhotoRejectMsg))
        logIn()

        // With no device location yet, the Live tap leaves the room at INITIATED.
        cover.v<View>(R.id.buttonLive).performClick()
        idle()
        assertEquals("INITIATED", server.roomState("R3001"))

        deviceAt(28.61, 77.2)
        // An empty title is refused with a toast, and the Live button stays enabled for a retry.
        cover.v<EditText>(R.id.editTextTitle).setText("")
        cover.v<View>(R.id.buttonLive).performClick()
        waitUntil { toast() == "Please enter title" }
        assertTrue(cover.v<View>(R.id.buttonLive).isEnabled)
        assertEquals("INITIATED", server.roomState("R3001"))

        cover.v<EditText>(R.id.editTextTitle).setText("Delhi nights")
        cover.v<View>(R.id.buttonLive).performClick()
        assertEquals(HostActivity::class.java, next(cover).javaClass)
        assertEquals("LIVE", server.roomState("R3001"))
    }
}
