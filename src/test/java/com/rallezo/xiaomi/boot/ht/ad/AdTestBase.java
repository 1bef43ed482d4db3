package com.rallezo.xiaomi.boot.ht.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.rallezo.xiaomi.boot.ht.R;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.NativeAdCallBack;
import com.xyz.network.task.TaskManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric starts FakerApp from the manifest; each test gets a fresh activity standing in for
 * the game's, and reads the event lines that the reporting writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    /**
     * A fresh activity for every test, so views left by one test are not on the next one's screen.
     */
    protected Activity activity;
    /**
     * The callbacks that the code under test made, in order.
     */
    protected final List<String> calls = new ArrayList<>();
    protected final NativeAdCallBack callBack = new NativeAdCallBack() {
        @Override
        public void onShow() {
            calls.add("onShow");
        }

        @Override
        public void onFailed() {
            calls.add("onFailed");
        }
    };

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared after the activity is set up, so reported() sees only lines written by the test
        // itself.
        ShadowLog.clear();
    }

    /**
     * Waits for the background loads, then runs what they and the ads posted to the main thread.
     */
    protected static void settle() throws InterruptedException {
        // Three rounds, one more than StartExample, so that work the ads post in reaction to a
        // load or a tap also finishes. A wait that times out after 10 seconds is not an error
        // here.
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskManager.getInstance().run(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True when some event line, of the report or the event API, contains all of the parts.
     */
    protected static boolean reported(String... parts) {
        // All parts must appear in one and the same line, in any order; lines under other tags
        // never match.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("EventUtils") || item.tag.equals("AdEventReport")) {
                boolean all = true;
                for (String part : parts) {
                    all &= item.msg.contains(part);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    protected FrameLayout decor() {
        // The cast relies on a plain activity's decor view being a FrameLayout.
        return (FrameLayout) activity.getWindow().getDecorView();
    }

    /**
     * The template ad's view on screen (the inflated aap_native_layout), or null.
     */
    protected View templateAdView() {
        // findViewById returns the first match, so with several template ads shown only the first
        // is found.
        View container = decor().findViewById(R.id.frameLayout);
        return container == null ? null : (View) container.getParent();
    }

    /**
     * Taps the newest view on screen that shows the text.
     */
    protected void tap(String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        decor().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws when nothing shows the text; settles afterwards, so the tap's effects can be
        // checked at once.
        found.get(found.size() - 1).performClick();
        settle();
    }
}
