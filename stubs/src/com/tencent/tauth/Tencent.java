// Stand-in for the QQ open SDK (com.tencent.tauth/open/connect, not served here; QQ sign-in/share is a host): QQ is not installed here and no
// session exists: sign-in and shares answer cancel to their listener (a share to QQ is logged first, as the SDK logs
// its calls), requests answer an error, and no QQ result ever comes back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private String openId;
    private String accessToken;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return -1;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener) {
        if (listener != null) {
            listener.onNetworkUnavailableException(new com.tencent.open.utils.HttpUtils.NetworkUnavailableException("QQ is not available here"));
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        android.util.Log.i("openSDK_LOG.Tencent", "shareToQQ() " + params.getString("title"));
        if (listener != null) listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onCancel();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
