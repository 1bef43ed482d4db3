/*
 * Stand-in for the stark ad service's reward video load listener (the service can't be had here).
 */
package org.trade.saturn.stark.rewardvideo.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVRewardVideoLoadListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);
}
