/*
 * Holds the registered hard promo. show calls it directly, so it needs a prior
 * setHardPromoInterface, which hasListener reports; the promo shows on AdInstance.lastActivity.
 */
package com.ad.wrapper;

final class HardPromo {
    private static volatile HardPromoInterface hardPromoInterface;

    static void setHardPromoInterface(HardPromoInterface hardPromoInterface) {
        HardPromo.hardPromoInterface = hardPromoInterface;
    }

    static boolean hasListener() {
        return hardPromoInterface != null;
    }

    static void show() {
        hardPromoInterface.showHardPromo(AdInstance.lastActivity);
    }
}
