/*
 * Shows digging-style native ads for an ad slot id, using a pooled adapter from AdCachePool when
 * it still holds native data and loading one live otherwise. The caller's NativeAdCallBack hears
 * onShow once the ad appears, or onFailed when a live load fails. showAd destroys whatever this
 * manager has on screen before showing. A shown adapter is tracked in a static list until destroy,
 * and closing it triggers cacheNativeAd to refill the pool for the next request. Unlike the banner
 * manager, it does not clear BannerManager's ads.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.eventapi.report.EventApiType;
import com.rallezo.xiaomi.boot.ht.ad.adapter.digging.DiggingAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.digging.DiggingLoadListener;
import com.rallezo.xiaomi.boot.ht.ad.adapter.digging.DiggingShowListener;
import com.rallezo.xiaomi.boot.ht.ad.cache.AdCachePool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiggingNativeAdManage {
    /**
     * Double-checked lazy singleton; volatile makes the constructed instance visible to threads
     * that read it outside the lock.
     */
    private static volatile DiggingNativeAdManage mInstance = null;
    private static String TAG ="DiggingNativeAdManage";
    /**
     * Static list of shown adapters, shared by all instances, filled on show and emptied by
     * destroy.
     */
    private static List<DiggingAdapter> nativeAds = new ArrayList<>();

    public static   DiggingNativeAdManage getInstance(){
        if(null == mInstance){
            synchronized (DiggingNativeAdManage.class) {
                if(null == mInstance) {
                    mInstance = new DiggingNativeAdManage();
                }
            }
        }
        return mInstance;
    }


    /**
     * A null cached adapter or null native data sends the request to a live load; otherwise the
     * cached adapter is shown with the adCache tag. In every case callBack travels with the
     * request.
     */
    public synchronized void showCacheAd(Activity activity, String adId,String from,int showType,NativeAdCallBack callBack) {
        DiggingAdapter cachedAd = AdCachePool.instance().getDiggingAd(adId);

        if(cachedAd == null){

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
     * Loads a new adapter with the adLoad tag. On failure the callback gets onFailed and the
     * pooled entry for adId is removed; on success the adapter goes straight to showAd. showType
     * is not passed to the load.
     */
    private synchronized void load(Activity activity, String adId,String from,int showType,NativeAdCallBack callBack) {
        final DiggingAdapter nativeAd = new DiggingAdapter(adId);
        nativeAd.load(activity, adId,from, EventApiType.adLoad, new DiggingLoadListener() {
            @Override
            public void onAdFailed() {
                if(callBack!=null){
                    callBack.onFailed();
                }
                LogUtils.e(TAG,"实时load失败");
                AdCachePool.instance().removeDiggingAd(adId);

            }

            @Override
            public void onAdReady() {
                LogUtils.e(TAG,"实时load success");
                showAd(nativeAd, activity, adId,from,showType, EventApiType.adLoad,callBack);

            }
        });

    }


    private synchronized void showAd(DiggingAdapter ad, Activity activity, String adId,String from,int showType, String isCache,NativeAdCallBack callBack) {
        // Returns without calling callBack when the adapter, activity or adId is missing, so the
        // caller gets neither onShow nor onFailed.
        if (ad == null || activity == null || TextUtils.isEmpty(adId)) {
            LogUtils.e(TAG,"展示null");

            return;
        }
        // Ensures that only the ad about to be shown remains tracked by this manager.
        destroy();
        ad.showAd(activity, adId, from,showType, isCache, new DiggingShowListener() {
            @Override
            public void onAdShow() {
                if(callBack!=null){
                    callBack.onShow();
                }
                // Tracked only after it really appears, then removed from the pool so this cached
                // instance is not reused.
                nativeAds.add(ad);
                AdCachePool.instance().removeDiggingAd(adId);

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                // Tears down the shown ad, then preloads a replacement under the same adId and
                // source.
                destroy();
                cacheNativeAd(activity, adId,from,showType);
            }
        });
    }


    /**
     * Puts the loaded ad into the pool only on success; showType is not used by the load.
     */
    public synchronized void cacheNativeAd(Activity activity, String adId,String from,int showType){
        final DiggingAdapter cacheAdapter = new DiggingAdapter(adId);
        cacheAdapter.load(activity, adId, from,EventApiType.adCache, new DiggingLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addDiggingAd(adId,cacheAdapter);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }


    /**
     * Destroys and removes each non-null tracked adapter through the iterator, which avoids a
     * ConcurrentModificationException; null entries stay in the list.
     */
    public synchronized void destroy() {
        if(nativeAds==null||nativeAds.size()<=0){
            return;
        }

        Iterator<DiggingAdapter> it = nativeAds.iterator();
        while(it.hasNext()){
            DiggingAdapter adapter = it.next();
            if(adapter!=null){
                adapter.destroy();
                it.remove();
            }
        }
    }







}
