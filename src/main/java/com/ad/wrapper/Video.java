package com.ad.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.ssd.events.SdkListener;

/**
 * Loads the video interstitial through the wrapper's interface and shows it.
 */
final class Video {
    static VideoInterface videoInterface;
    static AdInstance adInstance;
    static final Handler handler = new Handler(Looper.getMainLooper());
    private static final SdkListener sdkListener = new VideoSdkListener();

    /**
     * Asks the interface to load, for the current activity.
     */
    static final Runnable adCheckRunnable = () -> videoInterface.loadVideo(adInstance.currentActivity, sdkListener);

    static void setVideoListener(VideoInterface videoInterface) {
        Video.videoInterface = videoInterface;
        adInstance = AdInstance.getInstance(AdInstance.getActivity);
        handler.post(adCheckRunnable);
    }

    static void show() {
        videoInterface.showVideo(adInstance.currentActivity);
    }
}
