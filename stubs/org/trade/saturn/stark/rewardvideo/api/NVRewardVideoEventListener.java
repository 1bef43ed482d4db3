/*
 * Stand-in for the stark ad service's reward video event listener (the service can't be had here).
 */
package org.trade.saturn.stark.rewardvideo.api;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVRewardVideoEventListener {
    void onRewardedVideoAdPlayStart(CacheAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(CacheAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, CacheAdInfo adInfo);

    void onRewardedVideoAdClosed(CacheAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(CacheAdInfo adInfo);

    void onReward(CacheAdInfo adInfo);
}
