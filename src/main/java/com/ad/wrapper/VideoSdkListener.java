package com.ad.wrapper;

import com.ssd.events.SdkListener;
import com.ssd.utils.Logger;

final class VideoSdkListener implements SdkListener {
    @Override public void request(String s) {
        Rx.publish(Wrapper.events, "request_interstitial", s);
    }

    @Override public void closed(String s) {
        Rx.publish(Wrapper.events, "interstitial_closed", s);
        if (Video.videoInterface != null) {
            // The follow-up check is posted from the current activity's UI thread, and is skipped
            // while ads are disabled.
            Video.adInstance.currentActivity.runOnUiThread(() -> {
                if (!Video.adInstance.isAdDisabled()) {
                    Video.handler.removeCallbacks(Video.adCheckRunnable);
                    // A close waits 10 s before the next check, and a failure waits 15 s.
                    Video.handler.postDelayed(Video.adCheckRunnable, 10000L);
                }
            });
        }
    }

    @Override public void clicked(String sdkName) {
        Logger.d("SSDLOG-Wrapper-video", "video clicked: " + sdkName);
    }

    @Override public void failed(String s) {
        Rx.publish(Wrapper.events, "interstitial_failed", s, "type", "video");
        // Removing before posting leaves at most one pending check, however many failures arrive.
        Video.handler.removeCallbacks(Video.adCheckRunnable);
        Video.handler.postDelayed(Video.adCheckRunnable, 15000L);
    }

    @Override public void loaded(String s) {
        Rx.publish(Wrapper.events, "interstitial_loaded", s, "type", "video");
    }

    @Override public void shown(String s) {
        Rx.publish(Wrapper.events, "interstitial_shown", s, "type", "video");
    }
}
