// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): a full-screen video: nothing is ever
// loaded, so a load answers onFullVideoLoadFail and a show answers show failed and closed.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFullVideoLoadFail(new AdError(-1, "no ad here")));
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        if (listener != null) {
            listener.onFullVideoAdShowFail(new AdError(-1, "no ad here"));
            listener.onFullVideoAdClosed();
        }
    }
}
