/*
 * Singleton entry point of the ad layer. fakerAppOnCreate stores the started Application in
 * ApplicationUtils. The static nativeInsertLoading flag marks an interstitial on screen.
 */
package com.rallezo.xiaomi.boot.ht.ad.manager;

import android.app.Application;

import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;

/**
 * 广告层入口，由 FakerApp 启动
 */
public class AdManager {
    /**
     * True while a native or normal interstitial is on screen.
     */
    public static boolean nativeInsertLoading;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AdManager instance;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void fakerAppOnCreate(Application application) {
        // Must run before any adapter asks ApplicationUtils for the application, which stays null
        // until then.
        ApplicationUtils.init(application);
    }
}
