// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth needs Google
// Play services, which this host lacks). The account picker is the host's part: whoever plays it
// answers the sign-in intent with resultIntent(email); any other answer reads as a cancelled sign-in.
// The account's ID token is "stub-google-id:<email>", which the FirebaseAuth stand-in accepts.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_EMAIL = "stub.googleSignIn.email";
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() { }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        lastSignedIn = new GoogleSignInAccount(email);
        return Tasks.forResult(lastSignedIn);
    }

    /** Test hook: the picker's answer when the user picks the Google account with this email. */
    public static Intent resultIntent(String email) {
        return new Intent().putExtra(EXTRA_EMAIL, email);
    }
}
