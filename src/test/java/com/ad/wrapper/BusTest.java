/*
 * Base for the Robolectric tests. It routes Rx computation and io work onto one TestScheduler and
 * records every event on Wrapper.events. Its helpers move time, filter events, read the latest
 * dialog and publish as the app.
 */
package com.ad.wrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Runs the Rx computation and io schedulers and the main looper on one simulated clock, and
 * keeps every event of the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BusTest {
    protected final TestScheduler scheduler = new TestScheduler();
    protected final List<Map<String, Object>> events = new ArrayList<>();

    @Before
    public void listenToBus() {
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
        RxJavaHooks.setOnIOScheduler(s -> scheduler);
        // Subscribing here records everything published during the test, including activity setup;
        // each test instance gets a fresh list.
        Wrapper.events.subscribe(events::add);
    }

    /**
     * Lets the given seconds pass, one at a time.
     */
    protected void advance(long seconds) {
        for (long i = 0; i < seconds; i++) {
            // Each step runs the due Rx actions and looper tasks and then moves both clocks one
            // second, so timers on either side fire in step; a 10 s postDelayed and a 10 s Rx
            // timer both fire within advance(10).
            scheduler.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            scheduler.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A final flush runs what the last second made due; advance(0) does only this flush.
        scheduler.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The events with this id, in order.
     */
    protected List<Map<String, Object>> events(String id) {
        return events.stream().filter(e -> id.equals(e.get("id"))).collect(Collectors.toList());
    }

    /**
     * The word on the dialog that the stand-in showed last.
     */
    protected static String latestDialogWord() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects the first child of the content view to be a TextView, and fails if no dialog has
        // been shown.
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    protected static void publish(String id, Object... keyValues) {
        Rx.publish(Wrapper.events, id, "App", keyValues);
    }
}
