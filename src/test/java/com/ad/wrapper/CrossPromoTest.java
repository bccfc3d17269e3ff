/*
 * Checks three things: with no fill from StandIn, cross promo takes the place of the banner and
 * the interstitial; a banner failure is retried when cross promo for the banner is off; and
 * unreadable keys leave the flags as they were.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.ad.standin.StandInAdNetwork;
import com.lanvetor.PitchChangerAudioTool.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class CrossPromoTest extends BusTest {

    @Test
    public void withoutFillTheCrossPromoTakesTheBannerAndTheInterstitialPlace() {
        StandInAdNetwork.fill = false;
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        advance(1);
        assertEquals("StandIn", events("banner_failed").get(0).get("sender"));
        assertEquals("Promo", events("banner_shown").get(0).get("sender"));
        ViewGroup substrate = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, substrate.getChildCount());

        publish("show_interstitial");
        advance(0);
        // The interstitial request shows a dialog reading "Promo video", reported as promo_shown
        // of type "loaded"; dismissing it publishes one restart_timer.
        assertEquals("Promo video", latestDialogWord());
        assertEquals("loaded", events("promo_shown").get(0).get("type"));
        ShadowDialog.getLatestDialog().dismiss();
        advance(0);
        assertEquals(1, events("restart_timer").size());

        // Without cross promo for the banner, a failure retries 5 s later.
        AdInstance.isCrossPromoStandardNeeded = false;
        // The second banner failure falls within these 14 seconds; no Banner@Failed show comes in
        // the next 4, and one comes in the fifth.
        advance(14);
        assertEquals(2, events("banner_failed").size());
        advance(4);
        assertFalse(events("show_banner").stream().anyMatch(e -> "Banner@Failed".equals(e.get("sender"))));
        advance(1);
        assertEquals("Banner@Failed", events("show_banner").get(events("show_banner").size() - 1).get("sender"));

        // Keys that are not JSON leave the cross promo flags as they were.
        Wrapper.create(activity, "not json", StandInAdNetwork.class);
        assertFalse(AdInstance.isCrossPromoStandardNeeded);
        // The second app_json event carries an empty object for the unreadable keys.
        assertEquals("{}", events("app_json").get(1).get("value").toString());
    }
}
