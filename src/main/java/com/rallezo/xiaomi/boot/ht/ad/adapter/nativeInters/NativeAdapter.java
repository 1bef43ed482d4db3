/*
 * Loads and shows one native template ad from the Xiaomi mediation SDK inside an inflated layout
 * laid over the activity's decor view. The constructor creates and starts the template for a unit
 * id. load inflates the layout, hands its frame to the config, requests ads on a TaskManager
 * worker and stores the first result. showAd positions and attaches the layout, lets the stored ad
 * render into it, and forwards its events to the listener and the reports. destroy nulls the
 * template and posts a main-thread message that destroys the ad and detaches the layout; after
 * that, showAd returns early.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.rallezo.xiaomi.boot.ht.FakerApp;
import com.rallezo.xiaomi.boot.ht.R;
import com.rallezo.xiaomi.boot.ht.ad.bannerAd.BannerManager;
import com.rallezo.xiaomi.boot.ht.ad.manager.AdManager;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.BannerNativeAdManage;
import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.CommUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.DensityTool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.util.List;

/**
 * @description: 信息流广告广告
 */

public class NativeAdapter {
    private static final String TAG = "NativeAdapter";
    /**
     * Created once in the constructor; destroy sets it to null, after which showAd returns at
     * once.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * First ad of the latest successful load; the handler clears it on the main thread after
     * destroy.
     */
    private MMTemplateAd mNativeAdData;
    /**
     * Inflated by each load and used as the ad's container in showAd; the handler detaches it and
     * nulls it.
     */
    private View contentView;

    public NativeAdapter(String unitId) {
        initAdTemplate(unitId);
    }

    private void initAdTemplate(String unitId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), unitId);
        // onCreate is called right after construction, before any load uses the template.
        mAdTemplate.onCreate();
    }

    /**
     * showAd draws on the activity passed to it, not this one. An empty adId fails at once
     * through the listener.
     */
    public void load(Activity activity, String adId, String adFrom, String isCache, NativeLoadListener loadListener) {
        if (TextUtils.isEmpty(adId)) {
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            return;
        }
        try {
            // Inflated with no parent; showAd supplies the layout params and attaches it later.
            contentView = View.inflate(activity, R.layout.aap_native_layout, null);
            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            // The template renders into the frameLayout child of this view, so showAd must attach
            // this same contentView for the ad to appear.
            adConfig.setTemplateContainer(contentView.findViewById(R.id.frameLayout));
            // Inflation and config run on the calling thread and only the SDK load runs on the
            // worker, so this try does not catch exceptions thrown inside the worker.
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            // Only the first ad of the list is kept. An empty list would throw on
                            // get(0).
                            if (ads != null) {
                                mNativeAdData = ads.get(0);
                                if (loadListener != null) {
                                    loadListener.onAdReady();
                                }
                            }
                            AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                            EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeInters, EventApiType.adLoadSuccessEvent, isCache);
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError mmAdError) {
                            LogUtils.e(TAG, "onAdLoadFailed====" + mmAdError.errorMessage + mmAdError.errorCode);
                            if (loadListener != null) {
                                loadListener.onAdFailed();
                            }
                            AdEventReportUtils.requestFailNativeAd(adId, adFrom, mmAdError.errorMessage);
                        }
                    });
                    // The start report and the load event are sent after load is requested, on the
                    // worker thread.
                    AdEventReportUtils.requestStartNativeAd(adId, adFrom);
                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeInters, EventApiType.adLoadEvent, isCache);
                }
            });
        } catch (Exception e) {
            // Reached when inflation, config or worker submission throws; the failure is reported
            // with a fixed reason.
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            AdEventReportUtils.requestFailNativeAd(adId, adFrom, "onAdLoadFailed new NativeAd");
        }
    }

    /**
     * Returns silently until a load has stored an ad. A failed render or show removes the ad and
     * ends it as a close.
     */
    public void showAd(Activity activity, String adId, String adFrom, int showType, String isCache, NativeShowListener showListener) {
        if (mAdTemplate == null || mNativeAdData == null) {
            return;
        }
        // The decor view is cast to FrameLayout so the ad floats over the whole window.
        FrameLayout container = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any showType other than the two constants keeps the default params with no gravity or
        // margin. For example, SHOW_TYPE_BOTTOM centers the ad horizontally, 20 dp above the
        // bottom edge.
        if (showType == NativeContant.SHOW_TYPE_CENTRE) {
            //中间
            params.gravity = Gravity.CENTER;
        } else if (showType == NativeContant.SHOW_TYPE_BOTTOM) {
            //底部
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.setMargins(0, 0, 0, DensityTool.dp2px(activity, 20));
        }
        contentView.setLayoutParams(params);
        // When FakerApp.isLoad is true, the ad is shrunk to 90% on both axes.
        if(FakerApp.isLoad){
            contentView.setScaleY(0.9f);
            contentView.setScaleX(0.9f);
        }
        // The container is attached before the ad renders, so the template draws into a view that
        // is already in the window.
        container.addView(contentView);
        final ImageView iv_close=contentView.findViewById(R.id.iv_close);
        // The touch listener only logs and returns false, so the touch is not consumed and other
        // handling of it still runs.
        iv_close.setOnTouchListener((view, motionEvent) -> {
            LogUtils.e(TAG, "adClose下载广告");
            return false;
        });

        mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                LogUtils.e(TAG, "onAdRenderFailed");
                // Cleans up first, then calls onAdDismissed, so the caller sees a close and the
                // banners return.
                destroy();
                onAdDismissed();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.e(TAG, "onError");
                destroy();
                onAdDismissed();
            }

            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
                if (showListener != null) {
                    showListener.onAdShow();
                }
                // The close button is made visible only when CommUtils.isClickValid returns true;
                // otherwise it keeps its visibility from the layout.
                if (CommUtils.isClickValid()) {
                    iv_close.setVisibility(View.VISIBLE);
                }
                // Hides the banners while the native ad is shown.
                setBannerVisible(View.INVISIBLE);
                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeInters, EventApiType.adShowEvent, isCache);
            }

            @Override
            public void onAdClicked() {
                LogUtils.e(TAG, "onAdClicked");
                if (showListener != null) {
                    showListener.onAdClick();
                }
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeInters, EventApiType.adClickEvent, isCache);
            }

            @Override
            public void onAdDismissed() {
                // Dismissal does not call destroy, so the layout stays attached unless destroy is
                // called separately.
                LogUtils.e(TAG, "onAdClose");
                if (showListener != null) {
                    showListener.onAdClose();
                }
                setBannerVisible(View.VISIBLE);
            }
        });
    }

    public void destroy() {
        try {
            // Only the template reference is dropped here; the ad and view cleanup is posted to
            // the main thread, so it runs there whichever thread calls destroy.
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }

    /**
     * Main-looper handler whose only handled case is message 1: it destroys and clears the ad,
     * then detaches contentView. contentView is nulled only when it had a parent, so a layout that
     * was never shown stays referenced.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mNativeAdData != null) {
                    mNativeAdData.destroy();
                    mNativeAdData = null;
                }
                if (contentView != null && contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                    contentView = null;
                }

            }
        }

    };

    /**
     * Same rule as the interstitial adapter: nativeInsertLoading is true exactly when INVISIBLE is
     * passed, and the banner flag and managers change only when FakerApp.isLoad is set.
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
