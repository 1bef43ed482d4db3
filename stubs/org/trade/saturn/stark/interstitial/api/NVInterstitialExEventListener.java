/*
 * Stand-in for the stark ad service's interstitial event listener (the service can't be had here).
 */
package org.trade.saturn.stark.interstitial.api;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVInterstitialExEventListener {
    void onInterstitialAdShow(CacheAdInfo adInfo);

    void onInterstitialAdClicked(CacheAdInfo adInfo);

    void onInterstitialAdClose(CacheAdInfo adInfo);

    void onInterstitialAdVideoStart(CacheAdInfo adInfo);

    void onInterstitialAdVideoEnd(CacheAdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);

    void onDeeplinkCallback(CacheAdInfo adInfo, boolean isSuccess);
}
