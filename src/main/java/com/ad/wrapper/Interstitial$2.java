package com.ad.wrapper;

import com.ssd.events.SdkListener;
import com.ssd.utils.Logger;

/**
 * Forwards interstitial SDK callbacks to Wrapper.events and reschedules the ad check.
 */
final class Interstitial$2 implements SdkListener {

    @Override
    public void closed(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_closed", sdkName);
        if (Interstitial.interstitialInterface != null) {
            // The disabled check and rescheduling run on the current activity's UI thread.
            Interstitial.adInstance.currentActivity.runOnUiThread(() -> {
                // Schedule the next ad check unless ads are disabled
                if (!Interstitial.adInstance.isAdDisabled()) {
                    // Removing first keeps at most one pending check.
                    Interstitial.handler.removeCallbacks(Interstitial.adCheckRunnable);
                    Interstitial.handler.postDelayed(Interstitial.adCheckRunnable, 10000L);
                }
            });
        }
    }

    @Override
    public void clicked(String sdkName) {
        Logger.d("SSDLOG-Wrapper-interstitial", "interstitial clicked: " + sdkName);
    }

    @Override
    public void failed(String sdkName) {
        // Unlike closed, a failure retries after 15 s even if ads are disabled.
        Interstitial.handler.removeCallbacks(Interstitial.adCheckRunnable);
        Interstitial.handler.postDelayed(Interstitial.adCheckRunnable, 15000L);
        Rx.publish(Wrapper.events, "interstitial_failed", sdkName, "type", "static");
    }

    @Override
    public void loaded(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_loaded", sdkName, "type", "static");
    }

    @Override
    public void request(String sdkName) {
        Rx.publish(Wrapper.events, "request_interstitial", sdkName);
    }

    @Override
    public void shown(String sdkName) {
        Rx.publish(Wrapper.events, "interstitial_shown", sdkName, "type", "static");
    }
}
