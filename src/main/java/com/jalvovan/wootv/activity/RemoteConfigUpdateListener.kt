/*
 * Reacts to real-time Remote Config changes for SplashActivity. Each update is activated, and the
 * splash then re-reads and stores its flag.
 */
package com.jalvovan.wootv.activity

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

internal class RemoteConfigUpdateListener : ConfigUpdateListener {
    private val firebaseRemoteConfig: FirebaseRemoteConfig
    private val activity: SplashActivity

    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, activity: SplashActivity) {
        this.firebaseRemoteConfig = firebaseRemoteConfig
        this.activity = activity
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // The re-read runs on completion, whether or not activation succeeded.
        val task = firebaseRemoteConfig.activate()
        task.addOnCompleteListener { activity.getConfigurationsFromFirebaseRemoteConfig(firebaseRemoteConfig) }
    }

    /**
     * Update errors are only logged.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        Log.w(
            "TAG", "Config update error with code: " + error.code, error
        )
    }
}
