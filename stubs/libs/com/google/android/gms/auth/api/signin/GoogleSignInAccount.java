// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String email) {
        idToken = "stub-google-id:" + email;
    }

    /**
     * Never null here; the library's is null unless an ID token was requested.
     */
    public String getIdToken() {
        return idToken;
    }
}
