// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the base of the content ad adapters, which the host
// page forwards its lifecycle to.
package com.valmevik.ntadsdk.itr.manager;

import android.app.Activity;

import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;

public abstract class BaseContentAllianceAd {
    public abstract void showContentAllianceAd(Activity activity, String contentAlliancePlaceId,
            ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean, ContentAllianceAdCallBack contentAllianceAdCallBack,
            ContentAllianceAdReload contentAllianceAdReload);

    public void onResume() {
    }

    public void onPause() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public abstract void tryToRefresh();
}
