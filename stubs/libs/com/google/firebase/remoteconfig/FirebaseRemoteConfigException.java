// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException (firebase-config is not
// served).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Code has only UNKNOWN here, unlike the library's fuller enum.
 */
public class FirebaseRemoteConfigException extends FirebaseException {
    private final Code code;

    public FirebaseRemoteConfigException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public enum Code { UNKNOWN }
}
