/*
 * Collects a user's name, date of birth, gender, bio and profile photo in one of three modes
 * chosen by the "viewFor" intent extra. SIGNUP prefills from the login data passed in the intent,
 * while PRE_LIVE and EDIT_PROFILE prefill from the profile kept in SharedPreferenceUtil. A date or
 * gender the server already holds locks that control through isDobEnable and isGenderEnable, and a
 * stored name can be made read-only. Submissions go through ProfileSettingsVM, and four LiveData
 * observers registered in onCreate hide the loader, store the results and navigate. A photo goes
 * from the picker bottom sheet through ProfilePhotoPickerListener, the permission checks, the
 * camera or gallery launcher, CropImage and onActivityResult, and ends in a compressed multipart
 * upload.
 */
package com.jalvovan.wootv.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.theartofdev.edmodo.cropper.CropImage
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityProfileSettingsBinding
import com.jalvovan.wootv.model.login.Data
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.FilePath
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.ProfileSettingsVM
import com.jalvovan.wootv.viewmodel.vmfactory.ProfileSettingsVMFactory

import java.io.File
import java.io.IOException
import java.io.Serializable

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileSettingsActivity : AppCompatActivity() {
    /**
     * Built in onCreate from ApiClient and used only to create the Repository behind the view
     * model.
     */
    private var apiService: ApiInterface? = null
    lateinit var viewBinding: ActivityProfileSettingsBinding
    /**
     * Gender constant picked by the user or loaded from the server, or "" when there is none.
     * checkValidation rejects "", and both profile API calls send the value unchanged.
     */
    private var selectedGender = ""
    /**
     * Date picked in this session, in the "dd-mm-yyyy" pattern shown to the user, or "" when none
     * was picked. It is converted to "yyyy-mm-dd" before sending. setDOB does not fill it, so a
     * date loaded from the server lives only in textViewDOB.
     */
    var selectedDOB = ""
    /**
     * Login data handed over in the intent; only the SIGNUP branch of setViewWithData reads it.
     */
    private var userData: Data? = null
    /**
     * Profile loaded from SharedPreferenceUtil in the PRE_LIVE and EDIT_PROFILE branches; it stays
     * null in SIGNUP. A successful photo upload writes the new photo into it, so checkValidation's
     * photo check can pass without a reload.
     */
    private var userProfile: com.jalvovan.wootv.model.profile.Data? = null
    /**
     * Mode compared against the toString values of the ProfileSettingView constants. onCreate
     * overwrites this default whenever an intent is present.
     */
    private var viewFor = Constant.Companion.ProfileSettingView.SIGNUP.toString()
    private lateinit var profileSettingsVM: ProfileSettingsVM
    /**
     * Both flags start true and turn false once the server supplies a value. The gender and date
     * click listeners return early while their flag is false.
     */
    private var isGenderEnable = true
    private var isDobEnable = true
    /**
     * Uri of the cropped image. After a successful upload the observer displays this local file,
     * not the server's copy.
     */
    private var croppedImage: Uri? = null
    /**
     * MediaStore entry created in openCamera. The camera writes the full picture into it, and
     * resultCameraLauncher then hands it to CropImage.
     */
    private var mCapturedImageUri: Uri? = null


    /**
     * Reads a Serializable extra with the typed getter on API 33 and later and with the deprecated
     * untyped getter below that. On the older path the safe cast yields null when the stored
     * object is not a T.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityProfileSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        // The factory supplies the Repository that the view model needs. ViewModelProvider returns
        // the existing instance after a configuration change instead of building a new one.
        profileSettingsVM =
            ViewModelProvider(
                this,
                ProfileSettingsVMFactory(Repository(apiService!!, this))
            ).get(
                ProfileSettingsVM::class.java
            )
        if (intent != null) {
            // When the extra is missing, toString on the null result gives the text "null". That
            // text matches no mode, so setViewWithData then changes nothing.
            viewFor = intent.getStringExtra("viewFor").toString()
            userData = intent.serializable("userData")

        }

        // Must run before setOnClickListener, because the name lock at the end of
        // setOnClickListener reads userProfile, which is loaded here.
        setViewWithData()
        setOnClickListener()
        // The observers are registered here, before any click can start a view model call.
        setProfileObserver()
        setUpdateProfileObserver()
        setUploadProfilePhotoObserver()
        setOnBoardingCompleteObserver()
    }


    private fun setViewWithData() {
        // In SIGNUP the title and skip link are shown, the fields are prefilled from userData, and
        // the referral code comes from the stored login data.
        if (viewFor == Constant.Companion.ProfileSettingView.SIGNUP.toString()) {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Profile_settings_landing")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Profile_settings_landing")

            viewBinding.textViewTitle.visibility = View.VISIBLE
            viewBinding.textViewSkip.visibility = View.VISIBLE
            viewBinding.layoutTitle.visibility = View.GONE
            userData?.name?.let {
                viewBinding.editTextName.setText(userData?.name.toString())
            }
            setDOB(userData?.dateOfBirth)
            setGender(userData?.gender)
            setProfilePhoto(userData?.profilePhoto)

            // The referral row is shown, filled and disabled only when AppUtils.checkNullValue
            // reports the stored referral code as present. If the login record or its code is
            // null, toString turns it into the text "null" before the check runs.
            if (!AppUtils.checkNullValue(
                    SharedPreferenceUtil.getInstance()?.getLoginData(this)?.referralCode.toString()
                )
            ) {
                viewBinding.layoutReferralCode.visibility = View.VISIBLE
                viewBinding.editTextReferralCode.setText(
                    SharedPreferenceUtil.getInstance()?.getLoginData(this)?.referralCode.toString()
                )
                // The field is disabled but still supplies the referral value that the start
                // button sends with profileApiCall.
                viewBinding.editTextReferralCode.isEnabled = false
            } else {
                viewBinding.layoutReferralCode.visibility = View.GONE
            }
        } else if (viewFor == Constant.Companion.ProfileSettingView.PRE_LIVE.toString() || viewFor == Constant.Companion.ProfileSettingView.EDIT_PROFILE.toString()) {
            // EDIT_PROFILE hides the start button and saves through textViewSave. PRE_LIVE keeps
            // the title bar and the start button.
            if (viewFor == Constant.Companion.ProfileSettingView.EDIT_PROFILE.toString()) {
                viewBinding.layoutTitle.visibility = View.GONE
                viewBinding.layoutEditProfile.visibility = View.VISIBLE
                viewBinding.buttonStart.visibility = View.GONE
                viewBinding.textViewProfileTitle.visibility = View.GONE
            } else {
                viewBinding.layoutTitle.visibility = View.VISIBLE
            }
            viewBinding.textViewTitle.visibility = View.GONE
            viewBinding.layoutReferralCode.visibility = View.GONE
            viewBinding.textViewSkip.visibility = View.GONE

            // In both modes the prefill comes from the stored profile, not the intent. userProfile
            // is kept for validation and for the name-change check.
            userProfile = SharedPreferenceUtil.getInstance()?.getUserProfile(this)
            userProfile?.name?.let { viewBinding.editTextName.setText(it) }
            if (userProfile?.bio != null) {
                viewBinding.editTextBio.setText(userProfile?.bio.toString())
            }
            setDOB(userProfile?.dateOfBirth)
            setGender(userProfile?.gender)
            setProfilePhoto(userProfile?.profilePhoto)
        }
    }

    /**
     * A non-empty server date locks the picker and is shown in grey, converted from "yyyy-mm-dd"
     * to "dd-mm-yyyy". A null date reaches AppUtils.checkNullValue as the text "null". selectedDOB
     * is left unchanged.
     */
    private fun setDOB(dob: String?) {
        if (!AppUtils.checkNullValue(dob.toString())) {
            isDobEnable = false
            viewBinding.textViewDOB.setTextColor(
                ContextCompat.getColor(
                    this@ProfileSettingsActivity,
                    R.color.grey_70
                )
            )
            viewBinding.textViewDOB.text =
                AppUtils.convertDateFormat("yyyy-mm-dd", "dd-mm-yyyy", dob)
        } else {
            isDobEnable = true
        }
    }

    /**
     * Compares the server value with each Gender constant's toString. A match locks the control
     * and selects index 1, 2 or 3. Any other value, null included, leaves the choice open.
     */
    private fun setGender(gender: String?) {
        when (gender) {
            Constant.Companion.Gender.FEMALE.toString() -> {
                isGenderEnable = false
                selectedGender = Constant.Companion.Gender.FEMALE.toString()
                // isGenderEnable is already false at this point, so setSelectedGender applies the
                // locked styling.
                setSelectedGender(1)
            }
            Constant.Companion.Gender.MALE.toString() -> {
                isGenderEnable = false
                selectedGender = Constant.Companion.Gender.MALE.toString()
                setSelectedGender(2)
            }
            Constant.Companion.Gender.TRANS.toString() -> {
                isGenderEnable = false
                selectedGender = Constant.Companion.Gender.TRANS.toString()
                setSelectedGender(3)
            }
            else -> {
                isGenderEnable = true
            }
        }
    }

    /**
     * A null photo leaves the placeholder and its padding as they are. Otherwise the padding is
     * cleared so the loaded image fills the view, cropped to the center and given corners of
     * radius 170.
     */
    private fun setProfilePhoto( profilePhoto:String?) {
        if (profilePhoto != null) {
            viewBinding.imageViewProfile.setPadding(0, 0, 0, 0)
            Glide.with(this@ProfileSettingsActivity).load(
                profilePhoto
            ).centerInside().transform(CenterCrop(), RoundedCorners(170))
                .into(viewBinding.imageViewProfile)

        }

    }

    private fun setOnClickListener() {
        viewBinding.imageViewClose.setOnClickListener {
            finish()
        }
        // The bottom sheet calls back into ProfilePhotoPickerListener, which sends the camera and
        // gallery choices to checkCameraPermission and checkGalleryPermission.
        viewBinding.imageViewCamera.setOnClickListener {
            AppUtils.showPhotoChoosePickerBottomSheet(
                this@ProfileSettingsActivity,
                ProfilePhotoPickerListener(this@ProfileSettingsActivity)
            )
        }
        viewBinding.buttonStart.setOnClickListener {
            // Only PRE_LIVE validates before sending. SIGNUP and EDIT_PROFILE go straight to their
            // API calls.
            if (viewFor == Constant.Companion.ProfileSettingView.PRE_LIVE.toString()) {
                if (!checkValidation()) return@setOnClickListener
            }
            if (viewFor == Constant.Companion.ProfileSettingView.SIGNUP.toString()) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_start_profile_settings")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_start_profile_settings")
                // The profile observer hides this loader when the result arrives.
                AppUtils.showLoader(this@ProfileSettingsActivity, viewBinding.layoutLoader.imageViewLoader)
                // SIGNUP creates the profile with the name, converted date, gender, referral code
                // and bio. On success, setProfileObserver then starts the onboarding-complete
                // call.
                profileSettingsVM.profileApiCall(
                    this@ProfileSettingsActivity,
                    viewBinding.editTextName.text.toString().trim(),
                    AppUtils.convertDateFormat("dd-mm-yyyy", "yyyy-mm-dd",selectedDOB),
                    selectedGender,
                    viewBinding.editTextReferralCode.text.toString().trim(),
                    viewBinding.editTextBio.text.toString().trim(),
                    true
                )
            } else {
                // PRE_LIVE and EDIT_PROFILE update the existing profile instead of creating one.
                callUpdateProfileApi()
            }
        }
        // Skipping completes onboarding without saving any field. The onboarding observer then
        // routes to HomeActivity.
        viewBinding.textViewSkip.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_skip_profile_settings")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_skip_profile_settings")
            profileSettingsVM.onBoardingCompleteApiCall(this@ProfileSettingsActivity)

        }

        viewBinding.textViewDOB.setOnClickListener {
            // A date loaded from the server cannot be changed here.
            if (!isDobEnable) return@setOnClickListener
            AppUtils.showDatePickerDialog(
                this@ProfileSettingsActivity,
                "dd-mm-yyyy",
                object : OnResultListener {
                    override fun getResult(result: String) {
                        // The picker result is stored as given. It is already in the "dd-mm-yyyy"
                        // display pattern that callUpdateProfileApi converts from.
                        selectedDOB = result
                        viewBinding.textViewDOB.text = result
                        checkButtonEnable()
                    }
                }
            )
        }
        viewBinding.layoutFemale.setOnClickListener {
            // A tap is ignored while the gender is locked. Each tap stores its constant before
            // calling setSelectedGender, because checkButtonEnable inside it reads selectedGender.
            if (!isGenderEnable) return@setOnClickListener
            selectedGender = Constant.Companion.Gender.FEMALE.toString()
            setSelectedGender(1)
        }
        viewBinding.layoutMale.setOnClickListener {
            if (!isGenderEnable) return@setOnClickListener
            selectedGender = Constant.Companion.Gender.MALE.toString()
            setSelectedGender(2)
        }
        viewBinding.layoutTrans.setOnClickListener {
            if (!isGenderEnable) return@setOnClickListener
            selectedGender = Constant.Companion.Gender.TRANS.toString()
            setSelectedGender(3)
        }
        viewBinding.textViewSave.setOnClickListener {
            // Save validates first. A changed name must then be confirmed in a dialog that shows
            // the profile's nameChangeMessage.
            AppUtils.hideKeyboard(this@ProfileSettingsActivity, viewBinding.layoutRoot)
            if (checkValidation()) {
                // Both sides are trimmed, and a null stored name compares as the text "null". In
                // the dialog, cancel does nothing and okay sends the update.
                if (userProfile?.name.toString().trim() != viewBinding.editTextName.text.toString()
                        .trim()
                ) {
                    AppUtils.showMsgDialogWithDoubleButton(
                        this@ProfileSettingsActivity,
                        userProfile?.nameChangeMessage.toString(),
                        resources.getString(R.string.cancel_text),
                        resources.getString(R.string.okay),
                        object : OnResultListener {
                            override fun getResult(result: String) {
                            }
                        },
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                callUpdateProfileApi()
                            }
                        }
                    )
                } else {
                    callUpdateProfileApi()
                }
            }
        }
        viewBinding.imageViewBack.setOnClickListener {
            finish()
        }
        // A stored name that may not be changed makes the field read-only. It stays enabled but
        // cannot take focus or show a cursor, turns grey, and the profile's message is shown above
        // it. Because typing cannot change the text, the name-change dialog on save is not reached
        // that way.
        if (!AppUtils.checkNullValue(userProfile?.name.toString()) && userProfile?.isNameChangeAllowed == false) {
            viewBinding.layoutEditProfileInfo.visibility = View.VISIBLE
            viewBinding.textViewEditProfileInfo.text = userProfile?.nameChangeMessage.toString()
            viewBinding.editTextName.isFocusable = false
            viewBinding.editTextName.isEnabled = true
            viewBinding.editTextName.isCursorVisible = false
            viewBinding.editTextName.setTextColor(ContextCompat.getColor(this, R.color.grey_70))
        } else {
            viewBinding.layoutEditProfileInfo.visibility = View.GONE
        }
        viewBinding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit re-evaluates the start button.
            override fun afterTextChanged(s: Editable?) {
                checkButtonEnable()
            }
        })
    }

    /**
     * An empty selectedDOB is sent as "" without conversion. So an update with no picked date
     * sends no date, even while textViewDOB shows one from the server. Otherwise day-first text
     * such as 25-12-1990 is reordered to 1990-12-25. setUpdateProfileObserver hides the loader
     * shown here.
     */
    fun callUpdateProfileApi() {
        var dob = ""
        if (selectedDOB != "") {
            dob = AppUtils.convertDateFormat("dd-mm-yyyy", "yyyy-mm-dd", selectedDOB)
        }
        AppUtils.showLoader(this@ProfileSettingsActivity, viewBinding.layoutLoader.imageViewLoader)
        profileSettingsVM.updateProfileApiCall(
            this@ProfileSettingsActivity,
            viewBinding.editTextName.text.toString().trim(),
            dob,
            selectedGender,
            viewBinding.editTextBio.text.toString().trim()
        )
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its message: name, shown
     * date text, gender, then profile photo. The date check reads textViewDOB, so a server date
     * displayed by setDOB passes even though selectedDOB is empty. The photo check reads
     * userProfile, which the upload observer updates.
     */
    private fun checkValidation(): Boolean {
        return if (viewBinding.editTextName.text.isEmpty()) {
            AppUtils.showShortMsg(
                this@ProfileSettingsActivity,
                resources.getString(R.string.please_enter_name)
            )
            false
        } else if (viewBinding.textViewDOB.text.isEmpty()) {
            AppUtils.showShortMsg(
                this@ProfileSettingsActivity,
                resources.getString(R.string.please_enter_date_of_birth)
            )
            false
        } else if (selectedGender == "") {
            AppUtils.showShortMsg(
                this@ProfileSettingsActivity,
                resources.getString(R.string.please_select_gender)
            )
            false
        } else if (AppUtils.checkNullValue(userProfile?.profilePhoto.toString())) {
            AppUtils.showShortMsg(
                this@ProfileSettingsActivity,
                resources.getString(R.string.please_upload_profile_photo)
            )
            false
        } else {
            true
        }
    }


    /**
     * On a SUCCESS status, the returned isUserRegistered flag is copied into the stored login data
     * before HomeActivity replaces the task. Any other status only hides the loader. Failure shows
     * the server's failure data, and any other outcome shows a generic error.
     */
    private fun setOnBoardingCompleteObserver() {
        profileSettingsVM.onBoardingCompleteMutableLiveData.observe(this) { listener ->
            if (listener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                val response = listener.data
                if (response?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    val data = SharedPreferenceUtil.getInstance()?.getLoginData(this)
                    // The !! operators throw if a SUCCESS response has no data object.
                    data?.isUserRegistered = listener.data!!.data!!.isUserRegistered
                    SharedPreferenceUtil.getInstance()?.saveLoginData(this, data)
                    redirectToNextScreen()
                }
            } else if (listener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, "${listener.failureData}")
            } else if (listener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }

    }

    /**
     * Handles the result of profileApiCall. In SIGNUP a successful save starts the
     * onboarding-complete call at once, and that call's observer navigates. The other modes first
     * store the returned profile.
     */
    private fun setProfileObserver() {
        profileSettingsVM.profileMutableLiveData.observe(
            this
        ) { listener ->
            if (listener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                val response = listener.data
                if (response?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (viewFor == Constant.Companion.ProfileSettingView.SIGNUP.toString()) {
                        profileSettingsVM.onBoardingCompleteApiCall(this@ProfileSettingsActivity)
                    } else {
                        SharedPreferenceUtil.getInstance()
                            ?.saveUserProfile(this@ProfileSettingsActivity, listener.data!!.data!!)
                        // EDIT_PROFILE just closes. PRE_LIVE moves to LiveCoverActivity only when
                        // the server reports the profile as COMPLETED.
                        if (viewFor == Constant.Companion.ProfileSettingView.EDIT_PROFILE.toString()) {
                            finish()
                        } else {
                            if (listener.data!!.data?.profileStatus == Constant.Companion.ProfileStatus.COMPLETED.toString()) {
                                startActivity(
                                    Intent(
                                        this@ProfileSettingsActivity,
                                        LiveCoverActivity::class.java
                                    )
                                )
                                finish()
                            } else {
                                // If the profile is incomplete and has no photo, the user is asked
                                // for one. If it has a photo, the user is asked to fill the
                                // remaining fields.
                                if (listener.data!!.data?.profilePhoto == null) {
                                    AppUtils.showShortMsg(
                                        this@ProfileSettingsActivity,
                                        resources.getString(R.string.please_upload_profile_photo)
                                    )
                                } else {
                                    AppUtils.showShortMsg(
                                        this@ProfileSettingsActivity,
                                        resources.getString(R.string.please_fill_all_the_fields)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // A non-SUCCESS status shows the server's message and keeps the screen open.
                    AppUtils.showShortMsg(
                        this@ProfileSettingsActivity,
                        response?.message.toString()
                    )
                }
            } else if (listener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, listener.failureData.toString())
            } else if (listener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Handles updateProfileApiCall. Success stores the returned profile and closes the screen.
     * Otherwise the server message, the failure data or a generic error is shown, and the screen
     * stays open.
     */
    private fun setUpdateProfileObserver() {
        profileSettingsVM.updateProfileLiveData.observe(this) { listener ->
            if (listener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                val response = listener.data
                if (response?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    SharedPreferenceUtil.getInstance()
                        ?.saveUserProfile(this@ProfileSettingsActivity, listener.data!!.data!!)
                    finish()
                } else {
                    AppUtils.showShortMsg(
                        this@ProfileSettingsActivity,
                        response?.message.toString()
                    )
                }
            } else if (listener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, listener.failureData.toString())
            } else if (listener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Handles the photo upload. Success hides the rejection banner, records the server photo in
     * userProfile for checkValidation, and shows the local cropped image with corners of radius
     * 160. Failure writes its text into the inline rejection banner instead of a toast.
     */
    private fun setUploadProfilePhotoObserver() {
        profileSettingsVM.uploadProfilePhotoLiveData.observe(this) { listener ->
            if (listener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                val response = listener.data
                if (response?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    viewBinding.layoutPhotoRejectMsg.visibility = View.GONE
                    userProfile?.profilePhoto =
                        listener.data!!.data!!.profilePhoto
                    viewBinding.imageViewProfile.setPadding(0, 0, 0, 0)
                    Glide.with(this@ProfileSettingsActivity).load(croppedImage)
                        .transform(CenterCrop(), RoundedCorners(160))
                        .into(viewBinding.imageViewProfile)
                }
            } else if (listener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                viewBinding.layoutPhotoRejectMsg.visibility = View.VISIBLE
                viewBinding.textViewPhotoRejectMsg.text =
                    listener.failureData.toString()
            } else if (listener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }


    /**
     * finishAffinity clears this task's activities, so back does not return to the onboarding
     * screens.
     */
    private fun redirectToNextScreen() {
        AppUtils.hideKeyboard(this@ProfileSettingsActivity, viewBinding.layoutRoot)
        startActivity(Intent(this@ProfileSettingsActivity, HomeActivity::class.java))
        finishAffinity()
    }

    /**
     * Disables the start button only when the trimmed name, the date and the gender are all empty;
     * any one of them enables it. For example, an empty name and no date with FEMALE selected
     * still enables the button. Bio and photo are not considered.
     */
    fun checkButtonEnable() {
        if (viewBinding.editTextName.text.toString().trim()
                .isEmpty() && selectedDOB == "" && selectedGender == ""
        ) {
            viewBinding.buttonStart.isEnabled = false
        } else {
            viewBinding.buttonStart.isEnabled = true
        }
    }

    private fun showReferralCodeBottomSheet() {
        val mBottomSheetDialog =
            BottomSheetDialog(this@ProfileSettingsActivity, R.style.SheetDialog)
        val sheetView = layoutInflater.inflate(R.layout.bottomsheet_referral_code, null)
        val editTextReferralCode = sheetView.findViewById<EditText>(R.id.editTextReferralCode)
        val textViewVerify = sheetView.findViewById<TextView>(R.id.textViewVerify)
        val closeDialog = sheetView.findViewById<ImageView>(R.id.imageViewClose)
        editTextReferralCode.setText(viewBinding.textViewReferralCode.text.toString().trim())
        editTextReferralCode.requestFocus()
        textViewVerify.setOnClickListener {
            viewBinding.textViewReferralCode.text = editTextReferralCode.text.toString().trim()
            mBottomSheetDialog.dismiss()
            checkButtonEnable()
        }
        closeDialog.setOnClickListener { mBottomSheetDialog.dismiss() }
        mBottomSheetDialog.setCancelable(true)
        mBottomSheetDialog.setContentView(sheetView)
        mBottomSheetDialog.show()
    }

    // position: 1 = female, 2 = male, 3 = trans
    private fun setSelectedGender(position: Int) {
        // Runs first, after the caller has already stored selectedGender.
        checkButtonEnable()
        val boldFont = ResourcesCompat.getFont(this@ProfileSettingsActivity, R.font.worksans_bold)
        val regularFont =
            ResourcesCompat.getFont(this@ProfileSettingsActivity, R.font.worksans_regular)
        // The outer gender layout's enabled state follows the lock flag.
        viewBinding.layoutGender.isEnabled = isGenderEnable
        // Each branch checks one icon and bolds its label, and unchecks the other two and sets
        // them to regular. A position outside 1 to 3 changes nothing beyond the call above.
        when (position) {
            1 -> {
                viewBinding.imageViewGenderFemale.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_checked
                    )
                )
                viewBinding.imageViewGenderMale.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_unchecked
                    )
                )
                viewBinding.imageViewGenderTrans.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_unchecked
                    )
                )
                viewBinding.textViewGenderFemale.typeface = boldFont
                viewBinding.textViewGenderMale.typeface = regularFont
                viewBinding.textViewGenderTrans.typeface = regularFont
                // The left option keeps its curved background in both states; only its enabled
                // flag follows the lock.
                viewBinding.layoutFemale.isEnabled = isGenderEnable
                viewBinding.layoutFemale.setBackground(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.left_curv_bg
                    )
                )
                viewBinding.layoutMale.background = null
                viewBinding.layoutTrans.background = null
            }
            2 -> {
                viewBinding.imageViewGenderFemale.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_unchecked
                    )
                )
                viewBinding.imageViewGenderMale.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_checked
                    )
                )
                viewBinding.imageViewGenderTrans.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_unchecked
                    )
                )
                viewBinding.textViewGenderFemale.typeface = regularFont
                viewBinding.textViewGenderMale.typeface = boldFont
                viewBinding.textViewGenderTrans.typeface = regularFont
                viewBinding.layoutFemale.background = null
                // The middle option shows its state by colour: purple_50 when editable, purple_80
                // when locked.
                if (isGenderEnable) {
                    viewBinding.layoutMale.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfileSettingsActivity,
                            R.color.purple_50
                        )
                    )
                } else {
                    viewBinding.layoutMale.setBackgroundColor(
                        ContextCompat.getColor(
                            this@ProfileSettingsActivity,
                            R.color.purple_80
                        )
                    )
                }
                viewBinding.layoutTrans.background = null
            }
            3 -> {
                viewBinding.imageViewGenderFemale.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_unchecked
                    )
                )
                viewBinding.imageViewGenderMale.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_unchecked
                    )
                )
                viewBinding.imageViewGenderTrans.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.ic_checked
                    )
                )
                viewBinding.textViewGenderFemale.typeface = regularFont
                viewBinding.textViewGenderMale.typeface = regularFont
                viewBinding.textViewGenderTrans.typeface = boldFont
                viewBinding.layoutFemale.background = null
                viewBinding.layoutMale.background = null
                // The right option mirrors the left one with the right-curved background.
                viewBinding.layoutTrans.isEnabled = isGenderEnable
                viewBinding.layoutTrans.setBackground(
                    ContextCompat.getDrawable(
                        this@ProfileSettingsActivity,
                        R.drawable.right_curv_bg
                    )
                )
            }
        }
    }

    /**
     * Offline, only an error message is shown. On API 33 and later the camera needs
     * READ_MEDIA_IMAGES and CAMERA; below that it needs WRITE_EXTERNAL_STORAGE and CAMERA. If
     * either is missing, both are requested with CAMERA second, and onRequestPermissionsResult
     * continues. Otherwise the camera opens at once.
     */
    fun checkCameraPermission() {
        if (AppUtils.isOnline(this@ProfileSettingsActivity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                )
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA
                        ), Constant.REQUEST_CODE_PICK_CAMERA
                    ) else openCamera()
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            )
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    ), Constant.REQUEST_CODE_PICK_CAMERA
                ) else openCamera()
        } else {
            AppUtils.showMessage(
                viewBinding.layoutRoot,
                resources.getString(R.string.no_internet_description),
                AppUtils.Companion.MessageType.ERROR
            )
        }
    }

    /**
     * Same flow with a single storage permission: READ_MEDIA_IMAGES from API 33,
     * WRITE_EXTERNAL_STORAGE below that.
     */
    fun checkGalleryPermission() {
        if (AppUtils.isOnline(this@ProfileSettingsActivity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) requestPermissions(
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    Constant.REQUEST_CODE_PICK_GALLERY
                )
                else openGallery()
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    Constant.REQUEST_CODE_PICK_GALLERY
                ) else openGallery()
            }
        } else {
            AppUtils.showMessage(
                viewBinding.layoutRoot,
                resources.getString(R.string.no_internet_description),
                AppUtils.Companion.MessageType.ERROR
            )
        }
    }

    /**
     * Continues the picker flow once the permission dialog closes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.REQUEST_CODE_PICK_GALLERY) {
            // The gallery needs its single permission. If it is denied and the system would show
            // no rationale, a dialog offers to open the app settings; its deny button has no
            // listener.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                AppUtils.showMsgDialogWithDoubleButton(
                    this@ProfileSettingsActivity,
                    resources.getString(R.string.permission_message_gallery),
                    resources.getString(R.string.deny),
                    resources.getString(R.string.allow), null,
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            AppUtils.redirectToSettings(this@ProfileSettingsActivity)
                        }
                    })
            }
        } else if (requestCode == Constant.REQUEST_CODE_PICK_CAMERA) {
            // The camera opens only when both entries are granted. The settings dialog appears
            // when the system would show no rationale for either permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                openCamera()
            } else if (permissions.size > 1 && (!shouldShowRequestPermissionRationale(permissions[0]) || !shouldShowRequestPermissionRationale(
                    permissions[1]
                ))
            ) {
                AppUtils.showMsgDialogWithDoubleButton(
                    this@ProfileSettingsActivity,
                    resources.getString(R.string.permission_message_camera),
                    resources.getString(R.string.deny),
                    resources.getString(R.string.allow), null,
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            AppUtils.redirectToSettings(this@ProfileSettingsActivity)
                        }
                    })
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK, the photo already written to
     * mCapturedImageUri goes to the crop screen, whose result arrives in onActivityResult.
     */
    private val resultCameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                CropImage.activity(mCapturedImageUri).start(this)

            }
        }

    /**
     * Gallery picks are also cropped before upload. A cancelled result or one without data is
     * ignored.
     */
    private val resultGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // ACTION_GET_CONTENT may return its pick in clipData or in data. Both are
                    // collected, but only the first entry is cropped. If path resolution fails, a
                    // picked item keeps its original uri.
                    val uriList: ArrayList<Uri?> = ArrayList<Uri?>()
                    val clipData: ClipData? = data.clipData
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            var uri: Uri = clipData.getItemAt(i).uri
                            try {
                                uri = AppUtils.getFilePathFromUri(this, uri)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            uriList.add(uri)
                        }
                    } else {
                        var uri: Uri? = data.data
                        try {
                            uri = AppUtils.getFilePathFromUri(this, data.data)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        uriList.add(uri)
                    }
                    CropImage.activity(uriList[0]).start(this)
                }
            }
        }

    /**
     * A generic content request for any image type. If no app can handle it, an info message is
     * shown instead of the launch.
     */
    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        try {
            resultGalleryLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            AppUtils.showMessage(
                viewBinding.layoutRoot,
                resources.getString(R.string.no_gallery_found),
                AppUtils.Companion.MessageType.INFO
            )
        }
    }

    /**
     * Creates a fresh MediaStore entry titled with the current millisecond time for each capture.
     * The camera is launched only on a device that reports some camera; otherwise the method
     * returns with no message.
     */
    private fun openCamera() {
        // Create the MediaStore entry the camera writes the photo to
        val timeStamp = System.currentTimeMillis()
        val filename = "$timeStamp.jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, filename)
        mCapturedImageUri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT makes the camera save the full image into that entry instead of returning
        // only a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri)
        if (packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY
            )
        ) {
            try {
                resultCameraLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showMessage(
                    viewBinding.layoutRoot,
                    resources.getString(R.string.no_camera_found),
                    AppUtils.Companion.MessageType.INFO
                )
            }
        }
    }


    /**
     * CropImage starts its own activity with startActivityForResult, so its result comes back here
     * and not through the launchers. Only RESULT_OK uploads; a cancelled crop leaves everything as
     * it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                val resultUri = result.uri
                croppedImage = resultUri
                uploadProfileImage(resultUri)
            }
        }
    }

    /**
     * Runs on lifecycleScope, so the work is cancelled if the activity is destroyed. The crop is
     * compressed at quality 80, its file path is resolved, and it is sent as the multipart field
     * "photo" under a timestamped ".png" name. The upload observer handles the answer. A null from
     * compressImage shows a retry message and sends nothing.
     */
    private fun uploadProfileImage(resultUri: Uri) {
        lifecycleScope.launch {
            val compressedImageFile = AppUtils.compressImage(this@ProfileSettingsActivity, resultUri, 80)
            if (compressedImageFile != null) {
                val file = File(FilePath.getPath(this@ProfileSettingsActivity, compressedImageFile).toString())
                val fileName = System.currentTimeMillis().toString() + ".png"
                val reqFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                val fileToUpload = MultipartBody.Part.createFormData("photo", fileName, reqFile)
                AppUtils.showLoader(this@ProfileSettingsActivity, viewBinding.layoutLoader.imageViewLoader)
                profileSettingsVM.uploadProfileApiCall(
                    this@ProfileSettingsActivity,
                    fileToUpload
                )
                // The title switches to the success text as soon as the upload starts, before its
                // result is known.
                viewBinding.textViewProfileTitle.text =
                    resources.getString(R.string.awesome_picture)
            } else {
                AppUtils.showShortMsg(
                    this@ProfileSettingsActivity,
                    resources.getString(R.string.please_try_with_another_image)
                )
            }
        }
    }


}
