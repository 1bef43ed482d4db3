/*
 * Reports whether an interstitial load ended ready or failed.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.inters;

public interface InterstitalLoadListener {
    void onAdReady();
    void onAdFailed();
}
