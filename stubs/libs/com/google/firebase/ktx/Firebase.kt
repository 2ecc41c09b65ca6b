// Stand-in for com.google.firebase.ktx.Firebase (firebase-common, see FirebaseApp): the receiver of
// the ktx extensions (remoteConfig, dynamicLinks).
package com.google.firebase.ktx

object Firebase
