/*
 * Drives the static interstitial. setInterstitialInterface stores the wrapper's interface,
 * resolves AdInstance and posts the first load to the main looper. The SdkListener turns each SDK
 * callback into an event on Wrapper.events and keeps loading: a close schedules the next load 10 s
 * later unless ads are disabled, and a failure schedules it 15 s later. show and every load act on
 * AdInstance's current activity.
 */
package com.ad.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.ssd.events.SdkListener;
import com.ssd.utils.Logger;

/**
 * Loads the static interstitial through the wrapper's interface and shows it.
 */
final class Interstitial {
    /**
     * Both fields stay null until setInterstitialInterface runs, so show and the load runnable
     * need that call first.
     */
    static InterstitialInterface interstitialInterface;
    static AdInstance adInstance;
    /**
     * Every load runs on the main looper, whichever thread the SDK reports from.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Asks the interface to load, for the current activity.
     */
    static final Runnable adCheckRunnable = new Runnable() {
        @Override
        public void run() {
            interstitialInterface.loadInterstitial(adInstance.currentActivity, sdkListener);
        }
    };

    /**
     * Forwards interstitial SDK callbacks to Wrapper.events and reschedules the ad check.
     */
    private static final SdkListener sdkListener = new SdkListener() {

        @Override
        public void closed(String sdkName) {
            Rx.publish(Wrapper.events, "interstitial_closed", sdkName);
            if (interstitialInterface != null) {
                // The disabled check and rescheduling run on the current activity's UI thread.
                adInstance.currentActivity.runOnUiThread(() -> {
                    // Schedule the next ad check unless ads are disabled
                    if (!adInstance.isAdDisabled()) {
                        // Removing first keeps at most one pending check.
                        handler.removeCallbacks(adCheckRunnable);
                        // For example, a close at 30 s brings the next load at 40 s; a second
                        // close at 35 s replaces that with a load at 45 s.
                        handler.postDelayed(adCheckRunnable, 10000L);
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
            handler.removeCallbacks(adCheckRunnable);
            handler.postDelayed(adCheckRunnable, 15000L);
            // Only loaded, failed and shown carry the type "static"; request and closed publish
            // just the SDK name as sender.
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
    };

    static void setInterstitialInterface(InterstitialInterface interstitialInterface) {
        Interstitial.interstitialInterface = interstitialInterface;
        // When no instance exists yet, this needs an activity to have passed through getInstance
        // before, since lastActivity supplies the context.
        adInstance = AdInstance.getInstance(AdInstance.lastActivity);
        handler.post(adCheckRunnable);
    }

    static void show() {
        interstitialInterface.showInterstitial(adInstance.currentActivity);
    }
}
