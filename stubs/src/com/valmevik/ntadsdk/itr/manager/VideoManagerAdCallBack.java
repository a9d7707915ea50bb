// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): what a video ad adapter reports to its manager.
package com.valmevik.ntadsdk.itr.manager;

import com.valmevik.ntadsdk.bean.VideoAdConfigBean;

public interface VideoManagerAdCallBack {
    void onVideoAdError(String type, int code, String message, VideoAdConfigBean.AdConfigsBean adConfigsBean);

    void onVideoAdSuccess();

    void onVideoAdExposure();

    void onVideoAdClicked();

    void onVideoAdClose();

    void onVideoAdComplete();

    void onVideoAdSkip();

    void onRewardVerify();
}
