package com.rallezo.xiaomi.boot.ht.ad.adapter.digging;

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
import com.rallezo.xiaomi.boot.ht.R;
import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.CommUtils;
import com.rallezo.xiaomi.boot.ht.ad.utils.DensityTool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.util.List;

/**
 * Follows the same load, show and destroy cycle as BannerAdapter, but places a small fixed-size ad
 * at one of the preset spots chosen by showType, and has no visibility toggle.
 */
public class DiggingAdapter {
    private static final String TAG = "DiggingAdapter";

    private MMAdTemplate mAdTemplate;
    private MMTemplateAd mNativeAdData;

    /**
     * Pixel height of the box chosen by the last showAd call.
     */
    private int mHeight;

    // 容器
    private View contentView;
    /**
     * Bound to the main looper so the teardown runs on the UI thread. Only message 1 is handled:
     * it destroys the ad and removes the view.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 销毁广告
                if (mNativeAdData != null ) {
                    mNativeAdData.destroy();
                    mNativeAdData = null;
                }
                // A container that was never attached keeps its reference.
                if (contentView != null && contentView.getParent() != null) {
                    ((ViewGroup)contentView.getParent()).removeView(contentView);
                    contentView = null;
                }
            }
        }
    };

    public DiggingAdapter(String posId) {
        initAdTemplate(posId);
    }

    // 初始化模版广告
    private void initAdTemplate(String posId) {
        // The template is created once. After destroy, showAd always returns early.
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), posId);
        mAdTemplate.onCreate();
    }

    public void load(Activity activity, String adId, String adFrom, String isCache, final DiggingLoadListener loadListener){
        // An empty ad id fails at once, and no request is made.
        if (TextUtils.isEmpty(adId)) {
            if (loadListener != null)
                loadListener.onAdFailed();
            return;
        }
        try {
            // The container is inflated before the request because the SDK renders into its
            // frameLayout, and showAd attaches this same view.
            contentView = View.inflate(activity, R.layout.aap_native_layout, null);
            final MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            // FrameLayout广告的容器,用于展示广告布局
            ViewGroup adContainer = contentView.findViewById(R.id.frameLayout);
            adConfig.setTemplateContainer(adContainer);
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        // 广告加载结果回调
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            // Only the first ad is kept. A null list reports success but calls
                            // neither listener method.
                            if (list != null) {
                                mNativeAdData = list.get(0);
                                if (loadListener != null) {
                                    loadListener.onAdReady();
                                }
                            }
                            AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                            EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeDigging, EventApiType.adLoadSuccessEvent,isCache);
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

                    EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeDigging, EventApiType.adLoadEvent,isCache);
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

    public void showAd(Activity activity, String adId,  String adFrom, int showType, String isCache, DiggingShowListener showListener) {
        // Nothing is shown until a load has delivered an ad.
        if (mAdTemplate == null || mNativeAdData == null) {
            return;
        }
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params;
        // Sizes and margins are given in dp and converted by DensityTool. With CENTER_VERTICAL or
        // CENTER, a margin shifts the box away from the centre. For example, type TWO puts a 70x52
        // dp box with its right edge 185 dp from the right. Type NINE sits 20 dp below the
        // vertical centre.
        switch (showType) {
            case DiggingContent.SHOW_TYPE_ONE:
                mHeight = DensityTool.dp2px(activity, 52);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 70), mHeight);
                params.gravity = Gravity.TOP|Gravity.RIGHT;
                params.setMargins( 0,DensityTool.dp2px(activity, 9),DensityTool.dp2px(activity, 210), DensityTool.dp2px(activity, 0.0f));
                break;
            case DiggingContent.SHOW_TYPE_TWO:
                mHeight = DensityTool.dp2px(activity, 52);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 70), mHeight);
                params.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
                params.setMargins(DensityTool.dp2px(activity, 0),DensityTool.dp2px(activity, 0),DensityTool.dp2px(activity, 185), 0);
                break;
            case DiggingContent.SHOW_TYPE_THREE:
                mHeight = DensityTool.dp2px(activity, 100);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 120), mHeight);
                params.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
                params.setMargins(DensityTool.dp2px(activity, 0), 0, DensityTool.dp2px(activity, 100),0 );
                break;
            case DiggingContent.SHOW_TYPE_FOUR:
                mHeight = DensityTool.dp2px(activity, 88);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 120), mHeight);
                params.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
                params.setMargins(0,0,DensityTool.dp2px(activity, 165), DensityTool.dp2px(activity, 0.0f));
                break;
            case DiggingContent.SHOW_TYPE_FIVE:
                mHeight = DensityTool.dp2px(activity, 70);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 90), mHeight);
                params.gravity = Gravity.TOP|Gravity.RIGHT;
                params.setMargins( DensityTool.dp2px(activity, 0),DensityTool.dp2px(activity, 90),DensityTool.dp2px(activity, 10), 0);
                break;
            case DiggingContent.SHOW_TYPE_SIX:
                mHeight = DensityTool.dp2px(activity, 65);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 90), mHeight);
                params.gravity = Gravity.LEFT|Gravity.BOTTOM;
                params.setMargins(DensityTool.dp2px(activity, 195),0, DensityTool.dp2px(activity, 0),DensityTool.dp2px(activity, 100));
                break;
            case DiggingContent.SHOW_TYPE_SEVEN:
                mHeight = DensityTool.dp2px(activity, 43);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 60), mHeight);
                // LEFT's bits include CENTER_HORIZONTAL's, so this resolves to left-aligned and
                // vertically centred, 110 dp from the left edge.
                params.gravity = Gravity.LEFT|Gravity.CENTER;
                params.setMargins(DensityTool.dp2px(activity, 110),0, 0, 0);
                break;
            case DiggingContent.SHOW_TYPE_EIGHT:
                mHeight = DensityTool.dp2px(activity, 43);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 60), mHeight);
                params.gravity = Gravity.RIGHT|Gravity.BOTTOM;
                params.setMargins(0, 0, DensityTool.dp2px(activity, 120),DensityTool.dp2px(activity, 80));
                break;
            case DiggingContent.SHOW_TYPE_NINE:
                mHeight = DensityTool.dp2px(activity, 95);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 140), mHeight);
                params.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
                params.setMargins(0,DensityTool.dp2px(activity, 20),DensityTool.dp2px(activity, 45), 0);
                break;
            case DiggingContent.SHOW_TYPE_TEN:
                mHeight = DensityTool.dp2px(activity, 70);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 90), mHeight);
                // With CENTER gravity, a 120 dp right margin moves the 90x70 dp box 120 dp left of
                // the centre.
                params.gravity = Gravity.CENTER;
                params.setMargins(0,0,DensityTool.dp2px(activity, 120), DensityTool.dp2px(activity, 0.0f));
                break;
            case DiggingContent.SHOW_TYPE_ELEVEN:
                mHeight = DensityTool.dp2px(activity, 90);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 130), mHeight);
                params.gravity = Gravity.CENTER;
                params.setMargins(0,0,0,0);
                break;
            // Unknown show types get the same centred 130x90 dp box as SHOW_TYPE_ELEVEN.
            default:
                mHeight = DensityTool.dp2px(activity, 90);
                params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 130), mHeight);
                params.gravity = Gravity.CENTER;
                params.setMargins(0,0,0,0);
                break;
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
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeDigging, EventApiType.adShowEvent, isCache);
            }

            @Override
            public void onAdClicked() {
                LogUtils.e(TAG, "onAdClicked");
                if (showListener != null) {
                    showListener.onAdClick();
                }
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeDigging, EventApiType.adClickEvent, isCache);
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
                // the listener always gets onAdClose.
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

    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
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
}
