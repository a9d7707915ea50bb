// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here; ads are a host): the SDK's config loads at once (there is
// none to fetch), so loads start straight away and fail there.
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {
    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null) callback.configLoad();
    }
}
