// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): hands a loaded feed ad to the host.
package com.valmevik.ntadsdk.itr;

import com.valmevik.ntadsdk.bean.FeedAdConfigBean;

public interface FeedAdCallBack {
    void onFeedAdShow(int type, FeedAdConfigBean.FeedAdResultBean resultBean);
}
