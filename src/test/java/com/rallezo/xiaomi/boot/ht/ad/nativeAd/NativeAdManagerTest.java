/*
 * Tests NativeAdManager, the native interstitial. While it shows, the stark banner view is hidden
 * and AdManager.nativeInsertLoading is true. Close brings the banner back, clears the flag and
 * preloads the next ad into AdCachePool. The first test sets the static FakerApp.isLoad before
 * loading a banner; tearDown resets that flag and destroys both managers so nothing carries into
 * the next test. An ad cached on one activity is shown on the activity that asks for it.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rallezo.xiaomi.boot.ht.FakerApp;
import com.rallezo.xiaomi.boot.ht.ad.AdTestBase;
import com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters.NativeContant;
import com.rallezo.xiaomi.boot.ht.ad.bannerAd.BannerManager;
import com.rallezo.xiaomi.boot.ht.ad.cache.AdCachePool;
import com.rallezo.xiaomi.boot.ht.ad.manager.AdManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.trade.saturn.stark.banner.api.NVBannerView;

import java.util.List;

public class NativeAdManagerTest extends AdTestBase {
    @After
    public void tearDown() {
        FakerApp.isLoad = false;
        NativeAdManager.getInstance().destroy();
        BannerManager.getInstance().destroy();
    }

    /**
     * Returns the first NVBannerView among the decor's direct children, or null.
     */
    private View stark() {
        for (int i = 0; i < decor().getChildCount(); i++) {
            if (decor().getChildAt(i) instanceof NVBannerView) {
                return decor().getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannersHideWhileItIsShownAndComeBackOnClose() throws Exception {
        FakerApp.isLoad = true;
        BannerManager.getInstance().loadBanner(activity, "ni-banner", "pause", true);
        settle();

        NativeAdManager.getInstance().showCacheAd(activity, "ni-live", "pause", NativeContant.SHOW_TYPE_CENTRE, callBack);
        settle();
        assertEquals(List.of("onShow"), calls);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) templateAdView().getLayoutParams()).gravity);
        assertTrue(reported("adId=ni-live", "adType=native_inters", "event=ad_show", "isCache=load"));
        // The banner is made INVISIBLE rather than removed; the same view is found again after
        // Close as VISIBLE.
        assertEquals(View.INVISIBLE, stark().getVisibility());
        assertTrue(AdManager.nativeInsertLoading);

        tap("Close");
        assertNull(templateAdView());
        assertEquals(View.VISIBLE, stark().getVisibility());
        assertFalse(AdManager.nativeInsertLoading);
        // Close has preloaded the next native interstitial under the same id.
        assertNotNull(AdCachePool.instance().getNativeAd("ni-live"));
    }

    @Test
    public void emptyAdIdCallsOnFailed() throws Exception {
        NativeAdManager.getInstance().showCacheAd(activity, "", "pause", NativeContant.SHOW_TYPE_BOTTOM, callBack);
        settle();
        assertEquals(List.of("onFailed"), calls);
        assertNull(templateAdView());
    }

    @Test
    public void cachedAdIsServedFromThePoolOnTheAskingActivityAndDestroyRemovesIt() throws Exception {
        // The ad is cached through a different activity, and the checks below read the asking
        // activity's decor. So the shown view must go to the activity passed to showCacheAd.
        Activity earlier = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager.getInstance().cacheNativeAd(earlier, "ni-cache", "pause");
        settle();
        NativeAdManager.getInstance().showCacheAd(activity, "ni-cache", "pause", NativeContant.SHOW_TYPE_BOTTOM, callBack);
        settle();
        // SHOW_TYPE_BOTTOM places the view centred horizontally at the bottom.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) templateAdView().getLayoutParams()).gravity);
        assertTrue(reported("adId=ni-cache", "event=ad_show", "isCache=cache"));
        assertNull(AdCachePool.instance().getNativeAd("ni-cache"));

        NativeAdManager.getInstance().destroy();
        settle();
        assertNull(templateAdView());
    }
}
