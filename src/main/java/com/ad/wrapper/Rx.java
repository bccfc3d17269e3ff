/*
 * Thin helper over the shared RxJava subject that the wrapper uses as its event bus.
 */
package com.ad.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.SerializedSubject;

/**
 * Publishing on and listening to the bus of events. Each event is a map holding "id", "sender"
 * and its key/value pairs, in that order.
 */
public final class Rx {
    public static void publish(SerializedSubject<Map<String, Object>, Map<String, Object>> events, String id, String sender,
                               Object... keyValues) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", id);
        event.put("sender", sender);
        // Pairs are read two at a time: an odd last item is dropped and a non-String key throws
        // ClassCastException. For example, ("type", "static", "x") adds only type.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            event.put((String) keyValues[i], keyValues[i + 1]);
        }
        events.onNext(event);
    }

    public static Observable<Map<String, Object>> subscribe(SerializedSubject<Map<String, Object>, Map<String, Object>> events,
                                                            String id) {
        // An event with no id never matches, since the comparison starts from the wanted id.
        return events.filter(event -> id.equals(event.get("id")));
    }
}
