/*
 * Reports whether a native template ad load succeeded or failed.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters;

public interface NativeLoadListener {
    void onAdReady();
    void onAdFailed();
}
