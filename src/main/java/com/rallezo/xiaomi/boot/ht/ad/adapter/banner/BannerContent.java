package com.rallezo.xiaomi.boot.ht.ad.adapter.banner;

/**
 * Position codes for BannerAdapter.showAd; any other value acts as HORIZONTAL_TOP.
 */
public class BannerContent {
    public static final int HORIZONTAL_BOTTOM = 1;
    public static final int HORIZONTAL_TOP = 2;
    public static final int VERTICAL_BOTTOM = 3;
    public static final int VERTICAL_TOP = 4;
}
