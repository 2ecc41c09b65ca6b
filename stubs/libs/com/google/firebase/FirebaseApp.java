// Stand-in for com.google.firebase.FirebaseApp (firebase-common: without the Google services
// resources and merged manifest it cannot start under Robolectric). The stand-in Firebase services
// need no app object, so this only hands out one.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
