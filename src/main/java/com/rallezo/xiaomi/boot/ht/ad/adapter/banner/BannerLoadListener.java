package com.rallezo.xiaomi.boot.ht.ad.adapter.banner;

/**
 * Load outcome. A null ad list triggers neither callback.
 */
public interface BannerLoadListener {
    /**
     * 广告加载成功回调
     */
    void onAdReady();

    /**
     * 广告加载失败回调
     */
    void onAdFailed();
}
