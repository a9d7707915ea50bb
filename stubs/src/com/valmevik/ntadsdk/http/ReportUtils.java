// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the ad reports, which go nowhere here (only logged).
package com.valmevik.ntadsdk.http;

import com.valmevik.ntadsdk.utils.LogUtil;

public class ReportUtils {
    public static void reportAdSuccess(String platform, String adId, String placeId) {
        LogUtil.e("ad success " + platform + " " + adId + " " + placeId);
    }

    public static void reportAdShown(String platform, String adId, String placeId) {
        LogUtil.e("ad shown " + platform + " " + adId + " " + placeId);
    }

    public static void reportAdFailed(String platform, String adId, String placeId, String code, String message) {
        LogUtil.e("ad failed " + platform + " " + adId + " " + placeId + " " + code + " " + message);
    }
}
