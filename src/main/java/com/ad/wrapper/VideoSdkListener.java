/*
 * Turns a video SDK's callbacks into events on the shared Wrapper.events stream. After a close or
 * a failure, it also reschedules Video.adCheckRunnable on Video.handler so that the next ad check
 * runs later.
 */
package com.ad.wrapper;

import com.ssd.events.SdkListener;
import com.ssd.utils.Logger;

final class VideoSdkListener implements SdkListener {
    @Override public void request(String sdkName) {
        Rx.publish(Wrapper.events, "request_interstitial", sdkName);
    }

    @Override public void closed(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_closed", sdkName);
        if (Video.videoInterface != null) {
            // The reschedule is posted to the current activity's UI thread and is skipped when ads
            // are disabled. Removing the pending runnable first keeps a single check queued, 10 s
            // after the close.
            Video.adInstance.currentActivity.runOnUiThread(() -> {
                if (!Video.adInstance.isAdDisabled()) {
                    Video.handler.removeCallbacks(Video.adCheckRunnable);
                    Video.handler.postDelayed(Video.adCheckRunnable, 10000L);
                }
            });
        }
    }

    @Override public void clicked(String sdkName) {
        Logger.d("SSDLOG-Wrapper-video", "video clicked: " + sdkName);
    }

    @Override public void failed(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_failed", sdkName, "type", "video");
        // A failure retries after 15 s, with neither the videoInterface check nor the ads-disabled
        // check that closed() makes.
        Video.handler.removeCallbacks(Video.adCheckRunnable);
        Video.handler.postDelayed(Video.adCheckRunnable, 15000L);
    }

    @Override public void loaded(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_loaded", sdkName, "type", "video");
    }

    @Override public void shown(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_shown", sdkName, "type", "video");
    }
}
