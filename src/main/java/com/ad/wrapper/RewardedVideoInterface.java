/*
 * Implemented by a rewarded video wrapper; RewardedVideo loads it with its listener and shows it
 * on show_rewarded.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListener;

public interface RewardedVideoInterface {
    void loadRewardedVideo(Activity activity, SdkListener sdkListener);

    void showRewardedVideo(Activity activity);
}
