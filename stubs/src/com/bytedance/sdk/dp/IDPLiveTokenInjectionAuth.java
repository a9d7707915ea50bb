// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the host's live token provider.
package com.bytedance.sdk.dp;

import android.app.Activity;

import java.util.Map;

public interface IDPLiveTokenInjectionAuth {
    boolean isLogin();

    void onTokenInvalid(DPLiveTokenInfo lastTokenInfo, DPLiveTokenRefreshCallback callback, Activity activity, Map<String, String> params);
}
