/*
 * Stand-in for the stark ad service's interstitial load listener (the service can't be had here).
 */
package org.trade.saturn.stark.interstitial.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVInterstitialLoadListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);
}
