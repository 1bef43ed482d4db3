/*
 * Tests the reward video adapter. A load, a show, a tap on the video and a tap on Close must give
 * the callbacks in a fixed order along with the matching report lines. A second show of the same
 * adapter, already played, must add nothing. A show before any load, or a load with an empty unit
 * id, gives no callbacks and no events.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallezo.xiaomi.boot.ht.ad.AdTestBase;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardLoadListener;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardShowListener;

import org.junit.Test;

import java.util.List;

public class RewardAdapterTest extends AdTestBase {
    private final RewardLoadListener loadListener = new RewardLoadListener() {
        @Override
        public void onAdReady() {
            calls.add("onAdReady");
        }

        @Override
        public void onAdFailed() {
            calls.add("onAdFailed");
        }
    };
    private final RewardShowListener showListener = new RewardShowListener() {
        @Override
        public void onAdShow() {
            calls.add("onAdShow");
        }

        @Override
        public void onAdClose() {
            calls.add("onAdClose");
        }

        @Override
        public void onAdClick() {
            calls.add("onAdClick");
        }

        @Override
        public void onReward() {
            calls.add("onReward");
        }
    };

    @Test
    public void loadAndShowReachRewardAndClose() throws Exception {
        RewardAdapter adapter = new RewardAdapter();
        adapter.load(activity, "reward-unit", "revive", "reward-id", loadListener);
        settle();
        adapter.showAd(activity, "reward-unit", "revive", "reward-id", showListener);
        settle();
        // Tapping the video body gives onAdClick and then onReward; the reward arrives before the
        // close.
        tap("Reward video");
        tap("Close");
        assertEquals(List.of("onAdReady", "onAdShow", "onAdClick", "onReward", "onAdClose"), calls);
        assertTrue(reported("requestSuccessRewardVideoAd adId=reward-unit adFrom=revive"));
        assertTrue(reported("adExposedRewardVideoAd adId=reward-unit"));
        assertTrue(reported("adClickRewardVideoAd adId=reward-unit"));
        // The event API line carries reward-id, while the report lines carry the unit id.
        assertTrue(reported("adId=reward-id", "adType=reward", "event=ad_click"));

        adapter.showAd(activity, "reward-unit", "revive", "reward-id", showListener);
        settle();
        // Five is the count from the full run above, so the second show added no callback.
        assertEquals("a played ad is not shown again", 5, calls.size());
    }

    @Test
    public void emptyUnitIdOrShowBeforeLoadDoNothing() throws Exception {
        RewardAdapter adapter = new RewardAdapter();
        // Show comes before any load, then load gets an empty unit id; both must stay silent.
        adapter.showAd(activity, "reward-unit", "revive", "reward-id", showListener);
        adapter.load(activity, "", "revive", "reward-id", loadListener);
        settle();
        assertTrue(calls.isEmpty());
        assertFalse(reported("adId="));
    }
}
