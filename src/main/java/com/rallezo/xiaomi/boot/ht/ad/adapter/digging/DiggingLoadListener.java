/*
 * Callback pair telling a caller whether a feed ad load ended ready or failed.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.digging;

public interface DiggingLoadListener {
    void onAdReady();
    void onAdFailed();
}
