/*
 * Callback telling a caller whether a native ad was shown or failed.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

public interface NativeAdCallBack {
    void onShow();
    void onFailed();

}
