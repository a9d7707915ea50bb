// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the base of the feed ad adapters.
package com.valmevik.ntadsdk.itr;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;

public abstract class BaseFeedAd {
    public abstract void showFeedAd(Activity activity, String feedAdPlaceId, int viewWidth, int viewHeight,
            FeedAdConfigBean feedAdConfigBean, FeedAdConfigBean.AdConfigsBean adConfigsBean,
            FeedAdCallBack feedAdCallBack, FeedAdReload feedAdReload);

    public abstract void adResume();

    public abstract void adDestroy();
}
