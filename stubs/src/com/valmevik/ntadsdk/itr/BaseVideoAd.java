// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the base of the video ad adapters.
package com.valmevik.ntadsdk.itr;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;

public abstract class BaseVideoAd {
    public abstract void showVideoAd(Activity activity, String videoPlaceId, VideoAdConfigBean.AdConfigsBean adConfigsBean,
            VideoAdTypeCallBack adCallBack, VideoManagerAdCallBack videoAdCallBack);

    public abstract void showVideo();
}
