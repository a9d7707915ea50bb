// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the splash ad manager the launch screen uses: no ad
// config can be fetched here, so showing a splash ad answers onAdError (after the current message).
package com.valmevik.ntadsdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valmevik.ntadsdk.itr.SplashAdCallBack;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.ArrayList;
import java.util.List;

public class SplashAdManager {
    private final List<View> mClickedViews = new ArrayList<>();
    private boolean mIsCustom;
    private int mViewWidth;
    private int mViewHeight;

    public void registerClickedViews(List<View> views) {
        mClickedViews.clear();
        if (views != null) mClickedViews.addAll(views);
    }

    public void setCustom(boolean isCustom, int viewWidth, int viewHeight) {
        mIsCustom = isCustom;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
    }

    public void showSplashAd(String splashAdPlaceId, Activity activity, ViewGroup adContainer, NTSkipView skipView,
            int fetchTime, final SplashAdCallBack callBack) {
        if (callBack == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onAdError("no splash ad here"));
    }
}
