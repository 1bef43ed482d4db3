/*
 * Show types for NativeAdapter.showAd: 1 is bottom-center, 2 is centered.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters;

public class NativeContant {
    public static final int SHOW_TYPE_BOTTOM = 1;
    public static final int SHOW_TYPE_CENTRE = 2;
}
