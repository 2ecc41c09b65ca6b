// Stand-in for com.google.android.gms.location.LocationServices (the fused location client needs
// Google Play services, which this host lacks; see FusedLocationProviderClient).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
