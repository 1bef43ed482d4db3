package com.rallezo.xiaomi.boot.ht.ad.adapter.banner;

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
import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.CommUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.DensityTool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.util.List;

/**
 * Loads one Xiaomi template ad for a position id and attaches it to the activity's decor view. It
 * keeps at most one ad and one inflated container, and each load replaces contentView.
 */
public class BannerAdapter {
    private static final String TAG = "BannerAdapter";

    private MMAdTemplate mAdTemplate;
    private MMTemplateAd mNativeAdData;
    private int mVisible;

    // 容器
    private View contentView;
    /**
     * Bound to the main looper, so the view is removed and visibility is changed on the UI thread
     * from whatever thread destroy or nativeBannerVisible is called. Message 1 tears down the ad
     * and removes the view; message 3 applies mVisible.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 销毁广告
                case 1:
                    if (mNativeAdData != null) {
                        mNativeAdData.destroy();
                        mNativeAdData = null;
                    }
                    // The view is cleared only when it is attached; a container that was loaded
                    // but never shown keeps its reference.
                    if (contentView != null && contentView.getParent() != null) {
                        ((ViewGroup)contentView.getParent()).removeView(contentView);
                        contentView = null;
                    }
                    break;
                case 3:
                    if (contentView != null) {
                        contentView.setVisibility(mVisible);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public BannerAdapter(String posId) {
        initAdTemplate(posId);
    }

    // 初始化模版广告
    private void initAdTemplate(String posId) {
        // The template is created once per adapter. After destroy, showAd always returns early.
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), posId);
        mAdTemplate.onCreate();
    }

    public void load(Activity activity, String adId, String adFrom, int position, String isCache, final BannerLoadListener loadListener) {
        // An empty ad id fails at once through the listener, and no request is made.
        if (TextUtils.isEmpty(adId)) {
            if (loadListener != null)
                loadListener.onAdFailed();
            return;
        }
        try {
            // The container is inflated before the request because the SDK renders into its
            // frameLayout. showAd later attaches this same view.
            contentView = View.inflate(activity, R.layout.aap_native_layout, null);
            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            // FrameLayout广告的容器,用于展示广告布局
            ViewGroup adContainer = contentView.findViewById(R.id.frameLayout);
            adConfig.setTemplateContainer(adContainer);
            // The request is issued from a TaskManager worker. The start events are reported after
            // load() is called.
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        // 广告加载结果回调
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            // Only the first ad of the list is kept. A null list still reports
                            // success but calls neither onAdReady nor onAdFailed.
                            if (list != null) {
                                mNativeAdData = list.get(0);
                                if (loadListener != null) {
                                    loadListener.onAdReady();
                                }
                            }
                            AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                            EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adLoadSuccessEvent,isCache);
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
                    AdEventReportUtils.requestStartNativeAd(adId, adFrom);

                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adLoadEvent,isCache);
                }
            });
        }catch (Exception exception){
            exception.printStackTrace();
            LogUtils.e(TAG , "onAdLoadFailed====");
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            AdEventReportUtils.requestFailNativeAd(adId, adFrom, "onAdLoadFailed new NativeAd");
        }
    }

    public void showAd(Activity activity, String adId,  String adFrom, String isCache, int position, BannerShowListener showListener) {
        // Nothing is shown until a load has delivered an ad.
        if (mAdTemplate == null || mNativeAdData == null) {
            return;
        }
        // The cast relies on the window's decor view being a FrameLayout.
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params;
        // position takes a BannerContent code, and unknown values act as HORIZONTAL_TOP. Vertical
        // types span the full width, and horizontal types are a centred 480x110 dp box. The -40
        // margin is in pixels and pushes the banner 40 px past the edge it is anchored to.
        switch (position) {
            case BannerContent.VERTICAL_BOTTOM:
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                params.setMargins(0,0,0,-40);
                break;
            case BannerContent.VERTICAL_TOP:
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.TOP;
                params.setMargins(0,-40,0,0);
                break;
            case BannerContent.HORIZONTAL_BOTTOM:
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480), DensityTool.dp2px(activity, 110));
                params.gravity = Gravity.CENTER|Gravity.BOTTOM;
                params.setMargins(0,0,0,-40);
                break;
            case BannerContent.HORIZONTAL_TOP:
            default:
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480), DensityTool.dp2px(activity, 110));
                params.gravity = Gravity.CENTER|Gravity.TOP;
                params.setMargins(0,-40,0,0);
                break;
        }
        // Scaling changes only the drawing, to 80% width and 70% height; the layout size is
        // unchanged.
        if (FakerApp.isLoad) {
            contentView.setScaleY(0.7f);
            contentView.setScaleX(0.8f);
        }
        contentView.setLayoutParams(params);
        // Call once per load, because contentView must not already have a parent.
        rootView.addView(contentView);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        // Returning false lets the touch continue to the icon's normal handling; this listener
        // only logs.
        iv_close.setOnTouchListener((view, event) -> {
            LogUtils.e(TAG, "adClose下载广告");
            return false;
        });
        mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
                if (showListener != null) {
                    showListener.onAdShow();
                }
                // The close icon becomes visible only when CommUtils.isClickValid() returns true.
                if (CommUtils.isClickValid()) {
                    iv_close.setVisibility(View.VISIBLE);
                }
                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adShowEvent, isCache);
            }

            @Override
            public void onAdClicked() {
                LogUtils.e(TAG, "onAdClicked");
                if (showListener != null) {
                    showListener.onAdClick();
                }
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adClickEvent, isCache);
            }

            @Override
            public void onAdDismissed() {
                LogUtils.e(TAG, "onAdClose");
                if (showListener != null) {
                    showListener.onAdClose();
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.e(TAG, "onError");
                // Display errors and render failures tear down the ad and then report a close, so
                // callers always get onAdClose.
                destroy();
                onAdDismissed();
            }

            @Override
            public void onAdLoaded() {
                LogUtils.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                LogUtils.e(TAG, "onAdRenderFailed");
                destroy();
                onAdDismissed();
            }

        });
    }

    /**
     * Drops the template and posts the teardown to the main thread. Until that message runs,
     * getmNativeAdData can still return the old ad.
     */
    public void destroy(){
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            mHandler.sendEmptyMessage(1);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * mVisible is read when the message is handled, so if several calls are queued, the last value
     * set wins for all of them.
     */
    public void nativeBannerVisible(int visible){
        mVisible = visible;
        mHandler.sendEmptyMessage(3);
    }

    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }
}
