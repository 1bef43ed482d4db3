package com.rallezo.xiaomi.boot.ht;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FakerAppTest {
    @Test
    public void startHandsTheAppToTheAdLayer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FakerApp);
        assertSame(app, ApplicationUtils.getApplication());
    }
}
