/*
 * Hosts the main four-tab screen, swapping home, leaderboard, wallet and profile fragments in one
 * container and keeping the matching bottom-bar icon selected. onCreate reads launch extras and
 * may route a notification action URL first. It then wires the view model and repository and
 * starts the profile and onboarding calls, whose LiveData observers save results to shared
 * preferences. It also asks for location and notification permissions. The location answer flows
 * through onRequestPermissionsResult into getLastLocation, which also runs on every resume, and
 * then into the notification prompt. Click handlers read the saved profile to choose between
 * starting a live session and completing the profile.
 */
package com.jalvovan.wootv.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHomeBinding
import com.jalvovan.wootv.fragment.HomeFragment
import com.jalvovan.wootv.fragment.LeaderBoardFragment
import com.jalvovan.wootv.fragment.MeFragment
import com.jalvovan.wootv.fragment.WalletFragment
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.AppUtils.Companion.checkNullValue
import com.jalvovan.wootv.utils.AppUtils.Companion.getAddressInfoByLatLng
import com.jalvovan.wootv.utils.AppUtils.Companion.hideLoader
import com.jalvovan.wootv.utils.AppUtils.Companion.redirectToSettings
import com.jalvovan.wootv.utils.AppUtils.Companion.showLoader
import com.jalvovan.wootv.utils.AppUtils.Companion.showMsgDialogWithDoubleButton
import com.jalvovan.wootv.utils.AppUtils.Companion.showShortMsg
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.HomeVM
import com.jalvovan.wootv.viewmodel.vmfactory.HomeVMFactory
import java.io.Serializable

class HomeActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityHomeBinding

    private lateinit var homeVM: HomeVM
    private var apiService: ApiInterface? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Limits the location-off prompt: it starts at 1 and getLastLocation sets it to 2 after
     * showing the dialog, so each activity instance shows that dialog at most once.
     */
    private var count = 1

    /**
     * Set by redirectionByClickOnPN when an action URL picks a tab; onCreate then skips adding the
     * default HomeFragment, since the chosen tab's fragment is already in place.
     */
    private var isLaunchByActionUrl = false

    /**
     * Filled from the "userDtoArrayList" intent extra. The live action URL is routed only when
     * this is non-null, and the list is handed on to the live screen.
     */
    private var userDtoArrayList: ArrayList<UserDto>? = null

    /**
     * Falls back to the shared external storage path when getExternalFilesDir returns null, which
     * it does when external storage is not available.
     */
    private val dir: String by lazy {
        getExternalFilesDir(null)?.absolutePath ?: Environment.getExternalStorageDirectory().path
    }

    /**
     * Reads a Serializable extra by its reified type. From API 33 the typed overload is used;
     * below it, the deprecated untyped getter with a safe cast, which yields null on a type
     * mismatch.
     */
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHomeBinding.inflate(layoutInflater)

        if (intent != null) {
            if (intent.getBooleanExtra("fromNotification", false)) {}
            // fromSplash gates the action URL routing below. An intent without it, such as the one
            // redirectionByClickOnPN builds for an unrecognised URL, carries actionUrl but is not
            // routed again, so that relaunch does not loop.
            val fromSplash = intent.getBooleanExtra("fromSplash", false)
            userDtoArrayList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("userDtoArrayList", ArrayList::class.java) as ArrayList<UserDto>?
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("userDtoArrayList") as? ArrayList<UserDto>
            }
            // Runs only on a first creation, so a rotation does not repeat the redirect. It runs
            // before the default fragment is added, so a tab URL can set isLaunchByActionUrl in
            // time.
            if (savedInstanceState == null && fromSplash && intent.getStringExtra("actionUrl") != null) {
                redirectionByClickOnPN(intent.getStringExtra("actionUrl").toString())
            }
        }
        setContentView(viewBinding.root)
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        // apiService was assigned on the line above, so the assertion holds. The factory lets
        // ViewModelProvider build the view model with its repository and keep the same instance
        // across recreation.
        val factory = HomeVMFactory(Repository(apiService!!, this))
        homeVM = ViewModelProvider(this, factory)[HomeVM::class.java]
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)


        // Only an explicit false counts; missing login data gives null and skips the onboarding
        // call. The observer is attached right after the call and gets the result through
        // LiveData.
        if (SharedPreferenceUtil.getInstance()?.getLoginData(this)?.isUserRegistered == false) {
            homeVM.onBoardingCompleteApiCall(this)
            setOnBoardingCompleteObserver()
        }

        // When no profile is cached, the bottom-menu listeners are attached only after the profile
        // call answers. Until then, taps on those views do nothing.
        if (SharedPreferenceUtil.getInstance()?.getUserProfile(this) == null) {
            getProfileApiCall()
            getProfileObserver()
        } else {
            setOnClickListeners()
        }

        // Requested on every creation, with no callback to react to the answer.
        WooTvApplication.getInstance()?.callWalletDetailsApi(null)

        // check permission
        if (!checkPermissions()) {
            // The system dialog's answer lands in onRequestPermissionsResult, which fetches the
            // location and then may start the notification flow.
            requestPermissions()
        }

        // The fragment manager restores fragments after recreation, so adding HomeFragment again
        // when savedInstanceState is non-null would put a second copy into the container.
        if (!isLaunchByActionUrl && savedInstanceState == null) {
            addFragmentToActivity(HomeFragment())
            viewBinding.imageViewHome.isSelected = true
        }
        // An ActivityResultLauncher must be registered before the activity is started, so it is
        // done in onCreate. requestNotificationPermission launches it, either a few lines below or
        // later from onRequestPermissionsResult.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (!isGranted) {
                // Ask the user again to allow notifications
                AppUtils.showMsgDialogWithDoubleButton(
                    this@HomeActivity,
                    resources.getString(R.string.allow_woo_tv_to_send_you_notification),
                    resources.getString(R.string.dont_allow),
                    resources.getString(R.string.allow),
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            // Stores false for the notification popup preference.
                            SharedPreferenceUtil.getInstance()
                                ?.saveShowNotificationPermissionPopup(this@HomeActivity, false)
                        }
                    },
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            // Sends the user to system settings, where notifications can be turned
                            // on by hand.
                            redirectToSettings(this@HomeActivity)
                        }
                    },
                )
            }
        }

        // When location permission is already granted, a true value from either stored flag is
        // enough to start the notification permission flow here. Otherwise it starts once the
        // location request has been answered.
        if (checkPermissions() && (SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.showNotificationPermissionPopup == true || SharedPreferenceUtil.getInstance()?.shouldShowNotificationPermissionPopup(
                this
            ) == true)
        ) {
            requestNotificationPermission()
        }


    }

    private fun setRedirectionOnBannerClick(actionUrl: String) {
        if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.home) {
            setSelectedStateOfBottomMenus(1)
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.leaderboard) {
            setSelectedStateOfBottomMenus(2)
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.wallet) {
            setSelectedStateOfBottomMenus(3)
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.me) {
            setSelectedStateOfBottomMenus(4)
        } else if (actionUrl.contains("http://")) {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra("url", actionUrl)
                    .putExtra("title", "Woo Live")
            )
        }
    }

    /**
     * Attaches the five bottom-bar handlers. setOnClickListener replaces any earlier listener, so
     * calling this again, as the profile observer does on each emission, does not stack handlers.
     */
    private fun setOnClickListeners() {
        viewBinding.imageViewLive.setOnClickListener {
            // Firebase and Mixpanel events
            WooTvApplication.getInstance()
                ?.sendFirebaseEvent("Click_on_go_live_home")
            WooTvApplication.getInstance()
                ?.logEventsOnMixPanelWooTV("Click_on_go_live_home")

            // The profile is read at tap time, so a profile saved later by the observer is used.
            // Only status COMPLETED goes to LiveCoverActivity; any other status, or no profile,
            // opens ProfileSettingsActivity in PRE_LIVE mode.
            if (SharedPreferenceUtil.getInstance()?.getUserProfile(this)?.profileStatus == Constant.Companion.ProfileStatus.COMPLETED.toString()) {
                startActivity(Intent(this, LiveCoverActivity::class.java))
            } else {
                startActivity(
                    Intent(this, ProfileSettingsActivity::class.java).putExtra(
                        "viewFor",
                        Constant.Companion.ProfileSettingView.PRE_LIVE.toString()
                    )
                )
            }
        }
        // Unlike the other tabs, a Home tap sends no analytics event.
        viewBinding.imageViewHome.setOnClickListener {
            setSelectedStateOfBottomMenus(1)
        }

        viewBinding.imageViewLeaderBoard.setOnClickListener {
            // Firebase and Mixpanel events
            WooTvApplication.getInstance()
                ?.sendFirebaseEvent("Click_on_leaderboard_home")
            WooTvApplication.getInstance()
                ?.logEventsOnMixPanelWooTV("Click_on_leaderboard_home")

            setSelectedStateOfBottomMenus(2)
        }
        viewBinding.imageViewWallet.setOnClickListener {
            // Firebase and Mixpanel events
            WooTvApplication.getInstance()
                ?.sendFirebaseEvent("Click_on_wallet_home")
            WooTvApplication.getInstance()
                ?.logEventsOnMixPanelWooTV("Click_on_wallet_home")
            setSelectedStateOfBottomMenus(3)
        }

        viewBinding.imageViewMe.setOnClickListener {
            // Firebase and Mixpanel events
            WooTvApplication.getInstance()
                ?.sendFirebaseEvent("Click_on_profile_home")
            WooTvApplication.getInstance()
                ?.logEventsOnMixPanelWooTV("Click_on_profile_home")
            setSelectedStateOfBottomMenus(4)
        }
    }

    /**
     * Clears all four icons first, so exactly one ends up selected. It then selects the icon for
     * position and replaces the container with a new fragment: 1 home, 2 leaderboard, 3 wallet, 4
     * profile. Any other number leaves all icons unselected and the container unchanged. Tapping
     * the current tab still builds a fresh fragment.
     */
    private fun setSelectedStateOfBottomMenus(position: Int) {
        viewBinding.imageViewHome.isSelected = false
        viewBinding.imageViewLeaderBoard.isSelected = false
        viewBinding.imageViewWallet.isSelected = false
        viewBinding.imageViewMe.isSelected = false

        when (position) {
            1 -> {
                viewBinding.imageViewHome.isSelected = true
                replaceFragment(HomeFragment())
            }

            2 -> {
                viewBinding.imageViewLeaderBoard.isSelected = true
                replaceFragment(LeaderBoardFragment())
            }

            3 -> {
                viewBinding.imageViewWallet.isSelected = true
                replaceFragment(WalletFragment())
            }

            4 -> {
                viewBinding.imageViewMe.isSelected = true
                replaceFragment(MeFragment())
            }
        }
    }

    /**
     * Adds rather than replaces, for the first fragment while the container is empty.
     * commitAllowingStateLoss lets the commit go through even after state is saved, at the cost
     * that the change may be lost on restore.
     */
    private fun addFragmentToActivity(homeFragment: Fragment?) {
        homeFragment ?: return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.container, homeFragment, "HOME_FRAGMENT")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Replaces whatever is in the container. commit() throws IllegalStateException if it runs
     * after the activity has saved its state, so callers must use it while the activity is active.
     */
    private fun replaceFragment(fragment: Fragment?) {
        fragment ?: return
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, "FRAGMENT_TAG")
        transaction.commit()
    }

    /**
     * API for get profile
     */
    private fun getProfileApiCall() {
        // The loader shown here is hidden by every branch of getProfileObserver.
        showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        homeVM.getProfileApiCall(this)
    }

    private fun getProfileObserver() {
        // The observer is bound to this activity's lifecycle. Every outcome hides the loader. Only
        // a SUCCESS status stores the profile; any other status shows the server message instead.
        homeVM.getProfileLiveData.observe(this) { listener ->
            when (listener) {
                is ResponseListener.Success -> {
                    // Success
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        SharedPreferenceUtil.getInstance()
                            ?.saveUserProfile(this, listener.data!!.data!!)
                    } else {
                        showShortMsg(this, listener.data?.message.toString())
                    }
                }
                // Failure
                is ResponseListener.Failure -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, listener.failureData.toString())
                }
                // Error
                is ResponseListener.Error -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }

                else -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
            // Listeners are attached once the profile call answers; on success the profile has been
            // saved first, and clicks read it through getUserProfile.
            setOnClickListeners()
        }
    }

    /**
     * Only a SUCCESS status changes stored data: the isUserRegistered value from the response is
     * copied into the cached login data, which is saved back whole. While that flag stays false,
     * onCreate repeats the onboarding call on each creation.
     */
    private fun setOnBoardingCompleteObserver() {
        // observe the response
        homeVM.onBoardingCompleteMutableLiveData.observe(this) { listener ->
            when (listener) {
                is ResponseListener.Success -> {
                    // Success
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (listener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val loginData = SharedPreferenceUtil.getInstance()?.getLoginData(this)
                        loginData?.isUserRegistered = listener.data!!.data!!.isUserRegistered
                        SharedPreferenceUtil.getInstance()?.saveLoginData(this, loginData)
                    }
                }
                // Failure
                is ResponseListener.Failure -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, listener.failureData.toString())
                }
                // Error
                is ResponseListener.Error -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }

                else -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Runs whenever the activity returns to the foreground, so coming back from location settings
     * with permission granted fetches a fresh location.
     */
    override fun onResume() {
        super.onResume()
        if (checkPermissions()) {
            getLastLocation()
        }
    }

    // method to get the location
    fun getLastLocation() {
        // check if permissions are given
        if (checkPermissions()) {
            // check if location is enabled
            if (isLocationEnabled()) {
                // A new token for each call. getCurrentLocation asks for a fresh fix rather than
                // returning the last cached one.
                val cts = CancellationTokenSource()

                mFusedLocationClient?.let {
                    // getting current location from FusedLocationClient object
                    val locationTask = it.getCurrentLocation(
                        Priority.PRIORITY_HIGH_ACCURACY,
                        cts.token
                    )
                    locationTask?.let { task ->
                        task.addOnSuccessListener { location ->
                            if (location != null) {


                                // The server update is sent only when checkNullValue accepts the
                                // string forms of both stored coordinates. If no address is
                                // stored, the safe call gives null and toString turns it into the
                                // text "null". Once the update answers, the gem plans are
                                // requested.
                                if (AppUtils.checkNullValue(SharedPreferenceUtil.getInstance()
                                        ?.getLocationAddress(this)?.latitude.toString()
                                        ) && AppUtils.checkNullValue(SharedPreferenceUtil.getInstance()
                                        ?.getLocationAddress(this)?.longitude.toString()
                                        )
                                ) {
                                    WooTvApplication.getInstance()?.callUpdateLocationApi(
                                        location.latitude.toString(),
                                        location.longitude.toString(),
                                        object : OnResultListener {
                                            override fun getResult(result: String) {
                                                WooTvApplication.getInstance()?.callGemsPlanApi()
                                            }
                                        }
                                    )
                                }
                                // Reverse geocoding runs for every non-null fix, whether or not
                                // the update call above was made.
                                getAddressInfoByLatLng(this, location.latitude, location.longitude)
                            }
                        }
                        locationTask.addOnFailureListener {

                        }
                    }

                }
            } else {
                // Shown only on this instance's first pass (count is 1) and only while the stored
                // deny flag is false. Both buttons set that flag, so once answered the prompt is
                // not shown again unless the flag is cleared.
                if (count == 1 && !SharedPreferenceUtil.getInstance()?.isUserDenyGps(this)!!) {

                    showMsgDialogWithDoubleButton(
                        this, resources.getString(R.string.please_turn_on_your_location_for_serve_you_batter_results),
                        resources.getString(R.string.no),
                        resources.getString(R.string.ok),
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                SharedPreferenceUtil.getInstance()?.saveUserDenyGps(this@HomeActivity, true)
                            }
                        },
                        object : OnResultListener {
                            override fun getResult(result: String) {
                                SharedPreferenceUtil.getInstance()?.saveUserDenyGps(this@HomeActivity, true)
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                startActivity(intent)
                            }
                        }
                    )

                    count = 2
                }
            }
        } else {
            // Reached when getLastLocation is called without permission; onResume and the grant
            // path check permission before calling it.
            requestPermissions()
        }
    }

    // method to check for permissions
    private fun checkPermissions(): Boolean {
        // Either permission is enough. A coarse-only grant counts as granted, so an approximate
        // location is used.
        return ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    // method to request for permissions
    private fun requestPermissions() {
        // Both permissions are asked for in one system dialog. The answer returns to
        // onRequestPermissionsResult under REQUEST_CODE_LOCATION, with results in this array's
        // order, coarse first.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            ), Constant.REQUEST_CODE_LOCATION
        )
    }

    // method to check if location is enabled
    private fun isLocationEnabled(): Boolean {
        // Network location counts too, so a device with GPS off but network location on is treated
        // as enabled.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /////////////////////////////// Notification /////////////////////////////////////////

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Checks three cases in order. If already granted, it only logs. If the system says a
     * rationale should be shown, it shows the app's own dialog with decline and settings buttons.
     * Otherwise it shows the system prompt through the launcher, whose callback shows that same
     * dialog on denial.
     */
    private fun requestNotificationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                Log.e("TAG", "User accepted the notifications!")
            }

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                // Explain why notifications are needed, with options to decline or open settings
                AppUtils.showMsgDialogWithDoubleButton(
                    this@HomeActivity,
                    resources.getString(R.string.allow_woo_tv_to_send_you_notification),
                    resources.getString(R.string.dont_allow),
                    resources.getString(R.string.allow),
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            SharedPreferenceUtil.getInstance()
                                ?.saveShowNotificationPermissionPopup(this@HomeActivity, false)
                        }
                    },
                    object : OnResultListener {
                        override fun getResult(result: String) {
                            redirectToSettings(this@HomeActivity)
                        }
                    })
            }

            else -> {
                // You can directly ask for the permission.
                // The registered ActivityResultCallback gets the result of this request.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    // Override onRequestPermissionsResult to handle the permission result
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == Constant.REQUEST_CODE_LOCATION) {
            // Only the first result is checked, which is the coarse permission given the order in
            // requestPermissions. A coarse grant alone is enough to fetch a location.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation()
            }
            // The notification prompt follows the location answer whether location was granted or
            // not. onCreate starts it directly only when location is already granted, so the two
            // system dialogs come one after the other.
            if (SharedPreferenceUtil.getInstance()?.getAppLaunchData(this)?.showNotificationPermissionPopup == true || SharedPreferenceUtil.getInstance()?.shouldShowNotificationPermissionPopup(this) == true) {
                requestNotificationPermission()
            }
        }
    }

    /////////////////////////////// Notification /////////////////////////////////////////

    fun redirectionByClickOnPN(actionUrl: String?) {
        val intent: Intent
        if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.login) {
            if (SharedPreferenceUtil.getInstance()?.isUserLoggedIn(this) == true) {
                return
            } else {
                intent = Intent(applicationContext, LoginActivity::class.java)
            }
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.home || actionUrl == "wootv://" + Constant.Companion.ActionUrl.leaderboard || actionUrl == "wootv://" + Constant.Companion.ActionUrl.wallet || actionUrl == "wootv://" + Constant.Companion.ActionUrl.me) {
            // Set before switching, so onCreate does not also add the default HomeFragment to the
            // container.
            isLaunchByActionUrl = true
            setRedirectionOnBannerClick(actionUrl)
            return
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.editProfile) {
            intent = Intent(applicationContext, ProfileSettingsActivity::class.java)
            intent.putExtra("viewFor", Constant.Companion.ProfileSettingView.EDIT_PROFILE.toString())
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.search) {
            intent = Intent(applicationContext, SearchActivity::class.java)
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.preLive) {
            if (SharedPreferenceUtil.getInstance()?.getUserProfile(this)?.profileStatus == Constant.Companion.ProfileStatus.COMPLETED.toString()) {
                intent = Intent(applicationContext, LiveCoverActivity::class.java)
            } else {
                intent = Intent(applicationContext, ProfileSettingsActivity::class.java)
                intent.putExtra("viewFor", Constant.Companion.ProfileSettingView.PRE_LIVE.toString())
            }
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.wootvFest) {
            intent = Intent(applicationContext, WooTvFestActivity::class.java)
        } else if (actionUrl == "wootv://" + Constant.Companion.ActionUrl.live) {
            // The list comes only from this activity's launch extras; without it, the live screen
            // is not opened. Position 0 opens the first entry.
            if (userDtoArrayList == null) return
            intent = Intent(applicationContext, Audience_Zego_Activity::class.java)
            intent.putExtra("userDtoArrayList", userDtoArrayList)
            intent.putExtra("position", 0)

            // The current room and messaging sessions are logged out before the live screen
            // starts. A failure there is printed, and the screen is still started.
            try {
                WooTvApplication.engine.logoutRoom()
                WooTvApplication.zim.logout()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (AppUtils.checkNullValue(actionUrl?.trim().toString())) {
            return
        } else {
            // An unrecognised URL relaunches HomeActivity. Without a fromSplash extra, that new
            // instance does not route the URL again.
            intent = Intent(applicationContext, HomeActivity::class.java)
        }
        // These extras go on every intent started here, so the target screen can tell it came from
        // a notification and read the URL.
        intent.putExtra("fromNotification", true)
        intent.putExtra("actionUrl", actionUrl)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with a non-null data intent is passed on, to whichever fragment is
        // in the container at that moment.
        if (requestCode == 101) {
            if (data == null) return
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
