/*
 * Tests AdCachePool, the store of adapters keyed by ad id and kept apart by kind. Adding under an
 * id that already has an entry replaces it. Interstitial and reward entries with the same id do
 * not affect each other, and remove clears only one kind. Empty ids and null adapters are ignored.
 * Each test removes what it stored, so no entries are left behind for later tests.
 */
package com.rallezo.xiaomi.boot.ht.ad.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.rallezo.xiaomi.boot.ht.ad.adapter.inters.InterstitalAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {
    private final AdCachePool pool = AdCachePool.instance();

    @Test
    public void addReplacesGetAndRemoveKeepOneAdapterPerIdAndKind() {
        InterstitalAdapter first = new InterstitalAdapter();
        InterstitalAdapter second = new InterstitalAdapter();
        pool.addIntersAd("pool-1", first);
        assertSame(first, pool.getIntersAd("pool-1"));
        pool.addIntersAd("pool-1", second);
        assertSame(second, pool.getIntersAd("pool-1"));

        RewardAdapter reward = new RewardAdapter();
        pool.addRewardAd("pool-1", reward);
        assertSame(reward, pool.getRewardAd("pool-1"));
        // The reward add under the same id left the interstitial entry in place.
        assertSame("kinds are kept apart", second, pool.getIntersAd("pool-1"));

        pool.removeIntersAd("pool-1");
        assertNull(pool.getIntersAd("pool-1"));
        assertSame(reward, pool.getRewardAd("pool-1"));
        pool.removeRewardAd("pool-1");
        assertNull(pool.getRewardAd("pool-1"));
    }

    @Test
    public void emptyIdsAndNullAdaptersAreIgnored() {
        pool.addRewardAd("", new RewardAdapter());
        // An empty id is not stored, so nothing comes back for it.
        assertNull(pool.getRewardAd(""));
        RewardAdapter kept = new RewardAdapter();
        pool.addRewardAd("pool-2", kept);
        // A null add leaves the earlier adapter in place rather than clearing the entry.
        pool.addRewardAd("pool-2", null);
        assertSame(kept, pool.getRewardAd("pool-2"));
        pool.removeRewardAd("pool-2");
    }
}
