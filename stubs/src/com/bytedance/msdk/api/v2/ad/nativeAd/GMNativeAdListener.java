// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): the events of a native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdShow();

    void onAdClick();
}
