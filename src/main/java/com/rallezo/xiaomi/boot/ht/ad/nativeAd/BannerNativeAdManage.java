/*
 * Shows banner-style native ads for an ad slot id, preferring an adapter already held in the
 * shared AdCachePool and otherwise loading one on the spot. showCacheAd chooses the source, and
 * both paths end in showAd, which first tears down any banner on screen, including
 * BannerManager's, before showing the new one. A shown adapter is kept in a static list until
 * destroy runs. Closing it destroys it and starts cacheBannerAd in the background, so the next
 * showCacheAd call can use a cached ad. Every public method except getInstance and the constructor
 * is synchronized on the instance.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eventapi.report.EventApiType;
import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerLoadListener;
import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerShowListener;
import com.rallezo.xiaomi.boot.ht.ad.bannerAd.BannerManager;
import com.rallezo.xiaomi.boot.ht.ad.cache.AdCachePool;
import com.rallezo.xiaomi.boot.ht.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BannerNativeAdManage {
    /**
     * Lazily created singleton using double-checked locking; volatile makes the constructed
     * instance visible to threads that read it outside the lock.
     */
    private static volatile BannerNativeAdManage mInstance = null;
    private static final String TAG = "BannerNativeAdManage";
    /**
     * Adapters currently on screen, added in onAdShow and emptied by destroy; because the list is
     * static, every instance shares it.
     */
    private static List<BannerAdapter> bannerNativeAds = new ArrayList<>();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private final Handler mHandler;


    public static BannerNativeAdManage getInstance() {
        if (null == mInstance) {
            synchronized (BannerNativeAdManage.class) {
                if (null == mInstance) {
                    mInstance = new BannerNativeAdManage();
                }
            }
        }
        return mInstance;
    }


    public BannerNativeAdManage() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A missing cached adapter and one whose native data is null both fall back to a live load;
     * only a cached adapter with data is shown directly, tagged adCache. adLoadListener is handed
     * only to the live-load path, where only its failure method is called.
     */
    public synchronized void showCacheAd(Activity activity, String adId, String from, int position, NativeAdLoadListener adLoadListener) {
        BannerAdapter cachedAd = AdCachePool.instance().getBannerAd(adId);

        if (cachedAd == null) {

            LogUtils.e(TAG,"没有缓存");
            load(activity, adId, from, position,adLoadListener);
            return;
        }

        if (cachedAd.getmNativeAdData() == null) {
            LogUtils.e(TAG,"缓存失效");
            load(activity, adId, from, position,adLoadListener);
            return;
        }

        LogUtils.e(TAG,"缓存");
        showAd(cachedAd, activity, adId, from, position, EventApiType.adCache);
    }


    /**
     * Builds a fresh adapter on every call. When it is ready it is shown with the adLoad tag. On
     * failure the listener is told and any pooled entry for adId is removed, so a later
     * showCacheAd does not pick up a stale adapter.
     */
    private synchronized void load(Activity activity, String adId, String from, int position,NativeAdLoadListener adLoadListener) {
        final BannerAdapter bannerAdapter = new BannerAdapter(adId);
        bannerAdapter.load(activity, adId, from, position, EventApiType.adLoad, new BannerLoadListener() {
            @Override
            public void onAdReady() {
                LogUtils.e(TAG,"实时load success");
                showAd(bannerAdapter, activity, adId, from, position, EventApiType.adLoad);

            }

            @Override
            public void onAdFailed() {
                LogUtils.e(TAG,"实时load失败");
                if(adLoadListener!=null){
                    adLoadListener.onNativeAdLoadFail("实时load失败");
                }
                AdCachePool.instance().removeBannerAd(adId);

            }
        });

    }


    private synchronized void showAd(BannerAdapter bannerAdapter, Activity activity, String adId, String from, int position, String isCache) {
        // Returns without notifying anyone when the adapter, activity or adId is missing.
        if (bannerAdapter == null || activity == null || TextUtils.isEmpty(adId)) {
            LogUtils.e(TAG,"展示null");

            return;
        }
        // Clears this manager's shown banners and BannerManager's before showing, so banners from
        // the two managers do not stay on screen together.
        destroy();
        BannerManager.getInstance().destroy();
        bannerAdapter.showAd(activity, adId, from, isCache, position, new BannerShowListener() {
            @Override
            public void onAdShow() {

                // The adapter is tracked only once it has actually appeared, and it is taken out
                // of the pool so the same cached instance is not shown again.
                bannerNativeAds.add(bannerAdapter);
                AdCachePool.instance().removeBannerAd(adId);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                // destroy empties the whole tracked list, not only this adapter.
                destroy();

                // preload the next banner into the cache once this one is closed
                cacheBannerAd(activity, adId, from, position);
            }
        });
    }


    /**
     * Background load tagged adCache. The adapter reaches the pool only on success, and a failure
     * is ignored, so the next showCacheAd simply loads live.
     */
    public synchronized void cacheBannerAd(Activity activity, String adId, String from, int position) {
        final BannerAdapter cacheAdapter = new BannerAdapter(adId);
        cacheAdapter.load(activity, adId, from,position,EventApiType.adCache, new BannerLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addBannerAd(adId,cacheAdapter);
            }

            @Override
            public void onAdFailed() {


            }
        });
    }


    /**
     * Destroys and drops each non-null tracked adapter; removing through the iterator avoids a
     * ConcurrentModificationException while looping.
     */
    public synchronized void destroy() {
        if(bannerNativeAds==null||bannerNativeAds.size()<=0){
            return;
        }

        Iterator<BannerAdapter> it = bannerNativeAds.iterator();
        while(it.hasNext()){
            BannerAdapter adapter = it.next();
            if(adapter!=null){
                adapter.destroy();
                it.remove();
            }
        }
    }


    /**
     * Forwards the value unchanged to each non-null tracked adapter and does nothing while no
     * banner is shown.
     */
    public synchronized void setVisible(int visible) {
        if(bannerNativeAds==null||bannerNativeAds.size()<=0){
            return;
        }
        for(int i = 0;i<bannerNativeAds.size();++i){
            BannerAdapter adapter = bannerNativeAds.get(i);
            if(adapter!=null){
                adapter.nativeBannerVisible(visible);
            }
        }
    }

    private void delayTimeShowBanner(){
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                mHandler.postDelayed(() -> {

                }, 60 * 1000);

            }
        });
    }

}
