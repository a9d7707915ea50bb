// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the SDK ad behind a feed ad.
package com.valmevik.ntadsdk.bean;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class FeedResultBean {
    private GMNativeAd gmNativeAd;

    public void setGmNativeAd(GMNativeAd gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }
}
