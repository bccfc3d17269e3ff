/*
 * Publishes restart_timer with the cooldown as "value"; the constant is a cooldown in seconds that
 * callers can pass.
 */
package com.ad.wrapper;

final class ShowInterstitial {
    private static final String TAG = "ShowInterstitial";
    /**
     * Seconds.
     */
    static final long INTERSTITIAL_COOLDOWN = 60;

    /**
     * Restarts AdManager's can-show timer.
     */
    static void startCanShowTimer(long cooldown) {
        Rx.publish(Wrapper.events, "restart_timer", TAG, "value", cooldown);
    }
}
