/*
 * Wraps one reward video ad object so it can be loaded and then shown. load builds the ad on a
 * TaskManager worker and attaches a load listener. That listener passes ready or failed to the
 * RewardLoadListener and reports each stage. showAd works on the object the last load created: it
 * attaches an event listener that passes show, close, click and reward to the RewardShowListener,
 * then shows the ad if it is ready. Callers must therefore call load, wait for onAdReady, and only
 * then call showAd.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.rewardvideo.api.NVRewardVideoAd;
import org.trade.saturn.stark.rewardvideo.api.NVRewardVideoEventListener;
import org.trade.saturn.stark.rewardvideo.api.NVRewardVideoLoadListener;

public class RewardAdapter {
    private static final String TAG = "RewardAdapter";
    /**
     * Replaced by each load call and stays null until that call's worker has run; showAd and
     * getRewardVideoAd read whichever object the most recent worker created.
     */
    private NVRewardVideoAd rewardVideoAd;


    /**
     * load激励视频广告
     */
    public void load(final Activity activity, final String unitId, final String adFrom, final String adId, final RewardLoadListener loadListener){
        // A null activity or empty unit id makes load do nothing, so the caller receives neither
        // onAdReady nor onAdFailed.
        if (activity == null || TextUtils.isEmpty(unitId)){
            return;
        }
        // Creating the ad, setting its listener and starting the request all happen inside the
        // worker, so load returns before rewardVideoAd exists.
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                rewardVideoAd = new NVRewardVideoAd(activity, unitId);
                // The load listener is attached before load(activity) below so that the outcome of
                // this request reaches it.
                rewardVideoAd.setRewardVideoLoadListener(new NVRewardVideoLoadListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        LogUtils.e(TAG, "onRewardedVideoAdLoaded");
                        if (loadListener != null){
                            loadListener.onAdReady();
                        }
                        //广告加载成功上报
                        AdEventReportUtils.requestSuccessRewardVideoAd(unitId, adFrom);
                        //广告事件上报
                        EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adReward, EventApiType.adLoadSuccessEvent);

                    }

                    // A failure is passed on to the caller first, then reported together with the
                    // error's text.
                    @Override public void onRewardedVideoAdFailed(AdError adError) {
                        LogUtils.e(TAG, "adError=" + adError.toString());
                        if (loadListener != null){
                            loadListener.onAdFailed();
                        }
                        AdEventReportUtils.requestFailRewardVideoAd(unitId, adFrom, adError.toString());
                    }
                });
                if (rewardVideoAd != null){
                    rewardVideoAd.load(activity);
                    // The request-start report is sent right after load(activity) is called; the
                    // success or failure report comes later from the listener.
                    AdEventReportUtils.requestStartRewardVideoAd(unitId, adFrom);
                    //广告事件上报
                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adReward, EventApiType.adLoadEvent);
                }
            }
        });
    }

    /**
     * 展示激励视频广告
     */
    public void showAd(final Activity activity, final String unitId, final String adFrom, final String adId, final RewardShowListener showListener){
        // If no load has created the ad yet, showAd returns silently and showListener gets no
        // callback.
        if (activity == null || rewardVideoAd == null || TextUtils.isEmpty(unitId)){
            return;
        }

        // This replaces any event listener set by an earlier showAd on the same ad object, so only
        // the latest showListener receives callbacks.
        rewardVideoAd.setRewardVideoEventListener(new NVRewardVideoEventListener() {
            @Override public void onRewardedVideoAdPlayStart(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayStart");
                if (showListener != null){
                    showListener.onAdShow();
                }
                AdEventReportUtils.adExposedRewardVideoAd(unitId, adFrom);
                //广告事件上报
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adReward, EventApiType.adShowEvent);
            }

            // Play end is only logged; callers learn the ad has finished through onAdClose.
            @Override public void onRewardedVideoAdPlayEnd(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayEnd");
            }

            // A failed play is only logged; showListener gets no onAdClose for it.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayFailed");
            }

            @Override public void onRewardedVideoAdClosed(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdClosed");
                if (showListener != null){
                    showListener.onAdClose();
                }
            }

            @Override public void onRewardedVideoAdPlayClicked(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayClicked");
                if (showListener != null){
                    showListener.onAdClick();
                }
                AdEventReportUtils.adClickRewardVideoAd(unitId, adFrom);
                //广告事件上报
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adReward, EventApiType.adClickEvent);
            }

            // The reward goes straight to the caller, with no report, unlike show and click.
            @Override public void onReward(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onReward");
                if (showListener != null){
                    showListener.onReward();
                }

            }

        });
        // When the ad is not ready, the listener stays attached but nothing is shown and no
        // callback fires.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()){
            rewardVideoAd.show(activity);
        }

    }

    /**
     * Returns null until the worker from load has run.
     */
    public NVRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }
}
