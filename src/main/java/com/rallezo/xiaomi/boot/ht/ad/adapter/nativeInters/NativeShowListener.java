/*
 * Callbacks for a shown native ad: displayed, clicked or dismissed.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters;

public interface NativeShowListener {
    void onAdClose();
    void onAdClick();
    void onAdShow();
}
