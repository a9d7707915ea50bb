// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): what a splash ad adapter reports to its manager.
package com.valmevik.ntadsdk.itr.manager;

import android.view.View;

import com.valmevik.ntadsdk.bean.SplashAdConfigBean;

public interface SplashManagerAdCallBack {
    void onSplashAdExposure();

    void onAdClicked(String title, String url, boolean isNtAd, boolean openURLInSystemBrowser);

    void onAdSuccess(View adView, boolean fullScreen, String title, String desc);

    void onAdLoaded(int type, SplashAdConfigBean.AdConfigsBean adConfigsBean, boolean success);

    void onAdDismissed();

    void onAdError(String type, int code, String message, SplashAdConfigBean.AdConfigsBean adConfigsBean);

    void onAdTick(long millisUntilFinished);
}
