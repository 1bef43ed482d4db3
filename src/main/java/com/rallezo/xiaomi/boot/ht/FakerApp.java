package com.rallezo.xiaomi.boot.ht;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.rallezo.xiaomi.boot.ht.ad.manager.AdManager;

import org.trade.saturn.stark.core.base.utils.ProcessUtil;

/**
 * Application subclass whose public static flags are shared across the app; BannerAdapter reads
 * isLoad to shrink the banner before showing it.
 */
public class FakerApp extends Application {
    public static boolean isLoad;
    public static boolean isDaScreen = true;
    public static boolean isLoadBanner = true;
    public static int mDaScreenNum = 0;
    public static boolean isFirst = true;
    public static int mCutopenNum = 0;

    @Override
    public void onCreate(){
        super.onCreate();
        // Must run before the ad manager starts, because the WebView data directory suffix is only
        // accepted before any WebView is used in the process.
        webViewBug();
        AdManager.getInstance().fakerAppOnCreate(this);
    }

    /**
     * From Android P on, processes of one app may not share a WebView data directory, so each
     * non-main process gets its own process name as suffix. Any failure is only logged.
     */
    private void webViewBug() {
        try {
            if(!ProcessUtil.isMainProcess(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = getProcessName();
                    // Comparing with the package name keeps the main process on the default
                    // directory even if isMainProcess reported otherwise.
                    if (!getPackageName().equals(processName) && processName != null) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
