/*
 * Loads and shows one interstitial ad through NVInterstitial, forwarding SDK callbacks to the
 * caller's listeners and to two report channels, AdEventReportUtils and EventUtils. load builds
 * the ad on a TaskManager worker and stores it in a field, so showAd only works after that worker
 * has created it; on a null ad showAd does nothing. The video flag saved by load picks the report
 * family that showAd's callbacks use later. While the ad is on screen,
 * AdManager.nativeInsertLoading is set and, if FakerApp.isLoad is true, banners are hidden; a
 * click or close restores them.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.inters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.rallezo.xiaomi.boot.ht.FakerApp;
import com.rallezo.xiaomi.boot.ht.ad.bannerAd.BannerManager;
import com.rallezo.xiaomi.boot.ht.ad.manager.AdManager;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.BannerNativeAdManage;
import com.rallezo.xiaomi.boot.ht.ad.utils.CommUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.interstitial.api.NVInterstitial;
import org.trade.saturn.stark.interstitial.api.NVInterstitialExEventListener;
import org.trade.saturn.stark.interstitial.api.NVInterstitialLoadListener;

/**
 * @description: 插屏广告
 */


public class InterstitalAdapter {
    private final static String TAG = "InterstitalAdapter";
    /**
     * Replaced by each load, so a second load before showAd drops the earlier ad; null until the
     * first worker runs.
     */
    private NVInterstitial interstitial;
    /**
     * Saved by load and read in showAd's callbacks to choose full-video or plug-screen reports,
     * since showAd takes no isVideo parameter.
     */
    private boolean mIsVideo;

    /**
     * Returns silently with no callback when activity is null or unitId is empty, so callers
     * waiting on loadListener get no result. isVideo picks the interstitial type and which report
     * family (full video or plug screen) is used for every event of this load.
     */
    public void load(Activity activity, String unitId, String adFrom, boolean isVideo , String adId, String isCache, InterstitalLoadListener loadListener) {
        if (activity == null || TextUtils.isEmpty(unitId)) {
            return;
        }
        mIsVideo = isVideo;
        // Creation, listener setup and load all run on the worker, so interstitial stays null
        // until it runs, and showAd called right after load may find nothing to show.
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                interstitial = new NVInterstitial(activity, unitId);
                if (isVideo) {
                    interstitial.setInterstitialType("interstitial_video");
                } else {
                    interstitial.setInterstitialType("interstitial_normal");
                }

                // The load listener is attached before load is requested, so neither the loaded
                // nor the failed callback can be missed.
                interstitial.setInterstitialLoadListener(new NVInterstitialLoadListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        LogUtils.e(TAG, "onInterstitialAdLoaded");
                        if (loadListener != null) {
                            loadListener.onAdReady();
                        }
                        // The listener is notified before the reports are sent, so a caller that
                        // shows from onAdReady runs before the success events go out.
                        if (isVideo) {
                            AdEventReportUtils.requestSuccessFullVideoAd(unitId, adFrom);
                        } else {
                            AdEventReportUtils.requestSuccessPlugScreenAd(unitId, adFrom);
                        }
                        // Only success sends an EventUtils event; the fail path below sends just
                        // the AdEventReportUtils failure report.
                        EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adInters, EventApiType.adLoadSuccessEvent, isCache);
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError nvAdError) {
                        LogUtils.e(TAG, "onInterstitialAdLoadFail=" + nvAdError.toString());
                        if (loadListener != null) {
                            loadListener.onAdFailed();
                        }
                        // The error's toString is the failure reason; if it is empty, the fixed
                        // Chinese placeholder is sent so the report still carries a message.
                        String msg = nvAdError.toString();
                        if (CommUtils.isEmptyStr(msg)) {
                            msg = "上游没有返回广告错误信息";
                        }
                        if (isVideo) {
                            AdEventReportUtils.requestFailFullVideoAd(unitId, adFrom, msg);
                        } else {
                            AdEventReportUtils.requestFailPlugScreenAd(unitId, adFrom, msg);
                        }
                    }
                });
                if (interstitial != null) {
                    // The start report is sent before load is requested, and the load event is
                    // sent after it.
                    if (isVideo) {
                        AdEventReportUtils.requestStartFullVideoAd(unitId, adFrom);
                    } else {
                        AdEventReportUtils.requestStartPlugScreenAd(unitId, adFrom);
                    }
                    interstitial.load(activity);
                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adInters, EventApiType.adLoadEvent, isCache);
                }
            }
        });

    }

    /**
     * Showing relies on the caller having received onAdReady, since no loaded check is made here.
     * Each call sets a fresh event listener built from this call's arguments, so only the latest
     * showListener gets callbacks.
     */
    public void showAd(Activity activity, String unitId, String adFrom, String adId, String isCache, InterstitalShowListener showListener) {
        if (activity == null) {
            return;
        }
        if (interstitial != null) {
            interstitial.setInterstitialEventListener(new NVInterstitialExEventListener() {

                // Video progress, video error and deeplink callbacks are left empty, so a video
                // error sends no listener call, report or banner change.
                @Override
                public void onInterstitialAdVideoStart(CacheAdInfo adBean) {

                }

                @Override
                public void onInterstitialAdVideoEnd(CacheAdInfo adBean) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError nvAdError) {

                }

                @Override
                public void onDeeplinkCallback(CacheAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onInterstitialAdShow(CacheAdInfo entity) {
                    LogUtils.e(TAG, "onInterstitialAdShow");
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                    // Uses mIsVideo from the last load, not a parameter, so the report family
                    // matches how the ad was requested.
                    if (mIsVideo) {
                        AdEventReportUtils.adExposedFullVideoAd(unitId, adFrom);
                    } else {
                        AdEventReportUtils.adExposedPlugScreenAd(unitId, adFrom);
                    }
                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adInters, EventApiType.adShowEvent, isCache);
                    // Banners are hidden while the interstitial covers the screen.
                    setBannerVisible(View.INVISIBLE);
                }

                @Override
                public void onInterstitialAdClicked(CacheAdInfo entity) {
                    LogUtils.e(TAG, "onInterstitialAdClicked");
                    if (showListener != null) {
                        showListener.onAdClick();
                    }
                    if (mIsVideo) {
                        AdEventReportUtils.adClickFullVideoAd(unitId, adFrom);
                    } else {
                        AdEventReportUtils.adClickPlugAd(unitId, adFrom);
                    }
                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adInters, EventApiType.adClickEvent, isCache);
                    // Banners come back on click as well as on close, so leaving through a click
                    // does not keep them hidden.
                    setBannerVisible(View.VISIBLE);
                }

                @Override
                public void onInterstitialAdClose(CacheAdInfo adBean) {
                    // Close sends no AdEventReportUtils or EventUtils event; only the listener and
                    // the banner state are updated.
                    LogUtils.e(TAG, "onInterstitialAdClose");
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                    setBannerVisible(View.VISIBLE);
                }
            });
            interstitial.show(activity);
        }
    }


    public NVInterstitial getInterstitial() {
        return interstitial;
    }

    /**
     * nativeInsertLoading is true exactly when INVISIBLE is passed, that is, between show and
     * click or close. Banner state changes only when FakerApp.isLoad is set. For example,
     * INVISIBLE gives isLoadBanner false and hides both banner managers, and VISIBLE reverses all
     * three.
     */
    private void setBannerVisible(int visibility) {
        //显示的时候为false
        AdManager.nativeInsertLoading = visibility == View.INVISIBLE;
        if (FakerApp.isLoad) {
            FakerApp.isLoadBanner = visibility == View.VISIBLE;
            BannerNativeAdManage.getInstance().setVisible(visibility);
            BannerManager.getInstance().setVisible(visibility);
        }
    }
}
