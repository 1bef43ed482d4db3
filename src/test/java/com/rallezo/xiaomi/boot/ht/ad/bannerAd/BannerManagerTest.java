/*
 * Tests the singleton BannerManager, which adds an NVBannerView directly to the activity's decor
 * view. The boolean given to loadBanner picks top for true and bottom for false, and a second load
 * leaves one banner, not two. Close or a click removes it, an empty unit id is reported as a
 * failure with its reason, and setVisible and destroy act on the shown banner. tearDown destroys
 * the banner after every test because the manager outlives the activity.
 */
package com.rallezo.xiaomi.boot.ht.ad.bannerAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rallezo.xiaomi.boot.ht.ad.AdTestBase;

import org.junit.After;
import org.junit.Test;
import org.trade.saturn.stark.banner.api.NVBannerView;

public class BannerManagerTest extends AdTestBase {
    @After
    public void tearDown() {
        BannerManager.getInstance().destroy();
    }

    /**
     * Searches only the decor's direct children, fails if two banners are present, and returns
     * null when there are none.
     */
    private NVBannerView banner() {
        NVBannerView found = null;
        for (int i = 0; i < decor().getChildCount(); i++) {
            if (decor().getChildAt(i) instanceof NVBannerView) {
                assertNull("one banner at a time", found);
                found = (NVBannerView) decor().getChildAt(i);
            }
        }
        return found;
    }

    private int gravity() {
        return ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity;
    }

    @Test
    public void loadShowsBannerAtTopOrBottomAndReportsEachStep() throws Exception {
        BannerManager.getInstance().loadBanner(activity, "banner-a", "home", true);
        settle();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, gravity());
        assertTrue(reported("requestStartBannerAd adId=banner-a adFrom=home"));
        assertTrue(reported("requestSuccessBannerAd adId=banner-a"));
        assertTrue(reported("adExposedBannerAd adId=banner-a"));
        assertTrue(reported("adId=banner-a", "adType=banner", "event=ad_show"));

        BannerManager.getInstance().loadBanner(activity, "banner-b", "home", false);
        settle();
        // banner() would fail on two banners, so this also shows that the second load replaced the
        // first.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity());
    }

    @Test
    public void closeOrClickRemovesTheBanner() throws Exception {
        BannerManager.getInstance().loadBanner(activity, "banner-c", "home", true);
        settle();
        tap("Close");
        assertNull(banner());

        BannerManager.getInstance().loadBanner(activity, "banner-c", "home", true);
        settle();
        // Tapping the banner body is reported as a click and also removes the banner.
        tap("Banner");
        assertNull(banner());
        assertTrue(reported("adClickBannerAd adId=banner-c"));
        assertTrue(reported("adId=banner-c", "event=ad_click"));
    }

    @Test
    public void failedLoadIsReportedWithItsReason() throws Exception {
        BannerManager.getInstance().loadBanner(activity, "", "home", true);
        settle();
        // The failure reason is carried in the fail line as msg=.
        assertTrue(reported("requestFailBannerAd", "msg=no unit id"));
        assertFalse(reported("adExposedBannerAd"));
    }

    @Test
    public void setVisibleAndDestroy() throws Exception {
        BannerManager.getInstance().loadBanner(activity, "banner-d", "home", true);
        settle();
        // setVisible takes a View visibility constant and applies it to the shown banner.
        BannerManager.getInstance().setVisible(View.INVISIBLE);
        assertEquals(View.INVISIBLE, banner().getVisibility());
        BannerManager.getInstance().destroy();
        assertNull(banner());
    }
}
