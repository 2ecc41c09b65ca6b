// Stand-in for com.google.firebase.messaging.RemoteMessage (see FirebaseMessaging): a push's data map
// and its optional notification part, built directly by whoever delivers the push.
package com.google.firebase.messaging;

import android.net.Uri;
import java.util.Map;

/**
 * Keeps the map and notification exactly as passed, so getData gives null when built with null,
 * whereas the library's message gives an empty map.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        public Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
