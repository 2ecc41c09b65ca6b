/*
 * Shows a full-screen splash, loads Remote Config, and then chooses where to go. A dynamic link
 * decides first, then push-notification extras, and otherwise the login state after a 1500 ms
 * delay. Remote Config changes keep updating the stored Google-login flag through
 * RemoteConfigUpdateListener until onDestroy removes it. Every route ends in startActivity
 * followed by finishAffinity. onPause cancels any pending delayed start and finishes the splash.
 */
package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivitySplashBinding
import com.jalvovan.wootv.model.home.Data
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.OnHomeResponseDataListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import java.io.Serializable

class SplashActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivitySplashBinding
    private val TAG = "SplashActivity"
    private val UTM_SOURCE = "utm_source"
    private val UTM_MEDIUM = "utm_medium"
    /**
     * Main-thread handler that holds the delayed navigation, so onPause can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        viewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.bg_color)


        // API 30 and later hide the status bar through the insets controller; older versions use
        // FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.bg_color)

        WooTvApplication.getInstance()?.sendFirebaseEvent("Splash_screen_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Splash_screen_landing")

        getRemoteConfig()
    }
    /**
     * Leaving the splash drops the pending redirect and finishes it, so the delayed redirect
     * cannot fire after the user has left.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    /**
     * Removes the real-time Remote Config listener, so it stops calling into this finished
     * activity.
     */
    override fun onDestroy() {
        configUpdateRegistration?.remove()
        configUpdateRegistration = null
        super.onDestroy()
    }

    /**
     * Fetches room details for the share id. The recommended users, or null when the response has
     * no data, are passed on with the action url.
     */
    private fun callRoomDetailsApi(shareId: String, actionUrl: String) {
        var userDtoArrayList: ArrayList<UserDto>? = null
        WooTvApplication.getInstance()?.getRoomDetailsApi(
            shareId,
            object :
                OnHomeResponseDataListener {
                override fun getData(data: Data?) {
                    if (data != null) {
                        userDtoArrayList = data.recommendationDto?.userDto
                    }
                    redirectToHomeWithActionUrl(actionUrl, userDtoArrayList)
                }
            }
        )
    }

    private fun getRemoteConfig() {
        val mFirebaseRemoteConfig =
            if (WooTvApplication.firebaseRemoteConfig != null) WooTvApplication.firebaseRemoteConfig else FirebaseRemoteConfig.getInstance()
        // Deep link handling, and with it all navigation, starts only after fetchAndActivate
        // completes; on failure the cached or default values are used.
        mFirebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener(this) {
            // Reached on both success and failure, because addOnCompleteListener fires either way.
            proceedWithRemoteConfigData(mFirebaseRemoteConfig!!)
        }

        // The real-time listener is registered right away, so an update can arrive before or after
        // the first fetch completes.
        configUpdateRegistration = mFirebaseRemoteConfig.addOnConfigUpdateListener(
            RemoteConfigUpdateListener(mFirebaseRemoteConfig, this)
        )
    }

    /**
     * Stores the ANDROID_IS_GOOGLE_LOGIN_ENABLE flag. It runs after the first fetch and again
     * after each real-time update.
     */
    internal fun getConfigurationsFromFirebaseRemoteConfig(mFirebaseRemoteConfig: FirebaseRemoteConfig) {
        val remoteConfigIsGoogleLoginEnable =
            mFirebaseRemoteConfig.getBoolean("ANDROID_IS_GOOGLE_LOGIN_ENABLE")

        SharedPreferenceUtil.getInstance()?.saveGoogleLoginEnabled(
            this,
            remoteConfigIsGoogleLoginEnable
        )
    }

    private fun proceedWithRemoteConfigData(mFirebaseRemoteConfig: FirebaseRemoteConfig) {
        getConfigurationsFromFirebaseRemoteConfig(mFirebaseRemoteConfig)
        getFirebaseDeepLinkData()
    }

    /**
     * With utm_medium WOOTV_REFERRAL, utm_source is saved as the referral share id and the normal
     * delayed route follows. WOOTV_LIVE_STREAM fetches room details for utm_source and opens home
     * with the live action url. Any other medium opens home with an empty action url. No link, or
     * a failed lookup, falls through to proceedNext.
     */
    private fun getFirebaseDeepLinkData() {
        val dynamicLink = Firebase.dynamicLinks.getDynamicLink(intent)
        dynamicLink
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData?.link != null) {
                    // A missing UTM parameter becomes the text "null" through toString.
                    val utmMedium = pendingDynamicLinkData?.utmParameters?.get(UTM_MEDIUM).toString()
                    val utmSource = pendingDynamicLinkData?.utmParameters?.get(UTM_SOURCE).toString()


                    when (utmMedium) {
                        Constant.Companion.UtmMediumType.WOOTV_REFERRAL.toString() -> {
                            SharedPreferenceUtil.getInstance()
                                ?.saveReferSharedId(this@SplashActivity, utmSource)
                            Log.d("SplashActivity.TAG", "UTM_MEDIUM -> $utmMedium")
                            Log.d("SplashActivity.TAG", "UTM_SOURCE -> $utmSource")
                        }
                        Constant.Companion.UtmMediumType.WOOTV_LIVE_STREAM.toString() -> {
                            callRoomDetailsApi(utmSource, "wootv://" +Constant.Companion.ActionUrl.live)
                            return@addOnSuccessListener
                        }
                        else -> {
                            redirectToHomeWithActionUrl("", null)
                            return@addOnSuccessListener
                        }
                    }


                }
                proceedNext(1500L)
            }
            .addOnFailureListener(this) { e ->
                Log.w(TAG, "getDynamicLink:onFailure", e)
                proceedNext(1500L)
            }
    }

    /**
     * True only when the intent has extras and they include "actionUrl".
     */
    private fun checkFromPushNotification(): Boolean =
        intent.extras != null && intent.hasExtra("actionUrl")

    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") getSerializableExtra(key) as T?
        }


    /**
     * Push extras take priority over the timer. A present share id fetches room details first;
     * otherwise the action url is passed straight on. Without push extras, after timer
     * milliseconds the user goes to HomeActivity if logged in, else to LoginActivity.
     */
    private fun proceedNext(timer: Long) {
        if (checkFromPushNotification()) {

            // toString turns an absent extra into the text "null" before AppUtils.checkNullValue
            // judges it.
            val actionUrl = (intent.getStringExtra("actionUrl") as String?).toString()
            val shareId = (intent.getStringExtra("shareId") as String?).toString()

            if (!AppUtils.checkNullValue(shareId)) {
                callRoomDetailsApi(shareId, actionUrl)
            } else {
                redirectToHomeWithActionUrl(actionUrl, null)
            }
        } else {
            handler
                .postDelayed({
                    startActivity(
                        if (SharedPreferenceUtil.getInstance()?.isUserLoggedIn(this) == true) {
                            Intent(this, HomeActivity::class.java)
                        } else {
                            Intent(this, LoginActivity::class.java)

                        }
                    )
                    finishAffinity()
                }, timer)
        }
    }

    /**
     * Only logged-in users get the action url, the fromSplash flag and any user list. Others land
     * on LoginActivity, and the link data is not forwarded.
     */
    internal fun redirectToHomeWithActionUrl(
        actionUrl: String?,
        userDtoArrayList: ArrayList<UserDto>?
    ) {
        var intent = Intent()
        if (SharedPreferenceUtil.getInstance()?.isUserLoggedIn(this) == true) {
            intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("fromSplash", true)
            intent.putExtra("actionUrl", actionUrl)
            if (userDtoArrayList != null) {
                intent.putExtra("userDtoArrayList", userDtoArrayList)
            }
        } else {
            intent = Intent(this, LoginActivity::class.java)
        }
        startActivity(intent)
        finishAffinity()
    }
}
