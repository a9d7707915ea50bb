// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): asks for the next feed ad config after a failure.
package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;

public interface FeedAdReload {
    void reloadAd(FeedAdConfigBean.AdConfigsBean adConfigsBean);
}
