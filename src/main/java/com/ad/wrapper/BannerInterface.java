/*
 * What a banner wrapper implements: load for an activity while reporting through SdkListener, hand
 * over its view, and stop when ads are disabled.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.view.View;

import com.ssd.events.SdkListener;

public interface BannerInterface {
    void loadBanner(Activity activity, SdkListener sdkListener);

    /**
     * The banner view, with RelativeLayout.LayoutParams.
     */
    View getBanner();

    void disableAd();
}
