/*
 * Checks start-up of FakerApp, the Application that Robolectric builds from the manifest. The
 * first test checks that it hands itself to the ad layer. The second checks that, run under a
 * secondary process name, it sets WebView's data directory suffix to that name. Both tests use the
 * running Robolectric application rather than building a new one.
 */
package com.rallezo.xiaomi.boot.ht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.webkit.WebView;

import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakerAppTest {
    @Test
    public void startHandsTheAppToTheAdLayer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FakerApp);
        assertSame(app, ApplicationUtils.getApplication());
    }

    @Test
    public void startInASecondaryProcessGivesWebViewItsOwnDataFolder() {
        Application app = RuntimeEnvironment.getApplication();
        String processName = app.getPackageName() + ":remote";
        ShadowApplication.setProcessName(processName);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process entry uses this process's own pid, so a lookup by Process.myPid()
        // finds the faked :remote name.
        shadowOf(manager).setProcesses(List.of(new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null)));
        // onCreate is run again by hand so that it sees the faked process name.
        app.onCreate();
        // WebViewFactory is an internal Android class, so it is loaded by reflection to read the
        // suffix held in its static field.
        Class<?> factory = ReflectionHelpers.loadClass(WebView.class.getClassLoader(), "android.webkit.WebViewFactory");
        assertEquals(processName, ReflectionHelpers.getStaticField(factory, "sDataDirectorySuffix"));
        // The static field outlives this test, so it is reset to null to keep later tests from
        // seeing the suffix.
        ReflectionHelpers.setStaticField(factory, "sDataDirectorySuffix", null);
    }
}
