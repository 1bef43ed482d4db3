/*
 * Replacement for the analytics event API's names (its servers can't be had here): the ad kinds,
 * the ad events and whether an ad came from the cache or a live load.
 */
package com.eventapi.report;

public class EventApiType {
    public static final String adBanner = "banner";
    public static final String adNativeBanner = "native_banner";
    public static final String adNativeDigging = "native_digging";
    public static final String adNativeInters = "native_inters";
    public static final String adInters = "inters";
    public static final String adReward = "reward";

    public static final String adLoadEvent = "ad_load";
    public static final String adLoadSuccessEvent = "ad_load_success";
    public static final String adShowEvent = "ad_show";
    public static final String adClickEvent = "ad_click";

    public static final String adCache = "cache";
    public static final String adLoad = "load";
}
