// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the base of the splash ad adapters.
package com.valmevik.ntadsdk.itr;

import android.app.Activity;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.view.NTSkipView;

public abstract class BaseSplashAd {
    public abstract void showSplashAd(Activity activity, String splashAdPlaceId, ViewGroup adContainer, NTSkipView skipView,
            SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchTime, int showTime, boolean isCustom,
            int viewWidth, int viewHeight, SplashManagerAdCallBack splashAdCallBack);
}
