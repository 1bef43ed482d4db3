/*
 * Tests the interstitial adapter through load then show, with listeners that record each callback
 * in calls. The isVideo flag picks the report family: FullVideoAd lines for true, PlugScreenAd and
 * PlugAd lines for false. It also checks that AdManager.nativeInsertLoading is true while the ad
 * shows and false after Close. An empty unit id, or a show before any load, must give no callbacks
 * and no events.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eventapi.report.EventApiType;
import com.rallezo.xiaomi.boot.ht.ad.AdTestBase;
import com.rallezo.xiaomi.boot.ht.ad.adapter.inters.InterstitalAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.inters.InterstitalLoadListener;
import com.rallezo.xiaomi.boot.ht.ad.adapter.inters.InterstitalShowListener;
import com.rallezo.xiaomi.boot.ht.ad.manager.AdManager;

import org.junit.Test;

import java.util.List;

public class InterstitalAdapterTest extends AdTestBase {
    private final InterstitalLoadListener loadListener = new InterstitalLoadListener() {
        @Override
        public void onAdReady() {
            calls.add("onAdReady");
        }

        @Override
        public void onAdFailed() {
            calls.add("onAdFailed");
        }
    };
    private final InterstitalShowListener showListener = new InterstitalShowListener() {
        @Override
        public void onAdClose() {
            calls.add("onAdClose");
        }

        @Override
        public void onAdClick() {
            calls.add("onAdClick");
        }

        @Override
        public void onAdShow() {
            calls.add("onAdShow");
        }
    };

    /**
     * Each step is settled because load and show complete through background tasks and posts to
     * the main thread, and show needs the loaded ad.
     */
    private void loadAndShow(InterstitalAdapter adapter, String unitId, boolean isVideo) throws Exception {
        adapter.load(activity, unitId, "win", isVideo, "inters-id", EventApiType.adLoad, loadListener);
        settle();
        adapter.showAd(activity, unitId, "win", "inters-id", EventApiType.adLoad, showListener);
        settle();
    }

    @Test
    public void loadAndShowReportTheFamilyThatIsVideoPicks() throws Exception {
        loadAndShow(new InterstitalAdapter(), "unit-video", true);
        // The load listener fires before the show listener, so onAdReady comes before onAdShow.
        assertEquals(List.of("onAdReady", "onAdShow"), calls);
        assertTrue(reported("requestStartFullVideoAd adId=unit-video adFrom=win"));
        assertTrue(reported("requestSuccessFullVideoAd adId=unit-video"));
        assertTrue(reported("adExposedFullVideoAd adId=unit-video"));
        // The event API line carries the separate inters-id rather than the unit id. isCache=load
        // marks an ad shown straight from its own load.
        assertTrue(reported("adId=inters-id", "adType=inters", "event=ad_show", "isCache=load"));
        assertTrue(AdManager.nativeInsertLoading);
        // The flag is static, so it must be cleared on Close or a true value would carry into
        // later tests.
        tap("Close");
        assertFalse(AdManager.nativeInsertLoading);

        loadAndShow(new InterstitalAdapter(), "unit-normal", false);
        // Tapping the normal ad's body text counts as a click and is reported as adClickPlugAd.
        tap("interstitial_normal");
        assertTrue(reported("requestSuccessPlugScreenAd adId=unit-normal"));
        assertTrue(reported("adExposedPlugScreenAd adId=unit-normal"));
        assertTrue(reported("adClickPlugAd adId=unit-normal"));
        // Matching on the shared suffix shows that no video line of any kind was written for the
        // normal unit.
        assertFalse(reported("FullVideoAd adId=unit-normal"));
    }

    @Test
    public void emptyUnitIdOrShowBeforeLoadDoNothing() throws Exception {
        InterstitalAdapter adapter = new InterstitalAdapter();
        // Show runs first with nothing loaded, then load gets an empty unit id; neither may reach
        // a listener or write a report.
        adapter.showAd(activity, "unit-early", "win", "inters-id", EventApiType.adLoad, showListener);
        adapter.load(activity, "", "win", false, "inters-id", EventApiType.adLoad, loadListener);
        settle();
        assertTrue(calls.isEmpty());
        // No interstitial object is built for an empty unit id.
        assertNull(adapter.getInterstitial());
        // Every event line contains adId=, so this proves that no event line was written at all.
        assertFalse(reported("adId="));
    }
}
