// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth is not served).
package com.google.firebase.auth;

public abstract class AuthCredential {
    /** Set for a Google credential (GoogleAuthProvider), null for a phone one. */
    final String googleIdToken;

    AuthCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }
}
