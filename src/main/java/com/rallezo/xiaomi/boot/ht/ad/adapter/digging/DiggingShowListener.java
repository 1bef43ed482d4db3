/*
 * Callbacks for a shown feed ad being displayed, clicked or closed.
 */
package com.rallezo.xiaomi.boot.ht.ad.adapter.digging;

public interface DiggingShowListener {
    void onAdClose();
    void onAdClick();
    void onAdShow();
}
