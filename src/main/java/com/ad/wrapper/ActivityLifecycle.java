/*
 * Fans the app activity's lifecycle calls out in two steps. First it calls the listeners
 * registered for that very activity, then it publishes an activity_on_* event on Wrapper.events
 * with the activity as "value". Listeners are keyed by activity, so one activity never hears the
 * wrappers registered for another.
 */
package com.ad.wrapper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

/**
 * The app's activity forwards its lifecycle here: the activity's wrappers are called, then the
 * matching activity_on_* event is published with the activity as "value".
 */
public final class ActivityLifecycle {
    private static final String TAG = "ActivityLifecycle";
    /**
     * Weak keys let a finished activity and its listener list be collected without any removal
     * call; an activity that was never registered has no entry.
     */
    private static final Map<Activity, List<ActivityLifecycleListener>> listeners = new WeakHashMap<>();

    static void addActivityLifecycleListener(Activity activity, ActivityLifecycleListener listener) {
        // Adding the same listener twice stores it twice, so it is then called twice for every
        // lifecycle step.
        listeners.computeIfAbsent(activity, a -> new ArrayList<>()).add(listener);
    }

    private static void forward(Activity activity, String id, BiConsumer<ActivityLifecycleListener, Activity> callback) {
        List<ActivityLifecycleListener> activityListeners = listeners.get(activity);
        if (activityListeners != null) {
            for (ActivityLifecycleListener listener : activityListeners) {
                callback.accept(listener, activity);
            }
        }
        // The event is published even when no listener is registered for the activity.
        Rx.publish(Wrapper.events, id, TAG, "value", activity);
    }

    public static void onCreate(Activity activity) {
        forward(activity, "activity_on_create", ActivityLifecycleListener::onCreate);
    }

    public static void onRestart(Activity activity) {
        forward(activity, "activity_on_restart", ActivityLifecycleListener::onRestart);
    }

    public static void onResume(Activity activity) {
        forward(activity, "activity_on_resume", ActivityLifecycleListener::onResume);
    }

    public static void onAttachedToWindow(Activity activity) {
        forward(activity, "activity_on_attached_to_window", ActivityLifecycleListener::onAttachedToWindow);
    }

    public static void onPause(Activity activity) {
        forward(activity, "activity_on_pause", ActivityLifecycleListener::onPause);
    }
}
