/*
 * Classifies the screen by its size bucket.
 */
package com.ssd.utils.info;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceInfo {
    /**
     * A screen of the large size class or more.
     */
    public static boolean isTablet(Context context) {
        // Masking keeps only the size bits; large and xlarge count as tablets, while small, normal
        // and undefined do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
