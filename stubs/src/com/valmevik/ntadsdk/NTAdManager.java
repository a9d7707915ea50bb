// Stand-in for the missing classes of the app's ad wrapper com.valmevik.ntadsdk (ads are a host; no ad
// config or ad is ever fetched here): the wrapper's settings: no Douyin keys and no
// direct downloads.
package com.valmevik.ntadsdk;

public class NTAdManager {
    public static String getDouYinClientKey() {
        return "";
    }

    public static String getDouYinClientSecret() {
        return "";
    }

    public static boolean getDirectDownload() {
        return false;
    }
}
