/*
 * Publishes events meant for the app on a bus handed in by init, with "Event" as the sender.
 */
package com.ssd.events;

import com.ad.wrapper.Rx;

import java.util.Map;

import rx.subjects.SerializedSubject;

/**
 * Events that the wrapper raises for the app itself.
 */
public final class Event {
    private static final String TAG = "Event";
    private static SerializedSubject<Map<String, Object>, Map<String, Object>> events;

    public static void init(SerializedSubject<Map<String, Object>, Map<String, Object>> events) {
        // init must run before showInnerInApp, because that method publishes on this field.
        Event.events = events;
    }

    /**
     * Asks the app to open its remove-ads purchase screen.
     */
    public static void showInnerInApp() {
        Rx.publish(events, "show_inner_in_app", TAG);
    }
}
