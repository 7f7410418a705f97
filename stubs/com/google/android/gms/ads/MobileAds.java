// Stand-in for the ad service (not rebuilt here): initialising does nothing, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
