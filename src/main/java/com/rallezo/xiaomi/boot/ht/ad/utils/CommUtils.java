/*
 * Static helpers: a one-second debounce for taps, and a test for null or blank strings.
 */
package com.rallezo.xiaomi.boot.ht.ad.utils;

import android.os.SystemClock;

public class CommUtils {
    /**
     * 两次有效点击的最小间隔
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Zero until the first call, so the first call is always valid.
     */
    private static long lastClickTime;

    /**
     * True unless the previous call came less than MIN_CLICK_INTERVAL ago.
     */
    public static synchronized boolean isClickValid() {
        long now = SystemClock.elapsedRealtime();
        // For calls at 5000 and then 5600 ms, the gap of 600 is under 1000, so the second call is
        // invalid. An invalid call still moves lastClickTime forward, so a run of quick taps keeps
        // each one invalid.
        boolean valid = lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return valid;
    }

    public static boolean isEmptyStr(String str) {
        // A string of only spaces counts as empty, because trim removes them.
        return str == null || str.trim().length() == 0;
    }
}
