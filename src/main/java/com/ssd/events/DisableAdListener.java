/*
 * Empty type that disableAd passes unchanged to every DisableAdAppListener.
 */
package com.ssd.events;

public interface DisableAdListener {
}
