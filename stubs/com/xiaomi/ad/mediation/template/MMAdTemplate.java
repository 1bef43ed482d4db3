/*
 * Stand-in for the template ad service's loader (the service can't be had here). A load hands back
 * one MMTemplateAd that draws into the request's container; like the real service it answers on
 * the main thread.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String tagId;

    public MMAdTemplate(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        mainHandler.post(() -> listener.onTemplateAdLoaded(
                Collections.singletonList(new MMTemplateAd(config.getTemplateContainer(), tagId))));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
