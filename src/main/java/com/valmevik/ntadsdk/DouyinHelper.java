/*
 * Fetches and caches a Douyin OAuth access token and open id for the live SDK. A lazily created
 * singleton loads any saved token from private preferences. register stores the SDK callback and
 * the token source, then either opens the Douyin authorization page when no auth code is known or
 * exchanges the known code for a token. setAuthCode takes the code from authorization and starts
 * the same exchange with the stored callback. A successful exchange keeps the token in memory and
 * in preferences and reports it through the callback; every failure is reported instead.
 */
package com.valmevik.ntadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPLiveTokenRefreshCallback;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DouyinHelper {

    private static final String KEY_TOKEN_OPEN_ID = "open_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EXPIRE_AT = "expire_at";

    private static final String URL_TOKEN = "https://open.douyin.com/oauth/access_token/";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static DouyinHelper sInstance;
    private WeakReference<Activity> mActivityWR;
    private String CLIENT_KEY = "YOUR_CLIENT_KEY";
    private String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private String mAuthCode;
    private String mToken;
    private String mOpenId;
    /**
     * Stops register from starting a second exchange while one is pending; both OkHttp callbacks
     * clear it.
     */
    private boolean mIsLoading = false;
    private SharedPreferences sp;
    private final OkHttpClient mClient;
    private DPLiveTokenRefreshCallback mDPLiveTokenRefreshCallback;
    private LiveHostTokenInjectAuth mLiveHostTokenInjectAuth;

    private DouyinHelper() {
        // Restores the token and open id from an earlier run, so callDouyinAuth skips
        // authorization whenever a saved token or open id exists.
        sp = NTAdSDK.getAppContext().getSharedPreferences("douyin_token", Context.MODE_PRIVATE);
        mToken = sp.getString(KEY_TOKEN, null);
        mOpenId = sp.getString(KEY_TOKEN_OPEN_ID, null);
        mClient = new OkHttpClient();
    }

    public static DouyinHelper getInstance() {
        if (sInstance == null) {
            synchronized (DouyinHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new DouyinHelper();
                }
            }
        }

        return sInstance;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
        // Reuses whatever register last stored; before any register both are null, so the exchange
        // runs and stores the token with nobody told of the result.
        obtainToken(mLiveHostTokenInjectAuth, mDPLiveTokenRefreshCallback);
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void register(Activity activity, LiveHostTokenInjectAuth auth, DPLiveTokenRefreshCallback callback) {
        mActivityWR = new WeakReference<>(activity);
        mDPLiveTokenRefreshCallback = callback;
        mLiveHostTokenInjectAuth = auth;
        // Without a code the callback fails at once; the token comes later through setAuthCode,
        // which reports to this same stored callback.
        if (TextUtils.isEmpty(mAuthCode)) {
            //打开授权页面
            if (callback != null) {
                callback.onFailed(new Exception("douyin auth code is null"));
            }
            if (activity != null) {
                callDouyinAuth(activity);
            }
        } else {
            // A repeat call while a request is pending returns here, but the fields above are
            // already overwritten; the pending request still reports to the callback it captured.
            if (mIsLoading) {
                return;
            }
            mIsLoading = true;
            obtainToken(auth, callback);
        }
    }

    private void obtainToken(final LiveHostTokenInjectAuth auth, final DPLiveTokenRefreshCallback DPLiveTokenRefreshCallback) {
        // Authorization-code grant: the code from the auth page and the client credentials are
        // sent as query parameters of a GET request.
        HttpUrl url = HttpUrl.parse(URL_TOKEN).newBuilder()
                .addQueryParameter("client_key", NTAdManager.getDouYinClientKey())
                .addQueryParameter("client_secret", NTAdManager.getDouYinClientSecret())
                .addQueryParameter("code", mAuthCode)
                .addQueryParameter("grant_type", "authorization_code")
                .build();

        final Request request = new Request.Builder().url(url).build();
        // enqueue returns at once and OkHttp runs both callbacks on its own background thread, not
        // the UI thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mIsLoading = false;
                if (DPLiveTokenRefreshCallback != null) {
                    DPLiveTokenRefreshCallback.onFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mIsLoading = false;
                // Any non-2xx status, for example 500, is reported as a failure without reading
                // the body.
                if (!response.isSuccessful()) {
                    if (DPLiveTokenRefreshCallback != null) {
                        DPLiveTokenRefreshCallback.onFailed(new Exception("token request error"));
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // A missing error_code defaults to -1, so only an explicit 0 counts as
                    // success.
                    if (dataObject.optInt("error_code", -1) == 0) {
                        mToken = dataObject.optString("access_token", null);
                        mOpenId = dataObject.optString("open_id", null);

                        final SharedPreferences.Editor editor = sp.edit();
                        editor.putString(KEY_TOKEN, mToken);
                        editor.putString(KEY_TOKEN_OPEN_ID, mOpenId);
                        // apply writes the preferences asynchronously; the in-memory fields are
                        // already updated for getToken callers.
                        editor.apply();

                        // Success is reported only when a token source was registered, because the
                        // token info is read back through auth.getTokenInfo().
                        if (DPLiveTokenRefreshCallback != null && auth != null) {
                            DPLiveTokenRefreshCallback.onSuccess(auth.getTokenInfo());
                        }
                    } else {
                        if (DPLiveTokenRefreshCallback != null) {
                            DPLiveTokenRefreshCallback.onFailed(new Exception("token request error"));
                        }
                    }
                } catch (Throwable e) {
                    // Malformed JSON, a missing data object or a null body all end up here and are
                    // reported as the same failure.
                    e.printStackTrace();
                    if (DPLiveTokenRefreshCallback != null) {
                        DPLiveTokenRefreshCallback.onFailed(new Exception("token request error"));
                    }
                }
            }
        });
    }

    public void callDouyinAuth(Activity activity) {
        // Authorization starts only when the code, token and open id are all empty; otherwise the
        // call does nothing.
        if (TextUtils.isEmpty(DouyinHelper.getInstance().getAuthCode())
                && TextUtils.isEmpty(DouyinHelper.getInstance().getToken())
                && TextUtils.isEmpty(DouyinHelper.getInstance().getOpenId())){
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
            Authorization.Request request = new Authorization.Request();
            //授权语句
            request.scope = "user_info";
            //授权状态
            request.state = "ww";
            //授权完成后回到的本地页面
            request.callerLocalEntry = "com.valmevik.ntadsdk.ui.DYAuthActivity";
            // authorize only opens the Douyin page and returns no code, so this helper gets one
            // only when setAuthCode is called.
            douYinOpenApi.authorize(request);
        }
    }
}
