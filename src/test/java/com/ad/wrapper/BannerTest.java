/*
 * Checks the banner end to end with StartActivity: where the popup places the banner, what its
 * clicks publish and tell the app's listener, the scheduled refresh, and hiding and reshowing
 * across pause, resume and restart.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanvetor.PitchChangerAudioTool.StartActivity;
import com.ssd.events.BannerListener;
import com.ssd.utils.Dips;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BannerTest extends BusTest {

    @Test
    public void bannerShowsAtItsPlaceReportsToTheAppRefreshesAndFollowsTheLifecycle() {
        List<String> heard = new ArrayList<>();
        Banner banner = new Banner();
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerShown() {
                heard.add("shown");
            }

            @Override
            public void onBannerClicked() {
                heard.add("clicked");
            }
        });
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // One simulated second lets the first load and show run.
        advance(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup substrate = (ViewGroup) popup.getContentView();
        View bannerView = substrate.getChildAt(0);
        int[] rules = ((RelativeLayout.LayoutParams) bannerView.getLayoutParams()).getRules();
        // Centre and bottom are also AdInstance's default positions.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.VISIBLE, bannerView.getVisibility());

        // Clicking the banner and the first view inside the substrate's second child yields one
        // banner_clicked, one cross_clicked and one show_inner_in_app, and the listener hears
        // shown and then clicked.
        bannerView.performClick();
        ((ViewGroup) substrate.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, events("banner_clicked").size());
        assertEquals(1, events("cross_clicked").size());
        assertEquals(1, events("show_inner_in_app").size());
        assertEquals(List.of("shown", "clicked"), heard);

        // After 14 seconds in all there is still no second banner_shown; the refresh comes in the
        // fifteenth second as the second show_banner, sent by Banner@Scheduled.
        advance(13);
        assertEquals(1, events("banner_shown").size());
        advance(1);
        assertEquals("Banner@Scheduled", events("show_banner").get(1).get("sender"));
        assertEquals(2, events("banner_shown").size());
        // The size is measured from the laid-out banner, which the refresh reloads.
        assertEquals(Dips.dipsToIntPixels(320, controller.get()), banner.getBannerWidthPixel());
        assertEquals(Dips.dipsToIntPixels(50, controller.get()), banner.getBannerHeightPixel());

        // While paused, the popup is hidden and 20 seconds pass without a new show, so the refresh
        // does not show over a paused activity.
        controller.pause();
        assertFalse(popup.isShowing());
        advance(20);
        assertEquals(2, events("banner_shown").size());
        // One second after resume, the same popup shows again.
        controller.resume();
        advance(1);
        assertTrue(popup.isShowing());

        // A restart builds a new popup, which shows the banner again.
        controller.pause().stop().restart().start().resume();
        advance(1);
        PopupWindow rebuilt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rebuilt != popup && rebuilt.isShowing());
        assertEquals(View.VISIBLE, ((ViewGroup) rebuilt.getContentView()).getChildAt(0).getVisibility());
    }
}
