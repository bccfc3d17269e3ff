/*
 * Implemented by an interstitial wrapper; Interstitial loads it with its own listener and shows it
 * on the current activity.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListener;

public interface InterstitialInterface {
    void loadInterstitial(Activity activity, SdkListener sdkListener);

    void showInterstitial(Activity activity);
}
