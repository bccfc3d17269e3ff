/*
 * Registered through BannerAppListener.setBannerListener; neither callback takes any argument.
 */
package com.ssd.events;

/**
 * Handed in by the app to hear of its banner.
 */
public interface BannerListener {
    void onBannerShown();

    void onBannerClicked();
}
