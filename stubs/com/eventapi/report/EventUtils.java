/*
 * Replacement for the analytics event API (its servers can't be had here): each ad event is
 * written as one log line, tag "EventUtils", with its arguments.
 */
package com.eventapi.report;

import android.content.Context;
import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void adEventApi(Context context, String adId, String adFrom, String adType, String event) {
        Log.i(TAG, "adEventApi adId=" + adId + " adFrom=" + adFrom + " adType=" + adType + " event=" + event);
    }

    public static void adEventApi(Context context, String adId, String adFrom, String adType, String event, String isCache) {
        Log.i(TAG, "adEventApi adId=" + adId + " adFrom=" + adFrom + " adType=" + adType + " event=" + event + " isCache=" + isCache);
    }
}
