/*
 * Base class for wrappers that need the activity's lifecycle; the empty defaults let a subclass
 * override only the callbacks it uses before registering through ActivityLifecycle.
 */
package com.ad.wrapper;

import android.app.Activity;

/**
 * The lifecycle callbacks of the app's activity; each does nothing unless a wrapper overrides it.
 */
public abstract class ActivityLifecycleListener {
    public void onCreate(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onAttachedToWindow(Activity activity) {
    }

    public void onPause(Activity activity) {
    }
}
