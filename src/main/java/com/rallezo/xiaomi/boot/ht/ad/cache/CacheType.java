package com.rallezo.xiaomi.boot.ht.ad.cache;

/**
 * 管理广告缓存线类型
 */
public class CacheType {
    /**
     * 主缓存线
     */
    public static final int CACHE_TYPE_MAIN = 1;
    /**
     * 备用线
     */
    public static final int CACHE_TYPE_SECOND = 2;
    /**
     * 最次缓存线
     */
    public static final int CACHE_TYPE_THIRD = 3;
}
