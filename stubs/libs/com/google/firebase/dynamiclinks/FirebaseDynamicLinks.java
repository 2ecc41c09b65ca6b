// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links(-ktx) is
// not served in a version with UTM parameters). The link is read from the intent's data URI itself:
// its "link" query parameter when it has one (a long dynamic link), else the URI; its utm_* query
// parameters become the UTM bundle. An intent without data gives success with no link data (null).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        Bundle utm = new Bundle();
        Uri link = data;
        if (data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                if (name.startsWith("utm_")) utm.putString(name, data.getQueryParameter(name));
            }
            String deepLink = data.getQueryParameter("link");
            if (deepLink != null) link = Uri.parse(deepLink);
        }
        return Tasks.forResult(new PendingDynamicLinkData(link, utm));
    }
}
