/*
 * Callback reporting loaded native ad data or a failure message.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import com.miui.zeus.mimo.sdk.NativeAdData;

public interface NativeAdLoadListener {
    void onNativeAdLoaded(NativeAdData nativeAdData);
    void onNativeAdLoadFail(String msg);
}
