/*
 * Keeps at most one banner ad on screen, attached directly to an activity's decor view. loadBanner
 * first removes any banner this manager owns and the native banner held by BannerNativeAdManage.
 * It then builds a new view, pins it to the top or bottom centre, attaches load and event
 * listeners and requests the ad. The listeners report each stage, and a click or close tears the
 * banner down through destroy. The singleton keeps one bannerView shared by loadBanner, destroy
 * and setVisible.
 */
package com.rallezo.xiaomi.boot.ht.ad.bannerAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.BannerNativeAdManage;
import com.rallezo.xiaomi.boot.ht.ad.utils.CommUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.DensityTool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;

import org.trade.saturn.stark.banner.api.NVBannerEventListener;
import org.trade.saturn.stark.banner.api.NVBannerLoadListener;
import org.trade.saturn.stark.banner.api.NVBannerView;
import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

/**
 * Banner广告管理类
 */

public class BannerManager {
    private static final String TAG = "BannerManager";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BannerManager instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BannerManager() {
    }

    /**
     * The first check skips the lock once the instance exists; the second check inside the lock
     * stops two threads from both constructing one.
     */
    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The only banner this manager owns; it is null before the first load and after destroy.
     */
    private NVBannerView bannerView;

    public void loadBanner(final Activity activity, final String adId, final String adFrom, final boolean isTop){
        // Tearing down both this banner and the native banner first means the two kinds never show
        // at the same time.
        destroy();
        //保证每次调用的时候才加载banner广告，而且两种类型只能加载一个banner
        BannerNativeAdManage.getInstance().destroy();
        bannerView = new NVBannerView(activity);
        // The cast assumes the window's decor view is a FrameLayout; any other type throws
        // ClassCastException.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置layoutParam
        layoutParams.setMargins(DensityTool.dp2px(activity,220), 0, DensityTool.dp2px(activity,220), 0);
        if (isTop){
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }else {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        // addView throws if the view already has a parent, so any existing parent is detached
        // first.
        final ViewGroup adContainer = (ViewGroup) bannerView.getParent();
        if (adContainer != null){
            adContainer.removeView(bannerView);
        }
        bannerView.setLayoutParams(layoutParams);
        decorView.addView(bannerView, layoutParams);

        bannerView.setUnitId(adId);
        bannerView.setBannerLoadListener(new NVBannerLoadListener() {
            @Override public void onBannerLoaded() {
                LogUtils.e(TAG,"onBannerLoaded");
                //广告加载成功上报
                AdEventReportUtils.requestSuccessBannerAd(adId, adFrom);
                //广告事件上报
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adBanner, EventApiType.adLoadSuccessEvent);

            }

            // An empty error text is replaced with a fixed fallback message, so the failure report
            // always carries a reason.
            @Override public void onBannerFailed(AdError adError) {
                String error = adError.toString();
                if (CommUtils.isEmptyStr(error)){
                    error = "上游没有返回广告错误信息";
                }
                LogUtils.e(TAG,"onBannerFailed=" + error);
                AdEventReportUtils.requestFailBannerAd(adId, adFrom, error);

            }
        });
        bannerView.setBannerEventListener(new NVBannerEventListener() {

            @Override
            public void onBannerClicked(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onBannerClicked");
                AdEventReportUtils.adClickBannerAd(adId, adFrom);
                //广告事件上报
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adBanner, EventApiType.adClickEvent);
                // The banner is removed as soon as it is clicked, so it never stays up after one
                // click.
                BannerManager.this.destroy();
            }

            @Override
            public void onBannerShow(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onBannerShow");
                AdEventReportUtils.adExposedBannerAd(adId, adFrom);
                //广告事件上报
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adBanner, EventApiType.adShowEvent);
            }

            @Override
            public void onBannerClose(CacheAdInfo adInfo) {
                LogUtils.e(TAG, "onBannerClose");
                // Closing also fully destroys the banner, so a later loadBanner is needed to show
                // another.
                BannerManager.this.destroy();
            }

        });

        // The start report comes before loadAd; the success and failure reports come later from
        // the load listener.
        AdEventReportUtils.requestStartBannerAd(adId, adFrom);
        bannerView.loadAd();
        //广告事件上报
        EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adBanner, EventApiType.adLoadEvent);
    }

    /**
     * Detaches the view from its parent before destroying it, then clears the field. Further calls
     * do nothing until loadBanner runs again.
     */
    public void destroy() {
        if (bannerView != null) {
            final ViewGroup adContainer = (ViewGroup) bannerView.getParent();
            if (adContainer != null) {
                adContainer.removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * visible takes a View visibility constant such as View.GONE; the call is ignored when no
     * banner exists.
     */
    public synchronized void setVisible(int visible){
        if (bannerView != null){
            bannerView.setVisibility(visible);
        }
    }

}
