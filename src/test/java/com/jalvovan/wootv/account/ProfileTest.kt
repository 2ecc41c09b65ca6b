package com.jalvovan.wootv.account

import android.app.Activity
import android.view.View
import com.jalvovan.wootv.R
import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LiveCoverActivity
import com.jalvovan.wootv.activity.ProfileSettingsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** P1-P5: the profile set-up after sign-up, before going live, and the edit from Me. */
class ProfileTest : AccountTest() {
    /** Logged in as the demo user: Home -> Me -> Edit profile. */
    private fun editProfile(): Activity {
        logIn()
        val home = startApp()
        waitUntil { prefs.getUserProfile(app) != null }
        home.tap(R.id.imageViewMe)
        home.tap(R.id.layoutEditProfile)
        return next().also { assertEquals(ProfileSettingsActivity::class.java, it.javaClass) }
    }

    /** P1: name, date of birth and gender -> profile saved, onboarding confirmed -> Home. */
    @Test
    fun signUpProfileIsCompletedThenHomeOpens() {
        val profile = logInByPhone("9876543210")
        assertFalse(profile.view<View>(R.id.buttonStart).isEnabled)
        profile.type(R.id.editTextName, "Asha Rao")
        profile.tap(R.id.textViewDOB)
        pickDate(1998, 6, 3)
        assertEquals("3-7-1998", profile.text(R.id.textViewDOB))
        profile.tap(R.id.layoutFemale)
        profile.tap(R.id.buttonStart)
        assertEquals(HomeActivity::class.java, next().javaClass)
        val id = server.wootvIdFor("+919876543210")!!
        assertArrayEquals(arrayOf("Asha Rao", "1998-07-03", "FEMALE", null), server.profileOf(id))
        assertTrue(server.registered(id))
        assertTrue(prefs.getLoginData(app)!!.isUserRegistered)
    }

    /** P2 (skip), then P5: Go Live asks for each missing field, P3 takes the photo, then Go Live opens. */
    @Test
    fun skippedProfileIsCompletedBeforeGoingLive() {
        val setUp = logInByPhone("9876543210")
        setUp.tap(R.id.textViewSkip)
        val home = next()
        assertEquals(HomeActivity::class.java, home.javaClass)
        val id = server.wootvIdFor("+919876543210")!!
        assertTrue(server.registered(id))
        assertNull(server.profileOf(id)[0])
        waitUntil { prefs.getUserProfile(app) != null }
        home.tap(R.id.imageViewLive)
        val profile = next()
        assertEquals(ProfileSettingsActivity::class.java, profile.javaClass)
        assertEquals("", profile.text(R.id.editTextName))
        profile.type(R.id.editTextName, "Asha Rao")
        profile.tap(R.id.buttonStart)
        assertEquals("Please enter date of birth", toast())
        profile.tap(R.id.textViewDOB)
        pickDate(1998, 6, 3)
        profile.tap(R.id.buttonStart)
        assertEquals("Please select gender", toast())
        profile.tap(R.id.layoutFemale)
        profile.tap(R.id.buttonStart)
        assertEquals("Please upload profile photo", toast())
        takeProfilePhoto(profile)
        waitUntil { server.profileOf(id)[3] != null }
        assertEquals("Awesome picture!", profile.text(R.id.textViewProfileTitle))
        // The server holds the photo before its answer reaches the screen: the loader goes with the answer.
        waitUntil { !profile.view<View>(R.id.imageViewLoader).isShown }
        profile.tap(R.id.buttonStart)
        waitUntil { profile.isFinishing }
        assertArrayEquals(arrayOf("Asha Rao", "1998-07-03", "FEMALE"), server.profileOf(id).copyOf(3))
        assertEquals("COMPLETED", prefs.getUserProfile(app)!!.profileStatus)
        home.tap(R.id.imageViewLive)
        assertEquals(LiveCoverActivity::class.java.name, startedIntent().component!!.className)
    }

    /** P3: the moderation's refusal shows on the screen; the next photo is taken. */
    @Test
    fun refusedPhotoShowsTheMessage() {
        val profile = editProfile()
        val before = server.profileOf(100011)[3]
        server.refusePhotos("This photo does not meet our guidelines")
        takeProfilePhoto(profile)
        waitUntil { profile.text(R.id.textViewPhotoRejectMsg) == "This photo does not meet our guidelines" }
        assertTrue(profile.view<View>(R.id.layoutPhotoRejectMsg).isShown)
        assertEquals(before, server.profileOf(100011)[3])
        server.refusePhotos(null)
        takeProfilePhoto(profile)
        waitUntil { server.profileOf(100011)[3] != before }
        waitUntil { !profile.view<View>(R.id.layoutPhotoRejectMsg).isShown }
    }

    /** P4: an empty name is refused; a new name asks first, then is saved. */
    @Test
    fun editedNameIsConfirmedThenSaved() {
        val profile = editProfile()
        assertEquals("Demo User", profile.text(R.id.editTextName))
        profile.type(R.id.editTextName, "")
        profile.tap(R.id.textViewSave)
        assertEquals("Please enter name", toast())
        profile.type(R.id.editTextName, "Demo Star")
        profile.tap(R.id.textViewSave)
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(texts(ask.window!!.decorView).contains("You can change your name once every 30 days."))
        tap(ask.findViewById(R.id.textViewOk), 100)
        waitUntil { profile.isFinishing }
        assertEquals("Demo Star", server.profileOf(100011)[0])
        assertEquals("Demo Star", prefs.getUserProfile(app)!!.name)
    }
}
