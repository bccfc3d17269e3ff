/*
 * Holds the single registered cross promo cache; AdInstance reads it, and null means that nothing
 * is cached.
 */
package com.ad.wrapper;

final class CacheCrossPromo {
    static volatile CacheCrossPromoInterface cacheCrossPromoInterface;

    static void setCacheCrossPromoInterface(CacheCrossPromoInterface cacheCrossPromoInterface) {
        CacheCrossPromo.cacheCrossPromoInterface = cacheCrossPromoInterface;
    }
}
