/*
 * Stand-in for the stark ad service's banner load listener (the service can't be had here).
 */
package org.trade.saturn.stark.banner.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVBannerLoadListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);
}
