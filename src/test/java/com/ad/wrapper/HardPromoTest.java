/*
 * Sets the network to fail and its cross promo to not cached. It then checks that both
 * interstitial loads fail on start and are requested again 15 s later. A show_interstitial then
 * opens the hard promo, reported as type hard with video_type inner, and closing it restarts the
 * timer once.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;

import com.ad.standin.StandInAdNetwork;
import com.lanvetor.PitchChangerAudioTool.StartActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HardPromoTest extends BusTest {

    @Test
    public void failedInterstitialsRetryAndTheHardPromoShowsInstead() {
        StandInAdNetwork.fill = false;
        StandInAdNetwork.promoCached = false;
        Robolectric.buildActivity(StartActivity.class).setup();
        advance(1);
        // Two failures, one for each interstitial load made at start.
        assertEquals(2, events("interstitial_failed").size());
        // Trace: 1 + 13 = 14 s still shows only the two start requests, and the next second brings
        // two more, one retry per failed load.
        advance(13);
        assertEquals(2, events("request_interstitial").size());
        advance(1);
        assertEquals(4, events("request_interstitial").size());

        publish("show_interstitial");
        advance(0);
        assertEquals("Hard promo", latestDialogWord());
        assertEquals("hard", events("promo_shown").get(0).get("type"));
        assertEquals("inner", ((Map<?, ?>) events("analytic_event").get(0).get("map")).get("video_type"));
        ShadowDialog.getLatestDialog().dismiss();
        advance(0);
        assertEquals("StandIn", events("promo_closed").get(0).get("sender"));
        assertEquals(1, events("restart_timer").size());
    }
}
