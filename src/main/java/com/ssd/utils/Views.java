/*
 * Detaches a view from its parent.
 */
package com.ssd.utils;

import android.view.View;
import android.view.ViewGroup;

public final class Views {
    /**
     * A null view, or one with no parent, is left alone.
     */
    public static void removeFromParent(View view) {
        // A parent that is not a ViewGroup is also left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
