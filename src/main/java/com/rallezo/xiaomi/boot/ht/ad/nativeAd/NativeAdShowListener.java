/*
 * Callback interface for four events; only onError carries data, a message string.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

public interface NativeAdShowListener {
    void onAdShow();
    void onAdClicked();
    void onError(String message);
    void onClose();
}
