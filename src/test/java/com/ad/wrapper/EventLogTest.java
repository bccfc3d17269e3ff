/*
 * Runs the app as a debug build and checks what reaches the log tag Rx. Every bus event except the
 * timer's interstitial_after_time must appear as one line that starts with its sender, a colon and
 * its id, followed by its fields as "key: value". DebugActivity changes only the package name the
 * app reports, which decides the build type.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvetor.PitchChangerAudioTool.StartActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class EventLogTest extends BusTest {

    /**
     * An app whose BuildConfig is not found under its package name logs as a debug build.
     */
    public static class DebugActivity extends StartActivity {
        @Override
        public String getPackageName() {
            return "com.ad.wrapper.debug";
        }
    }

    @Test
    public void aDebugBuildLogsEachEventAsOneLineButTheTimerTicks() {
        Robolectric.buildActivity(DebugActivity.class).setup();
        advance(1);
        publish("show_interstitial");
        advance(0);
        ShadowDialog.getLatestDialog().dismiss();
        // The two seconds after the dismiss let interstitial_after_time be published at least
        // once, as the later check requires.
        advance(2);
        List<String> lines = ShadowLog.getLogsForTag("Rx").stream().map(l -> l.msg).collect(Collectors.toList());
        // The value is read back from the recorded event, so the line matches whatever the JSON
        // holds.
        assertTrue(lines.contains("SSDLOG-Wrapper: app_json, value: " + events("app_json").get(0).get("value")));
        assertTrue(lines.contains("StandIn: interstitial_loaded, type: static"));
        assertTrue(lines.contains("App: show_interstitial"));
        assertFalse(events("interstitial_after_time").isEmpty());
        assertFalse(lines.stream().anyMatch(l -> l.contains("interstitial_after_time")));
        // Every other recorded event needs a matching line, so any new event that is published but
        // not logged fails here.
        assertTrue(events.stream().filter(e -> !"interstitial_after_time".equals(e.get("id")))
                .allMatch(e -> lines.stream().anyMatch(l -> l.startsWith(e.get("sender") + ": " + e.get("id")))));
    }
}
