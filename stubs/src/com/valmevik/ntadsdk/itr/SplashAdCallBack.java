// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): what the app hears from a splash ad.
package com.valmevik.ntadsdk.itr;

import android.view.View;

public interface SplashAdCallBack {
    void onAdSuccess();

    void onCustomAdSuccess(View adView, boolean fullScreen, String title, String desc);

    void onAdError(String message);

    boolean onAdClicked(String title, String url, boolean isNtAd, boolean openURLInSystemBrowser);

    void onAdTick(long millisUntilFinished);

    void onAdDismissed();

    void splashAdPrice(String price, String extra);
}
