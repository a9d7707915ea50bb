// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the answer of a live token refresh.
package com.bytedance.sdk.dp;

public interface DPLiveTokenRefreshCallback {
    void onSuccess(DPLiveTokenInfo tokenInfo);

    void onFailed(Exception e);
}
