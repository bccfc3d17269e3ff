/*
 * Starts the app as the release build and checks the banner popup. Its content must hold two
 * children, and the second is a group whose first child is the cross image with a drawable. Both
 * the static and the video interstitial must report loaded, and nothing may be logged under Rx. A
 * printer subscribed to Wrapper.events first echoes every event to standard output for as long as
 * the test advances.
 */
package com.lanvetor.PitchChangerAudioTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ad.wrapper.BusTest;
import com.ad.wrapper.Wrapper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as the README's start command runs it: -Dstart.seconds sets how long the events on
 * the bus are printed.
 */
public class StartActivityTest extends BusTest {

    @Test
    public void startShowsTheBannerWithItsCrossAndLoadsInterstitialAndVideo() {
        // Subscribed before setup so that even the first start events are printed.
        Wrapper.events.subscribe(e -> System.out.println("bus: " + e));
        Robolectric.buildActivity(StartActivity.class).setup();
        // Without the property the run lasts 2 s, which is enough for the banner and both loads
        // checked below.
        advance(Long.getLong("start.seconds", 2));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup substrate = (ViewGroup) popup.getContentView();
        assertEquals(2, substrate.getChildCount());
        // The casts fix the popup's layout: a change in nesting makes this line throw instead of
        // failing an assertion.
        ImageView cross = (ImageView) ((ViewGroup) substrate.getChildAt(1)).getChildAt(0);
        assertNotNull(cross.getDrawable());
        List<Object> loaded = events("interstitial_loaded").stream().map(e -> e.get("type")).collect(Collectors.toList());
        assertTrue(loaded.containsAll(Arrays.asList("static", "video")));
        // BuildConfig says release: no event is logged.
        assertTrue(ShadowLog.getLogsForTag("Rx").isEmpty());
    }
}
