/*
 * Stand-in for the stark ad service's interstitial (the service can't be had here). load reports
 * loaded; show puts a plain full-screen ad on the activity and reports show; a tap reports a
 * click and its close button takes it away and reports close. All on the main thread; one load
 * serves one show.
 */
package org.trade.saturn.stark.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.trade.saturn.stark.core.api.CacheAdInfo;

import standin.PlainAdView;

public class NVInterstitial {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private String interstitialType;
    private NVInterstitialLoadListener loadListener;
    private NVInterstitialExEventListener eventListener;
    private boolean ready;

    public NVInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialType(String type) {
        interstitialType = type;
    }

    public void setInterstitialLoadListener(NVInterstitialLoadListener listener) {
        loadListener = listener;
    }

    public void setInterstitialEventListener(NVInterstitialExEventListener listener) {
        eventListener = listener;
    }

    public void load(Activity activity) {
        mainHandler.post(() -> {
            ready = true;
            loadListener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        mainHandler.post(() -> {
            if (!ready) {
                return;
            }
            ready = false;
            CacheAdInfo info = new CacheAdInfo();
            PlainAdView.showFullScreen(activity, interstitialType + " " + unitId,
                    () -> eventListener.onInterstitialAdClicked(info),
                    () -> eventListener.onInterstitialAdClose(info));
            eventListener.onInterstitialAdShow(info);
        });
    }
}
