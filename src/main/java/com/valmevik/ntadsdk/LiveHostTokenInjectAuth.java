/*
 * Supplies Douyin live tokens to the content SDK by reading them from the DouyinHelper singleton,
 * and asks that helper to authorize or fetch a token when the SDK reports one invalid. After a
 * successful exchange the helper calls getTokenInfo to pass the new token through the same
 * callback.
 */
package com.valmevik.ntadsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPLiveTokenInfo;
import com.bytedance.sdk.dp.DPLiveTokenRefreshCallback;
import com.bytedance.sdk.dp.IDPLiveTokenInjectionAuth;

import java.util.Map;

public class LiveHostTokenInjectAuth implements IDPLiveTokenInjectionAuth {
    @Override
    public boolean isLogin() {
        // Always returns true, whatever the token state.
        return true;
    }

    @Override
    public void onTokenInvalid(DPLiveTokenInfo lastTokenInfo, DPLiveTokenRefreshCallback callback, Activity activity, Map<String, String> params) {
        // If the last token was non-empty and a different non-empty token is stored, the stored
        // token is handed back. Otherwise register() starts the auth and token flow.
        if (lastTokenInfo != null && !TextUtils.isEmpty(lastTokenInfo.accessToken)
                && !TextUtils.isEmpty(getDouyinToken())
                && !TextUtils.equals(lastTokenInfo.accessToken, getDouyinToken())) {
            //可再次回调更新token
            callback.onSuccess(getTokenInfo());
        } else {
            //宿主调用抖音openapi请求token
            DouyinHelper.getInstance().register(activity, this, callback);
        }
    }

    /**
     * 获取TokenInfo
     */
    public DPLiveTokenInfo getTokenInfo() {
        // An empty token gives null instead of a token info, for example before any exchange has
        // succeeded.
        if (TextUtils.isEmpty(getDouyinToken())) {
            return null;
        } else {
            //宿主返回的抖音openId
            return new DPLiveTokenInfo(getDouyinToken(), getOpenId(), getExpireAt(), "Venv Test");
        }
    }

    /**
     * 返回openId
     */
    private String getOpenId() {
        return DouyinHelper.getInstance().getOpenId();
    }

    /**
     * 返回accessToken
     */
    private String getDouyinToken() {
        return DouyinHelper.getInstance().getToken();
    }

    /**
     * 返回expireAt过期时间
     */
    private long getExpireAt() {
        // A fixed maximum value, so the token info never carries a real expiry time.
        return Long.MAX_VALUE;
    }
}
