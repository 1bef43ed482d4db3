/*
 * Callbacks for the outcome of a reward video load request.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.reward;

public interface RewardLoadListener {
    void onAdReady();
    void onAdFailed();
}
