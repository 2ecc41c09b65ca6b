// Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (see FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

/**
 * Holds only the link and UTM bundle, unlike Firebase's class.
 */
public class PendingDynamicLinkData {
    private final Uri link;
    private final Bundle utmParameters;

    PendingDynamicLinkData(Uri link, Bundle utmParameters) {
        this.link = link;
        this.utmParameters = utmParameters;
    }

    public Uri getLink() {
        return link;
    }

    public Bundle getUtmParameters() {
        return utmParameters;
    }
}
