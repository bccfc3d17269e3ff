/*
 * Entry activity that starts the ad wrapper and forwards each lifecycle step to ActivityLifecycle
 * after the framework has handled it.
 */
package com.lanvetor.PitchChangerAudioTool;

import android.app.Activity;
import android.os.Bundle;

import com.ad.standin.StandInAdNetwork;
import com.ad.wrapper.ActivityLifecycle;
import com.ad.wrapper.Wrapper;

/**
 * The app's start: it creates the ad wrapper and forwards its lifecycle to it.
 */
public class StartActivity extends Activity {
    /**
     * JSON keys given to Wrapper.create: cross promo parameters that enable standard, interstitial
     * and video, and a versions map naming StandIn.
     */
    static final String KEYS = "{\"crosspromo_parameters\": {\"standard\": true, \"interstitial\": true, \"video\": true},"
            + " \"versions\": {\"StandIn\": \"1.0\"}}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before ActivityLifecycle.onCreate, so anything it registers for this activity
        // already hears the create call.
        Wrapper.create(this, KEYS, StandInAdNetwork.class);
        ActivityLifecycle.onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityLifecycle.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycle.onResume(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ActivityLifecycle.onAttachedToWindow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycle.onPause(this);
    }
}
