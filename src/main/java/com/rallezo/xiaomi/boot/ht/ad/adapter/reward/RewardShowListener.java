/*
 * Callbacks for show, close, click and reward during playback.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.reward;

public interface RewardShowListener {
    void onAdShow();
    void onAdClose();
    void onAdClick();
    void onReward();
}
