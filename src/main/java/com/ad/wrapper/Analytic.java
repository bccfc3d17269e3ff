/*
 * Converts events from a shared event stream into analytic events that are published back onto
 * Wrapper.events. The first "app_json" value is kept in a behavior subject, and the entries of its
 * "versions" object are copied into a shared map. Each "session_start" analytic event then sends
 * an "sdk_info" event with a copy of that map, and each interstitial, rewarded or promo show sends
 * a "video_show" event. Nothing is subscribed until init runs.
 */
package com.ad.wrapper;

import com.ssd.utils.Logger;
import com.ssd.utils.Strings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

final class Analytic {
    private static final String TAG = "Analytic";
    /**
     * Only analytic events whose value equals this string trigger the sdk_info report, which sends
     * a new HashMap copy so that later changes to versions don't reach a map that was already
     * sent.
     */
    private static final String SESSION_START = "session_start";
    private static final String SDK_INFO = "sdk_info";
    /**
     * The video_type is the interstitial's non-empty "sender" string, "Reward" for rewarded shows
     * or "inner" for promo shows; "unknown_commercial" appears only if the interstitial stream
     * completes without a usable sender.
     */
    private static final String VIDEO_SHOW = "video_show";
    /**
     * Starts as an empty JSON object, so the versions pipeline runs once on it before any app JSON
     * arrives, and that run adds nothing.
     */
    private static BehaviorSubject<JSONObject> appJson = BehaviorSubject.create(new JSONObject());
    /**
     * Filled in place through getValue().putAll rather than by emitting new maps; keys are never
     * removed.
     */
    private static BehaviorSubject<Map<String, String>> versions = BehaviorSubject.create(new HashMap<>());

    /**
     * Only the app JSON is read from the given subject; session and video reports are read from
     * Wrapper.events.
     */
    static void init(SerializedSubject<Map<String, Object>, Map<String, Object>> events) {
        Rx.subscribe(events, "app_json")
                .take(1)
                .map(m -> m.get("value"))
                .cast(JSONObject.class)
                .subscribe(appJson::onNext, t -> Logger.e(TAG, t));
        // Copy every entry of the "versions" object of the app JSON into the versions map
        appJson
                .concatMap(j -> {
                    // Each key of "versions" is zipped with its optString value into a one-entry
                    // map, so {"versions":{"core":3}} adds core→"3".
                    return Observable.just(appJson.getValue().optJSONObject("versions"))
                            .filter(vs -> vs != null)
                            .concatMap(vs ->
                                    Observable.range(0, vs.names().length())
                                            .concatMap(i ->
                                                    Observable.zip(
                                                            Observable.fromCallable(() -> vs.names().getString(i)),
                                                            Observable.fromCallable(() -> vs.optString(vs.names().getString(i))),
                                                            (k, v) -> {
                                                                Map<String, String> map = new HashMap<>();
                                                                map.put(k, v);
                                                                return map;
                                                            }
                                                    )
                                                            .doOnNext(s -> versions.getValue().putAll(s))
                                            )
                            );
                })
                .subscribe(v -> {

                }, t -> Logger.e(TAG, t));
        // On session start, report the collected SDK versions
        Rx.subscribe(Wrapper.events, "analytic_event")
                .map(m -> m.get("value"))
                .cast(String.class)
                .filter(s -> s.equals(SESSION_START))
                .concatMap(s ->
                        Observable.just(new HashMap<String, String>())
                                .doOnNext(map -> map.putAll(versions.getValue()))
                )
                .subscribe(
                        map -> Rx.publish(Wrapper.events, "analytic_event", TAG, "value", SDK_INFO, "map", map),
                        t -> Logger.e(TAG, t)
                );
        // Report every shown video together with its type
        Observable.merge(
                Rx.subscribe(Wrapper.events, "interstitial_shown")
                        .filter(m -> m.containsKey("sender"))
                        .map(m -> m.get("sender"))
                        .filter(s -> s != null)
                        .cast(String.class)
                        .filter(s -> !Strings.isStringEmptyOrNull(s))
                        .defaultIfEmpty("unknown_commercial"),
                Rx.subscribe(Wrapper.events, "rewarded_shown").map(s -> "Reward"),
                Rx.subscribe(Wrapper.events, "promo_shown").map(s -> "inner")
        )
                .concatMap(s ->
                        Observable.just(new HashMap<String, String>())
                                .doOnNext(map -> map.put("video_type", s))
                )
                .subscribe(
                        map -> Rx.publish(Wrapper.events, "analytic_event", TAG, "value", VIDEO_SHOW, "map", map),
                        t -> Logger.e(TAG, t)
                );
    }
}
