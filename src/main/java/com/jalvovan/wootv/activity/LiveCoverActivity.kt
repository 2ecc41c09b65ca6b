/*
 * Runs the setup screen a host fills in before going live. It shows a camera preview through the
 * shared WooTvApplication.engine and lets the host crop and upload a cover photo, pick tags, tune
 * beauty effects and enter a title. Server calls go through LiveCoverVM, and three observers
 * handle the upload, initiate and start results by hiding the loader and updating the screen. The
 * preview and the room initiate call begin only after camera, audio, media and location
 * permissions are granted. The room ID, the uploaded cover value, the selected tag IDs and the
 * stored coordinates wait in fields until the Live button sends them together.
 */
package com.jalvovan.wootv.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.location.LocationRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.theartofdev.edmodo.cropper.CropImage
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityLiveCoverBinding
import com.jalvovan.wootv.model.appconfig.HostScreenSettingsDto
import com.jalvovan.wootv.model.appconfig.Tags
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.AppUtils.Companion.MessageType
import com.jalvovan.wootv.utils.AppUtils.Companion.getFilePathFromUri
import com.jalvovan.wootv.utils.AppUtils.Companion.redirectToSettings
import com.jalvovan.wootv.utils.AppUtils.Companion.showMessage
import com.jalvovan.wootv.utils.AppUtils.Companion.showMsgDialogWithDoubleButton
import com.jalvovan.wootv.utils.AppUtils.Companion.showPhotoChoosePickerBottomSheet
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.Constant.Companion.REQUEST_CODE_LOCATION
import com.jalvovan.wootv.utils.Constant.Companion.REQUEST_CODE_PICK_CAMERA
import com.jalvovan.wootv.utils.Constant.Companion.REQUEST_CODE_PICK_GALLERY
import com.jalvovan.wootv.utils.FilePath
import com.jalvovan.wootv.utils.OnChipClickListener
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.PhotoPickerDialog
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.LiveCoverVM
import com.jalvovan.wootv.viewmodel.vmfactory.LiveCoverVMFactory

import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Instance fields end with the activity. The beauty slider values in the companion object last for
 * the whole process, so they carry over to the next time this screen opens.
 */
class LiveCoverActivity : AppCompatActivity() {
    /**
     * openCamera creates this MediaStore entry before the camera app runs. The camera writes the
     * photo there, and the camera launcher passes this same URI to the cropper, because the result
     * intent is not read.
     */
    private var mCapturedImageUri: Uri? = null
    private lateinit var viewBinding: ActivityLiveCoverBinding
    private lateinit var liveCoverVM: LiveCoverVM
    private var apiService: ApiInterface? = null
    /**
     * Holds the server's cover value from a successful upload. It stays null until an upload
     * succeeds, and callRoomStartApi sends it as it is.
     */
    private var coverPhoto: String? = null
    /**
     * Filled by the room initiate observer and sent with the start request. It stays empty until
     * initiation succeeds.
     */
    private var roomID = ""
    /**
     * Tracks which camera the engine uses. It starts true because startPreviewByZegoCloud selects
     * the front camera, and setFlipCamera changes the flag and the engine together.
     */
    private var isCameraFrontOpen = true
    /**
     * Local URI of the latest crop. The upload observer draws the cover preview from this URI, not
     * from the server's value.
     */
    private var croppedImage: Uri? = null
    /**
     * Comes from the app launch data. maxSelectedTags caps tag picks and maxTitleLength caps the
     * title. Both are read with !!, so these settings must be present before the tag sheet or the
     * initiate result uses them.
     */
    private var hostScreenSettingsDTO: HostScreenSettingsDto? = null

    //Google location
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Loaded from SharedPreferenceUtil in onCreate and again in callRoomStartApi. The Live button
     * skips the location flow and starts the room at once only when both values are non-null.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null

    // Picks an image from the gallery and hands it to the cropper
    private val resultGalleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {

                // Get the Uri of data
                var listImagePath: ArrayList<Uri?>? = ArrayList<Uri?>()
                // A result with clipData has its items converted one by one; otherwise the single
                // data URI is used. Only index 0 ever reaches the cropper, so extra items are
                // ignored.
                if (data.clipData != null) {
                    val count = data.clipData!!.itemCount
                    for (i in 0 until count) {
                        var imageUri = data.clipData!!.getItemAt(i).uri
                        // If getFilePathFromUri throws IOException, this item keeps its original
                        // content URI.
                        try {
                            imageUri = getFilePathFromUri(this, imageUri)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        listImagePath!!.add(imageUri)
                    }
                } else {
                    var imageUri: Uri? = null
                    // In this branch a failed conversion shows a message and stops before the
                    // cropper.
                    try {
                        imageUri = getFilePathFromUri(this, data.data)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        AppUtils.showShortMsg(this, getString(R.string.please_try_with_another_image))
                        return@registerForActivityResult
                    }
                    listImagePath!!.add(imageUri)
                }
                // CropImage.activity(...).start(this) reports its result through onActivityResult,
                // not through a launcher, so the cropped image comes back in that override.
                CropImage.activity(listImagePath!![0]).start(this)
            }
        }
    }
    /**
     * The camera app writes into mCapturedImageUri through EXTRA_OUTPUT. The returned data is
     * therefore not used, and the stored URI goes to the cropper instead.
     */
    private val resultCameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data

            CropImage.activity(mCapturedImageUri).start(this)
        }
    }

    /**
     * Set only by the Live button branch that must first get a location. When set, the location
     * success listener goes on to call callRoomStartApi.
     */
    private var shouldNeedToCallStartRoomApi = false
    /**
     * Tells checkCameraPermission and onRequestPermissionsResult to open the camera for a cover
     * photo instead of starting the preview. Nothing in this class resets it to false once the
     * camera option has been tapped.
     */
    internal var shouldOpenCamera = false
    /**
     * Tags still available to pick, keyed by tag ID. It is filled from userTagsList on the first
     * opening of the sheet, and from then on it is kept in step with tagSelectedListHasMap as
     * chips move.
     */
    internal var tagListHasMap = HashMap<Int, String>()
    /**
     * Tags the host picked, keyed by tag ID. The keys go into the start request, and the whole map
     * is passed to HostActivity. A tag ID sits in only one of the two maps at a time.
     */
    internal var tagSelectedListHasMap = HashMap<Int, String>()
    /**
     * Collects the tags of every launch data group whose category matches USER_TAGS. Groups of
     * other categories are skipped.
     */
    private var userTagsList = ArrayList<Tags>()
    private var isLocationPermissionMandatory = true
    private val effectsBeautyParam = ZegoEffectsBeautyParam()


    /**
     * Shows the loader and asks LiveCoverVM to initiate a room, then configures the shared engine
     * and starts its local preview. setRoomInitiateObserver hides the loader. It is called from
     * checkCameraPermission when all five permissions are granted, and from
     * onRequestPermissionsResult when the first three are.
     */
    private fun startPreviewByZegoCloud() {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        liveCoverVM.roomInitiateApiCall(this)
        
        // Start the effects environment
        WooTvApplication.engine.startEffectsEnv()

        // Enable camera
        WooTvApplication.engine.enableCamera(true)

        // Use front camera
        WooTvApplication.engine.useFrontCamera(true)

        // The canvas binds the engine's preview to the layout's surfaceView, so the preview
        // appears behind the setup controls.
        val previewCanvas = ZegoCanvas(viewBinding.surfaceView)

        // Scale the preview to fill the view
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL

        // Start preview
        WooTvApplication.engine.startPreview(previewCanvas)

    }

    /**
     * The view model must exist before checkCameraPermission runs, because if every permission is
     * already granted, the preview starts at once and calls liveCoverVM straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLiveCoverBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Repository wraps the ApiInterface built for this context. The factory passes it to
        // LiveCoverVM, and ViewModelProvider keeps returning that same view model across
        // configuration changes.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        val repository = Repository(apiService!!, this)
        val factory = LiveCoverVMFactory(repository)
        liveCoverVM = ViewModelProvider(this, factory)[LiveCoverVM::class.java]

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        hostScreenSettingsDTO =
            SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.hostScreenSettingsDto
        // Tag groups come from the launch data. A null list leaves userTagsList empty, and the tag
        // sheet then shows no chips.
        val userTags = SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.userTags
        if (userTags != null) {
            for (i in userTags.indices) {
                if (userTags[i].category == Constant.Companion.TagCategory.USER_TAGS.toString()) {
                    userTagsList.addAll(userTags[i].tags)
                }
            }
        }
        // Stored coordinates are loaded first. If location permission is already held,
        // getLastLocation then asks for a fresh fix in the background.
        latitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(this)?.latitude
        longitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(this)?.longitude

        if (checkPermissions()) {
            getLastLocation()
        }

        // Requests camera, audio, media or storage, and location permissions all at once when any
        // is missing. When all are already granted it starts the preview immediately.
        checkCameraPermission()
        setOnClickListeners()

        setRoomInitiateObserver()
        setUploadCoverPhotoObserver()
        setRoomStartObserver()
        WooTvApplication.getInstance()?.sendFirebaseEvent("Live_setup_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Live_setup_landing")
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setOnClickListeners() {

        viewBinding.imageViewClose.setOnClickListener {
            finish()
        }


        // Picking an option only records the host's choice. The camera path sets shouldOpenCamera
        // so that checkCameraPermission opens the camera rather than starting the preview again.
        viewBinding.layoutUploadCover.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_cover_photo_live_setup")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_cover_photo_live_setup")

            showPhotoChoosePickerBottomSheet(this, LiveCoverPhotoPickerListener(this))
        }
        // With coordinates already known, the start call goes out at once. Otherwise, if camera,
        // audio and media are granted, location permission and an enabled provider are needed; a
        // fix is then requested and shouldNeedToCallStartRoomApi lets the location listener send
        // the start call. If core permissions are missing, a dialog offers to close the screen or
        // open settings.
        viewBinding.buttonLive.setOnClickListener {
            if (latitude != null && longitude != null) {
                // Disabled so repeat taps do nothing while the request runs. The start observer
                // enables it again on every outcome, and callRoomStartApi does so when the title
                // is blank.
                viewBinding.buttonLive.isEnabled = false
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_go_live_setup")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_go_live_setup")
                callRoomStartApi()
            } else {
                if (isAllPermissionGranted()) {
                    /* For Location Is Mandatory*/
                    if (isLocationPermissionMandatory) {
                        if (checkPermissions()) {
                            if (isLocationEnabled()) {
                                shouldNeedToCallStartRoomApi = true
                                getLastLocation()
                            } else {
                                // The negative button gets a null listener. The positive one opens
                                // the system location settings, and the host must tap Live again
                                // after coming back.
                                showMsgDialogWithDoubleButton(
                                    this,
                                    getString(R.string.please_turn_on_your_location_for_serve_you_batter_results),
                                    getString(R.string.no), getString(R.string.ok),
                                    null, object : OnResultListener {
                                        override fun getResult(result: String) {
                                            // open the location settings
                                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                        }
                                    }
                                )
                            }
                        } else {
                            // Requests only the two location permissions. The answer arrives under
                            // REQUEST_CODE_LOCATION, which fetches a fix, but the start call
                            // follows only if shouldNeedToCallStartRoomApi was already set.
                            requestPermissions()
                        }
                    } else {
                        viewBinding.buttonLive.isEnabled = false
                        callRoomStartApi()
                    }
                } else {
                    // Deny closes this screen. Allow opens the app's settings page through
                    // redirectToSettings and leaves this screen open.
                    showMsgDialogWithDoubleButton(
                        this, getString(R.string.permission_message_all),
                        getString(R.string.deny),
                        getString(R.string.allow),
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                this@LiveCoverActivity.finish()
                            }
                        },
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                redirectToSettings(this@LiveCoverActivity)
                            }
                        }
                    )
                }
            }

        }
        viewBinding.layoutSelectTags.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_tags_live_setup")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_tags_live_setup")
            showTagsBottomSheet()
        }
        viewBinding.imageViewFlipCamera.setOnClickListener {
            setFlipCamera()
        }
        viewBinding.imageViewBeautification.setOnClickListener {
            // The panel is hidden again by its own close icon or by a tap on layoutRoot.
            viewBinding.layoutBeautification.visibility = View.VISIBLE
            showBeautyBottomSheet()
        }
        viewBinding.layoutRoot.setOnClickListener {
            viewBinding.layoutBeautification.visibility = View.GONE
        }
        // The focus state is copied into isSelected so the field's drawable state can change. The
        // analytics events fire on every focus change, whether focus is gained or lost.
        viewBinding.editTextTitle.setOnFocusChangeListener { _, hasFocus ->
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_title_live_setup")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_title_live_setup")
            viewBinding.editTextTitle.isSelected = hasFocus
        }
    }

    /**
     * Reads the coordinates again from SharedPreferenceUtil instead of trusting the fields, so a
     * location stored since onCreate is picked up. The tags are sent as the key set of
     * tagSelectedListHasMap, which holds tag IDs, and the title is trimmed before sending.
     */
    private fun callRoomStartApi() {
        latitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(this)?.latitude
        longitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(this)?.longitude
        if (viewBinding.editTextTitle.text.isNotBlank()) {
            AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
            liveCoverVM.roomStartApiCall(
                this,
                roomID,
                viewBinding.editTextTitle.text.toString().trim(),
                tagSelectedListHasMap.keys,
                latitude.toString(),
                longitude.toString(),
                coverPhoto
            )
        } else {
            // The click handler disabled the button, and no request goes out here that would
            // enable it later, so it is enabled again at this point.
            viewBinding.buttonLive.isEnabled = true
            AppUtils.showShortMsg(this, getString(R.string.please_enter_title))
        }
    }

    /**
     * Changes the flag and the engine together, so each tap switches to the other camera.
     */
    private fun setFlipCamera() {
        if (isCameraFrontOpen) {
            isCameraFrontOpen = false
            WooTvApplication.engine.useFrontCamera(false)
        } else {
            isCameraFrontOpen = true
            WooTvApplication.engine.useFrontCamera(true)
        }
    }


    /*Get location*/


    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
        // check if permissions are given
        if (checkPermissions()) {

            // check if location is enabled
            if (isLocationEnabled()) {
                // A new token source is created for each call. Its token is never cancelled here,
                // so the request waits until the provider answers or fails.
                val cancellationTokenSource = CancellationTokenSource()

                // call the location provider and check if reference is null
                mFusedLocationClient?.getCurrentLocation(
                    LocationRequest.QUALITY_HIGH_ACCURACY,
                    cancellationTokenSource.token
                )?.apply {
                    // in case we obtain the location we get the latitude and longitude
                    this.addOnSuccessListener { location: android.location.Location? ->
                        // getting the current location
                        if (location != null) {

                            // Reads the location stored before this fix. A missing stored value
                            // becomes the string "null" through toString before
                            // AppUtils.checkNullValue receives it.
                            val previousLatitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(this@LiveCoverActivity)?.latitude
                            val previousLongitude = SharedPreferenceUtil.getInstance()?.getLocationAddress(this@LiveCoverActivity)?.longitude

                            // callUpdateLocationApi runs only when checkNullValue accepts both
                            // stored values. Its result listener is empty, so how that call turns
                            // out has no effect on this screen.
                            if(AppUtils.checkNullValue(previousLatitude.toString())
                                && AppUtils.checkNullValue(previousLongitude.toString())) {
                                // update location on server
                                WooTvApplication.getInstance()?.callUpdateLocationApi(
                                    lat = location.latitude.toString(),
                                    lng = location.longitude.toString(),
                                    object : OnResultListener {
                                        override fun getResult(result: String) {
                                        }
                                    }
                                )
                            }

                            // The new coordinates go to AppUtils.getAddressInfoByLatLng. The
                            // latitude and longitude fields are not set here, and callRoomStartApi
                            // reads its coordinates from SharedPreferenceUtil.
                            AppUtils.getAddressInfoByLatLng(
                                this@LiveCoverActivity,
                                location.latitude,
                                location.longitude
                            )

                            // This continues a Live tap that had to wait for a fix. A null
                            // location skips this step, so no start call is made and the host must
                            // tap Live again.
                            if (shouldNeedToCallStartRoomApi) {
                                viewBinding.buttonLive.isEnabled = false
                                callRoomStartApi()
                            }
                        }
                        // Runs whether or not a location came back, so a loader shown earlier is
                        // always hidden.
                        AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    }.addOnFailureListener {
                        AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    }
                }
            } else {
                // Reached when permission is held but both GPS and network location are off. Only
                // the positive button opens the system location settings.
                showMsgDialogWithDoubleButton(
                    this,
                    getString(R.string.please_turn_on_your_location_for_serve_you_batter_results),
                    getString(R.string.no),
                    getString(R.string.ok),
                    null,
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            // open the settings when the device is not having location enabled
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            this@LiveCoverActivity.startActivity(intent)
                        }

                    }
                )
            }

        } else {
            // request the permission to access the location
            requestPermissions()
        }
    }


    /**
     * Location
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun checkPermissions(): Boolean {
        // A permission check returns 0 when granted and -1 when denied, so AND-ing the two results
        // gives 0 when either is granted. For example, 0 and -1 gives 0, which passes the
        // comparison below, while -1 and -1 gives -1.
        var permissionState = PackageManager.PERMISSION_GRANTED
        permissionState =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        permissionState =
            permissionState and ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun requestPermissions() {
            // The answer arrives in onRequestPermissionsResult under REQUEST_CODE_LOCATION, which
            // calls getLastLocation again when the first result is granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), REQUEST_CODE_LOCATION
            )
    }

    /**
     * Method to check location services are enabled on your device
     */
    private fun isLocationEnabled(): Boolean {
        // Returns true when either the GPS or the network provider is on, so a device with only
        // network location still counts as enabled.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Without a network connection it only shows the no-internet message, so neither the preview
     * nor the camera starts. From Android 13 (TIRAMISU) it asks for READ_MEDIA_IMAGES, and below
     * that for WRITE_EXTERNAL_STORAGE. If any one permission is missing, all five are requested
     * together under REQUEST_CODE_PICK_CAMERA.
     */
    internal fun checkCameraPermission() {
        if (AppUtils.isOnline(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) { //  Android is 13 or above
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ), REQUEST_CODE_PICK_CAMERA
                    )
                } else if (shouldOpenCamera) {
                    openCamera()
                } else {
                    startPreviewByZegoCloud()
                }
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ), REQUEST_CODE_PICK_CAMERA
                    )
                } else if (shouldOpenCamera) {
                    openCamera()
                } else {
                    startPreviewByZegoCloud()
                }
            }
        } else {
            showMessage(
                viewBinding.layoutRoot, getString(R.string.no_internet_description),
                MessageType.ERROR
            )
        }
    }

    /**
     * Needs only the media permission, READ_MEDIA_IMAGES from Android 13 and
     * WRITE_EXTERNAL_STORAGE below it. Once that is granted it opens the gallery right away;
     * otherwise the result comes back under REQUEST_CODE_PICK_GALLERY.
     */
    internal fun checkGalleryPermission() {
        if (AppUtils.isOnline(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        REQUEST_CODE_PICK_GALLERY
                    )
                } else {
                    openGallery()
                }
            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE_PICK_GALLERY
                )
            } else {
                openGallery()
            }
        } else {
            showMessage(
                viewBinding.layoutRoot, getString(R.string.no_internet_description),
                MessageType.ERROR
            )
        }
    }

    /**
     * Checks only the media or storage permission, camera and audio. Location is left out because
     * the Live button handles it separately.
     */
    private fun isAllPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return !(checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        } else {
            return !(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Sends each request code to its own branch. A grant continues what was asked for: the
     * gallery, the camera or preview, or a location fix. A refusal the system will no longer
     * prompt for shows a dialog pointing to settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PICK_GALLERY) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else if (permissions.isNotEmpty()) {
                // shouldShowRequestPermissionRationale is false when the system will not show its
                // own prompt again, so only then does the settings dialog appear. A plain denial
                // that can still be asked again shows nothing.
                val showRationale = shouldShowRequestPermissionRationale(permissions[0])
                if (!showRationale) {
                    // Unlike the Live button's dialog, Allow here opens settings and also closes
                    // this screen.
                    showMsgDialogWithDoubleButton(
                        this, getString(R.string.permission_message_gallery),
                        getString(R.string.deny),
                        getString(R.string.allow),
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                this@LiveCoverActivity.finish()
                            }
                        },
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                redirectToSettings(this@LiveCoverActivity)
                                this@LiveCoverActivity.finish()
                            }
                        }
                    )
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_CAMERA) {
            try {
                // Only the first three results are checked. In both permission lists these are the
                // media or storage permission, camera and audio, so refusing location does not
                // stop the preview.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    if (shouldOpenCamera) {
                        openCamera()
                    } else {
                        startPreviewByZegoCloud()
                    }
                } else {
                    // If the request was cancelled, both arrays are empty and reading
                    // permissions[0] throws. The surrounding catch absorbs that, and nothing is
                    // shown.
                    val showRationaleCamera = shouldShowRequestPermissionRationale(permissions[0])
                    val showRationaleRecord = shouldShowRequestPermissionRationale(permissions[1])
                    val showRationaleStorage = shouldShowRequestPermissionRationale(permissions[2])

                    // The settings dialog appears if any of the three permissions can no longer be
                    // requested through the system prompt.
                    if (!showRationaleCamera || !showRationaleRecord || !showRationaleStorage) {
                        showMsgDialogWithDoubleButton(
                            this, getString(R.string.permission_message_all),
                            getString(R.string.deny),
                            getString(R.string.allow),
                            object : OnResultListener {
                                override fun getResult(result: String) {
                                    this@LiveCoverActivity.finish()
                                }
                            },
                            object : OnResultListener {
                                override fun getResult(result: String) {
                                    redirectToSettings(this@LiveCoverActivity)
                                    this@LiveCoverActivity.finish()
                                }
                            }
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation()
            } else if (permissions.size > 1) {
                val showRationaleFineLocation =
                    shouldShowRequestPermissionRationale(permissions[0])
                val showRationaleCoarseLocation =
                    shouldShowRequestPermissionRationale(permissions[1])

                // This uses the same rationale test on the two location permissions. Here Deny has
                // a null listener, so the screen stays open.
                if (!showRationaleFineLocation || !showRationaleCoarseLocation) {
                    showMsgDialogWithDoubleButton(
                        this, getString(R.string.permission_message_location),
                        getString(R.string.deny),
                        getString(R.string.allow),
                        null, object : OnResultListener {
                            override fun getResult(result: String) {
                                redirectToSettings(this@LiveCoverActivity)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Creates an empty MediaStore image entry titled with the current time in milliseconds plus
     * .jpg, for example 1234567.jpg. Its URI is passed as EXTRA_OUTPUT so the camera app saves the
     * full photo there. If the device has no camera feature, the intent is not launched and no
     * message is shown.
     */
    private fun openCamera() {

        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis().toString() + ".jpg");
        mCapturedImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri)

        val packageManager = this.packageManager
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            try {
                // ActivityNotFoundException means no app handles ACTION_IMAGE_CAPTURE, so the host
                // sees an info message instead.
                resultCameraLauncher?.launch(intent)
            } catch (ane: ActivityNotFoundException) {
                showMessage(
                    viewBinding.layoutRoot, getString(R.string.no_camera_found),
                    MessageType.INFO
                )
            }
        }
    }

    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        try {
            resultGalleryLauncher?.launch(intent)
        } catch (ane: ActivityNotFoundException) {
            showMessage(
                viewBinding.layoutRoot, getString(R.string.no_gallery_found),
                MessageType.INFO
            )
        }
    }

    /**
     * Turns beauty effects on and attaches the tab and slider listeners each time the panel opens.
     * Every opening uses the same ZegoEffectsBeautyParam, and every slider change sends that whole
     * object to the engine, so values set during an earlier opening are kept.
     */
    private fun showBeautyBottomSheet() {

        WooTvApplication.engine.enableEffectsBeauty(true)

        val beautyParam = effectsBeautyParam

        // Resets the tab to skin tone on every opening. On later openings the previous slider
        // listener is still attached at this point, so moving the bar to the stored value can
        // trigger it.
        setSelectedBeauty(1)

        viewBinding.textViewSkinTone.setOnClickListener {
            setSelectedBeauty(1)
        }
        viewBinding.textViewBlusher.setOnClickListener {
            setSelectedBeauty(2)
        }
        viewBinding.textViewSmoothing.setOnClickListener {
            setSelectedBeauty(3)
        }
        viewBinding.textViewSharpening.setOnClickListener {
            setSelectedBeauty(4)
        }
        // Slider progress becomes an engine factor by dividing by 100; for example, 60 gives 0.6.
        // Skin tone and smoothing both write polishStep, so whichever moved last decides it. Skin
        // tone also sets whitenFactor, but only at 45 or above, so dropping below 45 keeps the
        // last whitenFactor.
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (selectedBeauty == 1) {
                    skinToneValue = progress
                    beautyParam.polishStep = (skinToneValue / 100.0).toFloat()
                    if (skinToneValue >= 45) {
                        beautyParam.whitenFactor = (skinToneValue / 100.0).toFloat()
                    }
                    WooTvApplication.engine.setEffectsBeautyParam(beautyParam)

                } else if (selectedBeauty == 2) {
                    blusherValue = progress
                    beautyParam.rougeFactor = (blusherValue / 100.0).toFloat()
                    WooTvApplication.engine.setEffectsBeautyParam(beautyParam)
                } else if (selectedBeauty == 3) {
                    smoothingValue = progress
                    beautyParam.polishStep = (smoothingValue / 100.0).toFloat()
                    WooTvApplication.engine.setEffectsBeautyParam(beautyParam)
                } else if (selectedBeauty == 4) {
                    sharpeningValue = progress
                    beautyParam.sharpenFactor = (sharpeningValue / 100.0).toFloat()
                    WooTvApplication.engine.setEffectsBeautyParam(beautyParam)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        )
        // Closing only hides the panel. Effects stay enabled, and the slider values stay in the
        // companion object.
        viewBinding.imageViewBeautyClose.setOnClickListener {
            viewBinding.layoutBeautification.visibility = View.GONE
        }
    }

    /**
     * Resets all four tabs to the regular font, then marks the chosen tab bold and moves the seek
     * bar to that effect's stored value. selectedBeauty is set before the progress changes, so if
     * the listener fires it writes to the new effect. For example, switching to blusher stores
     * blusherValue back into itself and applies rougeFactor.
     */
    private fun setSelectedBeauty(position: Int) {
        // Both fonts must resolve from resources, or !! throws here.
        val fontBold = ResourcesCompat.getFont(this, R.font.worksans_bold)!!
        val fontRegular = ResourcesCompat.getFont(this, R.font.worksans_regular)!!

        viewBinding.textViewSkinTone.isSelected = false
        viewBinding.textViewBlusher.isSelected = false
        viewBinding.textViewSmoothing.isSelected = false
        viewBinding.textViewSharpening.isSelected = false

        viewBinding.textViewSkinTone.typeface = fontRegular
        viewBinding.textViewBlusher.typeface = fontRegular
        viewBinding.textViewSmoothing.typeface = fontRegular
        viewBinding.textViewSharpening.typeface = fontRegular

        selectedBeauty = position
        when (position) {
            1 -> {
                viewBinding.textViewSkinTone.isSelected = true
                viewBinding.textViewSkinTone.typeface = fontBold
                viewBinding.seekBar.progress = skinToneValue
            }
            2 -> {
                viewBinding.textViewBlusher.isSelected = true
                viewBinding.textViewBlusher.typeface = fontBold
                viewBinding.seekBar.progress = blusherValue
            }
            3 -> {
                viewBinding.textViewSmoothing.isSelected = true
                viewBinding.textViewSmoothing.typeface = fontBold
                viewBinding.seekBar.progress = smoothingValue
            }
            4 -> {
                viewBinding.textViewSharpening.isSelected = true
                viewBinding.textViewSharpening.typeface = fontBold
                viewBinding.seekBar.progress = sharpeningValue
            }
        }


    }


    /**
     * Builds a new bottom sheet on every call. The chip state lives in the two maps rather than in
     * the views, so each opening redraws the selected and unselected chips from those maps.
     */
    private fun showTagsBottomSheet() {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.bottomsheet_tags, null)
        val imageViewClose = view.findViewById<ImageView>(R.id.imageViewClose)
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val textViewSave = view.findViewById<TextView>(R.id.textViewSave)
        val entryChipGroupUnSelected: ChipGroup = view.findViewById(R.id.chipGroupUnselected)
        val chipGroupSelected: ChipGroup = view.findViewById(R.id.chipGroupSelected)
        // Filled only while empty, which happens on the first opening. It is also empty again once
        // every tag has been picked; the refill then brings back the selected IDs too, but
        // setTagsOnChipSelected removes them before drawing.
        if (tagListHasMap.size == 0) {
            for (i in userTagsList.indices) {
                tagListHasMap[userTagsList[i].tagId] = userTagsList[i].tagName
            }
        }
        setTagsOnChipSelected(entryChipGroupUnSelected, chipGroupSelected)
        textViewTitle.text = ("${getString(R.string.select_up_to)} ${hostScreenSettingsDTO?.maxSelectedTags} ${
            getString(
                R.string.tags_
            )
        }")
        // Save only redraws the main screen's chips and the select-tags hint from
        // tagSelectedListHasMap. The maps already changed as chips were tapped, so closing with
        // the X keeps those picks while the main screen shows the old chips until the next Save.
        textViewSave.setOnClickListener {
            if (tagSelectedListHasMap.size <= 0) {
                viewBinding.textViewSelectTags.visibility = View.VISIBLE
            } else {
                viewBinding.textViewSelectTags.visibility = View.GONE
            }
            dialog.dismiss()
            viewBinding.chipGroupSelected.removeAllViews()
            for ((chipId, title) in tagSelectedListHasMap) {
                viewBinding.chipGroupSelected.addView(
                    AppUtils.getSelectedChipWithoutClose(
                        this, chipId, title, null
                    )
                )
            }
        }
        imageViewClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Draws the selected chips first and removes their IDs from tagListHasMap, then draws one
     * unselected chip for each remaining entry. Tapping a selected chip's action moves that tag
     * back: it leaves tagSelectedListHasMap, returns to tagListHasMap and gets a new unselected
     * chip.
     */
    private fun setTagsOnChipSelected(
        entryChipGroupUnSelected: ChipGroup,
        chipGroupSelected: ChipGroup
    ) {
        if (tagSelectedListHasMap.isNotEmpty()) {
            chipGroupSelected.visibility = View.VISIBLE
            for ((chipId, title) in tagSelectedListHasMap) {

                tagListHasMap.remove(chipId)
                chipGroupSelected.addView(AppUtils.getSelectedChip(this,
                    chipGroupSelected, chipId, title, object : OnChipClickListener {
                        override fun getResult(result: Chip) {
                            tagSelectedListHasMap.remove(result.id)
                            tagListHasMap[result.id] = result.text.toString()
                            setTagsOnChipsUnSelected(
                                entryChipGroupUnSelected,
                                chipGroupSelected,
                                result.id,
                                result.text.toString()
                            )
                        }
                    })
                )
            }
        }
        for ((key, value) in tagListHasMap) {

            setTagsOnChipsUnSelected(
                entryChipGroupUnSelected,
                chipGroupSelected,
                key,
                value
            )
        }
    }

    /**
     * Adds one tappable unselected chip. A tap moves the tag into tagSelectedListHasMap and into
     * the selected group as a new chip, but only while fewer than maxSelectedTags are picked. For
     * example, with a limit of 3 and three picks, a fourth tap only shows the limit message.
     * hostScreenSettingsDTO must be non-null here because of the !!.
     */
    internal fun setTagsOnChipsUnSelected(
        entryChipGroupUnSelected: ChipGroup,
        chipGroupSelected: ChipGroup,
        chipId: Int,
        title: String
    ) {
        entryChipGroupUnSelected.addView(AppUtils.getUnSelectedChip(this,
            chipId, title, object : OnChipClickListener {
                override fun getResult(result: Chip) {
                    if (tagSelectedListHasMap.size < hostScreenSettingsDTO?.maxSelectedTags!!) {
                        // A tag that is already selected is ignored, so the same ID never gets two
                        // selected chips.
                        if (!tagSelectedListHasMap.containsKey(result.id)) {

                            tagSelectedListHasMap[result.id] = result.text.toString()
                            tagListHasMap.remove(result.id)

                            entryChipGroupUnSelected.removeView(result)
                            chipGroupSelected.addView(
                                AppUtils.getSelectedChip(
                                    this@LiveCoverActivity,
                                    chipGroupSelected,
                                    result.id,
                                    result.text.toString(),
                                    object : OnChipClickListener {
                                        // This nested listener lets a newly selected chip be sent
                                        // back the same way, by calling this method again to add a
                                        // fresh unselected chip.
                                        override fun getResult(selectedChip: Chip) {
                                            tagSelectedListHasMap.remove(selectedChip.id)
                                            tagListHasMap[selectedChip.id] = selectedChip.text.toString()
                                            setTagsOnChipsUnSelected(
                                                entryChipGroupUnSelected,
                                                chipGroupSelected,
                                                selectedChip.id,
                                                selectedChip.text.toString()
                                            )
                                        }
                                    }
                                )
                            )
                        }

                    } else {
                        AppUtils.showShortMsg(
                            this@LiveCoverActivity,
                            "${getString(R.string.you_cant_select_more_then)} ${hostScreenSettingsDTO?.maxSelectedTags} ${
                                getString(
                                    R.string.tags_
                                )
                            }"
                        )
                    }
                    // The selected group's visibility follows the map size after every tap,
                    // including taps refused by the limit.
                    if (tagSelectedListHasMap.size > 0) {
                        chipGroupSelected.visibility = View.VISIBLE
                    } else {
                        chipGroupSelected.visibility = View.GONE
                    }
                }
            })
        )
    }

    /**
     * Handles only request code 203, and CropImage.getActivityResult reads the crop result from
     * data. On success the cropped URI is kept for the preview and uploaded. A cancelled crop
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                val resultUri: Uri = result.uri
                // The label switches to change as soon as a crop succeeds, before the upload
                // result is known.
                viewBinding.textViewUpload!!.text = resources.getString(R.string.change)

                croppedImage = resultUri
                uploadCoverPhoto(resultUri)

            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed. The crop is
     * compressed, resolved to a file path, and sent as a multipart part named photo, with a file
     * name of the current milliseconds plus .png. If compressImage returns null, the host is asked
     * to try another image and nothing is uploaded. setUploadCoverPhotoObserver hides the loader
     * shown here.
     */
    private fun uploadCoverPhoto(resultUri: Uri) {
        lifecycleScope.launch {
            val actualImage = AppUtils.compressImage(this@LiveCoverActivity, resultUri, 80)
            if (actualImage != null) {
                val actualImageFile =
                    FilePath.getPath(this@LiveCoverActivity, actualImage).toString()
                val file = File(actualImageFile)
                val mImageName = System.currentTimeMillis().toString() + ".png"
                val requestFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("photo", mImageName, requestFile)
                AppUtils.showLoader(
                    this@LiveCoverActivity,
                    viewBinding.layoutLoader.imageViewLoader
                )
                liveCoverVM.uploadCoverPhotoApiCall(this@LiveCoverActivity, part)
            } else {
                AppUtils.showShortMsg(
                    this@LiveCoverActivity,
                    resources.getString(R.string.please_try_with_another_image)
                )
            }
        }
    }

    // Observes the cover photo upload result
    private fun setUploadCoverPhotoObserver() {
        // A success with status SUCCESS stores the server's coverPhoto for the start call and
        // draws the local crop with CenterCrop and 30-pixel rounded corners; a success with any
        // other status only hides the loader. A failure shows failureData in the rejection area
        // under the cover. Any other result shows a generic error.
        liveCoverVM.uploadCoverPhotoLiveData.observe(this) {
            if(it is ResponseListener.Success){
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    viewBinding.layoutPhotoRejectMsg.visibility = View.GONE
                    coverPhoto = it.data!!.data.coverPhoto
                    viewBinding.imageViewCover.setPadding(0, 0, 0, 0)
                    Glide.with(this)
                        .load(croppedImage)
                        .transform(CenterCrop(), RoundedCorners(30))
                        .into(viewBinding.imageViewCover)

                }
            }
            else if(it is ResponseListener.Failure){
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                viewBinding.layoutPhotoRejectMsg.visibility = View.VISIBLE
                viewBinding.textViewPhotoRejectMsg.text = it.failureData.toString()
            }
            else{
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    // Observes the room initiate result
    private fun setRoomInitiateObserver() {
        // On SUCCESS it keeps roomId for the start call, pre-fills the title, limits its length to
        // maxTitleLength and shows any cover already on the server. That cover is only displayed
        // and coverPhoto stays unset, so the start call carries a cover only after a new upload.
        // On failure, the dialog's OK button closes the screen.
        liveCoverVM.roomInitiateLiveData.observe(this) {
            if(it is ResponseListener.Success){
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    roomID = it.data!!.data.roomId
                    viewBinding.editTextTitle.setText(it.data!!.data.title)
                    // Setting the filters replaces any the field had. setText runs first, so a
                    // server title longer than maxTitleLength stays as it is until the host edits
                    // it.
                    viewBinding.editTextTitle.filters = arrayOf(
                        InputFilter.LengthFilter(
                            hostScreenSettingsDTO!!.maxTitleLength
                        )
                    )
                    if (it.data!!.data.coverPhoto != null) {
                        viewBinding.textViewUpload.text = resources.getString(R.string.change)
                        viewBinding.imageViewCover.setPadding(0, 0, 0, 0)
                        Glide.with(this)
                            .load(it.data!!.data.coverPhoto.toString())
                            .transform(CenterCrop(), RoundedCorners(30))
                            .into(viewBinding.imageViewCover)
                    }
                }
            }
            else if(it is ResponseListener.Failure){
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showMsgDialogWithSingleButton(this,
                    it.failureData.toString(), "",
                    resources.getString(R.string.ok),
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            this@LiveCoverActivity.finish()
                        }
                    })
            }
            else{
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    // Observes the room start result and opens the host screen on success
    private fun setRoomStartObserver() {
        // Every outcome enables the Live button again and hides the loader. Only a SUCCESS status
        // opens HostActivity, passing the server's data and the selected tag map as Serializable
        // extras under "data" and "selectedTags". This screen is not finished here.
        liveCoverVM.roomStartLiveData.observe(this) {

            if(it is ResponseListener.Success){
                viewBinding.buttonLive.isEnabled = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString()))
                    startActivity(Intent(this, HostActivity::class.java)
                        .putExtra("data", it.data!!.data)
                        .putExtra("selectedTags", tagSelectedListHasMap))

                }
            else if(it is ResponseListener.Failure){
                viewBinding.buttonLive.isEnabled = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            }
            else{
                viewBinding.buttonLive.isEnabled = true
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onDestroy() {
        if (isFinishing) {
            WooTvApplication.engine.stopPreview()
            WooTvApplication.engine.enableCamera(false)
            WooTvApplication.engine.enableEffectsBeauty(false)
            WooTvApplication.engine.stopEffectsEnv()
        }
        super.onDestroy()
    }

    /**
     * Kept in the companion object, these values last for the whole process, so slider positions
     * carry over between openings of this screen. Each is a slider position, divided by 100 before
     * it reaches the engine, and all four start at 60. selectedBeauty holds the active tab: 1 skin
     * tone, 2 blusher, 3 smoothing, 4 sharpening.
     */
    companion object {
        var skinToneValue = 60
        var blusherValue = 60
        var smoothingValue = 60
        var sharpeningValue = 60
        var selectedBeauty = 1
    }
}
