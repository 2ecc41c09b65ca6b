// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging cannot start under
// Robolectric without its registrars and Google Play services). The registration token is one made up
// for this process; pushes are delivered by calling the app's FirebaseMessagingService directly.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "stub-fcm-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
