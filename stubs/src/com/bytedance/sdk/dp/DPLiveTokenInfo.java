// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): a live token.
package com.bytedance.sdk.dp;

public class DPLiveTokenInfo {
    public String accessToken;
    public String openId;
    public long expireAt;
    public String extra;

    public DPLiveTokenInfo(String accessToken, String openId, long expireAt, String extra) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.expireAt = expireAt;
        this.extra = extra;
    }
}
