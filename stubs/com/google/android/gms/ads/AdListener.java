// Stand-in for the ad service (not rebuilt here): callbacks that are never called, as no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
