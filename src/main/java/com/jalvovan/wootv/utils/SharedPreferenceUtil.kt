/*
 * Keeps the app's session values, balances, cached server lists and one-off UI flags in one
 * private SharedPreferences file, each under its own key. Flags, counts and ids go through paired
 * save and get methods that write and read the value as is. Objects and lists are turned into JSON
 * text with Gson on save and parsed back on read. An absent, empty or literal "null" string reads
 * back as null, or as an empty list for the list getters. Callers reach the class through the
 * lazily created instance from getInstance and pass a Context on every call, since no Context is
 * kept. clearAllUpdatedTimeToRefreshData resets most keys by calling the same setters with reset
 * values.
 */
package com.jalvovan.wootv.utils

import android.content.Context
import com.google.gson.Gson
import com.jalvovan.wootv.model.GooglePlayRequest
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.location.LocationAddressModel
import com.jalvovan.wootv.model.login.Data
import com.jalvovan.wootv.model.search.UserSearchResultDTO

/**
 * Keeps no state beyond the key names, and every read and write goes straight to the preferences
 * file, so any instance sees the same stored data.
 */
class SharedPreferenceUtil {
    /**
     * Every method opens this one file in MODE_PRIVATE, so changing the name would make every
     * stored value read back as its default.
     */
    private val NAME_SHARED_PREFERENCES = "Woo_Shared_Preferences"
    private val KEY_DEVICE_ID = "key_device_id"
    private val KEY_FIREBASE_PUSH_TOKEN = "key_firebase_push_token"
    private val KEY_REFER_SHARE_ID = "key_refer_share_id"
    private val KEY_USER_LOGIN_STATE = "key_user_login_state"
    private val KEY_GEMS_PACK_EVENT_TRIGGERED = "key_gems_pack_event_triggered"
    private val KEY_WOO_TV_ID = "key_woo_tv_id"
    private val KEY_WOO_TV_ACCESS_TOKEN = "key_woo_tv_access_token"
    private val KEY_GEMS_COUNT = "key_gems_count"
    private val KEY_BEANS_COUNT = "key_beans_count"
    private val KEY_SHOW_NOTIFICATION_PERMISSION_POPUP = "key_show_notification_permission_popup"
    private val KEY_GEMS_PLANS = "key_gems_plans"
    private val KEY_GIFT_LIST = "key_gift_list"
    private val KEY_GIFT_LIST_LOCAL = "key_gift_list_local"
    private val KEY_USER_PROFILE = "key_user_profile"
    private val KEY_LOGIN_DATA = "key_login_data"
    private val KEY_APP_LAUNCH_DATA = "key_app_launch_data"
    private val KEY_LOCATION_ADDRESS = "key_location_address"
    private val KEY_IS_USER_DENY_GPS = "key_is_user_deny_gps"
    private val KEY_USER_SEARCH_LIST = "key_user_search_list"
    private val KEY_SHOW_CASE = "key_show_case"
    private val KEY_GOOGLE_LOGIN_ENABLE = "key_google_login_enable"
    private val KEY_GOOGLE_PLAY_TRANSACTION = "key_google_play_transaction"

    companion object {
        private var sharedPreferenceUtilObj: SharedPreferenceUtil? = null
        /**
         * Creates the instance on the first call and stores it in the companion field; later calls
         * return that stored instance.
         */
        fun getInstance(): SharedPreferenceUtil? {
            if (sharedPreferenceUtilObj == null) {
                sharedPreferenceUtilObj = SharedPreferenceUtil()
                return sharedPreferenceUtilObj
            }
            return sharedPreferenceUtilObj
        }
    }

    /**
     * A null shareId goes through putString, which Android treats as removing the key, so
     * getReferShareId then returns null.
     */
    fun saveReferSharedId(context: Context, shareId: String?) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after already sees the new value.
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_REFER_SHARE_ID, shareId).apply();
    }

    /**
     * Returns null when no id has been saved or after the key was removed by a null save.
     */
    fun getReferShareId(context: Context): String? {
        return context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(KEY_REFER_SHARE_ID, null)
    }

    /**
     * Same null-removes-the-key rule as the other string setters; clearAllUpdatedTimeToRefreshData
     * passes null here.
     */
    fun updateWooDeviceId(context: Context, deviceId: String?) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    fun getWooDeviceId(context: Context): String? {
        return context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(KEY_DEVICE_ID, null)
    }

    /**
     * Not written by clearAllUpdatedTimeToRefreshData, so the stored push token survives a reset.
     */
    fun updateFirebasePushToken(context: Context, pushToken: String?) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_FIREBASE_PUSH_TOKEN, pushToken).apply();
    }

    fun getFirebasePushToken(context: Context): String? {
        return context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(KEY_FIREBASE_PUSH_TOKEN, null)
    }

    fun saveShowCaseHide(context: Context, showCaseVisible: Boolean) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOW_CASE, showCaseVisible).apply();
    }

    /**
     * Returns false until saveShowCaseHide has stored a value; after
     * clearAllUpdatedTimeToRefreshData it returns true.
     */
    fun shouldShowCaseHide(context: Context): Boolean {
        var showCaseVisible = context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_CASE, false)
        return showCaseVisible
    }

    fun saveUserLoggedIn(context: Context, isUserLoggedIn: Boolean) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_USER_LOGIN_STATE, isUserLoggedIn).apply();
    }

    /**
     * Reads false when nothing has been stored, so a fresh install reports logged out.
     */
    fun isUserLoggedIn(context: Context): Boolean {
        var isUserLoggedIn =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_USER_LOGIN_STATE, false)
        return isUserLoggedIn
    }

    fun saveGemsPackSelectionEventTriggered(
        context: Context,
        isGemsPackSelectionEventTriggered: Boolean
    ) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_GEMS_PACK_EVENT_TRIGGERED, isGemsPackSelectionEventTriggered).apply();
    }

    /**
     * Defaults to false, and clearAllUpdatedTimeToRefreshData writes false, so after a reset the
     * flag reads as not yet triggered.
     */
    fun isGemsPackSelectionEventTriggered(context: Context): Boolean {
        var triggered =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_GEMS_PACK_EVENT_TRIGGERED, false)
        return triggered
    }

    fun saveWooTvID(context: Context, wooTvId: String?) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_WOO_TV_ID, wooTvId).apply();
    }

    fun getWooTvId(context: Context): String? {
        var wooTvId = context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .getString(KEY_WOO_TV_ID, null)
        return wooTvId
    }

    /**
     * The token is stored as plain text under its own key, and a null value removes it.
     */
    fun saveWooTvAccessToken(context: Context, wooTvId: String?) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_WOO_TV_ACCESS_TOKEN, wooTvId).apply();
    }

    fun getWooTvAccessToken(context: Context): String? {
        var wooTvId = context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .getString(KEY_WOO_TV_ACCESS_TOKEN, null)
        return wooTvId
    }

    /**
     * Gson turns a null profileData into the text "null", which is stored as a string instead of
     * removing the key; getLoginData treats that text as no data.
     */
    fun saveLoginData(context: Context, profileData: Data?) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_LOGIN_DATA, gson.toJson(profileData))
        editor.apply()
    }

    fun getLoginData(context: Context): Data? {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: Data? = null
        // The stored string is read up to three times: the first two reads only decide whether
        // anything usable is there, and null, empty or "null" all make the method return null.
        return if (sharedPreferences.getString(KEY_LOGIN_DATA, null).isNullOrEmpty() ||
            "null" == sharedPreferences.getString(KEY_LOGIN_DATA, null)
        ) {
            obj
        } else sharedPreferences?.let {
            val str = sharedPreferences.getString(KEY_LOGIN_DATA, null)
            if (str != null) {
                // Gson throws on malformed JSON instead of returning null, so text under this key
                // that saveLoginData did not write can make this method throw.
                val appPreferences = Gson().fromJson(str, Data::class.java) as Data
                return appPreferences
            }
            null
        }
    }

    fun saveShowNotificationPermissionPopup(context: Context, showNotiPermission: Boolean) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_SHOW_NOTIFICATION_PERMISSION_POPUP, showNotiPermission).apply();
    }

    /**
     * Defaults to true, so the popup counts as due until false is saved;
     * clearAllUpdatedTimeToRefreshData does not write this key.
     */
    fun shouldShowNotificationPermissionPopup(context: Context): Boolean {
        var showNotiPermission =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_SHOW_NOTIFICATION_PERMISSION_POPUP, true)
        return showNotiPermission
    }

    /**
     * The list must not be null, because the !! below throws a NullPointerException for a null
     * argument.
     */
    fun saveUserSearchObject(context: Context, userTags: ArrayList<UserSearchResultDTO>?) {
        // Trim the list down to 10 entries by dropping the last ones
        if (userTags!!.size > 10) {
            // Each level drops only the last entry and then calls this method again on the same
            // list, so the recursion goes on until at most 10 entries remain. With 12 entries the
            // first call drops to 11 and recurses, the second drops to 10 and recurses, and the
            // third writes 10 entries. The second and first calls then carry on and write the same
            // 10-entry list again.
            userTags.apply {
                removeAt(userTags.size - 1)
            }
            SharedPreferenceUtil.getInstance()?.saveUserSearchObject(context, userTags);
        }

        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        // The list is written as a JSON array, and an empty list becomes "[]", which
        // getUserSearchList parses back to an empty list.
        editor.putString(KEY_USER_SEARCH_LIST, gson.toJson(userTags))
        editor.apply()
    }

    /**
     * Returns a new mutable ArrayList on each call, empty when nothing or "null" is stored, so
     * callers can add to it and pass it back to saveUserSearchObject.
     */
    fun getUserSearchList(context: Context): ArrayList<UserSearchResultDTO> {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: ArrayList<UserSearchResultDTO> = ArrayList()
        return if (sharedPreferences.getString(KEY_USER_SEARCH_LIST, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_USER_SEARCH_LIST, null
            )
        ) {
            obj
        } else sharedPreferences.let {
            val str = sharedPreferences.getString(KEY_USER_SEARCH_LIST, null)
            if (str != null) {
                // Parses into an array first, then toCollection appends its elements to obj in the
                // stored order, so the result is the same list object that the empty case would
                // return.
                val appPreferences =
                    Gson().fromJson(str, Array<UserSearchResultDTO>::class.java).toCollection(obj)
                return appPreferences
            }
            obj
        }
    }

    /**
     * A null list is stored as the text "null", and getGemsPlansDtoList reads that back as an
     * empty list.
     */
    fun saveGemsPlansDtoList(context: Context, gemsPlansList: ArrayList<GemsPlanDto>?) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_GEMS_PLANS, gson.toJson(gemsPlansList))
        editor.apply()
    }

    /**
     * Same shape as getUserSearchList: an empty list for no data, or else a fresh ArrayList filled
     * from the stored JSON array.
     */
    fun getGemsPlansDtoList(context: Context): ArrayList<GemsPlanDto> {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: ArrayList<GemsPlanDto> = ArrayList()
        return if (sharedPreferences.getString(KEY_GEMS_PLANS, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_GEMS_PLANS, null
            )
        ) {
            obj
        } else sharedPreferences.let {
            val str = sharedPreferences.getString(KEY_GEMS_PLANS, null)
            if (str != null) {
                val appPreferences =
                    Gson().fromJson(str, Array<GemsPlanDto>::class.java).toCollection(obj)
                return appPreferences
            }
            obj
        }
    }

    /**
     * Stores the list under KEY_GIFT_LIST; a null list becomes "null" and reads back as empty.
     */
    fun saveGiftList(context: Context, gemsPlansList: ArrayList<GiftsDto>?) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_GIFT_LIST, gson.toJson(gemsPlansList))
        editor.apply()
    }

    /**
     * Returns an empty list when nothing is stored, and otherwise fills a new ArrayList from the
     * parsed JSON array.
     */
    fun getGiftList(context: Context): ArrayList<GiftsDto> {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: ArrayList<GiftsDto> = ArrayList()
        return if (sharedPreferences.getString(KEY_GIFT_LIST, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_GIFT_LIST, null
            )
        ) {
            obj
        } else sharedPreferences.let {
            val str = sharedPreferences.getString(KEY_GIFT_LIST, null)
            if (str != null) {
                val appPreferences =
                    Gson().fromJson(str, Array<GiftsDto>::class.java).toCollection(obj)
                return appPreferences
            }
            obj
        }
    }

    /**
     * Counts are stored as longs and read back as 0 when nothing has been saved; a reset writes 0
     * here.
     */
    fun saveGemsCount(context: Context, gemsCount: Long) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(KEY_GEMS_COUNT, gemsCount).apply();
    }

    fun getGemsCount(context: Context): Long {
        var gemsCount = context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .getLong(KEY_GEMS_COUNT, 0)
        return gemsCount
    }

    fun saveBeansCount(context: Context, beansCount: Long) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putLong(KEY_BEANS_COUNT, beansCount).apply();
    }

    fun getBeansCount(context: Context): Long {
        var beansCount = context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .getLong(KEY_BEANS_COUNT, 0)
        return beansCount
    }

    /**
     * Stores the profile Data type, which is separate from the login Data saved by saveLoginData
     * and has its own key, so the two are saved and read on their own.
     */
    fun saveUserProfile(context: Context, profileData: com.jalvovan.wootv.model.profile.Data?) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_USER_PROFILE, gson.toJson(profileData))
        editor.apply()
    }

    /**
     * Returns null for absent, empty or "null" text, and otherwise the parsed profile object.
     */
    fun getUserProfile(context: Context): com.jalvovan.wootv.model.profile.Data? {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: com.jalvovan.wootv.model.profile.Data? = null
        return if (sharedPreferences.getString(KEY_USER_PROFILE, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_USER_PROFILE, null
            )
        ) {
            obj
        } else sharedPreferences?.let {
            val str = sharedPreferences.getString(KEY_USER_PROFILE, null)
            if (str != null) {
                val appPreferences =
                    Gson().fromJson(str, com.jalvovan.wootv.model.profile.Data::class.java) as com.jalvovan.wootv.model.profile.Data
                return appPreferences
            }
            null
        }
    }

    /**
     * Stores the launch configuration as JSON; a null value is written as "null", which
     * getAppLaunchData reads as null.
     */
    fun saveAppLaunchData(context: Context, data: com.jalvovan.wootv.model.appconfig.Data?) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_APP_LAUNCH_DATA, gson.toJson(data))
        editor.apply()
    }

    /**
     * Follows the same null, empty and "null" checks as the other object getters before parsing.
     */
    fun getAppLaunchData(context: Context): com.jalvovan.wootv.model.appconfig.Data? {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: com.jalvovan.wootv.model.appconfig.Data? = null
        return if (sharedPreferences.getString(KEY_APP_LAUNCH_DATA, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_APP_LAUNCH_DATA, null
            )
        ) {
            obj
        } else sharedPreferences?.let {
            val str = sharedPreferences.getString(KEY_APP_LAUNCH_DATA, null)
            if (str != null) {
                val appPreferences =
                    Gson().fromJson(str, com.jalvovan.wootv.model.appconfig.Data::class.java) as com.jalvovan.wootv.model.appconfig.Data
                return appPreferences
            }
            null

        }
    }

    fun saveUserDenyGps(context: Context, isUserDenyGps: Boolean) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_IS_USER_DENY_GPS, isUserDenyGps).apply();
    }

    /**
     * Defaults to false, and a reset writes false.
     */
    fun isUserDenyGps(context: Context): Boolean {
        var isUserDenyGps =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_USER_DENY_GPS, false)
        return isUserDenyGps
    }

    fun saveGoogleLoginEnabled(context: Context, isGoogleLoginEnabled: Boolean) {
        context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_GOOGLE_LOGIN_ENABLE, isGoogleLoginEnabled).apply();
    }

    /**
     * Defaults to true, and a reset writes true, so this reads as enabled unless false was saved.
     */
    fun isGoogleLoginEnabled(context: Context): Boolean {
        var isGoogleLoginEnabled =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_GOOGLE_LOGIN_ENABLE, true)
        return isGoogleLoginEnabled
    }

    /**
     * Keeps one transaction at a time: each save replaces the previous JSON, and saving null
     * leaves "null", which the getter reads as null.
     */
    fun saveGooglePlayTransaction(context: Context, googlePlayRequest: GooglePlayRequest?) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_GOOGLE_PLAY_TRANSACTION, gson.toJson(googlePlayRequest))
        editor.apply()
    }

    /**
     * Returns null when no transaction is stored, and otherwise the parsed GooglePlayRequest.
     */
    fun getGooglePlayTransaction(context: Context): GooglePlayRequest? {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: GooglePlayRequest? = null
        return if (sharedPreferences.getString(KEY_GOOGLE_PLAY_TRANSACTION, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_GOOGLE_PLAY_TRANSACTION, null
            )
        ) {
            obj
        } else sharedPreferences?.let {
            val str = sharedPreferences.getString(KEY_GOOGLE_PLAY_TRANSACTION, null)
            if (str != null) {
                val appPreferences = Gson().fromJson(str, GooglePlayRequest::class.java) as GooglePlayRequest
                return appPreferences
            }
            null
        }
    }

    /**
     * locationData is non-nullable here, so a reset cannot clear this key with null and saves an
     * all-null model instead.
     */
    fun saveLocationAddress(context: Context, locationData: LocationAddressModel) {
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        editor.putString(KEY_LOCATION_ADDRESS, gson.toJson(locationData))
        editor.apply()
    }

    /**
     * A reset saves a model whose constructor arguments are all null, and Gson writes that as JSON
     * text that is neither empty nor "null", so after a reset this returns a non-null
     * LocationAddressModel, not null.
     */
    fun getLocationAddress(context: Context): LocationAddressModel?{
        val sharedPreferences =
            context.getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val obj: LocationAddressModel? = null
        return if (sharedPreferences.getString(KEY_LOCATION_ADDRESS, null)
                .isNullOrEmpty() || "null" == sharedPreferences.getString(
                KEY_LOCATION_ADDRESS, null
            )
        ) {
            obj
        } else sharedPreferences?.let {
            val str = sharedPreferences.getString(KEY_LOCATION_ADDRESS, null)
            if (str != null) {
                val appPreferences =
                    Gson().fromJson(str, LocationAddressModel::class.java) as LocationAddressModel
                return appPreferences
            }
            null

        }
    }

    /**
     * Resets session data by writing over keys through the setters, not by clearing the file.
     * String keys given null are removed, objects given null become "null", and flags go back to
     * set values, with showcase set to true. Counts go to 0, the search list to "[]" and the
     * location to an all-null model. The push token and the notification-popup flag are not
     * written, so they keep their values.
     */
    fun clearAllUpdatedTimeToRefreshData(context: Context) {
        SharedPreferenceUtil.getInstance()?.saveWooTvID(context, null)
        SharedPreferenceUtil.getInstance()?.updateWooDeviceId(context, null)
        SharedPreferenceUtil.getInstance()?.saveReferSharedId(context, null);
        SharedPreferenceUtil.getInstance()?.saveWooTvAccessToken(context, null)
        SharedPreferenceUtil.getInstance()?.saveUserProfile(context, null)
        SharedPreferenceUtil.getInstance()?.saveAppLaunchData(context, null)
        SharedPreferenceUtil.getInstance()?.saveGemsPlansDtoList(context, null)
        SharedPreferenceUtil.getInstance()?.saveGiftList(context, null)
        SharedPreferenceUtil.getInstance()?.saveLoginData(context, null)
        SharedPreferenceUtil.getInstance()?.saveUserLoggedIn(context, false)
        // Writes true, while the getter's default is false, so shouldShowCaseHide returns true
        // after a reset.
        SharedPreferenceUtil.getInstance()?.saveShowCaseHide(context, true)
        SharedPreferenceUtil.getInstance()?.saveGoogleLoginEnabled(context, true)
        SharedPreferenceUtil.getInstance()?.saveUserDenyGps(context, false)
        SharedPreferenceUtil.getInstance()?.saveGemsPackSelectionEventTriggered(context, false)
        SharedPreferenceUtil.getInstance()?.saveGemsCount(context, 0)
        SharedPreferenceUtil.getInstance()?.saveBeansCount(context, 0)
        // An empty list skips the trimming branch and stores "[]".
        SharedPreferenceUtil.getInstance()?.saveUserSearchObject(context, ArrayList())
        SharedPreferenceUtil.getInstance()?.saveLocationAddress(context, LocationAddressModel(null, null, null, null, null, null, null))
        SharedPreferenceUtil.getInstance()?.saveGooglePlayTransaction(context, null)
    }

}
