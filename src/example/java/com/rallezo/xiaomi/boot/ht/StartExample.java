/*
 * Runs each ad path of the ad layer once under Robolectric: banner, native banner, digging native,
 * native interstitial, interstitial, then reward video. Every call is followed by settle().
 * settle() waits on a marker task queued through TaskManager and then idles the main looper, so
 * work a background load posts back runs before the next call. It also prints only the log lines
 * tagged EventUtils or AdEventReport and clears the log, so each section's printout holds just
 * that section's events. The reward section ends by tapping the newest view whose text contains
 * Close.
 */
package com.rallezo.xiaomi.boot.ht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.eventapi.report.EventApiType;
import com.rallezo.xiaomi.boot.ht.ad.adapter.banner.BannerContent;
import com.rallezo.xiaomi.boot.ht.ad.adapter.digging.DiggingContent;
import com.rallezo.xiaomi.boot.ht.ad.adapter.inters.InterstitalAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.nativeInters.NativeContant;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardAdapter;
import com.rallezo.xiaomi.boot.ht.ad.adapter.reward.RewardShowListener;
import com.rallezo.xiaomi.boot.ht.ad.bannerAd.BannerManager;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.BannerNativeAdManage;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.DiggingNativeAdManage;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.NativeAdCallBack;
import com.rallezo.xiaomi.boot.ht.ad.nativeAd.NativeAdManager;
import com.rallezo.xiaomi.boot.ht.ad.utils.ApplicationUtils;
import com.xyz.network.task.TaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's start example: Robolectric starts FakerApp from the manifest, and this stands in
 * for the game's activity, calling each ad job once and printing the events that came back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Passed as the placement argument to every call; the tests show this value reappearing as
     * adFrom= in the request lines.
     */
    private static final String FROM = "example";

    @Test
    public void run() throws Exception {
        // ApplicationUtils holds the application only after AdManager.fakerAppOnCreate has run;
        // before that getApplication returns null and getClass would throw.
        System.out.println("started: " + ApplicationUtils.getApplication().getClass().getName());
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist for the ads to attach to.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Prints the two outcomes of the digging and native interstitial shows, so a failed show
        // is visible in the output.
        NativeAdCallBack callBack = new NativeAdCallBack() {
            @Override
            public void onShow() {
                System.out.println("callback: onShow");
            }

            @Override
            public void onFailed() {
                System.out.println("callback: onFailed");
            }
        };

        System.out.println("== banner");
        // true asks for the banner at the top; BannerManagerTest checks that true gives
        // CENTER_HORIZONTAL|TOP and false gives bottom.
        BannerManager.getInstance().loadBanner(game, "banner-1", FROM, true);
        settle();
        System.out.println("== native banner");
        // This path takes a load listener rather than a NativeAdCallBack; with null passed, no
        // callback lines print for it.
        BannerNativeAdManage.getInstance().showCacheAd(game, "native-banner-1", FROM, BannerContent.HORIZONTAL_BOTTOM, null);
        settle();
        System.out.println("== digging");
        DiggingNativeAdManage.getInstance().showCacheAd(game, "digging-1", FROM, DiggingContent.SHOW_TYPE_ONE, callBack);
        settle();
        System.out.println("== native interstitial");
        NativeAdManager.getInstance().showCacheAd(game, "native-inters-1", FROM, NativeContant.SHOW_TYPE_CENTRE, callBack);
        settle();
        System.out.println("== interstitial");
        InterstitalAdapter inters = new InterstitalAdapter();
        // false picks the normal interstitial rather than the video one; with a null listener, no
        // ready or failed line is printed.
        inters.load(game, "inters-unit-1", FROM, false, "inters-1", EventApiType.adLoad, null);
        settle();
        // Must come after the settled load, since a show with nothing loaded does nothing, as
        // InterstitalAdapterTest checks.
        inters.showAd(game, "inters-unit-1", FROM, "inters-1", EventApiType.adLoad, null);
        settle();
        System.out.println("== reward video");
        RewardAdapter reward = new RewardAdapter();
        reward.load(game, "reward-unit-1", FROM, "reward-1", null);
        settle();
        // Each callback prints as it arrives; RewardAdapterTest shows that a click on the video
        // brings onReward, and that Close brings onAdClose.
        reward.showAd(game, "reward-unit-1", FROM, "reward-1", new RewardShowListener() {
            @Override
            public void onAdShow() {
                System.out.println("reward: onAdShow");
            }

            @Override
            public void onAdClose() {
                System.out.println("reward: onAdClose");
            }

            @Override
            public void onAdClick() {
                System.out.println("reward: onAdClick");
            }

            @Override
            public void onReward() {
                System.out.println("reward: onReward");
            }
        });
        settle();
        ArrayList<View> closes = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "Close", ignoring case.
        game.getWindow().getDecorView().findViewsWithText(closes, "Close", View.FIND_VIEWS_WITH_TEXT);
        // The last match is the view added most recently, here the reward video's close button; if
        // nothing matched, get(-1) throws.
        closes.get(closes.size() - 1).performClick();
        settle();
    }

    /**
     * Waits for the background loads, then runs what they posted to the main thread, printing
     * the event lines reported meanwhile.
     */
    private static void settle() throws InterruptedException {
        // Two rounds, so that work the first idle queues on TaskManager gets its own wait and
        // idle. await's result is not checked, so after 10 seconds the round carries on anyway.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskManager.getInstance().run(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the report and event API tags are printed; every other log line is dropped
            // unseen by the clear below.
            if (item.tag.equals("EventUtils") || item.tag.equals("AdEventReport")) {
                System.out.println("  " + item.msg);
            }
        }
        ShadowLog.clear();
    }
}
