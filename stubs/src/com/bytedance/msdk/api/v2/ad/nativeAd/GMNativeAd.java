// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): a loaded native ad (none is ever loaded here).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface GMNativeAd {
    String getTitle();

    String getImageUrl();

    List<String> getImageList();

    int getAdImageMode();

    void setNativeAdListener(GMNativeAdListener listener);

    void setVideoListener(GMVideoListener listener);

    void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder);

    void destroy();
}
