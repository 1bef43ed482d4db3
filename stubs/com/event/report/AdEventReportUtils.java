/*
 * Replacement for the ad report service (its servers can't be had here): each report is written
 * as one log line, tag "AdEventReport", with its name and arguments.
 */
package com.event.report;

import android.util.Log;

public class AdEventReportUtils {
    private static final String TAG = "AdEventReport";

    private static void report(String name, String adId, String adFrom) {
        Log.i(TAG, name + " adId=" + adId + " adFrom=" + adFrom);
    }

    private static void reportFail(String name, String adId, String adFrom, String msg) {
        Log.i(TAG, name + " adId=" + adId + " adFrom=" + adFrom + " msg=" + msg);
    }

    public static void requestStartNativeAd(String adId, String adFrom) {
        report("requestStartNativeAd", adId, adFrom);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        report("requestSuccessNativeAd", adId, adFrom);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String msg) {
        reportFail("requestFailNativeAd", adId, adFrom, msg);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        report("adExposedNativeAd", adId, adFrom);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        report("adClickNativeAd", adId, adFrom);
    }

    public static void requestStartBannerAd(String adId, String adFrom) {
        report("requestStartBannerAd", adId, adFrom);
    }

    public static void requestSuccessBannerAd(String adId, String adFrom) {
        report("requestSuccessBannerAd", adId, adFrom);
    }

    public static void requestFailBannerAd(String adId, String adFrom, String msg) {
        reportFail("requestFailBannerAd", adId, adFrom, msg);
    }

    public static void adExposedBannerAd(String adId, String adFrom) {
        report("adExposedBannerAd", adId, adFrom);
    }

    public static void adClickBannerAd(String adId, String adFrom) {
        report("adClickBannerAd", adId, adFrom);
    }

    public static void requestStartFullVideoAd(String adId, String adFrom) {
        report("requestStartFullVideoAd", adId, adFrom);
    }

    public static void requestSuccessFullVideoAd(String adId, String adFrom) {
        report("requestSuccessFullVideoAd", adId, adFrom);
    }

    public static void requestFailFullVideoAd(String adId, String adFrom, String msg) {
        reportFail("requestFailFullVideoAd", adId, adFrom, msg);
    }

    public static void adExposedFullVideoAd(String adId, String adFrom) {
        report("adExposedFullVideoAd", adId, adFrom);
    }

    public static void adClickFullVideoAd(String adId, String adFrom) {
        report("adClickFullVideoAd", adId, adFrom);
    }

    public static void requestStartPlugScreenAd(String adId, String adFrom) {
        report("requestStartPlugScreenAd", adId, adFrom);
    }

    public static void requestSuccessPlugScreenAd(String adId, String adFrom) {
        report("requestSuccessPlugScreenAd", adId, adFrom);
    }

    public static void requestFailPlugScreenAd(String adId, String adFrom, String msg) {
        reportFail("requestFailPlugScreenAd", adId, adFrom, msg);
    }

    public static void adExposedPlugScreenAd(String adId, String adFrom) {
        report("adExposedPlugScreenAd", adId, adFrom);
    }

    public static void adClickPlugAd(String adId, String adFrom) {
        report("adClickPlugAd", adId, adFrom);
    }

    public static void requestStartRewardVideoAd(String adId, String adFrom) {
        report("requestStartRewardVideoAd", adId, adFrom);
    }

    public static void requestSuccessRewardVideoAd(String adId, String adFrom) {
        report("requestSuccessRewardVideoAd", adId, adFrom);
    }

    public static void requestFailRewardVideoAd(String adId, String adFrom, String msg) {
        reportFail("requestFailRewardVideoAd", adId, adFrom, msg);
    }

    public static void adExposedRewardVideoAd(String adId, String adFrom) {
        report("adExposedRewardVideoAd", adId, adFrom);
    }

    public static void adClickRewardVideoAd(String adId, String adFrom) {
        report("adClickRewardVideoAd", adId, adFrom);
    }
}
