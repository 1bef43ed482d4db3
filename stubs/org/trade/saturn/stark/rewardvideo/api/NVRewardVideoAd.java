/*
 * Stand-in for the stark ad service's reward video (the service can't be had here). load reports
 * loaded; show puts a plain full-screen ad on the activity and reports play start; a tap reports
 * a click and its close button ends it: play end, reward, closed. All on the main thread; one
 * load serves one show.
 */
package org.trade.saturn.stark.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.trade.saturn.stark.core.api.CacheAdInfo;

import standin.PlainAdView;

public class NVRewardVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private NVRewardVideoLoadListener loadListener;
    private NVRewardVideoEventListener eventListener;
    private boolean ready;

    public NVRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoLoadListener(NVRewardVideoLoadListener listener) {
        loadListener = listener;
    }

    public void setRewardVideoEventListener(NVRewardVideoEventListener listener) {
        eventListener = listener;
    }

    public void load(Activity activity) {
        mainHandler.post(() -> {
            ready = true;
            loadListener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        mainHandler.post(() -> {
            CacheAdInfo info = new CacheAdInfo();
            PlainAdView.showFullScreen(activity, "Reward video " + unitId,
                    () -> eventListener.onRewardedVideoAdPlayClicked(info),
                    () -> {
                        eventListener.onRewardedVideoAdPlayEnd(info);
                        eventListener.onReward(info);
                        eventListener.onRewardedVideoAdClosed(info);
                    });
            eventListener.onRewardedVideoAdPlayStart(info);
        });
    }
}
