/*
 * Walks one interstitial cycle. The video is shown first, and a second show while it is open does
 * nothing. After the close, the video reloads and each failed load retries. A show within the
 * delay is refused, while a later one falls back to the static interstitial that is still loaded.
 * Once that static is shown, the next show after the delay goes to the promo video.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;

import com.ad.standin.StandInAdNetwork;
import com.lanvetor.PitchChangerAudioTool.StartActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialTest extends BusTest {

    @Test
    public void showsVideoFirstThenWaitsForCloseAndDelayAndReloads() {
        Robolectric.buildActivity(StartActivity.class).setup();
        advance(1);
        publish("is_commercial_loaded");
        // The answer arrives in the same turn, without advance, as commercial_is_loaded carrying
        // true.
        assertEquals(true, events("commercial_is_loaded").get(0).get("value"));

        publish("show_interstitial");
        advance(0);
        assertEquals("Video", latestDialogWord());
        assertEquals("video", events("interstitial_shown").get(0).get("type"));
        Map<?, ?> report = (Map<?, ?>) events("analytic_event").get(0).get("map");
        assertEquals("StandIn", report.get("video_type"));
        publish("show_interstitial");
        advance(0);
        assertEquals(1, events("interstitial_shown").size());

        // From now on the network fails: the closed video reloads after 10 s and retries 15 s later.
        StandInAdNetwork.fill = false;
        ShadowDialog.getLatestDialog().dismiss();
        // Nine seconds after the close there are still only the two start requests, and the tenth
        // second adds the video reload.
        advance(9);
        assertEquals(2, events("request_interstitial").size());
        advance(1);
        assertEquals(3, events("request_interstitial").size());
        assertEquals("video", events("interstitial_failed").get(0).get("type"));
        // The reload failed at 10 s, so 14 s later there is no retry yet, and at 15 s the fourth
        // request appears.
        advance(14);
        assertEquals(3, events("request_interstitial").size());
        advance(1);
        assertEquals(4, events("request_interstitial").size());

        // Trace of the delay: 10 + 15 + 34 = 59 s after the video's show and close, which happen
        // at the same moment here, the show is still refused. At 60 s the next one goes through.
        advance(34);
        publish("show_interstitial");
        advance(0);
        assertEquals(1, events("interstitial_shown").size());
        advance(1);
        publish("show_interstitial");
        advance(0);
        assertEquals("Interstitial", latestDialogWord());
        assertEquals("static", events("interstitial_shown").get(1).get("type"));

        // The shown static empties its slot, so the next show after the delay is the promo video.
        ShadowDialog.getLatestDialog().dismiss();
        // A full 60 s again, counted from the static's show and close.
        advance(60);
        publish("show_interstitial");
        advance(0);
        assertEquals("Promo video", latestDialogWord());
    }
}
