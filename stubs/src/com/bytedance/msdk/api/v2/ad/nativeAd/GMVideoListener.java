// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): the video events of a native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoError(AdError adError);

    void onVideoResume();

    void onVideoCompleted();
}
