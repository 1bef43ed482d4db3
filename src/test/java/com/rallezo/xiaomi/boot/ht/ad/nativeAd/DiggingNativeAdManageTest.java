/*
 * Tests DiggingNativeAdManage, which shows small native template ads in a layout chosen by a
 * DiggingContent show type, loaded live or taken from AdCachePool. It reports through
 * NativeAdCallBack: onShow when an ad appears, onFailed for an empty ad id. A cached ad leaves the
 * pool when shown, and closing it loads a replacement into the pool. destroy removes the shown
 * view.
 */
package com.rallezo.xiaomi.boot.ht.ad.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.rallezo.xiaomi.boot.ht.ad.AdTestBase;
import com.rallezo.xiaomi.boot.ht.ad.adapter.digging.DiggingContent;
import com.rallezo.xiaomi.boot.ht.ad.cache.AdCachePool;
import com.rallezo.xiaomi.boot.ht.ad.utils.DensityTool;

import org.junit.After;
import org.junit.Test;

import java.util.List;

public class DiggingNativeAdManageTest extends AdTestBase {
    @After
    public void tearDown() {
        DiggingNativeAdManage.getInstance().destroy();
    }

    @Test
    public void liveLoadShowsInItsStyleAndCallsOnShow() throws Exception {
        DiggingNativeAdManage.getInstance().showCacheAd(activity, "dig-live", "level", DiggingContent.SHOW_TYPE_ONE, callBack);
        settle();
        assertEquals(List.of("onShow"), calls);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateAdView().getLayoutParams();
        // SHOW_TYPE_ONE places a 70 by 52 dp view at the top right. Sizes are compared through
        // dp2px, so the test holds at any density.
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        assertEquals(DensityTool.dp2px(activity, 70), params.width);
        assertEquals(DensityTool.dp2px(activity, 52), params.height);
        assertTrue(reported("adId=dig-live", "adType=native_digging", "event=ad_show", "isCache=load"));
    }

    @Test
    public void emptyAdIdCallsOnFailed() throws Exception {
        DiggingNativeAdManage.getInstance().showCacheAd(activity, "", "level", DiggingContent.SHOW_TYPE_TWO, callBack);
        settle();
        assertEquals(List.of("onFailed"), calls);
        assertNull(templateAdView());
    }

    @Test
    public void cachedAdIsShownThenClosedAndPreloaded() throws Exception {
        DiggingNativeAdManage.getInstance().cacheNativeAd(activity, "dig-cache", "level", DiggingContent.SHOW_TYPE_ELEVEN);
        settle();
        assertNotNull(AdCachePool.instance().getDiggingAd("dig-cache"));

        DiggingNativeAdManage.getInstance().showCacheAd(activity, "dig-cache", "level", DiggingContent.SHOW_TYPE_ELEVEN, callBack);
        settle();
        assertEquals(List.of("onShow"), calls);
        assertTrue(reported("adId=dig-cache", "event=ad_show", "isCache=cache"));
        // The pool is empty while the cached ad is on screen.
        assertNull(AdCachePool.instance().getDiggingAd("dig-cache"));

        tap("Close");
        assertNull(templateAdView());
        // Close has put a fresh adapter for the same id back into the pool.
        assertNotNull(AdCachePool.instance().getDiggingAd("dig-cache"));
    }

    @Test
    public void destroyRemovesTheShownAd() throws Exception {
        DiggingNativeAdManage.getInstance().showCacheAd(activity, "dig-destroy", "level", DiggingContent.SHOW_TYPE_FIVE, callBack);
        settle();
        DiggingNativeAdManage.getInstance().destroy();
        settle();
        assertNull(templateAdView());
    }
}
