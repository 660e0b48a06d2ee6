/*
 * Stand-in for Google Play services' advertising id client (play-services-ads-identifier). There are
 * no Play services here, so, as on a device without them, asking for the id throws IOException.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services are not available");
    }

    public interface Info {
        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
