/*
 * A process-wide cache that maps ad ids to adapter objects, using one concurrent map for each ad
 * kind: digging, native, banner, interstitial and reward. All five kinds follow the same add, get
 * and remove rules. Add ignores an empty id or a null adapter, and the latest adapter for an id
 * replaces the earlier one. Get returns null when the id is empty or absent, and remove ignores
 * unknown ids. Callers reach it through instance().
 */
package com.rallezo.xiaomi.boot.ht.ad.cache;

import android.text.TextUtils;

import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.digging.DiggingAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.inters.InterstitalAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters.NativeAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:
 * <p>使用单例，管理广告缓存池</p>
 */
public class AdCachePool {
    /**
     * volatile so that the double-checked creation in instance() hands other threads a fully built
     * pool.
     */
    private static volatile AdCachePool adCachePool;
    /**
     * ConcurrentHashMap throws on null keys or values; the guards in each add, get and remove keep
     * nulls from reaching it.
     */
    private Map<String, DiggingAdapter> diggingAdMap = new ConcurrentHashMap<>();
    private Map<String, NativeAdapter> nativeAdMap = new ConcurrentHashMap<>();
    private Map<String, BannerAdapter> bannerAdMap = new ConcurrentHashMap<>();
    private Map<String, InterstitalAdapter> intersMap = new ConcurrentHashMap<>();
    private Map<String, RewardAdapter> rewardAdMap = new ConcurrentHashMap<>();

    public static AdCachePool instance(){
        if (adCachePool == null){
            synchronized (AdCachePool.class){
                if (adCachePool == null){
                    adCachePool = new AdCachePool();
                }
            }
        }
        return adCachePool;
    }

    /**
     * native广告缓存操作
     */
    public void addNativeAd(String adId, NativeAdapter nativeAd){
        // TextUtils.isEmpty treats null as empty, so a null or empty id and a null adapter are
        // dropped without any signal.
        if (TextUtils.isEmpty(adId) || nativeAd == null){
            return;
        }
        // Any earlier adapter for the id is dropped rather than kept alongside, so the newest add
        // wins; for example, adding A then B under the same id makes getNativeAd return B.
        if (nativeAdMap.containsKey(adId)){
            nativeAdMap.remove(adId);
        }
        nativeAdMap.put(adId, nativeAd);
    }

    public NativeAdapter getNativeAd(String adId){
        // Checking for an empty id first returns null before the map is touched, since
        // containsKey(null) would throw.
        if (!TextUtils.isEmpty(adId) && nativeAdMap.containsKey(adId)){
            return nativeAdMap.get(adId);
        }
        return null;
    }

    public void removeNativeAd(String adId){
        // Removing an id that was never added does nothing.
        if (!TextUtils.isEmpty(adId) && nativeAdMap.containsKey(adId)){
            nativeAdMap.remove(adId);
        }
    }




    /**
     * banner广告的缓存操作
     */
    public void addBannerAd(String adId, BannerAdapter bannerAdapter){
        // Same rules as the native cache: an empty id or null adapter is ignored, and a repeat id
        // keeps only the newest adapter.
        if (TextUtils.isEmpty(adId) || bannerAdapter == null){
            return;
        }
        if (bannerAdMap.containsKey(adId)){
            bannerAdMap.remove(adId);
        }
        bannerAdMap.put(adId, bannerAdapter);

    }

    public BannerAdapter getBannerAd(String adId){
        if (!TextUtils.isEmpty(adId) && bannerAdMap.containsKey(adId)){
            return bannerAdMap.get(adId);
        }
        return null;
    }

    public void removeBannerAd(String adId){
        if (!TextUtils.isEmpty(adId) && bannerAdMap.containsKey(adId)){
            bannerAdMap.remove(adId);
        }
    }


    /**
     * 插屏广告的缓存操作
     */
    public void addIntersAd(String adId, InterstitalAdapter intersAd){
        // Interstitial entries follow the same rules; the newest adapter added for an id replaces
        // the older one.
        if (TextUtils.isEmpty(adId) || intersAd == null){
            return;
        }
        if (intersMap.containsKey(adId)){
            intersMap.remove(adId);
        }
        intersMap.put(adId, intersAd);
    }

    public InterstitalAdapter getIntersAd(String adId){
        if (!TextUtils.isEmpty(adId) && intersMap.containsKey(adId)){
            return intersMap.get(adId);
        }
        return null;
    }

    public void removeIntersAd(String adId){
        if (!TextUtils.isEmpty(adId) && intersMap.containsKey(adId)){
            intersMap.remove(adId);
        }
    }



    /**
     * 激励视频广告的缓存操作
     */
    public void addRewardAd(String adId, RewardAdapter rewardAd){
        // Reward adapters are stored under the ad id, and a second add for the same id replaces
        // the first.
        if (TextUtils.isEmpty(adId) || rewardAd == null){
            return;
        }
        if (rewardAdMap.containsKey(adId)){
            rewardAdMap.remove(adId);
        }
        rewardAdMap.put(adId, rewardAd);
    }

    /**
     * Returns null both for an empty id and for an id with no cached reward adapter, so callers
     * cannot tell the two apart.
     */
    public RewardAdapter getRewardAd(String adId){
        if (!TextUtils.isEmpty(adId) && rewardAdMap.containsKey(adId)){
            return rewardAdMap.get(adId);
        }
        return null;
    }

    public void removeRewardAd(String adId){
        if (!TextUtils.isEmpty(adId) && rewardAdMap.containsKey(adId)){
            rewardAdMap.remove(adId);
        }
    }

    /**
     * digging广告的缓存操作
     */
    public void addDiggingAd(String adId, DiggingAdapter diggingAd){
        // Digging entries follow the same guard and replace rules as the other four kinds.
        if (TextUtils.isEmpty(adId) || diggingAd == null){
            return;
        }
        if (diggingAdMap.containsKey(adId)){
            diggingAdMap.remove(adId);
        }
        diggingAdMap.put(adId, diggingAd);

    }

    public DiggingAdapter getDiggingAd(String adId){
        if (!TextUtils.isEmpty(adId) && diggingAdMap.containsKey(adId)){
            return diggingAdMap.get(adId);
        }
        return null;
    }

    /**
     * An empty or unknown id leaves the digging map unchanged.
     */
    public void removeDiggingAd(String adId){
        if (!TextUtils.isEmpty(adId) && diggingAdMap.containsKey(adId)){
            diggingAdMap.remove(adId);
        }
    }
}
