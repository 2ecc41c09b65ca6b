/*
 * Profile settings screen built on WootvBaseActivity. It reloads the user's profile from the
 * server on every onResume and shows the name, date of birth, gender and photo. Gender taps, the
 * date picker and the name page feed userName and selectedDOB, and checkButtonEnable compares them
 * with the last fetched userProfileModel to decide whether the update button works. Updates and
 * photos go out through WooTvApplication and the base class, and their outcomes return through the
 * ApiListener callbacks onResponse and onFailure. After a successful update the screen finishes
 * when comingFrom is "back"; otherwise it fetches the profile again two seconds later.
 */
package com.jalvovan.wootv.activity

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityProfileSettingsBinding
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * As an ApiListener it receives update results in onResponse and onFailure. As a
 * View.OnClickListener it opens the date picker from onClick.
 */
class ProfileSettingsActivity : WootvBaseActivity(), ApiListener, View.OnClickListener {
    lateinit var viewBinding: ActivityProfileSettingsBinding
    private val TAG = "ProfileSettingsActivity"

    /**
     * Starts null and receives the gender constant from the stored preference, the gender taps and
     * setData. It is the value passed to updateProfileApi and compared with the server gender in
     * checkButtonEnable. It is public because DobResultListener writes the picked date into it and
     * then calls checkButtonEnable.
     */
    var selectedDOB: String? = null


    /**
     * Last fetched profile. It is null until the first response, and while null the update button
     * stays disabled.
     */
    private var userProfileModel: UserProfileModel? = null
    private var updateProfileResponse: UpdateProfileResponse? = null
    /**
     * Name sent with each update: the server name after setData, or the name confirmed on the name
     * page.
     */
    private var userName: String = ""
    private var userNamePrevious: String = ""
    /**
     * Photo path passed to updateProfileApi. It starts as "", takes the absolute path of any File
     * delivered to onResponse, and becomes null after an undecodable picture or a failed non-back
     * update.
     */
    private var mediaPath: String? = ""

    /**
     * Patterns handed to the date picker together with the currently shown date.
     */
    private val dateFormatList = arrayOf(
        "dd-MM-yyyy", "yyyy-MM-dd"
    )



    /**
     * The full-screen system UI flags are set on the decor view before super.onCreate. The
     * navigation bar is first made transparent and then set to bg_color once the layout is in
     * place, so bg_color is what remains.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            val option =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            decorView.systemUiVisibility = option
            window.navigationBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        viewBinding = ActivityProfileSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.bg_color)
        WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.PROFILE_SETTINGS_SCREEN_LANDING)
        WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.PROFILE_SETTINGS_SCREEN_LANDING)
        setListeners()
        activityListener = this

        // A stored gender preselects an icon. Male and female are matched case-insensitively, and
        // any other non-blank value selects the third option.
        if (!AppUtils.checkNullValue(SharedPreferenceUtil.getInstance()!!.getSelectedGender(this))) {
            if (SharedPreferenceUtil.getInstance()!!.getSelectedGender(this)
                    .equals(Constant.Gender.MALE_VALUE, ignoreCase = true)
            ) {
                viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender_selected)
                viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender)
                viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender)
                selectedDOB = Constant.Gender.MALE_VALUE
            } else if (SharedPreferenceUtil.getInstance()!!.getSelectedGender(
                    this
                )
                    .equals(Constant.Gender.FEMALE_VALUE, ignoreCase = true)
            ) {
                viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender)
                viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender_selected)
                viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender)
                selectedDOB = Constant.Gender.FEMALE_VALUE
            } else {
                viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender)
                viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender)
                viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender_selected)
                selectedDOB = Constant.Gender.OTHER_VALUE
            }
        }

        // Every branch in checkButtonEnable first requires a non-blank name field. The button
        // stays disabled until the profile has loaded.
        checkButtonEnable()

        // The IME done action logs, dismisses the keyboard and rechecks the button. Returning true
        // consumes it; other actions return false and pass through.
        viewBinding.textViewName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.KEYBOARD_KEY_SELECT_DONE)
                WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.KEYBOARD_KEY_SELECT_DONE)

                AppUtils.dismissKeyboard(binding = viewBinding.buttonEnabled, this)
                checkButtonEnable()
                true
            } else false
        }

        // Replaces the click listener that setListeners put on imageViewCamera, since a view keeps
        // only one click listener. Taps therefore open the photo picker sheet, not onClick.
        viewBinding.imageViewCamera.setOnClickListener {
            WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_PHOTO_CHANGE)
            WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_PHOTO_CHANGE)

            AppUtils.showBottomSheetPhotoPicker(
                viewBinding.layoutPhotoPicker.root,
                ProfilePhotoPickerListener(this),
                this,
                false
            )

        }
        // Taps on editTextDOB open the picker seeded with the shown date; DobResultListener
        // receives the choice.
        viewBinding.editTextDOB.setOnClickListener(View.OnClickListener {
            WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_DOB_CHANGE)
            WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_DOB_CHANGE)

            AppUtils.showDatePickerDialog(
                this, viewBinding.textViewDOB.text.toString().trim { it <= ' ' },
                dateFormatList, true, false, DobResultListener(this)
            )
        })
        // Each gender tap logs, checks its own icon, stores its constant in selectedDOB and
        // rechecks the button.
        viewBinding.layoutGender.imageMale.setOnClickListener {
            WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_GENDER_CHANGE)
            WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_GENDER_CHANGE)

            viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender_selected)
            viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender)
            viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender)
            selectedDOB = Constant.Gender.MALE_VALUE
            checkButtonEnable()
        }
        viewBinding.layoutGender.imageFemale.setOnClickListener {
            WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_GENDER_CHANGE)
            WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_GENDER_CHANGE)

            viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender)
            viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender_selected)
            viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender)
            selectedDOB = Constant.Gender.FEMALE_VALUE
            checkButtonEnable()
        }
        viewBinding.layoutGender.imageOther.setOnClickListener {
            WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_GENDER_CHANGE)
            WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_GENDER_CHANGE)

            viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender)
            viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender)
            viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender_selected)
            selectedDOB = Constant.Gender.OTHER_VALUE
            checkButtonEnable()
        }
        // The name page opens only for non-blank text. The name is captured at tap time through
        // AppUtils.trimCurrencyValue and is sent when the user confirms; the result string passed
        // to the listener is ignored.
        viewBinding.imageViewName.setOnClickListener {
            if (viewBinding.textViewName.text!!.toString().trim { it <= ' ' }.isNotEmpty()
            ) {

                WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_NAME_CHANGE)
                WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_NAME_CHANGE)

                val name = AppUtils.trimCurrencyValue(
                    viewBinding.textViewName.text!!.toString().trim { it <= ' ' })
                AppUtils.goToNextWithDataListener(
                    this@ProfileSettingsActivity,
                    SecondActivity::class.java,
                    Constant.PageName.PROFILE_NAME_PAGE,
                    name,
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            WooTvApplication.instance?.sendFirebaseEvent("Click_on_profile_name_change_cancel")
                            WooTvApplication.instance?.logEventsOnMixPanelWooTV("Click_on_profile_name_change_cancel")
                        }
                    },
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            WooTvApplication.instance?.sendFirebaseEvent("Click_on_profile_name_change_okay")
                            WooTvApplication.instance?.logEventsOnMixPanelWooTV("Click_on_profile_name_change_okay")
                            // If trimCurrencyValue returned null, the previous userName is kept.
                            userName = name ?: userName
                            callUpdateProfileApi()
                        }
                    })
            }
        }

        // AppUtils.disableMoreClicks is applied to the button before the update starts.
        viewBinding.buttonEnabled.setOnClickListener {
            AppUtils.disableMoreClicks(viewBinding.buttonEnabled)
            callUpdateProfileApi()
        }
    }

    /**
     * Clears the socket status each time the screen becomes visible; onResume then sets it to
     * PROFILE_SETTING.
     */
    override fun onStart() {
        super.onStart()
        AppUtils.emitSocketStatus("")
    }

    /**
     * The profile is fetched on every resume, including returns from the camera, the gallery and
     * the name page.
     */
    override fun onResume() {
        super.onResume()
        fetchProfileData()
        AppUtils.emitSocketStatus(Constant.SPEventType.PROFILE_SETTING)
    }

    /**
     * textViewDOB and textViewName route to onClick, where only the date ids have a branch, so
     * taps on textViewName do nothing. onCreate later reassigns imageViewCamera.
     */
    private fun setListeners() {
        viewBinding.btnBack.setOnClickListener { finish() }
        viewBinding.textViewDOB.setOnClickListener(this)
        viewBinding.textViewName.setOnClickListener(this)
        viewBinding.imageViewCamera.setOnClickListener(this)
    }

    /**
     * editTextDOB's id is listed here too, but onCreate gives that view its own lambda.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.editTextDOB, R.id.textViewDOB -> AppUtils.showDatePickerDialog(
                this@ProfileSettingsActivity, viewBinding.textViewDOB.text.toString().trim { it <= ' ' },
                dateFormatList, true, false, DobResultListener(this)
            )
        }
    }

    /**
     * Without a connection the call is skipped with no message. The loader shown here is hidden in
     * onResponse or onFailure.
     */
    private fun callUpdateProfileApi() {
        if (ConnectivityUtils.isNetworkConnected(this)) {

            AppUtils.showLoader(this, getString(R.string.please_wait))
            WooTvApplication.instance!!.updateProfileApi(
                viewBinding.btnBack,
                mediaPath,
                userName,
                selectedDOB,
                this
            )
        }
    }

    /**
     * Retrofit delivers both callbacks on the main thread, so setData can update views directly. A
     * null body leaves userProfileModel null, and setData then does nothing. Offline, a toast is
     * shown instead of the request.
     */
    private fun fetchProfileData() {
        if (ConnectivityUtils.isNetworkConnected(this)) {
            AppUtils.showLoader(this, getString(R.string.please_wait))
            val service: UserInterface =
                ApiClientWootv.getClient(this)!!.create(UserInterface::class.java)
            val call = service.getUserProfileData()
            call!!.enqueue(object : Callback<UserProfileModel?> {
                override fun onResponse(
                    call: Call<UserProfileModel?>,
                    response: Response<UserProfileModel?>
                ) {
                    AppUtils.hideLoader()
                    if (apiInterface != null) {
                        userProfileModel = response.body()
                        setData()
                    }
                }

                override fun onFailure(call: Call<UserProfileModel?>, t: Throwable) {
                    AppUtils.hideLoader()
                    AppUtils.printThrowableMessage(this@ProfileSettingsActivity, t)
                    AppUtils.showFailureMessage(this@ProfileSettingsActivity, t)
                }
            })
        } else AppUtils.showInternetToast(this@ProfileSettingsActivity)
    }

    /**
     * Refreshes the fields from the fetched model and ends with checkButtonEnable, so the button
     * reflects the new server state.
     */
    private fun setData() {
        if (userProfileModel != null && userProfileModel!!.data != null) {
            // The memory cache is skipped, so a photo changed at the same URL is not served from
            // memory.
            Glide.with(this@ProfileSettingsActivity)
                .load(userProfileModel!!.data!!.profilePic)
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                .placeholder(R.drawable.ellipse_profile_bg)
                .into(viewBinding.roundedImageView)
            // A server date such as 2001-07-15 is shown as 15-07-2001. The arrow next to the date
            // is visible only when a date exists.
            if (!AppUtils.checkNullValue(userProfileModel!!.data!!.dob)) {
                viewBinding.textViewDOB.text = AppUtils.convertDateFormat(
                    "yyyy-MM-dd", "dd-MM-yyyy",
                    userProfileModel!!.data!!.dob!!
                )
                viewBinding.editTextDOB.isEnabled = true
                viewBinding.imageViewArrow.visibility = View.VISIBLE
            } else {
                viewBinding.textViewDOB.text = ""
                viewBinding.imageViewArrow.visibility = View.GONE
            }
            // A blank server gender leaves selectedDOB and the icons as they were.
            if (!AppUtils.checkNullValue(userProfileModel!!.data!!.gender)) {
                if (userProfileModel!!.data!!.gender!!.equals(Constant.Gender.MALE_VALUE, ignoreCase = true)) {
                    viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender_selected)
                    viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender)
                    viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender)
                    selectedDOB = Constant.Gender.MALE_VALUE
                } else if (userProfileModel!!.data!!.gender!!.equals(
                        Constant.Gender.FEMALE_VALUE,
                        ignoreCase = true
                    )
                ) {
                    viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender)
                    viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender_selected)
                    viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender)
                    selectedDOB = Constant.Gender.FEMALE_VALUE
                } else {
                    viewBinding.layoutGender.imageMale.setImageResource(R.drawable.ellipse_gender)
                    viewBinding.layoutGender.imageFemale.setImageResource(R.drawable.ellipse_gender)
                    viewBinding.layoutGender.imageOther.setImageResource(R.drawable.ellipse_gender_selected)
                    selectedDOB = Constant.Gender.OTHER_VALUE
                }
            }
            // A blank server name keeps the current userName and text.
            if (!AppUtils.checkNullValue(userProfileModel!!.data!!.name)) {
                userNamePrevious = userProfileModel!!.data!!.name!!
                userName = userNamePrevious
                viewBinding.textViewName.text = userName
            }
            checkButtonEnable()
        }
    }

    /**
     * Enables the update button in exactly five cases, all requiring a loaded profile and non-blank name text and
     * comparing case-insensitively. First, the name differs, the server date of birth is blank, a
     * selection exists, and the server gender is set but differs from it. Second, the name
     * differs, the server date of birth is set, and both the selection and server gender are
     * blank. Third, the name matches a non-blank server name, the server date of birth and gender
     * are blank, and a selection exists. Fourth, the name matches, the server date of birth and
     * gender are set, and no selection exists. Fifth, the name matches, the server date of birth
     * is set, and a selection exists that differs from the server gender.
     */
    fun checkButtonEnable() {
        if (userProfileModel?.data == null) {
            viewBinding.buttonEnabled.isEnabled = false
            return
        }
        if (viewBinding.textViewName.text!!.toString().trim { it <= ' ' }.isNotEmpty() && !userName.equals(
                userProfileModel!!.data!!.name, ignoreCase = true
            ) && AppUtils.checkNullValue(
                userProfileModel!!.data!!.dob
            ) && !AppUtils.checkNullValue(selectedDOB) && !AppUtils.checkNullValue(
                userProfileModel!!.data!!.gender
            ) && !AppUtils.checkNullValue(selectedDOB) && !userProfileModel!!.data!!.gender.equals(
                selectedDOB, ignoreCase = true
            ) && !AppUtils.checkNullValue(userProfileModel!!.data!!.gender)
        ) {
            viewBinding.buttonEnabled.isEnabled = true
        } else if (viewBinding.textViewName.text!!.toString().trim { it <= ' ' }.isNotEmpty() && !userName.equals(
                userProfileModel!!.data!!.name, ignoreCase = true
            ) && !AppUtils.checkNullValue(
                userProfileModel!!.data!!.dob
            ) && AppUtils.checkNullValue(selectedDOB) && AppUtils.checkNullValue(
                userProfileModel!!.data!!.gender
            ) && AppUtils.checkNullValue(selectedDOB)
        ) {
            viewBinding.buttonEnabled.isEnabled = true
        } else if (viewBinding.textViewName.text!!.toString().trim { it <= ' ' }.isNotEmpty()
            && !AppUtils.checkNullValue(userProfileModel!!.data!!.name)
            && userName.equals(userProfileModel!!.data!!.name, ignoreCase = true)
            && AppUtils.checkNullValue(userProfileModel!!.data!!.dob)
            && !AppUtils.checkNullValue(selectedDOB)
            && AppUtils.checkNullValue(userProfileModel!!.data!!.gender)
            && !AppUtils.checkNullValue(selectedDOB)
        ) {
            viewBinding.buttonEnabled.isEnabled = true
        } else if (viewBinding.textViewName.text!!.toString().trim { it <= ' ' }.isNotEmpty()
            && !AppUtils.checkNullValue(userProfileModel!!.data!!.name)
            && userName.equals(userProfileModel!!.data!!.name, ignoreCase = true)
            && !AppUtils.checkNullValue(userProfileModel!!.data!!.dob)
            && AppUtils.checkNullValue(selectedDOB)
            && !AppUtils.checkNullValue(userProfileModel!!.data!!.gender)
            && AppUtils.checkNullValue(selectedDOB)
        ) {
            viewBinding.buttonEnabled.isEnabled = true
        } else if (viewBinding.textViewName.text!!.toString().trim { it <= ' ' }.isNotEmpty()
            && userName.equals(userProfileModel!!.data!!.name, ignoreCase = true)
            && !AppUtils.checkNullValue(userProfileModel!!.data!!.dob)
            && !AppUtils.checkNullValue(selectedDOB)
            && !selectedDOB.equals(userProfileModel!!.data!!.gender, ignoreCase = true)
        ) {
            // Fifth-case example: the server date is set, the server gender is MALE and the name
            // is unchanged. Tapping female enables the button; tapping male again makes
            // selectedDOB equal the server gender and disables it.
            viewBinding.buttonEnabled.isEnabled = true
        } else {
            viewBinding.buttonEnabled.isEnabled = false
        }
    }

    /**
     * If the permissions are already granted, the camera opens directly. Otherwise CAMERA and
     * WRITE_EXTERNAL_STORAGE are requested, and activityResultCamera continues.
     */
    fun checkCameraPermission() {
        if (AppUtils.checkCameraPermission(this@ProfileSettingsActivity)) {
            openCamera()
        } else {
            activityResultCamera.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * ACTION_IMAGE_CAPTURE is sent without EXTRA_OUTPUT, so the camera app returns its picture in
     * the result instead of writing a file. Any exception, including a missing camera app, is only
     * logged.
     */
    private fun openCamera() {
        val launchCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            val animOpen =
                ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.stay)
            cameraLauncher.launch(launchCamera)
        } catch (e: Exception) {
            AppUtils.printErrorMessage(TAG, e)
        }
    }

    /**
     * Opens the camera only if every requested permission was granted; a refusal is only logged.
     */
    private val activityResultCamera = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        try {
            if (!result.containsValue(false)) {
                openCamera()
            } else {
                AppUtils.printErrorLogs("PERMISSION Camera", "Not Granted")
            }
        } catch (e: Exception) {

            AppUtils.printErrorMessage(TAG, e)
        }
    }

    /**
     * Tries three sources in order. First the path AppUtils.getImagePath gives for durationId,
     * resized through getResizedBitmap with 400. Next an existing file at mediaPath. Last the
     * result's uri, or its "data" bitmap resized with 800 and 600 when there is no uri. A decoded
     * bitmap is shown in photoEditorView and passed to ProfileSettingFilterManager.checkFilter.
     * Exceptions, including those from the !! operators, are logged.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result!!.resultCode == Activity.RESULT_OK) {
                val bitmap: Bitmap?
                val photoFile = File(mediaPath ?: "")
                val realPath = AppUtils.getImagePath(this@ProfileSettingsActivity, durationId)
                bitmap = if (!AppUtils.checkNullValue(realPath)) {
                    AppUtils.getResizedBitmap(
                        MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(realPath)),
                        400
                    )
                } else if (photoFile.exists()) {
                    BitmapFactory.decodeFile(mediaPath)
                } else {
                    val imgUrl = result.data!!.data
                    if (imgUrl == null) {
                        val captureImage = result.data!!.extras!!["data"] as Bitmap?
                        AppUtils.getResizedBitmap(800, 600, captureImage)
                    } else {
                        val picturePath = AppUtils.getPathForGallery(this@ProfileSettingsActivity, imgUrl)
                        BitmapFactory.decodeFile(picturePath)
                    }
                }
                // A null bitmap clears mediaPath, so the next update does not send the previous
                // path.
                if (bitmap == null) {
                    mediaPath = null
                    AppUtils.showToastWorm(this@ProfileSettingsActivity, getString(R.string.something_went_wrong))
                } else {
                    viewBinding.photoEditorView.source.setImageBitmap(bitmap)

                    WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_PHOTO_CHANGE_CAMERA_DONE)
                    WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_PHOTO_CHANGE_CAMERA_DONE)


                    WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_FILTER_SCREEN_LANDING)
                    WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_FILTER_SCREEN_LANDING)

                    ProfileSettingFilterManager.checkFilter(
                        this@ProfileSettingsActivity,
                        viewBinding.photoEditorView,
                        viewBinding.photoEditorView.source,
                        viewBinding.textViewCancel
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.printErrorMessage(TAG, e)
        }
    }

    /**
     * Same flow as the camera check, requesting WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE
     * for activityResultGallery.
     */
    fun checkGalleryPermission() {
        if (AppUtils.checkGalleryPermission(this@ProfileSettingsActivity)) {
            openGallery()
        } else {
            activityResultGallery.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    private val activityResultGallery = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        try {
            if (!result.containsValue(false)) {
                openGallery()
            } else {
                AppUtils.printErrorLogs("PERMISSION Gallery", "Not Granted")
            }
        } catch (e: Exception) {
            AppUtils.printErrorMessage(TAG, e)
        }
    }

    private fun openGallery() {
        val launchIntent: Intent
        launchIntent = if (Build.VERSION.SDK_INT <= 28) {
            Intent(Intent.ACTION_GET_CONTENT)
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        launchIntent.type = "image/*"
        val mimeTypes = arrayOf("image/jpeg", "image/png", "image/webp")
        launchIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        galleryLauncher.launch(launchIntent)
    }

    /**
     * Same handling as the camera result in a different order: the returned uri first, then
     * getImagePath for durationId, then the file at mediaPath. If none of them gives a bitmap, the
     * result is null.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result!!.resultCode == Activity.RESULT_OK) {
                val bitmap: Bitmap?
                val photoFile = File(mediaPath ?: "")
                val imgUrl = result.data!!.data
                bitmap = if (imgUrl != null) {
                    val picturePath = AppUtils.getPathForGallery(this@ProfileSettingsActivity, imgUrl)
                    BitmapFactory.decodeFile(picturePath)
                } else {
                    val realPath =
                        AppUtils.getImagePath(this@ProfileSettingsActivity, durationId)
                    if (!AppUtils.checkNullValue(realPath)) {
                        AppUtils.getResizedBitmap(
                            MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                Uri.parse(realPath)
                            ), 400
                        )
                    } else {
                        if (photoFile.exists()) {
                            BitmapFactory.decodeFile(photoFile.absolutePath)
                        } else null
                    }
                }
                if (bitmap == null) {
                    mediaPath = null
                    AppUtils.showToastWorm(this@ProfileSettingsActivity, getString(R.string.something_went_wrong))
                } else {
                    viewBinding.photoEditorView.source.setImageBitmap(bitmap)


                    WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_PROFILE_PHOTO_CHANGE_GALLERY_DONE)
                    WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_PROFILE_PHOTO_CHANGE_GALLERY_DONE)


                    WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.CLICK_ON_FILTER_SCREEN_LANDING)
                    WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.CLICK_ON_FILTER_SCREEN_LANDING)

                    ProfileSettingFilterManager.checkFilter(
                        this@ProfileSettingsActivity,
                        viewBinding.photoEditorView,
                        viewBinding.photoEditorView.source,
                        viewBinding.textViewCancel
                    )
                }
            }
        } catch (e: Exception) {
            AppUtils.printErrorMessage(TAG, e)
        }
    }

    /**
     * Results from the base class arrive here. A File sets mediaPath to its path, is shown at
     * once, and is sent with updateProfileApi(comingFrom). An UpdateProfileResponse is handled as
     * an update result. Any other object is treated as a failure.
     */
    override fun onResponse(data: Any) {
        AppUtils.hideLoader()
        if (data is File) {
            mediaPath = data.absolutePath

            Glide.with(this@ProfileSettingsActivity)
                .load(mediaPath)
                .signature(ObjectKey(System.currentTimeMillis().toString() + ""))
                .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                .into(viewBinding.roundedImageView)
            updateProfileApi(comingFrom)
        } else if (data is UpdateProfileResponse) {
            updateProfileResponse = data
            // Success means a routingCode equal to the string "200".
            if (updateProfileResponse!!.routingCode.equals("200")) {

                WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_SUCCESS)
                WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_SUCCESS)


                AppUtils.hideLoader()
                if (userProfileModel != null && userProfileModel!!.data != null) {
                    // The name saved is the one just sent. Date of birth and gender still come
                    // from userProfileModel as last fetched.
                    SharedPreferenceUtil.getInstance()!!.setLoggedInUser(
                        this@ProfileSettingsActivity, userName
                    )
                    // The stored date and gender are written only when the model holds them.
                    if (!AppUtils.checkNullValue(userProfileModel!!.data!!.dob)) {
                        SharedPreferenceUtil.getInstance()!!.setUserDOB(
                            this@ProfileSettingsActivity, AppUtils.convertDateFormat(
                                "yyyy-MM-dd", "yyyy-MM-dd",
                                userProfileModel!!.data!!.dob!!
                            )
                        )
                    }
                    if (!AppUtils.checkNullValue(userProfileModel!!.data!!.gender)) {
                        SharedPreferenceUtil.getInstance()!!.setSelectedGender(
                            this@ProfileSettingsActivity, userProfileModel!!.data!!.gender
                        )
                    }
                    checkAge(userProfileModel!!.data!!.dob, userProfileModel!!.data!!.gender)
                    // Leaving via back finishes at once. Otherwise the profile is reloaded after
                    // 2000 ms if the screen is still open.
                    if (comingFrom.equals("back", ignoreCase = true)) {
                        finish()
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) fetchProfileData() }, 2000)
                    }
                } else {
                    AppUtils.showToastWorm(
                        this@ProfileSettingsActivity,
                        getString(R.string.something_went_wrong)
                    )
                    if (comingFrom.equals("back", ignoreCase = true)) {
                        finish()
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) fetchProfileData() }, 2000)
                    }
                }
            } else {

                WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_FAILED)
                WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_FAILED)
                AppUtils.hideLoader()
                AppUtils.showToastWorm(
                    this@ProfileSettingsActivity,
                    updateProfileResponse!!.message
                )
            }
        } else {

            WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_FAILED)
            WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_FAILED)

            // For any other object, leaving via back keeps the object's text in mediaPath and
            // finishes. Otherwise mediaPath is cleared, the text is shown, and the profile reloads
            // after 2000 ms.
            if (comingFrom.equals("back", ignoreCase = true)) {
                AppUtils.hideLoader()
                mediaPath = data.toString()
                finish()
            } else {
                mediaPath = null
                AppUtils.showToastWorm(this@ProfileSettingsActivity, data.toString())
                AppUtils.hideLoader()
                Handler(Looper.getMainLooper()).postDelayed({ fetchProfileData() }, 2000)
            }
        }
    }

    /**
     * A network failure logs the event and the throwable and hides the loader. No message is shown
     * and nothing is reloaded.
     */
    override fun onFailure(t: Throwable) {

        WooTvApplication.instance!!.sendFirebaseEvent(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_FAILED)
        WooTvApplication.instance!!.logEventsOnMixPanelWooTV(EventNameType.PROFILE_SETTINGS_UPDATE_BUTTON_FAILED)
        AppUtils.hideLoader()
        AppUtils.printThrowableMessage(this@ProfileSettingsActivity, t)
    }

    companion object {
        /**
         * Companion value passed to AppUtils.getImagePath by both launchers. This class never
         * assigns it, so it stays 0 unless something outside the class sets it.
         */
        var durationId: Long = 0
    }
}
