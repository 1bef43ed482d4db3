package com.rallezo.xiaomi.boot.ht.ad.adapter.banner;

/**
 * onAdClose also fires after display errors and render failures.
 */
public interface BannerShowListener  {
    /**
     * 广告点击回调
     */
    void onAdClick();

    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 广告关闭回调
     */
    void onAdClose();

}
