/*
 * Implemented by a video wrapper; Video loads and shows through it.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ssd.events.SdkListener;

public interface VideoInterface {
    void loadVideo(Activity activity, SdkListener sdkListener);

    void showVideo(Activity activity);
}
