// Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth is not served). It accepts
// the ID tokens the Google sign-in stand-in hands out ("stub-google-id:<email>").
package com.google.firebase.auth;

public class GoogleAuthProvider {
    static final String ID_TOKEN_PREFIX = "stub-google-id:";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken) { };
    }
}
