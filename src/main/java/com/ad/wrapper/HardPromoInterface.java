/*
 * Registered through HardPromo, which calls it with the last activity given to AdInstance.
 */
package com.ad.wrapper;

import android.app.Activity;

/**
 * The app's own promo, shown when nothing else is loaded. It publishes promo_closed when it closes.
 */
public interface HardPromoInterface {
    void showHardPromo(Activity activity);
}
