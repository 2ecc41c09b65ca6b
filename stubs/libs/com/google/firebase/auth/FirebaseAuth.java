// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served): a plain sign-in
// service inside this process. ID tokens are "stub-firebase:<E.164 phone>" for a phone sign-in and
// "stub-google:<email>" for a Google one; the server replacement maps them back.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** verificationId -> {phone number, code} of every code "sent" so far. */
    final Map<String, String[]> sentCodes = new ConcurrentHashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = null;
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String[] sent = phone.verificationId == null ? null : sentCodes.get(phone.verificationId);
            if (sent != null && sent[1].equals(phone.smsCode)) token = "stub-firebase:" + sent[0];
        } else if (credential != null && credential.googleIdToken != null
                && credential.googleIdToken.startsWith(GoogleAuthProvider.ID_TOKEN_PREFIX)) {
            token = "stub-google:" + credential.googleIdToken.substring(GoogleAuthProvider.ID_TOKEN_PREFIX.length());
        }
        if (token == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_VERIFICATION_CODE", "The verification code or credential is invalid."));
        }
        FirebaseUser user = new FirebaseUser(token);
        currentUser = user;
        return Tasks.<AuthResult>forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
