/*
 * Converts a dp length to pixels at the device's screen density.
 */
package com.rallezo.xiaomi.boot.ht.ad.utils;

import android.content.Context;

public class DensityTool {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
