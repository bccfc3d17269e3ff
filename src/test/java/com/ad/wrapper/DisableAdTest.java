/*
 * Checks that turning ads off through AdInstance hides the banner popup and blocks interstitials,
 * and that a StartActivity created later keeps them off. The sender recorded on each disable_ad
 * event tells the two apart: AdInstance for the direct call, SSDLOG-Wrapper for the repeat at the
 * next create.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.lanvetor.PitchChangerAudioTool.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DisableAdTest extends BusTest {

    @Test
    public void disabledAdsStayDisabledAtTheNextCreate() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // The call passes null, and the test expects it to go through and publish disable_ad.
        AdInstance.getInstance(activity).disableAd(null);
        advance(0);
        assertEquals("AdInstance", events("disable_ad").get(0).get("sender"));
        assertFalse(popup.isShowing());
        publish("show_interstitial");
        advance(20);
        assertTrue(events("interstitial_shown").isEmpty());
        // The banner shown before disabling stays counted once, and no further banner_shown is
        // expected after it.
        assertEquals(1, events("banner_shown").size());

        Robolectric.buildActivity(StartActivity.class).setup();
        advance(1);
        assertEquals("SSDLOG-Wrapper", events("disable_ad").get(1).get("sender"));
        // The second create must open no new popup, so the latest one is still the instance hidden
        // above.
        assertTrue(popup == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        publish("show_interstitial");
        advance(0);
        assertTrue(events("interstitial_shown").isEmpty());
    }
}
