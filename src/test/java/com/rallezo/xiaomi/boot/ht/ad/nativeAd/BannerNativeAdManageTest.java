/*
 * Tests BannerNativeAdManage, which shows native banner ads as template views in the decor view.
 * The ads are either loaded on demand or taken from AdCachePool after cacheBannerAd. Event lines
 * mark the source as isCache=load or isCache=cache, and a cached adapter leaves the pool once
 * shown. Close removes the view and loads a fresh adapter back into the pool. An empty ad id
 * reaches the listener's failure method. tearDown destroys whatever is shown, since the manager is
 * reached through getInstance.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.rallezo.xiaomi.boot.ht.ad.AdTestBase;
import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerContent;
import com.rallezo.xiaomi.boot.ht.ad.cache.AdCachePool;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BannerNativeAdManageTest extends AdTestBase {
    /**
     * Only failures are recorded; a successful load leaves calls untouched, so an empty list means
     * no failure.
     */
    private final NativeAdLoadListener listener = new NativeAdLoadListener() {
        @Override
        public void onNativeAdLoaded(NativeAdData nativeAdData) {
        }

        @Override
        public void onNativeAdLoadFail(String msg) {
            calls.add("onNativeAdLoadFail " + msg);
        }
    };

    @After
    public void tearDown() {
        BannerNativeAdManage.getInstance().destroy();
    }

    @Test
    public void liveLoadShowsAtItsPosition() throws Exception {
        BannerNativeAdManage.getInstance().showCacheAd(activity, "nb-live", "home", BannerContent.VERTICAL_TOP, listener);
        settle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateAdView().getLayoutParams();
        // VERTICAL_TOP gives a full-width view placed at the top.
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertTrue(reported("adExposedNativeAd adId=nb-live"));
        assertTrue(reported("adId=nb-live", "adType=native_banner", "event=ad_show", "isCache=load"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void cachedAdIsServedFromThePoolOnce() throws Exception {
        BannerNativeAdManage.getInstance().cacheBannerAd(activity, "nb-cache", "home", BannerContent.HORIZONTAL_BOTTOM);
        settle();
        assertNotNull(AdCachePool.instance().getBannerAd("nb-cache"));
        // Clearing here keeps the caching load's own lines from satisfying the checks on the show.
        ShadowLog.clear();

        BannerNativeAdManage.getInstance().showCacheAd(activity, "nb-cache", "home", BannerContent.HORIZONTAL_BOTTOM, listener);
        settle();
        assertNotNull(templateAdView());
        assertTrue(reported("adId=nb-cache", "event=ad_show", "isCache=cache"));
        // The trailing space keeps this from matching event=ad_load_success, so it checks that the
        // show wrote no plain load event.
        assertFalse(reported("event=ad_load "));
        assertNull(AdCachePool.instance().getBannerAd("nb-cache"));
    }

    @Test
    public void closeDestroysTheAdAndPreloadsTheNext() throws Exception {
        BannerNativeAdManage.getInstance().showCacheAd(activity, "nb-close", "home", BannerContent.VERTICAL_BOTTOM, listener);
        settle();
        tap("Close");
        assertNull(templateAdView());
        BannerAdapter next = AdCachePool.instance().getBannerAd("nb-close");
        // The refilled adapter already holds loaded native data, not an empty slot.
        assertNotNull(next.getmNativeAdData());
        // The preload after Close reports its success with isCache=cache.
        assertTrue(reported("adId=nb-close", "event=ad_load_success", "isCache=cache"));
    }

    @Test
    public void emptyAdIdFailsThroughTheListener() throws Exception {
        BannerNativeAdManage.getInstance().showCacheAd(activity, "", "home", BannerContent.VERTICAL_TOP, listener);
        settle();
        // Exactly one failure callback, and no view shown.
        assertEquals(1, calls.size());
        assertNull(templateAdView());
    }

    @Test
    public void setVisibleAndDestroy() throws Exception {
        BannerNativeAdManage.getInstance().showCacheAd(activity, "nb-vis", "home", BannerContent.HORIZONTAL_TOP, listener);
        settle();
        // The view is captured before hiding, and its own visibility is checked afterwards.
        View shown = templateAdView();
        BannerNativeAdManage.getInstance().setVisible(View.INVISIBLE);
        settle();
        assertEquals(View.INVISIBLE, shown.getVisibility());
        BannerNativeAdManage.getInstance().destroy();
        settle();
        assertNull(templateAdView());
    }
}
