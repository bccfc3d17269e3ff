/*
 * Lets the app read the banner's size in pixels and register a BannerListener.
 */
package com.ssd.events;

public interface BannerAppListener {
    int getBannerWidthPixel();

    int getBannerHeightPixel();

    void setBannerListener(BannerListener listener);
}
