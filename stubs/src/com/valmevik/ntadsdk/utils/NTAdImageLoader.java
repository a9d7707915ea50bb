// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the ad image loader, which loads nothing here and
// answers failed.
package com.valmevik.ntadsdk.utils;

import android.widget.ImageView;

public class NTAdImageLoader {
    public interface DisplayCallBack {
        void disPlaySuccess();

        void disPlayFailed(String message);
    }

    public static void displayImage(String url, ImageView imageView, DisplayCallBack callBack) {
        if (callBack != null) callBack.disPlayFailed("ad images are not loaded here");
    }
}
