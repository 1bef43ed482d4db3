/*
 * Stand-in for the stark ad service's banner view (the service can't be had here). loadAd
 * reports loaded, draws a plain banner inside this view and reports show, on the main thread; a
 * tap reports a click and its close button reports close. A load without a unit id fails.
 */
package org.trade.saturn.stark.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

import standin.PlainAdView;

public class NVBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String unitId;
    private NVBannerLoadListener loadListener;
    private NVBannerEventListener eventListener;

    public NVBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerLoadListener(NVBannerLoadListener listener) {
        loadListener = listener;
    }

    public void setBannerEventListener(NVBannerEventListener listener) {
        eventListener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                loadListener.onBannerFailed(new AdError("no unit id"));
                return;
            }
            loadListener.onBannerLoaded();
            CacheAdInfo info = new CacheAdInfo();
            addView(PlainAdView.create(getContext(), "Banner " + unitId,
                    () -> eventListener.onBannerClicked(info), () -> eventListener.onBannerClose(info)));
            eventListener.onBannerShow(info);
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
