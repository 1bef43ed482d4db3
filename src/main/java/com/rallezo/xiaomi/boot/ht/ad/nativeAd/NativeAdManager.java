/*
 * Shows native-interstitial ads for an ad slot id, taking a pooled adapter from AdCachePool when
 * it holds native data and otherwise loading one live. The caller's NativeAdCallBack gets onShow
 * when the ad appears, or onFailed when the live load fails. Before showing, showAd destroys
 * anything this manager has on screen. Shown adapters stay in a static list until destroy. Closing
 * an ad destroys it and calls cacheNativeAd to refill the pool.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.eventapi.report.EventApiType;
import com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters.NativeAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters.NativeLoadListener;
import com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters.NativeShowListener;
import com.rallezo.xiaomi.boot.ht.ad.cache.AdCachePool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeAdManager {
    /**
     * Double-checked lazy singleton; volatile makes the constructed instance visible to threads
     * that read it outside the lock.
     */
    private static volatile NativeAdManager mInstance = null;
    private static String TAG ="NativeAdManager";
    /**
     * Static list of on-screen adapters shared by all instances; showAd adds to it and destroy
     * empties it.
     */
    private static List<NativeAdapter> nativeAds = new ArrayList<>();


    public static NativeAdManager getInstance() {
        if (null == mInstance) {
            synchronized (NativeAdManager.class) {
                if (null == mInstance) {
                    mInstance = new NativeAdManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * A null cached adapter or null native data falls back to load; only a cached adapter with
     * data is shown directly, tagged adCache.
     */
    public synchronized void showCacheAd(Activity activity, String adId,String from,int showType,NativeAdCallBack callBack) {
        NativeAdapter cachedAd = AdCachePool.instance().getNativeAd(adId);

        if (cachedAd == null) {

            LogUtils.e(TAG,"没有缓存");
            load(activity, adId,from,showType,callBack);
            return;
        }

        if (cachedAd.getmNativeAdData() == null) {
            LogUtils.e(TAG,"缓存失效");
            load(activity, adId,from,showType,callBack);
            return;
        }

        LogUtils.e(TAG,"缓存");
        showAd(cachedAd, activity, adId,from,showType, EventApiType.adCache,callBack);
    }


    /**
     * Each call creates its own adapter. A failure reports onFailed and drops the pooled entry for
     * adId; readiness goes to showAd with the adLoad tag.
     */
    private synchronized void load(Activity activity, String adId,String from,int showType,NativeAdCallBack callBack) {
        final NativeAdapter nativeAd = new NativeAdapter(adId);
        nativeAd.load(activity, adId,from, EventApiType.adLoad, new NativeLoadListener() {
            @Override
            public void onAdFailed() {
                if(callBack!=null){
                    callBack.onFailed();
                }
                LogUtils.e(TAG,"实时load失败");
                AdCachePool.instance().removeNativeAd(adId);

            }

            @Override
            public void onAdReady() {
                LogUtils.e(TAG,"实时load success");
                showAd(nativeAd, activity, adId,from,showType, EventApiType.adLoad,callBack);

            }
        });

    }


    private synchronized void showAd(NativeAdapter ad, Activity activity, String adId,String from,int showType, String isCache,NativeAdCallBack callBack) {
        // The missing-input case returns without calling callBack.
        if (ad == null || activity == null || TextUtils.isEmpty(adId)) {
            LogUtils.e(TAG,"展示null");

            return;
        }
        destroy();
        ad.showAd(activity, adId, from,showType, isCache, new NativeShowListener() {
            @Override
            public void onAdShow() {
                if(callBack!=null){
                    callBack.onShow();
                }
                // Tracked only after the ad appears, and taken out of the pool so it cannot be
                // shown again from cache.
                nativeAds.add(ad);
                AdCachePool.instance().removeNativeAd(adId);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                destroy();
                // Preloads a replacement under the same adId; this refill takes no showType.
                cacheNativeAd(activity, adId,from);
            }
        });
    }


    /**
     * Loads with the adCache tag and stores the adapter in the pool only on success; a failure
     * leaves the pool unchanged, so the next request loads live.
     */
    public synchronized void cacheNativeAd(Activity activity, String adId,String from){
        final NativeAdapter cacheAdapter = new NativeAdapter(adId);
        cacheAdapter.load(activity, adId, from,EventApiType.adCache, new NativeLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addNativeAd(adId,cacheAdapter);

            }

            @Override
            public void onAdFailed() {



            }
        });
    }


    /**
     * Destroys and removes each non-null tracked adapter, using the iterator so removal during the
     * loop does not throw.
     */
    public synchronized void destroy() {
        if(nativeAds==null||nativeAds.size()<=0){
            return;
        }

        Iterator<NativeAdapter> it = nativeAds.iterator();
        while(it.hasNext()){
            NativeAdapter adapter = it.next();
            if(adapter!=null){
                adapter.destroy();
                it.remove();
            }
        }
    }


}
