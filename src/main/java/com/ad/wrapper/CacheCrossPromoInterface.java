/*
 * Implemented by the wrapper that caches cross promo; AdInstance reaches it only through
 * CacheCrossPromo and passes its current activity to the two show methods.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.view.View;

/**
 * The cross promo that a wrapper caches: a video, an interstitial and banners that rotate.
 */
public interface CacheCrossPromoInterface {
    boolean hasCrossPromoVideoCached();

    boolean hasCrossPromoInterstitialCached();

    boolean hasCrossPromoBannerCached();

    View getCrossPromoBanner();

    void changeCrossPromoBanner();

    void showCrossPromoVideo(Activity activity);

    void showCrossPromoInterstitial(Activity activity);
}
