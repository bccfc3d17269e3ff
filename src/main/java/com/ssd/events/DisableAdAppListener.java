/*
 * Implemented by AdInstance, which saves the flag and passes disableAd on to other
 * implementations.
 */
package com.ssd.events;

public interface DisableAdAppListener {
    boolean isAdDisabled();

    void disableAd(DisableAdListener disableAdListener);
}
