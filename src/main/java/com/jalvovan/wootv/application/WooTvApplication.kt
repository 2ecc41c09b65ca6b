/*
 * Sets up process-wide services when the app starts and hosts the network calls that several
 * screens share. onCreate stores the instance and context in the companion object, then creates
 * the analytics clients, the Retrofit service, Remote Config, the Zego engine and ZIM client, the
 * voice option list, the push token, a default-network watcher and an activity lifecycle watcher,
 * and finally requests the app config if a WooTv id is stored. Each API method reads the access
 * token and WooTv id from SharedPreferenceUtil and enqueues a Retrofit call. On HTTP 200 it writes
 * results back to SharedPreferenceUtil or hands a status to a listener. The app config response
 * decides whether the gems plans and gift list are fetched again, a Google Play purchase kept in
 * preferences is resent whenever a network becomes available, and returning from the background
 * re-requests the app config.
 */
package com.jalvovan.wootv.application

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.jalvovan.wootv.R
import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.apiservices.ConvertJsonToMap
import com.jalvovan.wootv.model.VoiceList
import com.jalvovan.wootv.model.appconfig.AppConfigResponse
import com.jalvovan.wootv.model.event.EventResponse
import com.jalvovan.wootv.model.gemsplans.GemsPlansResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.gift.GiftResponse
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.updatelocation.UpdateLocationResponse
import com.jalvovan.wootv.model.walletdetails.WalletDetailsResponse
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.IBuildConstants
import com.jalvovan.wootv.utils.NetworkUtil
import com.jalvovan.wootv.utils.OnHomeResponseDataListener
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.utils.ZimSDKManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoVideoConfig
import im.zego.zim.ZIM
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WooTvApplication : Application() {

    private val TAG = "WooTvApplication"

    /**
     * Created once in onCreate; every API method checks it for null before enqueuing, so a call
     * made before onCreate sends nothing.
     */
    private var apiService: ApiInterface? = null
    private var repositories: Repository? = null

    /**
     * Null until the first onLost, then set to true there and never set back, so the connected
     * message appears on every onAvailable after the first loss but not on the first availability
     * report after registering.
     */
    private var isNetworkLost: Boolean? = null

    /**
     * Set by onTrimMemory when the UI is hidden and cleared by the next onActivityResumed, which
     * uses it to request the app config once per return to the foreground.
     */
    private var isInBackground = false

    /**
     * Reassigned to the activity passed to each create, start and resume callback, so it follows
     * the activity most recently brought forward; until the first callback it holds the Activity
     * constructed here.
     */
    var currentActivity = Activity()

    /**
     * Computed on first use as the app-specific external files directory, or the external storage
     * root when getExternalFilesDir returns null; loadFile passes this path to
     * AppUtils.copyAssetsToStorage.
     */
    private val dir: String by lazy {
        getExternalFilesDir(null)?.absolutePath ?: Environment.getExternalStorageDirectory().path
    }

    companion object {
        /**
         * Assigned in onCreate; because it is lateinit, reading it through getAppContext before
         * then throws UninitializedPropertyAccessException.
         */
        private lateinit var mContext: Context

        private var mInstance: WooTvApplication? = null

        @JvmStatic
        fun getAppContext(): Context {
            return mContext
        }

        /**
         * Returns the instance stored by onCreate; if none is stored yet, it constructs one and
         * keeps that. Synchronized so that concurrent first calls share one check and one
         * assignment.
         */
        @Synchronized
        fun getInstance(): WooTvApplication? {
            if (mInstance == null) mInstance = WooTvApplication()
            return mInstance
        }

        /**
         * Null when the analytics build flag is off; both logging methods check that flag before
         * touching these clients.
         */
        private var mFirebaseAnalytics: FirebaseAnalytics? = null
        private var mixpanelAPI: MixpanelAPI? = null

        /**
         * Both are set in initializeZegoExpressEngine during onCreate; since they are lateinit,
         * any read before that throws.
         */
        lateinit var zim: ZIM
        lateinit var engine: ZegoExpressEngine

        private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

        /**
         * Exposes the Remote Config instance configured in initializeFireBaseRemoteConfig; the
         * getter throws if it is read before onCreate has run that method.
         */
        val firebaseRemoteConfig: FirebaseRemoteConfig
            get() = mFirebaseRemoteConfig

        /**
         * Shared list of voice options filled by addDataForVoiceList; kept in the companion, it
         * lives for the whole process and every reader sees the same list.
         */
        var voiceList: ArrayList<VoiceList> = ArrayList()
    }

    /**
     * Order matters here. The companion fields are set first so that getInstance and getAppContext
     * work for the later steps. apiService exists before the network callback is registered,
     * because that callback can call callGemsPurchaseApi as soon as a network is reported.
     */
    override fun onCreate() {
        super.onCreate()
        mContext = this
        mInstance = this

        // Mixpanel and Firebase Analytics are only created when this flag is on; the third
        // Mixpanel argument false leaves tracking opted in by default.
        if (IBuildConstants.IS_MIXPANEL_FIREBASE_ANALYTICS_ENABLED) {
            mixpanelAPI = MixpanelAPI.getInstance(this, getString(R.string.token_mixpanel), false)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics?.setAnalyticsCollectionEnabled(true)
        }

        // The !! throws here if createService returned null, ending onCreate before any later
        // setup.
        apiService = ApiClient.createService(ApiInterface::class.java, this)
        repositories = Repository(apiService!!, this)

        // Remote Config and the Zego engine are set up before any activity is created, so screens
        // can read firebaseRemoteConfig, engine and zim directly.
        initializeFireBaseRemoteConfig()
        initializeZegoExpressEngine()
        addDataForVoiceList()
        getFirebaseToken()
        connectivityManagerCheck()
        // Registered with true, which never sets FLAG_SECURE; each app config response registers
        // another listener with the server's screenCaptureAllowed value.
        setupActivityListener(true)

        // The app config is requested at start only when AppUtils.checkNullValue returns false for
        // the stored WooTv id; a null id reaches it as the text "null" because toString is called
        // on the nullable result.
        if (!AppUtils.checkNullValue(
                SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext).toString()
            )
        ) {
            callAppConfigApi(null)
        }
    }

    /**
     * Registers a callback on the default network; below Android N nothing is registered, so
     * neither the network messages nor the resend of a pending purchase happen there.
     */
    private fun connectivityManagerCheck() {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(object :
                ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // isNetworkLost is still null on the first report after registering, so the
                    // message is skipped then and shown only after an onLost.
                    if (isNetworkLost == true) {
                        AppUtils.showShortMsg(
                            applicationContext,
                            resources.getString(R.string.network_connected)
                        )
                    }

                    // Looks for a Google Play purchase saved in preferences that has not yet
                    // reached the server.
                    val googleTransactionDetails =
                        SharedPreferenceUtil.getInstance()?.getGooglePlayTransaction(
                            applicationContext
                        )

                    if (googleTransactionDetails != null) {
                        val planId = googleTransactionDetails.planId
                        val purchaseChannel = googleTransactionDetails.purchaseChannel
                        val purchaseToken = googleTransactionDetails.purchaseToken
                        // All three fields must be non-null, otherwise nothing is sent and the
                        // saved purchase stays in preferences. The body built here has the shape
                        // {"planId": …, "purchaseChannel": …, "googlePurchaseDto":
                        // {"purchaseToken": …}}.
                        if (planId != null && purchaseChannel != null && purchaseToken != null) {
                            // A Google Play purchase stored in shared preference is sent to the
                            // server once the network is available.

                            val jsonObject = JSONObject()
                            jsonObject.put("planId", planId)
                            jsonObject.put("purchaseChannel", purchaseChannel)
                            val googlePurchaseDtoObject = JSONObject()
                            googlePurchaseDtoObject.put("purchaseToken", purchaseToken)
                            jsonObject.put("googlePurchaseDto", googlePurchaseDtoObject)

                            // Both analytics services record this retry with _android appended, as
                            // Gems_api_calling_from_local_android.
                            getInstance()?.sendFirebaseEvent("Gems_api_calling_from_local")
                            getInstance()?.logEventsOnMixPanelWooTV("Gems_api_calling_from_local")

                            // callGemsPurchaseApi clears the saved transaction on a 200 response
                            // and on a failed call; any other status leaves it saved, so it is
                            // sent again on the next onAvailable.
                            callGemsPurchaseApi(jsonObject)
                        }
                    }
                }

                // Marks the loss so that the next onAvailable shows the connected message.
                override fun onLost(network: Network) {
                    super.onLost(network)
                    isNetworkLost = true
                    AppUtils.showShortMsg(
                        applicationContext,
                        resources.getString(R.string.network_lost)
                    )
                }
            })
        }
    }

    /**
     * Creates the Zego engine and the ZIM client with the same app id and sign from Constant. The
     * engine uses the broadcast scenario and the 540p preset as its starting video config.
     */
    private fun initializeZegoExpressEngine() {
        val appId = Constant.ZEGO_APP_ID
        val appSign = Constant.ZEGO_APP_SIGN
        val profile = ZegoEngineProfile()
        profile.appID = appId.toLong()
        profile.appSign = appSign
        profile.scenario = ZegoScenario.BROADCAST
        profile.application = this
        // createEngine gets null for its event handler, so no engine events are handled here.
        engine = ZegoExpressEngine.createEngine(profile, null)
        val videoConfig = ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_540P)
        engine.setVideoConfig(videoConfig)

        val zimSDKManager = ZimSDKManager().getInstance()
        zimSDKManager?.create(this, appId.toLong(), appSign)
        // The !! throws if ZimSDKManager().getInstance() returned null or create left its zim
        // unset, which stops onCreate before the later setup steps.
        zim = zimSDKManager?.zim!!
    }

    private fun initializeFireBaseRemoteConfig() {
        Log.d(TAG, "--------- initializeFireBaseRemoteConfig (Called) :  ---------")

        mFirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Fetches made within 3600 seconds, one hour, of the last successful fetch are served
            // from the cache instead of the server.
            minimumFetchIntervalInSeconds = 3600
        }

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Both setters are asynchronous and no fetch is started here; until values are fetched and
        // activated, reads return the defaults from res/xml/remote_config_defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun getFirebaseToken() {
        val pushNotificationToken =
            SharedPreferenceUtil.getInstance()?.getFirebasePushToken(mContext)

        // The FCM token is requested only when none is saved; once one is saved, this method does
        // not ask again.
        if (pushNotificationToken == null) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(
                        "WooTvApplication", "Fetching FCM registration token failed",
                        task.exception
                    )
                    return@addOnCompleteListener
                }

                val token = task.result

                SharedPreferenceUtil.getInstance()?.updateFirebasePushToken(baseContext, token)
            }
        }
    }

    /**
     * Tracks a Mixpanel event under the name with _android appended, so
     * "Gems_api_called_from_local" becomes "Gems_api_called_from_local_android". When a device id
     * is available it first identifies the user by that id and re-registers the profile fields as
     * super properties, so they travel with this event and later ones.
     */
    fun logEventsOnMixPanelWooTV(event: String) {
        if (IBuildConstants.IS_MIXPANEL_FIREBASE_ANALYTICS_ENABLED) {
            val mixPanelId = AppUtils.getDeviceId(applicationContext)
            // Without a client or a device id the event is still tracked, only without identify or
            // super properties; the ?. makes the call do nothing when the client is null.
            if (mixpanelAPI == null || mixPanelId == null || mixPanelId.isEmpty()) {
                mixpanelAPI?.track("${event}_android")
                return
            }
            // identify ties this event and later Mixpanel events to the device id.
            mixpanelAPI!!.identify(mixPanelId)

            try {
                // Each value is read fresh from SharedPreferenceUtil, and a missing profile or
                // address gives the text "null" through toString instead of leaving the key out. A
                // JSONException from any put skips the remaining puts and registerSuperProperties,
                // but the event is still tracked below.
                val props = JSONObject()

                props.put(
                    "WooTvUser_WooTvId", SharedPreferenceUtil.getInstance()
                        ?.getWooTvId(applicationContext).toString()
                )

                props.put(
                    "WooTvUser_UserId",
                    SharedPreferenceUtil.getInstance()?.getUserProfile(applicationContext)?.userId.toString()
                )
                props.put(
                    "WooTvUser_DOB",
                    SharedPreferenceUtil.getInstance()
                        ?.getUserProfile(applicationContext)?.dateOfBirth.toString()
                )
                props.put(
                    "WooTvUser_Gender",
                    SharedPreferenceUtil.getInstance()?.getUserProfile(applicationContext)?.gender.toString()
                )
                props.put(
                    "WooTvUser_FullAddress",
                    SharedPreferenceUtil.getInstance()
                        ?.getLocationAddress(applicationContext)?.fullAddress.toString()
                )
                // Sent as the fixed number 31, while sendFirebaseEvent sends the same value as the
                // string "31".
                props.put("WooTvUser_AppVersion", 31)

                mixpanelAPI!!.registerSuperProperties(props)
            } catch (e: JSONException) {
                Log.d("WOO_TV_APPLICATION", "Unable to register properties with given event...")
            }
            // Tracked whether or not the properties were registered.
            mixpanelAPI!!.track("${event}_android")
        }
    }

    /**
     * A null event name is dropped; otherwise it is logged with no parameter.
     */
    fun sendFirebaseEvent(eventString: String?) {
        eventString?.let { sendFirebaseEvent(it, null, null) }
    }

    /**
     * Logs a Firebase Analytics event named eventString plus _android, with at most one string
     * parameter. When the WooTv id text is not empty, it first sets user properties from the
     * stored profile and location.
     */
    fun sendFirebaseEvent(eventString: String, key: String?, value: String?) {
        if (IBuildConstants.IS_MIXPANEL_FIREBASE_ANALYTICS_ENABLED) {
            val mWooTvId =
                SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext).toString()

            if (mWooTvId.isNotEmpty()) {
                val bundle = Bundle()

                // Exceptions while setting the properties are printed and swallowed, so the event
                // is still logged below.
                try {
                    mFirebaseAnalytics?.setUserProperty(
                        "WooTvUser_WooTvId", SharedPreferenceUtil.getInstance()
                            ?.getWooTvId(applicationContext).toString()
                    )

                    mFirebaseAnalytics?.setUserProperty(
                        "WooTvUser_UserId",
                        SharedPreferenceUtil.getInstance()
                            ?.getUserProfile(applicationContext)?.userId.toString()
                    )

                    mFirebaseAnalytics?.setUserProperty(
                        "WooTvUser_DOB",
                        SharedPreferenceUtil.getInstance()
                            ?.getUserProfile(applicationContext)?.dateOfBirth.toString()
                    )

                    mFirebaseAnalytics?.setUserProperty(
                        "WooTvUser_Gender",
                        SharedPreferenceUtil.getInstance()
                            ?.getUserProfile(applicationContext)?.gender.toString()
                    )

                    mFirebaseAnalytics?.setUserProperty(
                        "WooTvUser_FullAddress",
                        SharedPreferenceUtil.getInstance()
                            ?.getLocationAddress(applicationContext)?.fullAddress.toString()
                    )

                    mFirebaseAnalytics?.setUserProperty(
                        "WooTvUser_AppVersion",
                        "31"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The bundle gets the pair only when both key and value are non-null; otherwise
                // the event goes out with an empty bundle.
                if (key != null && value != null) bundle.putString(
                    key,
                    value
                )
                mFirebaseAnalytics?.logEvent("${eventString}_android", bundle)
            } else {
                // Without a WooTv id the event is logged without setting any user properties.
                if (mFirebaseAnalytics != null) {
                    val bundle = Bundle()

                    if (key != null && value != null) bundle.putString(
                        key,
                        value
                    )
                    mFirebaseAnalytics?.logEvent("${eventString}_android", bundle)
                }
            }
        }
    }

    /**
     * Registers lifecycle callbacks that do three things. They keep currentActivity current and
     * re-request the app config on return from the background. When the snapshots flag is on and
     * screenCaptureAllowed is false, they mark each newly created activity's window secure. Each
     * call registers a further callback object, and all of them are invoked in turn.
     */
    private fun setupActivityListener(screenCaptureAllowed: Boolean?) {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
                // The secure flag applies only with IS_SNAPSHOTS_DISABLED on. A null or true
                // screenCaptureAllowed leaves the window unchanged. When the server sends false,
                // FLAG_SECURE is set on activities created afterwards, and activities already open
                // keep their flags.
                if (!IBuildConstants.IS_SNAPSHOTS_DISABLED) return
                if (screenCaptureAllowed != null && !screenCaptureAllowed) activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            // Both start and resume update currentActivity, so it also follows an activity brought
            // back from the back stack, not only newly created ones.
            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity

                // The shared flag is cleared before the request, so the other registered
                // callbacks, which read the same field during this resume, do not request the
                // config again.
                if (isInBackground) {
                    isInBackground = false

                    if (!AppUtils.checkNullValue(
                            SharedPreferenceUtil.getInstance()
                                ?.getWooTvId(applicationContext).toString()
                        )
                    ) {
                        callAppConfigApi(null)
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {

            }
        })
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden; the flag set here
        // makes the next resume refresh the app config.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // Means app went to background.

            isInBackground = true
            Log.d(TAG, "app went to background")
        }
    }

    /**
     * Clears the list first so that a repeated call does not duplicate entries; it ends with
     * eleven entries in this order, with only the first carrying true.
     */
    private fun addDataForVoiceList() {
        voiceList.clear()
        voiceList.add(VoiceList(getString(R.string.none), true))
        voiceList.add(VoiceList(getString(R.string.little_girl), false))
        voiceList.add(VoiceList(getString(R.string.little_boy), false))
        voiceList.add(VoiceList(getString(R.string.women), false))
        voiceList.add(VoiceList(getString(R.string.foreigner), false))
        voiceList.add(VoiceList(getString(R.string.robot), false))
        voiceList.add(VoiceList(getString(R.string.female_fresh), false))
        voiceList.add(VoiceList(getString(R.string.optimus_prime), false))
        voiceList.add(VoiceList(getString(R.string.male_magnetic), false))
        voiceList.add(VoiceList(getString(R.string.ethereal), false))
        voiceList.add(VoiceList(getString(R.string.men), false))
    }

    /**
     * Passes the gift list and the dir path to AppUtils.copyAssetsToStorage; the completion lambda
     * is empty, so nothing runs when it finishes.
     */
    private fun loadFile(giftsDto: ArrayList<GiftsDto>) {
        AppUtils.copyAssetsToStorage(this, dir, giftsDto) {
        }
    }

    /**
     * Fetches the gift list when online. On HTTP 200 with a non-null list it saves the list to
     * preferences and then passes it to loadFile; other status codes do nothing.
     */
    fun callGiftListApi() {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.getGiftsApi(header, mWooTvId)
                        ?.enqueue(object : Callback<GiftResponse?> {
                            override fun onResponse(
                                call: Call<GiftResponse?>,
                                response: Response<GiftResponse?>
                            ) {
                                if (response.code() == 200) {
                                    // A 200 response with no body throws at this !!; the other API
                                    // methods below read the body the same way.
                                    val giftResponse = response.body()!!

                                    if (giftResponse.data.giftsDto != null) {
                                        SharedPreferenceUtil.getInstance()?.saveGiftList(
                                            applicationContext,
                                            giftResponse.data.giftsDto
                                        )
                                        loadFile(giftResponse.data.giftsDto)
                                    }
                                }
                            }

                            // On failure only a message is shown, and the gift list is not
                            // retried.
                            override fun onFailure(call: Call<GiftResponse?>, t: Throwable) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Fetches the gems plans and saves them on HTTP 200 when the list is not null;
     * callAppConfigApi calls it when the gems timestamp differs from the saved one.
     */
    fun callGemsPlanApi() {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.getGemsPlanApi(header, mWooTvId)
                        ?.enqueue(object : Callback<GemsPlansResponse?> {
                            override fun onResponse(
                                call: Call<GemsPlansResponse?>,
                                response: Response<GemsPlansResponse?>
                            ) {
                                if (response.code() == 200) {
                                    val gemsPlansResponse = response.body()!!

                                    if (gemsPlansResponse.data.gemsPlanDto != null) {
                                        SharedPreferenceUtil.getInstance()
                                            ?.saveGemsPlansDtoList(
                                                applicationContext,
                                                gemsPlansResponse.data.gemsPlanDto
                                            )
                                    }
                                }
                            }

                            override fun onFailure(call: Call<GemsPlansResponse?>, t: Throwable) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Requests the app configuration and, on HTTP 200, applies it in order. It registers the
     * screen capture rule, saves the gems pack flag, compares timestamps with the saved launch
     * data to decide whether gems plans and gifts are refetched, saves the new launch data and
     * reports the status. onCreate and the resume callback call it with a null listener.
     */
    fun callAppConfigApi(onResultListener: OnResultListener?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    // Along with the token and id, it sends the device type and the app version
                    // converted to text.
                    apiService?.appConfigApi(
                        header,
                        mWooTvId,
                        AppUtils.getDeviceType(),
                        AppUtils.getAppVersion(applicationContext).toString()
                    )
                        ?.enqueue(object : Callback<AppConfigResponse?> {
                            override fun onResponse(
                                call: Call<AppConfigResponse?>,
                                response: Response<AppConfigResponse?>
                            ) {
                                if (response.code() == 200) {
                                    val appConfigResponse = response.body()!!

                                    // Registers a further lifecycle listener with the server's
                                    // value; it affects only activities created after this point.
                                    setupActivityListener(appConfigResponse.data.screenCaptureAllowed)

                                    SharedPreferenceUtil.getInstance()?.saveGemsPackSelectionEventTriggered(
                                        applicationContext,
                                        appConfigResponse.data.isGemsPackSelectionEventTriggered
                                    )

                                    // gemsUpgraded is true only when launch data is saved and its
                                    // gemsLastUpdatedTime equals the server's. If saved and server
                                    // are both 1000, it is true and, since 1000 is not 0, there is
                                    // no refetch. If saved is 1000 and server is 2000, it is false
                                    // and refetches. If both are 0, the 0 check refetches. If
                                    // nothing is saved, it is false and refetches.
                                    val gemsUpgraded =
                                        SharedPreferenceUtil.getInstance()
                                            ?.getAppLaunchData(applicationContext) != null && SharedPreferenceUtil.getInstance()
                                            ?.getAppLaunchData(applicationContext)?.gemsLastUpdatedTime == appConfigResponse.data.gemsLastUpdatedTime
                                    if (gemsUpgraded) {
                                        if (SharedPreferenceUtil.getInstance()
                                                ?.getAppLaunchData(applicationContext)?.gemsLastUpdatedTime == 0L
                                        ) callGemsPlanApi()
                                    } else callGemsPlanApi()

                                    // The gift list follows the same rule with giftLastUpdatedTime
                                    // and calls callGiftListApi instead.
                                    val giftUpgraded =
                                        SharedPreferenceUtil.getInstance()
                                            ?.getAppLaunchData(applicationContext) != null && SharedPreferenceUtil.getInstance()
                                            ?.getAppLaunchData(applicationContext)?.giftLastUpdatedTime == appConfigResponse.data.giftLastUpdatedTime
                                    if (giftUpgraded) {
                                        if (SharedPreferenceUtil.getInstance()
                                                ?.getAppLaunchData(applicationContext)?.giftLastUpdatedTime == 0L
                                        ) callGiftListApi()
                                    } else callGiftListApi()

                                    // Saved only after both comparisons; saving first would make
                                    // the stored timestamps equal the server's and skip refetches
                                    // that are due.
                                    SharedPreferenceUtil.getInstance()?.saveAppLaunchData(
                                        applicationContext, appConfigResponse.data
                                    )

                                    // The listener runs only on HTTP 200; on other codes or a
                                    // failed call it is never called.
                                    onResultListener?.getResult(appConfigResponse.status)
                                }
                            }

                            override fun onFailure(call: Call<AppConfigResponse?>, t: Throwable) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Fetches the wallet. On HTTP 200 it saves the gems and beans counts before passing the status
     * on, so a listener that reads preferences sees the new counts.
     */
    fun callWalletDetailsApi(onResultListener: OnResultListener?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.getWalletDetailsApi(header, mWooTvId)
                        ?.enqueue(object : Callback<WalletDetailsResponse?> {
                            override fun onResponse(
                                call: Call<WalletDetailsResponse?>,
                                response: Response<WalletDetailsResponse?>
                            ) {
                                if (response.code() == 200) {
                                    val walletDetailsResponse = response.body()!!
                                    SharedPreferenceUtil.getInstance()?.saveGemsCount(
                                        applicationContext, walletDetailsResponse.data.gems
                                    )
                                    SharedPreferenceUtil.getInstance()?.saveBeansCount(
                                        applicationContext, walletDetailsResponse.data.beans
                                    )
                                    onResultListener?.getResult(walletDetailsResponse.status)
                                }
                            }

                            override fun onFailure(
                                call: Call<WalletDetailsResponse?>,
                                t: Throwable
                            ) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Sends an event name to the server. On HTTP 200 it sets the gems pack selection flag to true
     * locally, the same flag that callAppConfigApi copies from the server, and then passes the
     * status on.
     */
    fun callEventApi(event: String, onResultListener: OnResultListener?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.eventApi(header, mWooTvId, event)
                        ?.enqueue(object : Callback<EventResponse?> {
                            override fun onResponse(
                                call: Call<EventResponse?>,
                                response: Response<EventResponse?>
                            ) {
                                if (response.code() == 200) {
                                    val walletDetailsResponse = response.body()!!
                                    SharedPreferenceUtil.getInstance()
                                        ?.saveGemsPackSelectionEventTriggered(
                                            applicationContext, true
                                        )
                                    onResultListener?.getResult(walletDetailsResponse.status)
                                }
                            }

                            override fun onFailure(call: Call<EventResponse?>, t: Throwable) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Sends the latitude and longitude strings as given, with no parsing or range check, and only
     * reports the status on HTTP 200; nothing is stored locally.
     */
    fun callUpdateLocationApi(
        lat: String, lng: String, onResultListener: OnResultListener?
    ) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.updateLocationApi(header, mWooTvId, lat, lng)
                        ?.enqueue(object : Callback<UpdateLocationResponse?> {
                            override fun onResponse(
                                call: Call<UpdateLocationResponse?>,
                                response: Response<UpdateLocationResponse?>
                            ) {
                                if (response.code() == 200) {
                                    val updateLocationResponse = response.body()!!
                                    onResultListener?.getResult(updateLocationResponse.status)
                                }
                            }

                            override fun onFailure(
                                call: Call<UpdateLocationResponse?>, t: Throwable
                            ) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Loads room details by share id. The listener gets the data on HTTP 200 with non-null data,
     * and null on any other status. A 200 with null data or a failed call leaves the listener
     * uncalled.
     */
    fun getRoomDetailsApi(shareId: String, onResultListener: OnHomeResponseDataListener?) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.getRoomDetails(header, mWooTvId, shareId)
                        ?.enqueue(object : Callback<HomeResponse> {
                            override fun onResponse(
                                call: Call<HomeResponse>, response: Response<HomeResponse>
                            ) {
                                if (response.code() == 200) {
                                    val roomDetailsResponse = response.body()!!
                                    if (roomDetailsResponse.data != null) {
                                        onResultListener?.getData(roomDetailsResponse.data!!)
                                    }
                                } else {
                                    //error handling
                                    try {
                                        // Gson reads the error body as a HomeResponse; a parse
                                        // error is caught and also ends in getData(null).
                                        val gson = Gson()
                                        val errorResponse = gson.fromJson(
                                            response.errorBody()?.charStream(),
                                            HomeResponse::class.java
                                        )

                                        val errorMsg = errorResponse.message
                                        onResultListener?.getData(null)
                                    } catch (e: Exception) {
                                        onResultListener?.getData(null)
                                        e.printStackTrace()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<HomeResponse>?, t: Throwable?) {
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }

    /**
     * Posts a gems purchase shaped as in the onAvailable callback, after ConvertJsonToMap turns
     * the JSON into a map for the Retrofit call.
     */
    fun callGemsPurchaseApi(request_data: JSONObject) {
        if (NetworkUtil.networkStatusCheck(applicationContext)) {
            try {
                if (apiService != null) {
                    val header = SharedPreferenceUtil.getInstance()
                        ?.getWooTvAccessToken(applicationContext).toString()
                    val mWooTvId =
                        SharedPreferenceUtil.getInstance()?.getWooTvId(applicationContext)
                            .toString()

                    apiService?.gemsPurchaseApi(
                        header, mWooTvId,
                        ConvertJsonToMap().jsonToMap(request_data) as Map<String, Any>
                    )
                        ?.enqueue(object : Callback<GemsPurchaseResponse?> {
                            override fun onResponse(
                                call: Call<GemsPurchaseResponse?>,
                                response: Response<GemsPurchaseResponse?>
                            ) {
                                // Logs the confirmed purchase to both analytics services before
                                // updating the wallet.
                                if (response.code() == 200) {
                                    val gemsPurchaseResponse = response.body()!!

                                    getInstance()?.sendFirebaseEvent("Gems_api_called_from_local")
                                    getInstance()?.logEventsOnMixPanelWooTV("Gems_api_called_from_local")

                                    // The new counts come from the purchase response's walletDto,
                                    // so no separate wallet call is needed to update them.
                                    SharedPreferenceUtil.getInstance()
                                        ?.saveGemsCount(
                                            applicationContext,
                                            gemsPurchaseResponse.data.walletDto.gems
                                        )

                                    SharedPreferenceUtil.getInstance()
                                        ?.saveBeansCount(
                                            applicationContext,
                                            gemsPurchaseResponse.data.walletDto.beans
                                        )
                                    // Clearing the transaction after a confirmed purchase stops
                                    // onAvailable from sending it again.
                                    SharedPreferenceUtil.getInstance()
                                        ?.saveGooglePlayTransaction(applicationContext, null)

                                    AppUtils.showShortMsg(
                                        applicationContext, gemsPurchaseResponse.data.message
                                    )
                                }
                            }

                            override fun onFailure(
                                call: Call<GemsPurchaseResponse?>,
                                t: Throwable
                            ) {
                                getInstance()?.sendFirebaseEvent("Gems_api_calling_failed_from_local")
                                getInstance()?.logEventsOnMixPanelWooTV("Gems_api_calling_failed_from_local")

                                // The transaction is also dropped after a failed call, so
                                // onAvailable will not resend it.
                                SharedPreferenceUtil.getInstance()?.saveGooglePlayTransaction(
                                    applicationContext, null
                                )
                                AppUtils.showShortMsg(
                                    applicationContext,
                                    resources.getString(R.string.something_went_wrong)
                                )
                            }
                        })
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppUtils.showShortMsg(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong)
                )
            }
        }
    }
}
