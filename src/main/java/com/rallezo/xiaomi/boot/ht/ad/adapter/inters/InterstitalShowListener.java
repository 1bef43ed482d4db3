/*
 * Callbacks for a shown interstitial: displayed, clicked or closed.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.inters;

public interface InterstitalShowListener {
    void onAdClose();
    void onAdClick();
    void onAdShow();
}
