/*
 * Each ad format hands its own implementation to the wrapper's load call and turns these calls
 * into bus events.
 */
package com.ssd.events;

/**
 * Callbacks through which an ad SDK reports one ad's life, each with the SDK's name.
 */
public interface SdkListener {
    void request(String name);

    void loaded(String name);

    void failed(String name);

    void shown(String name);

    void closed(String name);

    void clicked(String name);
}
