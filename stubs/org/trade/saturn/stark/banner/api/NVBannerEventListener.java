/*
 * Stand-in for the stark ad service's banner event listener (the service can't be had here).
 */
package org.trade.saturn.stark.banner.api;

import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVBannerEventListener {
    void onBannerShow(CacheAdInfo adInfo);

    void onBannerClicked(CacheAdInfo adInfo);

    void onBannerClose(CacheAdInfo adInfo);
}
