/*
 * Mirrors Interstitial for the video format: setVideoInterface stores the interface, resolves
 * AdInstance through lastActivity and posts the first load to the main looper, and show plays on
 * the current activity.
 */
package com.ad.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.ssd.events.SdkListener;

/**
 * Loads the video interstitial through the wrapper's interface and shows it.
 */
final class Video {
    /**
     * Stays null until setVideoInterface runs, so show and the load need that call first.
     */
    static VideoInterface videoInterface;
    static AdInstance adInstance;
    static final Handler handler = new Handler(Looper.getMainLooper());
    private static final SdkListener sdkListener = new VideoSdkListener();

    /**
     * Asks the interface to load, for the current activity.
     */
    static final Runnable adCheckRunnable = () -> videoInterface.loadVideo(adInstance.currentActivity, sdkListener);

    static void setVideoInterface(VideoInterface videoInterface) {
        Video.videoInterface = videoInterface;
        adInstance = AdInstance.getInstance(AdInstance.lastActivity);
        handler.post(adCheckRunnable);
    }

    static void show() {
        videoInterface.showVideo(adInstance.currentActivity);
    }
}
