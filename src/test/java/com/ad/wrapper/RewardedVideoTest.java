/*
 * Shows the rewarded video after start and checks that it is reported with video_type Reward and
 * closes once. It then publishes a session_start analytic event and expects a reply event carrying
 * sdk_info, whose map pairs the network's name with its version.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;

import com.lanvetor.PitchChangerAudioTool.StartActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RewardedVideoTest extends BusTest {

    @Test
    public void rewardedShowsAndAnalyticReportsItAndTheVersions() {
        Robolectric.buildActivity(StartActivity.class).setup();
        advance(1);
        assertEquals(1, events("rewarded_loaded").size());
        publish("show_rewarded");
        advance(0);
        assertEquals("Rewarded video", latestDialogWord());
        assertEquals("StandIn", events("rewarded_shown").get(0).get("sender"));
        assertEquals("Reward", ((Map<?, ?>) events("analytic_event").get(0).get("map")).get("video_type"));
        ShadowDialog.getLatestDialog().dismiss();
        advance(0);
        assertEquals(1, events("rewarded_closed").size());

        publish("analytic_event", "value", "session_start");
        // Index 2 comes after the rewarded report and the published session_start itself, and it
        // is read without advance, so the reply must come back synchronously.
        Map<String, Object> sdkInfo = events("analytic_event").get(2);
        assertEquals("sdk_info", sdkInfo.get("value"));
        assertEquals(Map.of("StandIn", "1.0"), sdkInfo.get("map"));
    }
}
