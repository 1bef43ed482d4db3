package com.rallezo.xiaomi.boot.ht.ad.utils;

import android.app.Application;

/**
 * Holds the application that started the ad layer, for adapters created without a context.
 */
public class ApplicationUtils {
    private static Application sApplication;

    /**
     * A later call replaces the stored application; before any call, getApplication returns null.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
