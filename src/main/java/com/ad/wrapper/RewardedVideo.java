/*
 * Relays a rewarded video SDK. setRewardedVideoInterface stores the interface, resolves AdInstance
 * and posts one load to the main looper, and each SDK callback becomes a rewarded_* event sent
 * under the SDK's name. Nothing here loads again after a close or a failure.
 */
package com.ad.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.ssd.events.SdkListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the rewarded video through the wrapper's interface, reports it as rewarded_* events and
 * shows it on show_rewarded.
 */
final class RewardedVideo {
    static RewardedVideoInterface rewardedVideoInterface;
    static AdInstance adInstance;
    static final Handler handler = new Handler(Looper.getMainLooper());

    private static final SdkListener sdkListener = new SdkListener() {
        @Override
        public void request(String name) {
            Rx.publish(Wrapper.events, "rewarded_request", name);
        }

        @Override
        public void loaded(String name) {
            Rx.publish(Wrapper.events, "rewarded_loaded", name);
        }

        @Override
        public void failed(String name) {
            Rx.publish(Wrapper.events, "rewarded_failed", name);
        }

        @Override
        public void shown(String name) {
            Rx.publish(Wrapper.events, "rewarded_shown", name);
        }

        @Override
        public void closed(String name) {
            Rx.publish(Wrapper.events, "rewarded_closed", name);
        }

        @Override
        public void clicked(String name) {
            Rx.publish(Wrapper.events, "rewarded_clicked", name);
        }
    };

    /**
     * Loads for the activity that is current when the runnable runs, not when it was posted.
     */
    static final Runnable adCheckRunnable = () -> rewardedVideoInterface.loadRewardedVideo(adInstance.currentActivity, sdkListener);

    static {
        // Subscribes once, when the class is first used, and never unsubscribes; the show moves to
        // the main thread whichever thread published, and handling it needs
        // setRewardedVideoInterface to have run.
        Rx.subscribe(Wrapper.events, "show_rewarded")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> rewardedVideoInterface.showRewardedVideo(adInstance.currentActivity));
    }

    static void setRewardedVideoInterface(RewardedVideoInterface rewardedVideoInterface) {
        RewardedVideo.rewardedVideoInterface = rewardedVideoInterface;
        adInstance = AdInstance.getInstance(AdInstance.lastActivity);
        handler.post(adCheckRunnable);
    }
}
