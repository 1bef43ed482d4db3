/*
 * Stand-in for one loaded template ad (the service can't be had here): showAd draws a plain ad
 * into the container and reports show; a tap reports a click, its close button reports dismissed,
 * destroy takes it away.
 */
package com.xiaomi.ad.mediation.template;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;

import standin.PlainAdView;

public class MMTemplateAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private final String tagId;
    private View adView;

    MMTemplateAd(ViewGroup container, String tagId) {
        this.container = container;
        this.tagId = tagId;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        mainHandler.post(() -> {
            adView = PlainAdView.create(container.getContext(), "Ad " + tagId, listener::onAdClicked, listener::onAdDismissed);
            container.addView(adView);
            listener.onAdShow();
        });
    }

    public void destroy() {
        PlainAdView.remove(adView);
        adView = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdLoaded();
    }
}
